/*
 * Loads a URL from the intent in a WebView with JavaScript and DOM storage on, sending the
 * optional token and callback URL as request headers on the first load. A title bar with a back
 * button appears only when the showTitle extra is true, and the back key walks page history before
 * closing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;

import app.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends Activity implements OnClickListener {

	String callbackUrl;
	String token;
	WebView webView;

	/**
	 * Sets only the url extra, so pages opened this way load without headers or a title bar.
	 */
	public static void startWebView(Activity activity, String str) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("url", str);
		activity.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		String url = getIntent().getStringExtra("url");
		token = getIntent().getStringExtra("token");
		callbackUrl = getIntent().getStringExtra("callbackUrl");
		boolean showTitle = getIntent().getBooleanExtra("showTitle", false);
		String title = getIntent().getStringExtra("title");
		// Headers go only with this initial loadUrl; null extras are left out rather than sent as
		// empty values.
		Map<String, String> headers = new HashMap<String, String>();
		if (token != null) {
			headers.put("X-Token", token);
		}
		if (callbackUrl != null) {
			headers.put("callbackUrl", callbackUrl);
		}
		// The back button gets its listener only in this branch, so without a title bar onClick
		// never runs.
		if (showTitle) {
			findViewById(R.id.back).setOnClickListener(this);
			((TextView) findViewById(R.id.title)).setText(title);
			findViewById(R.id.toptitle).setVisibility(View.VISIBLE);
		}
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new WebViewActivityClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.loadUrl(url, headers);
		Logger.debug("wangxiaoming", "loadurl:" + url);
	}

	/**
	 * The back key is consumed in both branches; any other key returns false, marking it
	 * unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isFinished = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			isFinished = true;
		}
		return isFinished;
	}

}
