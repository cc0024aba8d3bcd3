package com.misarel.uihijacksdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.misarel.lifecycle.LifecycleDispatcher;

/**
 * Static hooks an activity calls from its own lifecycle methods, forwarding each to
 * LifecycleDispatcher.
 */
public class MisarelViewHelper {
	
	public static String lastActivityName = "";
	
	//Activity生命周期
	public static void onStart(Activity activity) {
		// Stored before dispatch so listeners reacting to the start already see this activity's
		// name.
		lastActivityName = activity.getLocalClassName();
		LifecycleDispatcher.getInstance().onActivityStarted2(activity);
	}
	
	public static void onCreate(Activity activity, Bundle savedInstanceState) {
		LifecycleDispatcher.getInstance().onActivityCreated2(activity, savedInstanceState);
	}
	
	public static void onResume(Activity activity) {
		LifecycleDispatcher.getInstance().onActivityResumed2(activity);
	}
	
	public static void onPause(Activity activity) {
		LifecycleDispatcher.getInstance().onActivityPaused2(activity);
	}
	
	public static void onStop(Activity activity) {
		LifecycleDispatcher.getInstance().onActivityStopped2(activity);
	}
	
	public static void onDestroy(Activity activity) {
		LifecycleDispatcher.getInstance().onActivityDestroyed2(activity);
	}
	
	public static void onSaveInstanceState(Activity activity, Bundle outState) {
		LifecycleDispatcher.getInstance().onActivitySaveInstanceState2(activity, outState);
	}
	
	/**
	 * Registers the dialog's window as current before showing it, so focus checks in
	 * MisarelWindowCallback follow the dialog instead of the activity beneath it.
	 */
	public static void show(Dialog dialog){
		MisarelWindowCallback.getInstance().setWindow(dialog.getWindow());
		dialog.show();
	}
	
}
