/*
 * Routes clicks on a dialog's two buttons by view id, using the EditText and Dialog given at
 * construction.
 */
package app.util;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.jh.PassengerCarCarNet.R;

/**
 * @note 定义标签输入对话框监听器
 * 
 */
class InputDialogListener implements View.OnClickListener {

	final DialogFactory owner;

	private final InputCallback callback;

	private final EditText input; 

	private final Dialog dialog; 

	InputDialogListener(DialogFactory owner, InputCallback callback, EditText input, Dialog dialog) {
		this.owner = owner;
		this.callback = callback;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.right_button:
			// Passes the current text, possibly empty, to the callback; this branch does not
			// dismiss the dialog.
			callback.onInput(input.getText().toString());
			break;
		case R.id.left_button:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

}
