/*
 * Asks the user to draw a saved gesture password before going on, or sends them to set one if none
 * can be used. The password is read from preferences under the current token and parsed into an
 * int array, which becomes the answer of the gesture lock view. Checking the gesture is left to
 * GesturePasswordListener2, which can call one of the goto methods. Each goto method starts its
 * target screen and finishes this one. The "type" extra selects the mode, which changes the tip
 * text, whether the login link is visible and the flag sent to the login screen.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.view.GestureLockListener;
import com.jh.PassengerCarCarNet.view.GestureLockViewGroup;

import app.util.AppPrefs;
import app.util.CachePaths;
import app.util.CommonUtils;

public class ValidationGesturePasswordActivity extends BaseActivity implements View.OnClickListener {

	int mode = 0;
	TextView tipText;
	int maxRetry = 3;
	private Bitmap headerBitmap;

	GestureLockViewGroup gestureLock;

	private int[ ] gesturePassword;

	private GestureLockListener gestureListener = new GesturePasswordListener2(this);

	private void initViews() {
		tipText = (TextView) findViewById(R.id.tipText);
		
		// In mode 1 the login link is made INVISIBLE, not GONE, so it still takes up layout space.
		if (mode == 1) {
			tipText.setText(R.string.validation_gesture_password_tip);
			findViewById(R.id.tv_login).setVisibility(View.INVISIBLE);
		}
		gestureLock = (GestureLockViewGroup) findViewById(R.id.gestureLockViewGroup);
		gestureLock.setOnGestureLockViewListener(gestureListener);

		gestureLock.setAnswer(gesturePassword);
		
		findViewById(R.id.tv_login).setOnClickListener(this);
	}

	final void gotoSetGesturePassword(int mode) {
		Intent intent = new Intent(this, SetGesturePasswordActivity.class);
		intent.putExtra("type", mode);
		startActivity(intent);
		finish();
	}
	
	/**
	 * isLoginFail is false only in mode 1. Every other mode value sends true.
	 */
	final void gotoLogin(){
		Intent intent=new Intent(this,LoginActivity.class);
		if (mode == 1) {
			intent.putExtra("isLoginFail", false);
		}else {
			intent.putExtra("isLoginFail", true);
		}
		startActivity(intent);
		finish();
	}
	
	final void gotoHome() {
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}

	final void gotoFireStatus() {
		startActivity(new Intent(this, FireStatusActivity.class));
		finish();
	}

	final void gotoLowPowerAlarms() {
		startActivity(new Intent(this, LowPowerAlarmsActivity.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		if (intent!=null) {
			mode = intent.getIntExtra("type", 0);
		}
		
		// An empty stored value, or one that stringToIntArray turns into null, redirects to setup.
		// In that case no layout is set and initViews never runs.
		String originPassword = new AppPrefs(this).getGesturePassword(PassengerCarApplication.getInstance().getToken());
		if (TextUtils.isEmpty(originPassword)) {
			gotoSetGesturePassword(mode);
		} else {
			gesturePassword = CommonUtils.stringToIntArray(originPassword);
			if (gesturePassword != null) {
				setContentView(R.layout.activity_validation_gesture_password);
				initViews();
			} else {
				gotoSetGesturePassword(mode);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (headerBitmap!=null) {
			headerBitmap.recycle();
			headerBitmap=null;
			}
	}

	/**
	 * Runs on every resume, and recycles the previous avatar bitmap before decoding it again from
	 * a path made of the cache directory, the token and "header_img.jpg", so only one bitmap is
	 * held. If the layout was never set, avatarView is null, and any exception thrown here,
	 * including that one, is swallowed by the empty catch.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		ImageView avatarView= (ImageView) findViewById(R.id.header_aicon);
		try {
			if (headerBitmap !=null) {
				headerBitmap.recycle();
				headerBitmap=null;
			}
			headerBitmap= BitmapFactory.decodeFile(CachePaths.externalCacheDirPath+PassengerCarApplication.getInstance().getToken()+"header_img.jpg");
			if (headerBitmap!=null) {
				avatarView.setImageBitmap(headerBitmap);
			}
		} catch (Exception e) {
		
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login:
			gotoLogin();
			finish();
			break;

		default:
			break;
		}
	}

}
