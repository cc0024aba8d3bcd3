/*
 * Password-change form: on submit, the old, new and confirm fields are checked in turn. They are
 * then sent, with the mobile and SMS code from the launching intent, through CarApi.registerUser,
 * whose reply goes to submitHandler while a non-cancelable progress dialog shows. A show-password
 * checkbox and, on API 23 and later, a secure-keyboard checkbox each get a listener holding this
 * activity.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.R;
import app.response.CarApi;
import app.response.StatusResponseHandler;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

	EditText passwordEdit;// 输入旧密码
	EditText newPasswordEdit;// 输入新密码
	private EditText confirmPasswordEdit;// 确认新密码

	CheckBox showPasswordCheck;// 是否显示密码
	CheckBox secureCheck;

	private String identityCard;// 身份证号
	private String mobile;// 手机号
	private String smsCode;// 验证短信

	private Handler submitHandler = new Handler(new SetPasswordHandler(this));
	Handler resetHandler = new Handler(new SetPasswordResultHandler(this));
	/**
	 * One filter instance is shared by all three password fields.
	 */
	private InputFilter passwordFilter = new SpaceRemovingInputFilter(this);

	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(R.string.set_password);

		View backButton = findViewById(R.id.btn_headview_left);
		backButton.setOnClickListener(this);

		passwordEdit = (EditText) findViewById(R.id.et_user_password_old);
		newPasswordEdit = (EditText) findViewById(R.id.et_user_password_new);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_user_password_confirm);

		passwordEdit.setFilters(new InputFilter[] { passwordFilter });
		newPasswordEdit.setFilters(new InputFilter[] { passwordFilter });
		// Long-click is turned off on the new and confirm fields, keeping the long-press text menu
		// off them; the old-password field keeps it.
		newPasswordEdit.setLongClickable(false);
		confirmPasswordEdit.setFilters(new InputFilter[] { passwordFilter });
		confirmPasswordEdit.setLongClickable(false);

		findViewById(R.id.btn_reset_password).setOnClickListener(this);
		
		// 显示或隐藏密码
		showPasswordCheck = (CheckBox) findViewById(R.id.cb_show_new_password);
		showPasswordCheck.setOnCheckedChangeListener(new ClearSecureCheckListener(this));

		secureCheck = (CheckBox) findViewById(R.id.cb_secure_keyboard);
		if (Build.VERSION.SDK_INT >= 23) {
			secureCheck.setOnCheckedChangeListener(new ClearShowPasswordCheckListener(this));
		} else {
			secureCheck.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces the inherited progressDialog; since back and outside touches cannot close it, it
	 * stays until code dismisses it.
	 */
	final void showProgress(String msg) {
		progressDialog = dialogFactory.createMessageDialog(this, msg);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		MisarelViewHelper.show(progressDialog);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_headview_left:
			finish();
			break;
		case R.id.btn_reset_password:
			String newPassword = newPasswordEdit.getText().toString();// 新密码
			String confirmPassword = confirmPasswordEdit.getText().toString();// 确认密码
			String oldPassword = passwordEdit.getText().toString();// 原密码

			// Checks run in this order and stop at the first failure with a toast: old empty, old
			// length, new empty, new length, confirm empty, new differs from confirm.
			if (TextUtils.isEmpty(oldPassword)) {
				Toast.makeText(this, R.string.message_password_not_empty, Toast.LENGTH_SHORT).show();
				return;
			}
			// Lengths 6 to 15 inclusive pass; for example, a 5-character "abc12" or any
			// 16-character entry is refused.
			if (oldPassword.length() < 6 || oldPassword.length() > 15) {
				Toast.makeText(this, R.string.message_new_password_not_match, Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(newPassword)) {
				Toast.makeText(this, R.string.message_confirm_password_not_empty, Toast.LENGTH_SHORT).show();
				return;
			}
			if (newPassword.length() < 6 || newPassword.length() > 15) {
				Toast.makeText(this, R.string.message_password, Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(confirmPassword)) {
				Toast.makeText(this, R.string.confirm_password_empty, Toast.LENGTH_SHORT).show();
				return;
			}
			if (!newPassword.equals(confirmPassword)) {
				Toast.makeText(this, R.string.message_password_not_same, Toast.LENGTH_SHORT).show();
				return;
			}
			showProgress("上传数据中");
			// Arguments go in the order old password, mobile, new password, SMS code; mobile and
			// smsCode are null if the intent lacked them.
			CarApi.getInstance().registerUser(this, oldPassword, mobile, newPassword, smsCode,
					new StatusResponseHandler(submitHandler));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read before initViews so the fields are set before any click can submit them.
		Intent intent = getIntent();
		if (intent != null) {
			identityCard = intent.getStringExtra("identityCard");
			mobile = intent.getStringExtra("mobile");
			smsCode = intent.getStringExtra("smsCode");
		}
		setContentView(R.layout.activity_set_password);
		initViews();
	}
}
