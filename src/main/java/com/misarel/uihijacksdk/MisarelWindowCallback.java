package com.misarel.uihijacksdk;

import android.app.Activity;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.os.Build;
import android.os.Handler;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.Window.Callback;
import android.view.WindowManager.LayoutParams;
import android.view.accessibility.AccessibilityEvent;

import com.misarel.plugin.ahsdk.JniJoin;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * Window callback wrapper that forwards every call to wrappedCallback and tracks focus changes to
 * report them through JniJoin.
 */
public class MisarelWindowCallback implements Callback {

	private static MisarelWindowCallback instance;

	public static boolean lastFocusState = false;
	private static boolean ignoreNextFocus = false;
	private static long lastRefreshTime = 0;
	public static boolean touchInProgress = false;

	private static WeakReference currentWindow;
	private WeakReference callbackWindow;
	public Callback wrappedCallback;
	boolean active = true;

	private MisarelWindowCallback(Window window, Callback wrappedCallback) {
		this.wrappedCallback = wrappedCallback;
		callbackWindow = new WeakReference(window);
	}

	public static MisarelWindowCallback getInstance() {
		return instance;
	}

	/**
	 * Replaces the shared instance on every call; getInstance() afterwards returns the latest one
	 * and yields null until this has run.
	 */
	public static MisarelWindowCallback getInstance(Window window,
			Callback wrapped) {
		instance = new MisarelWindowCallback(window, wrapped);
		return instance;
	}

	/**
	 * False when no window has been set, its reference has been cleared, or its decor view lacks
	 * focus.
	 */
	public static boolean hasWindowFocus() {
		if (currentWindow == null)
			return false;
		Window window = (Window) currentWindow.get();
		if (window == null)
			return false;
		View decorView = window.getDecorView();
		if (decorView == null)
			return false;
		if (!decorView.hasWindowFocus()) {
			return false;
		}
		return true;
	}

	public static void setWindow(Window curentWindow) {
		if (curentWindow == null) {
			currentWindow = null;
		} else {
			currentWindow = new WeakReference(curentWindow);
		}
	}

	/**
	 * Skips the work while the current window still has focus.
	 */
	public final void refreshIfNotFocused() {
		if (hasWindowFocus()) {
			return;
		}
		refreshFocusState();
	}

