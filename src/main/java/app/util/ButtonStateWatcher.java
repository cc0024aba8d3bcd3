package app.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.jh.PassengerCarCarNet.R;

/**
 * Enables the input dialog's confirm button only while the field holds text, and greys its label
 * while it is off.
 */
class ButtonStateWatcher implements TextWatcher {
	final DialogFactory dialogFactory;
	private final Button confirm;
	private final Context context;

	/**
	 * Only afterTextChanged acts, because the button state depends only on the final text.
	 */
	ButtonStateWatcher(DialogFactory dialogFactory, Button confirm, Context context) {
		this.dialogFactory = dialogFactory;
		this.confirm = confirm;
		this.context = context;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any character counts, spaces included, because the text is not trimmed.
		boolean hasText = s.length() > 0;
		confirm.setEnabled(hasText);
		// The label color follows the same test as setEnabled, so the two never disagree.
		confirm.setTextColor(context.getResources().getColor(hasText ? R.color.blackFont : R.color.gray));
	}
}
