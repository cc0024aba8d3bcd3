package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.jh.PassengerCarCarNet.R;

import app.util.InputCallback;

/**
 * The maker's road rescue: the call button asks for the security password, the road-help request
 * goes out with it, and the answer (JACRescueHandler) places the call or asks again.
 */
public class JACRescueActivity extends RescueCallActivity {

	/** True while the screen is in front; the handler ignores answers otherwise. */
	static boolean visible;

	Handler handler = new JACRescueHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen's layout and title; the base class wires the back and call buttons.
		initViews(R.layout.activity_jac_rescue, R.string.jac_rescue_title);
	}

	/**
	 * These overrides hand this screen's listeners to the dialogs that RescueCallActivity builds.
	 */
	@Override
	InputCallback passwordListener() {
		return new JACRescueSecurityPasswordListener(this);
	}

	@Override
	View.OnClickListener dismissListener() {
		return new JACRescueDismissListener(this);
	}

	@Override
	View.OnClickListener retryListener() {
		return new JACRescueRetryListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The field is static, so all instances share it and the last resume or pause wins.
		visible = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		visible = false;
	}
}
