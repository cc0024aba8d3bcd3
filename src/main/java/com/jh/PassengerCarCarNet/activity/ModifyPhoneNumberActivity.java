/*
 * Rebinds the logged-in user's mobile number to a new one confirmed by an SMS code. The current
 * number is the login user's name field; it is shown on screen and sent along with the new number
 * and the code. Asking for a code sends it via CarApi and starts a countdown thread. Submitting
 * sends the rebind request and shows a loading dialog, and both replies go to the handler built
 * around PhoneNumberHandler. jumpToResult opens ModifyTelephoneResultActivity with a result value
 * and closes this screen.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CarCardInfo;

import app.response.CarApi;
import app.response.CheckCodeResponseHandler;
import app.response.ModifyPhoneResponseHandler;

public class ModifyPhoneNumberActivity extends BaseActivity implements
		OnClickListener {
	CarCardInfo user;
	TextView getCodeButton;
	TextView countdownText;
	private EditText phoneInput;
	private EditText codeInput;
	/**
	 * Shared by the code request and the rebind request; its callback is a PhoneNumberHandler
	 * given this activity.
	 */
	Handler handler = new Handler(new PhoneNumberHandler(ModifyPhoneNumberActivity.this));
			
	/**
	 * The result screen shows success for 0, failure for any other value, and closes at once on
	 * -1.
	 */
	final void jumpToResult(int result) {
		Intent intent = new Intent(this, ModifyTelephoneResultActivity.class);
		intent.putExtra("result", result);
		startActivity(intent);
		finish();
	}
	
	private void initViews() {
		TextView titleText = (TextView)findViewById(R.id.title);
		titleText.setText(R.string.text_bind_mobile_title);
		findViewById(R.id.btn_close).setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
		TextView textView = (TextView)findViewById(R.id.mobile_number);
		textView.setText(user.name);
		phoneInput = (EditText) findViewById(R.id.new_mobile_number);
		codeInput = (EditText) findViewById(R.id.code);
		getCodeButton = (TextView)findViewById(R.id.code_btn);
		getCodeButton.setVisibility(View.VISIBLE);
		getCodeButton.setOnClickListener(this);
		countdownText = (TextView)findViewById(R.id.countdown);
		countdownText.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Static, so one value is shared by all instances of this activity.
	 */
	static int countdownSeconds = 59;
	
	private void startCountdown() {
		// Hiding the code button and showing the countdown label blocks another code request until
		// the button is made visible again.
		getCodeButton.setVisibility(View.INVISIBLE);
		countdownText.setVisibility(View.VISIBLE);
		// CountdownTask runs on a new background thread and is given this activity.
		new Thread(new CountdownTask(ModifyPhoneNumberActivity.this)).start();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.code_btn:
		{
		    String phoneNumber = phoneInput.getText().toString();
			// Only emptiness is checked before sending the code, with no length rule as on the
			// emergency contact screen.
			if (TextUtils.isEmpty(phoneNumber)) {
				Toast.makeText(this, R.string.text_null_phone_number,
						Toast.LENGTH_SHORT).show();
			} else {
				CarApi.getInstance().sendSmsCode(ModifyPhoneNumberActivity.this, phoneNumber, new CheckCodeResponseHandler(handler));
				startCountdown();
			}
		}

			break;
		case R.id.btn_close:
			finish();
			break;
		case R.id.btn_submit:
		{
			String phoneNumber = phoneInput.getText().toString();
			String code = codeInput.getText().toString();
			if (TextUtils.isEmpty(phoneNumber)) {
				Toast.makeText(this, R.string.text_null_phone_number,
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(code)) {
				Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Argument order is code, current number (user.name), then new number.
				CarApi.getInstance().rebindMobile(ModifyPhoneNumberActivity.this,
						code, user.name, phoneNumber,
						new ModifyPhoneResponseHandler(handler));
				showLoading();
				loadingDialog = DialogHelper.createLoadingDialog(this);
				MisarelViewHelper.show(loadingDialog);
			}
		}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user = ((PassengerCarApplication) getApplication()).getLoginUser();
		// Without a login user the layout is never set and the activity closes, since initViews
		// reads user.name.
		if(user != null) {
			setContentView(R.layout.modify_mobile_layout);
			initViews();
		} else {
			finish();
		}
	}
}