	/**
	 * Reports a focus gain or loss once per transition, and while focus is held refreshes at most
	 * every 3000 ms.
	 */
	final void refreshFocusState() {
		boolean hasWindowFocus = hasWindowFocus();
		if (hasWindowFocus) {
			ignoreNextFocus = false;
		}
		// refresh once per 3s.
		if (hasWindowFocus != lastFocusState) {
			lastFocusState = hasWindowFocus;
			// A loss of focus that follows a touch is absorbed without calling loseFocus, and the
			// touch flag is consumed.
			if (touchInProgress && !hasWindowFocus) {
				touchInProgress = false;
				return;
			}
			if (hasWindowFocus) {
				lastRefreshTime = System.currentTimeMillis();
				// Assumes the callback window is still reachable and its context is an Activity;
				// otherwise this cast or dereference throws.
				JniJoin.refreshCpuMemoryInfo((Activity) ((Window) callbackWindow
						.get()).getContext());
			} else {
				JniJoin.loseFocus();
			}
		} else if (hasWindowFocus) {
			if (System.currentTimeMillis() - lastRefreshTime > 1000 * 3) {
				lastRefreshTime = System.currentTimeMillis();
				JniJoin.refreshCpuMemoryInfo((Activity) ((Window) callbackWindow
						.get()).getContext());
			}
		}
		// Cleared on every path so one touch affects only the next refresh.
		touchInProgress = false;
	}

	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		return wrappedCallback.dispatchGenericMotionEvent(event);
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		return wrappedCallback.dispatchKeyEvent(event);
	}

	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return wrappedCallback.dispatchKeyShortcutEvent(event);
	}

	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		return wrappedCallback.dispatchPopulateAccessibilityEvent(event);
	}

	/**
	 * Flag is read by refreshFocusState to tell a touch-caused focus loss from others.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		touchInProgress = true;
		return wrappedCallback.dispatchTouchEvent(ev);
	}

	public boolean dispatchTrackballEvent(MotionEvent event) {
		return wrappedCallback.dispatchTrackballEvent(event);
	}

	public void onActionModeFinished(ActionMode mode) {
		wrappedCallback.onActionModeFinished(mode);
	}

	public void onActionModeStarted(ActionMode mode) {
		wrappedCallback.onActionModeStarted(mode);
	}

	public void onAttachedToWindow() {
		wrappedCallback.onAttachedToWindow();
	}

	public void onContentChanged() {
		wrappedCallback.onContentChanged();
	}

	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		return wrappedCallback.onCreatePanelMenu(featureId, menu);
	}

	public View onCreatePanelView(int featureId) {
		return wrappedCallback.onCreatePanelView(featureId);
	}

	public void onDetachedFromWindow() {
		wrappedCallback.onDetachedFromWindow();
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return wrappedCallback.onMenuItemSelected(featureId, item);
	}

	public boolean onMenuOpened(int featureId, Menu menu) {
		return wrappedCallback.onMenuOpened(featureId, menu);
	}

	public void onPanelClosed(int featureId, Menu menu) {
		wrappedCallback.onPanelClosed(featureId, menu);
	}

	public boolean onPreparePanel(int featureId, View v, Menu menu) {
		return wrappedCallback.onPreparePanel(featureId, v, menu);
	}

	public boolean onSearchRequested() {
		return wrappedCallback.onSearchRequested();
	}

	public boolean onSearchRequested(SearchEvent searchEvent) {
		return wrappedCallback.onSearchRequested(searchEvent);
	}

	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
		return wrappedCallback.onWindowStartingActionMode(callback, type);
	}

	public void onWindowAttributesChanged(LayoutParams attrs) {
		wrappedCallback.onWindowAttributesChanged(attrs);
	}

	/**
	 * The wrapped callback runs first. On gain the state is refreshed at once; on loss it is
	 * refreshed after 1500 ms, shortened to 500 ms below API 21 when the top task belongs to
	 * another package.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		int delay = 1500;
		wrappedCallback.onWindowFocusChanged(hasFocus);
		if (callbackWindow == null)
			return;
		if (hasFocus) {
			Window window = (Window) callbackWindow.get();
			if (window != null && window.getDecorView() != null) {
				setWindow(window);
			}
			refreshFocusState();
			return;
		} else if (Build.VERSION.SDK_INT < 21) {
			boolean isCurrentApp = false;
			android.app.ActivityManager activityManager = (android.app.ActivityManager) ((Window) callbackWindow
					.get()).getContext().getSystemService(
					android.content.Context.ACTIVITY_SERVICE);
			@SuppressWarnings("deprecation")
			List<RunningTaskInfo> runningTaskInfos = activityManager
					.getRunningTasks(1);
			if (runningTaskInfos != null && runningTaskInfos.size() != 0) {
				Iterator<RunningTaskInfo> iterator = runningTaskInfos.iterator();
				while (iterator.hasNext()) {
					ComponentName baseActivity = iterator.next().baseActivity;
					if (baseActivity.getPackageName().equals(
							((Window) callbackWindow.get()).getContext()
									.getPackageName())) {
						isCurrentApp = true;
						break;
					}
				}
				// no running task belongs to this app: refresh sooner
				if (!isCurrentApp) {
					delay = 500;
				}
			}
		}
		// Handler() binds to the calling thread's looper, which here is the UI thread delivering
		// focus events.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				refreshFocusState();
			}
		}, delay);
	}

	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
		return wrappedCallback.onWindowStartingActionMode(callback);
	}

	public final void setCallbackWindow(Window window) {
		callbackWindow = new WeakReference(window);
	}

}
