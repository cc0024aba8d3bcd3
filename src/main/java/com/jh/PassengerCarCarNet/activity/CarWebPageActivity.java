package com.jh.PassengerCarCarNet.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiUrls;
import app.util.AppPrefs;

/**
 * Base of the driving-report pages (DriveRoad, GoodOwner, GoodDrive): a page of the operator H5
 * site for the current car, sent with the token as the other H5 pages are. Back walks the page
 * history first.
 */
abstract class CarWebPageActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;

	final void openPage(int layout, String page, WebViewClient client) {
		setContentView(layout);
		findViewById(R.id.back).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(client);
		Map<String, String> headers = new HashMap<String, String>();
		// loadUrl sends these headers only with this first request, not with later navigation in
		// the page.
		headers.put("X-Token", new AppPrefs(this).getTokenJson());
		webView.loadUrl(ApiUrls.operatorUrl + page + "?vin="
				+ PassengerCarApplication.getInstance().getCurrentCarPlate(), headers);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// webView is null until openPage runs, so subclasses must call openPage in onCreate.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
