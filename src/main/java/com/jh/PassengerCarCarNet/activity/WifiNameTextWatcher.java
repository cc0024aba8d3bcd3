package com.jh.PassengerCarCarNet.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit of the WiFi name marks the form as changed and recolours the submit button; the
 * content itself is checked at submit time.
 */
class WifiNameTextWatcher implements TextWatcher {
	final WifiActivity activity;

	WifiNameTextWatcher(WifiActivity activity) {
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
		// Set on any change, even one that restores the old text or empties the field.
		activity.formValid = true;
		activity.updateSubmitButton();
	}
}
