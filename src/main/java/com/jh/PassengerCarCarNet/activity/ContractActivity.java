package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.jh.PassengerCarCarNet.R;

import app.util.AppPrefs;

/**
 * The service terms (assets/agreement.html). On first launch they must be accepted: accepting
 * clears the first-time flag and goes on to login with the push extras "type" and "url";
 * otherwise (from About) the screen only shows them.
 */
public class ContractActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contract);
		findViewById(R.id.back).setOnClickListener(this);
		View agree = findViewById(R.id.agree);
		agree.setOnClickListener(this);
		// The agree button only shows while the first-time flag is set. Opened from About, the
		// screen only displays the terms.
		agree.setVisibility(AppPrefs.getInstance(this).isFirstTime() ? View.VISIBLE : View.GONE);
		((WebView) findViewById(R.id.webview)).loadUrl("file:///android_asset/agreement.html");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.agree) {
			AppPrefs.getInstance(this).setFirstTime(false);
			Intent intent = new Intent(this, LoginActivity.class);
			// The push extras are passed on so login can still act on them. A missing "type"
			// becomes 0.
			intent.putExtra("type", getIntent().getIntExtra("type", 0));
			intent.putExtra("url", getIntent().getStringExtra("url"));
			startActivity(intent);
		}
		// Back and agree both close the terms screen.
		finish();
	}
}
