package com.jh.PassengerCarCarNet.activity;

/**
 * An edit of the WiFi password marks the form as changed, as an edit of the name does.
 */
class WifiPasswordTextWatcher extends WifiNameTextWatcher {

	/**
	 * Inherits afterTextChanged, so both fields have the same effect.
	 */
	WifiPasswordTextWatcher(WifiActivity activity) {
		super(activity);
	}
}
