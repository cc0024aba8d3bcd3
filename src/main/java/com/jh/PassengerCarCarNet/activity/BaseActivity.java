package com.jh.PassengerCarCarNet.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.misarel.uihijacksdk.MisarelWindowCallback;

import app.util.ActivityStack;
import app.util.DialogFactory;

/**
 * Base of the app's screens: reports each lifecycle step through MisarelViewHelper, puts
 * MisarelWindowCallback in front of the window's callback, keeps the screen on ActivityStack while
 * it lives, and holds the screens' wait dialogs.
 */
public class BaseActivity extends FragmentActivity {
	protected DialogFactory dialogFactory = new DialogFactory();
	protected Dialog progressDialog;
	protected Dialog loadingDialog;
	protected Dialog waitDialog;
	protected Dialog waitingDialog;
	protected Dialog loadDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window's current callback is read before setCallback replaces it, so the wrapper
		// receives the original.
		getWindow().setCallback(MisarelWindowCallback.getInstance(getWindow(), getWindow().getCallback()));
		MisarelViewHelper.onCreate(this, savedInstanceState);
		// Each push must be matched by the pop in onDestroy.
		ActivityStack.pushActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		MisarelViewHelper.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The window is set again on every resume, not only in onCreate, so it follows a screen
		// coming back to the front.
		MisarelWindowCallback.setWindow(getWindow());
		MisarelViewHelper.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MisarelViewHelper.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MisarelViewHelper.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MisarelViewHelper.onDestroy(this);
		ActivityStack.popActivity(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		MisarelViewHelper.onSaveInstanceState(this, outState);
	}

	/**
	 * Clears a loading dialog left from an earlier request; the caller then shows its own in
	 * loadingDialog.
	 */
	void showLoading() {
		// This only clears the old dialog; the subclass creates and shows the new one.
		dismissLoading();
	}

	void dismissLoading() {
		loadingDialog = dismiss(loadingDialog);
	}

	void dismissProgress() {
		progressDialog = dismiss(progressDialog);
	}

	private static Dialog dismiss(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// This always returns null, so callers assign the result to drop their reference.
		return null;
	}
}
