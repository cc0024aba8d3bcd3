/*
 * Hosts the gesture grid used to set a gesture password, titled for a reset when the launching
 * intent's "type" extra is 1. Drawn gestures go to GesturePasswordListener, which holds this
 * activity, and goHome opens HomeActivity and finishes this screen.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.view.GestureDisplayView;
import com.jh.PassengerCarCarNet.view.GestureLockListener;
import com.jh.PassengerCarCarNet.view.GestureLockViewGroup;

public class SetGesturePasswordActivity extends BaseActivity {

	TextView titleView;

	GestureDisplayView displayView;
	GestureLockViewGroup lockView;

	int[] gesturePath;

	int step = 0;
	int passwordType = 0;

	// 设置手势
	private GestureLockListener gestureListener = new GesturePasswordListener(this);
	Handler resultHandler = new Handler(new GesturePasswordSetupHandler(this));

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_gesture_title);
		if (passwordType == 1) {
			titleView.setText(R.string.word_password_reset);
		}
		displayView = (GestureDisplayView) findViewById(R.id.gesture_lock_step);
		lockView = (GestureLockViewGroup) findViewById(R.id.gesture_lock_grid);
		lockView.setOnGestureLockViewListener(gestureListener);
	}

	/**
	 * Finishes after starting the home screen, so going back from home does not return here.
	 */
	final void goHome() {
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_gesture_password);
		// Read before initViews, which sets the title from passwordType; without the extra it
		// stays 0 and the default title is kept.
		Intent intent = getIntent();
		if (intent != null) {
			passwordType = intent.getIntExtra("type", 0);
		}
		initViews();
	}
}
