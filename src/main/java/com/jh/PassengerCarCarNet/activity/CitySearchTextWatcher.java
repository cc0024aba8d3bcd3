/*
 * Drives the city search after each edit of the input box. Clearing the text shows noResultView
 * and hides clearView and resultEmptyView. Any other text starts a new CitySearchTask.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class CitySearchTextWatcher implements TextWatcher {
	private final CitySearchActivity activity;

	CitySearchTextWatcher(final CitySearchActivity activity) {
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
		boolean empty = TextUtils.isEmpty(s);

		if (empty) {
			activity.noResultView.setVisibility(View.VISIBLE);
			activity.clearView.setVisibility(View.GONE);
			activity.resultEmptyView.setVisibility(View.GONE);
		} else {
			// Each edit starts its own task with the full current text as the query.
			new CitySearchTask(activity).execute(new String[]{s.toString()});
		}
	}
}
