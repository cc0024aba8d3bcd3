/*
 * Account-security menu that routes each row tap to a separate screen: the gesture prompt, gesture
 * update, SMS verification of the logged-in mobile, or security-password setup. The account name
 * shown is reloaded from the application's login user on every resume, so it reflects changes made
 * in screens opened from here. The security-password row opens its screen only when the
 * application reports car infos. Otherwise a one-button message dialog explains why, and only one
 * such dialog is kept at a time.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CarCardInfo;

public class AccountSecurityActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView phoneText;
	private CarCardInfo userInfo;
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_security);
		initViews();
	}

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(R.string.account_security_title);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.rl_gesture).setOnClickListener(this);
		phoneText = (TextView) findViewById(R.id.tv_mobile);
		findViewById(R.id.rl_update_gesture).setOnClickListener(this);
		findViewById(R.id.rl_check_code).setOnClickListener(this);
		findViewById(R.id.rl_security_password).setOnClickListener(this);
	}

	/**
	 * Done in onResume rather than onCreate so that returning from a child screen refreshes the
	 * name; a null login user leaves the previous text in place.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		userInfo = ((PassengerCarApplication) getApplication()).getLoginUser();
		if (userInfo != null) {
			phoneText.setText(userInfo.name);
		}
	}
	
	/**
	 * The type extra is read by SetGesturePasswordActivity; the update-gesture row passes 1.
	 */
	private void openGestureSetting(int type) {
		Intent intent = new Intent(this, SetGesturePasswordActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
		
	}
	
	/**
	 * Any earlier dialog is dismissed and dropped before a new one is built, so repeated taps
	 * never stack dialogs.
	 */
	private void showDialog(String msg) {
		if (dialog != null) {
			if (dialog.isShowing())
				dialog.dismiss();
			dialog = null;
		}
		dialog = DialogHelper.createMessageDialog(this, msg, "确认",
			new AccountSecurityDismissListener(this));
		MisarelViewHelper.show(dialog);
		
	}
	
	private void openPromptActivity() {
		Intent intent = new Intent(this, PromptAcitivty.class);
		intent.putExtra("type", 1);
		startActivity(intent);
	}
	
	/**
	 * The login user's name is sent as the "mobile" extra; a null user or empty name shows a toast
	 * instead of opening the screen.
	 */
	private void openSmsVerify() {
		if (PassengerCarApplication.getInstance().getLoginUser() != null && 
				!TextUtils.isEmpty(PassengerCarApplication.getInstance().getLoginUser().name)) {
			Intent intent = new Intent(this, SmsCodeActivity.class);
			intent.putExtra("mobile", PassengerCarApplication.getInstance().getLoginUser().name);
			intent.putExtra("type", 1);
			startActivity(intent);
		} else {
			Toast.makeText(this, "未获取到手机号！", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void openSecurityPassword() {
		Intent intent = new Intent(this, SecurityPasswordActivity.class);
		startActivity(intent);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_gesture:
			openPromptActivity();
			break;

		case R.id.back:
			finish();
			break;

		case R.id.rl_update_gesture:
			openGestureSetting(1);
			break;

		case R.id.rl_check_code:
			openSmsVerify();
			break;

		case R.id.rl_security_password:
			if (PassengerCarApplication.getInstance().hasCarInfos()) {
				openSecurityPassword();
			} else {
				showDialog(getString(R.string.security_password_desc));
			}
			break;

		default:
			break;
		}

	}
}
