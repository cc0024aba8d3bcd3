/*
 * Caps the feedback input and shows its current length in titleView after each edit.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher implements TextWatcher {
	private final FeedBackActivity activity;

	FeedBackTextWatcher(final FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		int size = editable.length();
		// Past 200 characters, the first 199 are written back and the cursor is moved to the end.
		// setText re-enters this watcher with the shorter text before the counter here is set to
		// 200.
		if (size > 200) {
			String content = editable.toString();
			content = content.substring(0, 199);
			activity.feedbackInput.setText(content);
			activity.feedbackInput.setSelection(content.length());
			size = 200;
		} else {
			size = editable.length();
		}

		activity.titleView.setText(String.valueOf(size));
	}
}
