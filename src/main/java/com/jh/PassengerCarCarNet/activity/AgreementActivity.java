/*
 * Shows the service agreement by loading a bundled HTML asset into a WebView under a fixed title.
 * The back button closes the screen.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;

public class AgreementActivity extends BaseActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		findViewById(R.id.back).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("服务协议");
		WebView webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		// JavaScript is enabled for the page, which is loaded from the app's own assets folder
		// rather than the network.
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl("file:///android_asset/agreement.html");
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.back:
				finish();
				break;
			default:
				break;
		}
	}

}
