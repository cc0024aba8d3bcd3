/*
 * Shows the about screen with the installed version name and a row that opens the contract screen.
 * On each creation it also sends an app-config request, and the response is delivered to a Handler
 * built around AboutQrCodeHandler and this activity.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;

import app.response.CarApi;
import app.response.CheckcodeAndroidResponseHandler;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	ImageView logoView;
	private TextView versionText;
	/**
	 * The Handler is created during field initialisation on the thread that creates the activity,
	 * so config responses are handled on that thread by the callback holding this activity.
	 */
	private Handler handler = new Handler(new AboutQrCodeHandler(this));
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initViews();
	}

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(R.string.about_title);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.rl_contract).setOnClickListener(this);
		logoView = (ImageView) findViewById(R.id.iv_logo);
		versionText = (TextView) findViewById(R.id.tv_version);
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// If the package lookup failed, packInfo stays null and the label shows only the fixed
		// prefix with an empty version.
		String versionName="";
		if(packInfo!=null)
			versionName = packInfo.versionName;
		versionText.setText("示例应用"+versionName);
		// The request is sent again on every onCreate, including when the activity is recreated.
		CarApi.getInstance().getAppConfig(new CheckcodeAndroidResponseHandler(handler));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.rl_contract:
			startActivity(new Intent(this, ContractActivity.class));
			break;
		default:
			break;
		}

	}
}
