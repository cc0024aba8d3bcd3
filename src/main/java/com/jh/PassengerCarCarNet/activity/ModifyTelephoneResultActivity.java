/*
 * Shows the outcome of a mobile number change read from the "result" extra: 0 gives the success
 * text, title and icon, and any other value gives the failure ones. A missing extra yields -1 and
 * closes the screen at once, and both buttons just close it.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;

public class ModifyTelephoneResultActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Stays 0 when the intent is null, which leads to the success view.
	 */
	private int result = 0;
	
	private void initViews() {
		TextView titleView = (TextView)findViewById(R.id.title);
		TextView textView = (TextView)findViewById(R.id.text);
		ImageView imageView = (ImageView)findViewById(R.id.image);
		if(result == 0) {
			textView.setText(R.string.text_success_modify_mobile_result);
			titleView.setText(R.string.text_success_modify_mobile);
			imageView.setImageResource(R.drawable.status_success);
		} else {
			textView.setText(R.string.text_failed_modify_mobile_result);
			titleView.setText(R.string.text_failed_modify_mobile);
			imageView.setImageResource(R.drawable.status_failed);
		}
		findViewById(R.id.btn_close).setOnClickListener(this);
		findViewById(R.id.button).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_close:
			finish();
			break;
		case R.id.button:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_mobile_result_layout);
		Intent intent = getIntent();
		if(intent != null) {
			result = intent.getIntExtra("result", -1);
		}
		// -1 is the getIntExtra default, so it marks a missing result.
		if(result == -1) {
			finish();
		} else {
			initViews();
		}
	}
}
