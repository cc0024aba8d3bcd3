package com.jh.PassengerCarCarNet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.misarel.uihijacksdk.MisarelViewHelper;

import app.util.DialogHelper;

/**
 * The maker's road rescue: the call button asks for the security password, the road-help request
 * goes out with it, and the answer (JACRescueHandler) places the call or asks again.
 */
public class JACRescueActivity extends BaseActivity implements View.OnClickListener {

	/** True while the screen is in front; the handler ignores answers otherwise. */
	static boolean visible;

	Dialog confirmDialog;
	Dialog hintDialog;
	Handler handler = new JACRescueHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jac_rescue);
		((TextView) findViewById(R.id.title)).setText(R.string.jac_rescue_title);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.call).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		} else if (v.getId() == R.id.call) {
			showHintDialog("");
		}
	}

	/** Password entry; a non-empty message is shown above the field. */
	final void showHintDialog(String message) {
		hintDialog = DialogHelper.createPasswordDialog(this, R.string.lbl_prompt, R.string.btn_cancel,
				R.string.btn_ok, message, new JACRescueSecurityPasswordListener(this), "不显示");
		MisarelViewHelper.show(hintDialog);
	}

	/** A message with cancel and "enter again". */
	final void showConfirmDialog(String message) {
		confirmDialog = dialogFactory.createResTwoButtonDialog(this, R.string.lbl_prompt, R.string.lbl_prompt,
				R.string.btn_cancel, R.string.btn_input_again, new JACRescueDismissListener(this),
				new JACRescueRetryListener(this));
		((TextView) confirmDialog.findViewById(R.id.message)).setText(message);
		MisarelViewHelper.show(confirmDialog);
	}

	final void makeCall() {
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.rescue_hotline))));
	}

	@Override
	protected void onResume() {
		super.onResume();
		visible = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		visible = false;
	}
}
