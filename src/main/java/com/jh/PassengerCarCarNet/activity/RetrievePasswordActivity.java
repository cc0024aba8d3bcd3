/*
 * The get-code button asks for an SMS code for the entered number and starts a countdown thread;
 * save checks the fields and calls resetPassword. Results are split between two handlers:
 * codeHandler gets the SMS response and resetHandler gets the reset response, and both callbacks
 * hold this activity. The change-number link opens a two-button dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.R;

import app.response.CarApi;
import app.response.CheckCodeResponseHandler;
import app.response.ResetPasswordResponseHandler;
import app.util.DialogFactory;

/**
 * Password retrieval by SMS code. Save checks the phone number, code and new password, sends a
 * reset request, and shows a loading dialog until the result handler runs.
 */
public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText codeInput;
    private EditText phoneInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private EditText captchaInput;
    TextView getCodeButton;
    TextView countdownText;
    /**
     * The reset response handler is wrapped around this one, so reset results reach the callback
     * created here.
     */
    Handler resetHandler = new Handler(new RetrievePasswordCountdownHandler(this));
    private Handler codeHandler = new Handler(new RetrievePasswordResultHandler(this));
    private Dialog loadingDialog;
    Dialog alertDialog;
    /**
     * Static, so every instance of this activity shares the value, which starts at 59.
     */
    static int countdownSeconds = 59;

    /**
     * OK and Cancel each get a separate instance of the same listener class, so both buttons take
     * the same action.
     */
    private void showConfirmDialog(int messageId) {
        this.alertDialog = DialogHelper.createTwoButtonDialog(this,
                messageId,
                R.string.dialog_ok,
                R.string.dialog_cancel,
                new RetrievePasswordDismissListener(this),
                new RetrievePasswordDismissListener(this));
        MisarelViewHelper.show(this.alertDialog);
    }

    private void initViews() {
        findViewById(R.id.header_back).setOnClickListener(this);
        TextView header = (TextView)findViewById(R.id.header_title);
        header.setText(R.string.retrieve_password_title);
        findViewById(R.id.header_back).setOnClickListener(this);
        findViewById(R.id.save_button).setOnClickListener(this);
        findViewById(R.id.changemobileno).setOnClickListener(this);
        
        this.newPasswordInput = (EditText)findViewById(R.id.new_password_input);
        this.confirmPasswordInput = (EditText)findViewById(R.id.new_password);
        this.captchaInput = (EditText)findViewById(R.id.captcha_code);
        this.phoneInput = (EditText)findViewById(R.id.mobile_input);
        this.codeInput = (EditText)findViewById(R.id.captcha);
        this.getCodeButton = (TextView)findViewById(R.id.retrieve_getpasscode_btn);
        this.getCodeButton.setVisibility(View.VISIBLE);
        this.getCodeButton.setOnClickListener(this);
        this.countdownText = (TextView)findViewById(R.id.retrieve_countdown);
        this.countdownText.setVisibility(View.INVISIBLE);
    }
    
    final void dismissDialog() {
        if (this.loadingDialog != null) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            this.loadingDialog = null;
        }
    }

    private void startCountdown() {
        this.getCodeButton.setVisibility(View.INVISIBLE);
        this.countdownText.setVisibility(View.VISIBLE);
        new Thread(new RetrievePasswordCountdownTask(this)).start();
    }

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_back:
			finish();
            break;
            
		// Only an empty number is rejected before the request; unlike registration, the request is
		// sent first and the countdown starts afterwards.
		case R.id.retrieve_getpasscode_btn:
			String phoneNumber = this.phoneInput.getText().toString();
			if (TextUtils.isEmpty(phoneNumber)) {
				Toast.makeText(this, R.string.toast_invalid_mobile_empty, Toast.LENGTH_SHORT).show();
				break;
			}
			CarApi.getInstance().sendSmsCode(this, phoneNumber, new CheckCodeResponseHandler(this.codeHandler));
			startCountdown();
			break;
            
		case R.id.save_button:
			// The new password goes with the reset request once the confirmation matches it.
			String newPassword = this.newPasswordInput.getText().toString();
			String confirmPassword = this.confirmPasswordInput.getText().toString();
			this.captchaInput.getText().toString();
		    
			String mobileNumber = this.phoneInput.getText().toString();
			String code = this.codeInput.getText().toString();
			// Each failed check returns from onClick, in this order: phone empty, phone not 11
			// characters, code empty, code not 4 characters, passwords different. For example, a
			// 10-digit number stops at the length check.
			if (TextUtils.isEmpty(mobileNumber)) {
                Toast.makeText(this, R.string.toast_invalid_mobile_empty, Toast.LENGTH_SHORT).show();
                return;
            }
			
			if (mobileNumber.length() != 11) {
                Toast.makeText(this, R.string.toast_invalid_mobile_length, Toast.LENGTH_SHORT).show();
                return;
            }
			
			if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, R.string.toast_invalid_code_empty, Toast.LENGTH_SHORT).show();
                return;
            }
			if (code.length() != 4) {
                Toast.makeText(this, R.string.toast_invalid_code, Toast.LENGTH_SHORT).show();
                return;
            }
			
			if (!newPassword.equals(confirmPassword)) {
				Toast.makeText(this, R.string.toast_invalid_psw_diff, Toast.LENGTH_SHORT).show();
				return;
			}
			// The request goes out before the loading dialog is built; dismissDialog clears any
			// tracked dialog first, so only the new one is kept.
			CarApi.getInstance().resetPassword(this, mobileNumber, code, newPassword, new ResetPasswordResponseHandler(this.resetHandler));
			DialogFactory factory = new DialogFactory();
            dismissDialog();
            this.loadingDialog = factory.createLoadingDialog(this);
            this.loadingDialog.show();
			break;
            
		case R.id.changemobileno:
		    // Shows the customer-complaint text in a confirm dialog.
		    showConfirmDialog(R.string.text_customer_complain);
		    break;
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_retrieve_password);
        initViews();
	}
}
