/*
 * Removes every space from text entering the fence field by returning the source with its spaces
 * stripped.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.InputFilter;
import android.text.Spanned;

class FencInputFilter implements InputFilter {
	private final FencSettingDetailActivity activity;

	FencInputFilter(final FencSettingDetailActivity activity) {
		this.activity = activity;
	}


	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String tmp = source.toString();
		String value = tmp.replace(" ", "");
		return value;
	}
}
