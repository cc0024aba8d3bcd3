/*
 * Verifies the user's mobile by SMS code and then either resets the password or sets the secure
 * keyboard, chosen by the "type" extra. initViews masks the mobile for display and, when it is
 * shorter than 11 characters, asks the server for user info through smsHandler. The get-code
 * button sends a code and starts a countdown thread. The action button validates account,
 * password, confirmation and code, then calls updatePassword or updateSafeKey under a loading
 * dialog. Each server call reports to its own Handler.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.R;
import app.response.CarApi;
import app.response.CheckCodeResponseHandler;
import app.response.GetUserInfoResponseHandler;
import app.response.ModifyPasswordResponseHandler;
import app.response.SafeKeyStatusResponseHandler;
import app.util.AppPrefs;
import app.util.DialogFactory;

import java.util.regex.Pattern;

/**
 * 重置密码，验证手机号.获取短信验证码
 */
public class SmsCodeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Read from the intent in onCreate; initViews calls length() on it, so it must be non-null.
	 */
	String mobile;

	private EditText accountEdit;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private EditText smsCodeEdit;

	TextView mobileView;
	TextView getCodeButton;
	TextView countdownView;

	/**
	 * Compiled in initViews as a single character class, so it matches one character at a time.
	 */
	Pattern invalidCharPattern;

	private AppPrefs userHelper;
	private String account;
	private String password;

	/**
	 * Static, so the value is shared by every instance of this activity and outlives each one.
	 */
	static int countdownSeconds = 59;

	// 操作类型(1:重置密码2.设置安全键盘)
	private int type;

	Handler smsHandler = new Handler(new SmsCodeHandler(this));
	private Handler codeSentHandler = new Handler(new SmsCodeErrorHandler(this));
	private Handler registerHandler = new Handler(new SmsCodeResetHandler(this));
	private Handler submitHandler = new Handler(new SmsCodeVerifyHandler(this));

	private InputFilter inputFilter = new SmsCodeInputFilter(this);

	/**
	 * 初始化布局
	 */
	private void initViews() {
		invalidCharPattern = Pattern.compile("[\" \"`~!@#$%^&*()-+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]");

		findViewById(R.id.btn_headview_left).setOnClickListener(this);

		TextView titleView = (TextView) findViewById(R.id.tv_title);
		if (type == 1) {
			titleView.setText(R.string.sms_code_title);
		} else if (type == 2) {
			titleView.setText(R.string.word_secure_keyboard);
		}
		findViewById(R.id.btn_headview_left).setOnClickListener(this);
		findViewById(R.id.btn_sms_code_action).setOnClickListener(this);

		mobileView = (TextView) findViewById(R.id.tv_sms_code_number);
		String maskMobile;
		int length = mobile.length();
		if (length >= 11) {
			// Keeps all but the last eight characters, masks the next four and keeps the last
			// four: "12345678901" gives "123" + "****" + "8901".
			maskMobile = mobile.substring(0, length - 8) + "****" + mobile.substring(length - 4, length);
		} else {
			// Shorter numbers are shown as they are, and user info is fetched through smsHandler.
			maskMobile = mobile;
			CarApi
					.getInstance()
					.getUserInfo(getApplicationContext(), new GetUserInfoResponseHandler(smsHandler));
		}
		mobileView.setText(String.format(getString(R.string.message_sms_sent_to), maskMobile));

		smsCodeEdit = (EditText) findViewById(R.id.et_sms_code);

		// 获取验证码
		getCodeButton = (TextView) findViewById(R.id.tv_sms_get_code);
		getCodeButton.setVisibility(View.VISIBLE);
		getCodeButton.setOnClickListener(this);

		// 倒计时
		countdownView = (TextView) findViewById(R.id.tv_count_down);
		// Hidden until startCountdown swaps it with the get-code button.
		countdownView.setVisibility(View.INVISIBLE);

		findViewById(R.id.btn_headview_left).setOnClickListener(this);

		accountEdit = (EditText) findViewById(R.id.et_account);
		accountEdit.setFilters(new InputFilter[] { inputFilter });

		passwordEdit = (EditText) findViewById(R.id.et_password);
		passwordEdit.setFilters(new InputFilter[] { inputFilter });
		confirmPasswordEdit = (EditText) findViewById(R.id.et_confirm_password);
		confirmPasswordEdit.setFilters(new InputFilter[] { inputFilter });

		// A fresh factory replaces the inherited one before onClick builds the loading dialog with
		// it.
		dialogFactory = new DialogFactory();
	}

	/**
	 * 开始计时
	 */
	private void startCountdown() {

		getCodeButton.setVisibility(View.INVISIBLE);
		countdownView.setVisibility(View.VISIBLE);

		// Each call starts a new background thread running a countdown runnable that holds this
		// activity.
		new Thread(new SmsCountdownRunnable(this)).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_headview_left:
			finish();
			break;
		case R.id.tv_sms_get_code:
			// 获取短信验证码
			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(this, R.string.message_mobile_not_empty, Toast.LENGTH_SHORT).show();
				break;
			}
			if (mobile.length() != 11) {
				Toast.makeText(this, R.string.message_mobile_invalid, Toast.LENGTH_SHORT).show();
				break;
			}
			// 获取短信验证码
			CarApi.getInstance().sendSmsCode(this, mobile, new CheckCodeResponseHandler(codeSentHandler));
			startCountdown();
			break;
		case R.id.btn_sms_code_action:
			account = accountEdit.getText().toString();// 账号
			password = passwordEdit.getText().toString();// 密码
			String code = smsCodeEdit.getText().toString().trim();// 验证码
			// 检查输入内容是否合法
			if (TextUtils.isEmpty(account)) {
				Toast.makeText(this, R.string.message_please_input_mobile_, Toast.LENGTH_SHORT).show();
				break;
			}
			// Account and password must both be 6 to 15 characters inclusive; the confirmation
			// must equal the password exactly, while the code is trimmed and need only be
			// non-empty.
			if (account.length() < 6 || account.length() > 15) {
				Toast.makeText(this, R.string.message_password, Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(this, R.string.message_please_inpute_password, Toast.LENGTH_SHORT).show();
				break;
			}
			if (password.length() < 6 || password.length() > 15) {
				Toast.makeText(this, R.string.message_password, Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(confirmPasswordEdit.getText().toString())) {
				Toast.makeText(this, R.string.message_please_inpute_password_again, Toast.LENGTH_SHORT).show();
				break;
			}
			if (!password.equals(confirmPasswordEdit.getText().toString())) {
				Toast.makeText(this, R.string.password_not_same, Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(this, R.string.input_sms_code, Toast.LENGTH_SHORT).show();
				break;
			}
			// Closes any earlier progress dialog so only the new loading dialog is shown.
			dismissProgress();
			progressDialog = dialogFactory.createLoadingDialog(this);
			MisarelViewHelper.show(progressDialog);
			userHelper = new AppPrefs(this);
			// Any type other than 1, not only 2, takes the secure-keyboard branch; only the reset
			// call sends the stored client id.
			if (1 == type) {// 重置密码
				CarApi.getInstance().updatePassword(this, account, password, code, userHelper.getClientId(),
						new ModifyPasswordResponseHandler(registerHandler));
			} else {// 设置安全键盘
				CarApi.getInstance().updateSafeKey(this, account, password, code,
						new SafeKeyStatusResponseHandler(submitHandler));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_code);
		Intent intent = getIntent();
		if (intent != null) {
			mobile = intent.getStringExtra("mobile");
			// Without the extra, type defaults to 1, the reset flow.
			type = intent.getIntExtra("type", 1);
		}
		initViews();
	}

}
