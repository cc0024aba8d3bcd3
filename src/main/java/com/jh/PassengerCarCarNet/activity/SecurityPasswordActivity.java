/*
 * Security-password screen that offers two paths: "next" starts SmsCodeActivity with the signed-in
 * user's name as "mobile" and type 2, and "forget" opens ForgetSecurityActivity. Back finishes the
 * screen.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;

import app.response.CarRequest;

public class SecurityPasswordActivity extends BaseActivity implements
        OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_password);

        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.actionbar_title))
                .setText(R.string.setsecurity_securitypassword);

        findViewById(R.id.actionbar_back).setOnClickListener(this);

        // Both buttons share this activity's onClick, which tells them apart by view id.
        findViewById(R.id.setsecurity_next).setOnClickListener(this);
        findViewById(R.id.set_security_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.setsecurity_next:
                Intent intent = new Intent(this, SmsCodeActivity.class);
                // Assumes a signed-in user; getLoginUser() returning null here would throw on the
                // mobile field.
                intent.putExtra("mobile",
                        PassengerCarApplication.getInstance().getLoginUser().name);
                // Type 2 tells SmsCodeActivity which verification flow this is.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.set_security_forget:
                // Reuses the intent variable declared in the case above, since all cases share one
                // switch scope.
                intent = new Intent(this, ForgetSecurityActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Finishes the screen when a user-info update reply has arg1 == 0; any other message is
     * consumed with true and ignored.
     */
    private Handler resultHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case CarRequest.REQ_SETUSERINFO:
                    if (msg.arg1 == 0) {
                        SecurityPasswordActivity.this.finish();
                    }
                    break;
            }
            return true;
        }
    });
}
