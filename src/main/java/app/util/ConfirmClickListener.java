/*
 * Serves as the click listener for both buttons of the dialog built by
 * DialogFactory.createPlateInputDialog, choosing the action by the clicked view's id.
 */
package app.util;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.jh.PassengerCarCarNet.R;

class ConfirmClickListener implements View.OnClickListener {

	final DialogFactory dialogFactory;
	   
	ConfirmClickListener(DialogFactory dialogFactory, InputCallback callback, EditText editText,
			Dialog dialog)
	 {
	   this.dialogFactory = dialogFactory;   
		this.callback = callback;
		this.editText = editText;
		this.dialog = dialog;
	 }

	private final InputCallback callback;
	private final EditText editText;
	private final Dialog dialog;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button: // cancel
			dialog.dismiss();
			break;
		case R.id.right_button: // confirm
			// The current text, even when empty, reaches the callback before the dismiss; the
			// cancel button never calls the callback.
			callback.onInput(editText.getText().toString());
			dialog.dismiss();
			break;
		}
	}

}
