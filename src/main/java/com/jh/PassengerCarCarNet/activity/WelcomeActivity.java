/*
 * Shows a splash layout, resets PassengerCarApplication.sessionState to 0 and runs
 * WelcomeRedirectTask after 2000 ms; onDestroy removes the pending runnable, so leaving early
 * cancels the redirect.
 */
package com.jh.PassengerCarCarNet.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;

public class WelcomeActivity extends Activity {

	 private Runnable navigateRunnable = new WelcomeRedirectTask(this);

	 private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		PassengerCarApplication.sessionState = 0;
		handler.postDelayed(navigateRunnable, 2000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(navigateRunnable);
	}

}
