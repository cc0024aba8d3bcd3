/*
 * Validates the fence radius as it is typed. It keeps one decimal digit and holds the value
 * between 0.1 and 500 before updating fenceRule and redrawing the map. An empty field sets the
 * radius to 0 and redraws.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.CommonUtils;
import app.common.StringUtils;

class FencTextWatcher implements TextWatcher {
	private final FencSettingDetailActivity activity;

	FencTextWatcher(final FencSettingDetailActivity activity) {
		this.activity = activity;
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!StringUtils.isEmpty(s.toString())) {
			String value = s.toString();
			if (value.contains(".")) {
				String[] decimals = value.split("\\.");
				// For "12.34", the split gives "12" and "34", so the text becomes "12.3". setText
				// then re-enters this watcher with the shortened value.
				if (decimals.length == 2 && decimals[1].length() > 1) {
					value = decimals[0] + "." + decimals[1].substring(0, 1);
					activity.fenceRule.setRadius(CommonUtils.parseFloatSafe(value));
					activity.radiusInput.setText(value);
				}
			}

			float radius = CommonUtils.parseFloatSafe(value);
			if (radius != 0) {
				// Out-of-range values are replaced in the field, and the clamped text is applied
				// when setText re-enters this watcher.
				if (radius < 0.1) {
					activity.radiusInput.setText("0.1");
				} else if (radius > 500) {
					activity.radiusInput.setText("500");
				} else {
					activity.fenceRule.setRadius(radius);
					activity.refreshMap();
				}
			}
			activity.radiusInput.setSelection(activity.radiusInput.getText().toString().length());
		} else {
			activity.fenceRule.setRadius(0.0);
			activity.refreshMap();
		}
	}
}
