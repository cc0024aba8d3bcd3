/*
 * Shows the change-password screen with its header title and a back button that closes it; the
 * header back button is the only control this class wires.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private void initViews() {
        findViewById(R.id.header_back).setOnClickListener(this);
        TextView header = (TextView)findViewById(R.id.header_title);
        header.setText(R.string.changePWD);
    }

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_back:
			finish();
			break;
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_reset_password);
        initViews();
	}
}
