package com.jh.PassengerCarCarNet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.misarel.uihijacksdk.MisarelViewHelper;

import app.util.DialogHelper;
import app.util.InputCallback;

/**
 * A rescue provider's screen: the call button asks for the security password, the road-help
 * request goes out with it, and the provider's handler places the call or asks again.
 */
abstract class RescueCallActivity extends BaseActivity implements View.OnClickListener {
	Dialog confirmDialog;
	Dialog hintDialog;

	/** Sets the layout and its title, and wires the back and call buttons. */
	final void initViews(int layout, int title) {
		setContentView(layout);
		((TextView) findViewById(R.id.title)).setText(title);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.call).setOnClickListener(this);
	}

	/** Takes the typed security password. */
	abstract InputCallback passwordListener();

	/** The confirm dialog's cancel and "enter again" buttons. */
	abstract View.OnClickListener dismissListener();

	/**
	 * Bound to the confirm dialog's second button, btn_input_again; dismissListener takes the
	 * first button, btn_cancel.
	 */
	abstract View.OnClickListener retryListener();

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		} else if (v.getId() == R.id.call) {
			// The call does not start here; an empty message opens plain password entry.
			showHintDialog("");
		}
	}

	/** Password entry; a non-empty message is shown above the field. */
	final void showHintDialog(String message) {
		// Each call builds a new dialog and replaces hintDialog, asking passwordListener() again
		// every time.
		hintDialog = DialogHelper.createPasswordDialog(this, R.string.lbl_prompt, R.string.btn_cancel,
				R.string.btn_ok, message, passwordListener(), "不显示");
		MisarelViewHelper.show(hintDialog);
	}

	/** A message with cancel and "enter again". */
	final void showConfirmDialog(String message) {
		// Title and message resources are both lbl_prompt; the message text is overwritten just
		// below.
		confirmDialog = dialogFactory.createResTwoButtonDialog(this, R.string.lbl_prompt, R.string.lbl_prompt,
				R.string.btn_cancel, R.string.btn_input_again, dismissListener(), retryListener());
		((TextView) confirmDialog.findViewById(R.id.message)).setText(message);
		MisarelViewHelper.show(confirmDialog);
	}

	final void makeCall() {
		// ACTION_CALL dials without a confirm screen and needs the CALL_PHONE permission.
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.rescue_hotline))));
	}
}
