package com.jh.PassengerCarCarNet;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.misarel.uihijacksdk.MisarelViewHelper;

import app.util.ActivityStack;
import app.util.DialogFactory;
import app.util.Logger;

import java.util.List;

/**
 * Shows one shared, non-cancelable dialog when connectivity is lost while this app's activity is
 * on top, and restarts fetches when it returns.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
	private DialogFactory dialogFactory;
	/**
	 * Static so only one dialog exists across receiver instances; DismissDialogListener is
	 * expected to reset it, otherwise no further dialog is shown.
	 */
	static Dialog networkDialog = null;

	private void showDialog(final Context context, String title, String message) {
		if (dialogFactory == null) {
			dialogFactory = new DialogFactory();
		}

		if (networkDialog == null) {
			// The dialog is attached to the top activity from ActivityStack, not to the receiver's
			// context.
			Activity activity = ActivityStack.getTopActivity();
			networkDialog = dialogFactory.createContentDialog(activity, title,
					message, "确认", new DismissDialogListener(this));
			networkDialog.setCanceledOnTouchOutside(false);
			networkDialog.setCancelable(false);
			MisarelViewHelper.show(networkDialog);
		}

	}

	/**
	 * 判断栈顶Activity是否属于本应用
	 */
	public static boolean isAppInForeground(Context context) {
		String packageName = getCurrentPackageName(context);
		String topActivityClassName = getTopActivityClassName(context);
		Logger.debug("TAG", "packageName=" + packageName
				+ ",topActivityClassName=" + topActivityClassName);
		if (packageName != null && topActivityClassName != null
				&& topActivityClassName.startsWith(packageName)) {
			Logger.debug("TAG", "---> isRunningForeGround");
			return true;
		} else {
			Logger.debug("TAG", "---> isRunningBackGround");
			return false;
		}
	}

	/**
	 * 获取正在运行的Activity 的类名称
	 */
	public static String getTopActivityClassName(Context context) {
		android.app.ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
			return runningTaskInfos.get(0).topActivity.getClassName();
		} else {
			return null;
		}
	}

	/**
	 * 获取当前运行的应用的进程的包名
	 */
	public static String getCurrentPackageName(Context context) {
		String packageName = context.getPackageName();
		return packageName;

	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		Logger.debug("zhangsan", "收到网络改变广播");
		ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo localNetworkInfo1 = localConnectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo localNetworkInfo2 = localConnectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Only mobile and Wi-Fi are checked; other network types count as disconnected.
		if ((localNetworkInfo1 != null && localNetworkInfo1.isConnected())
				|| (localNetworkInfo2 != null && localNetworkInfo2.isConnected())) {
			Logger.debug("zhangsan", "网络可用");
			// With no user loaded, startAuthMonitor is called.
			if (PassengerCarApplication.getInstance().getLoginUser() == null) {
				PassengerCarApplication.getInstance().startAuthMonitor();
			}
			// Called whenever connected is false, which may repeat on successive broadcasts.
			if (!PassengerCarApplication.getInstance().connected)
				PassengerCarApplication.getInstance().startNetworkMonitor();
		} else { // 断网
			Logger.debug("zhangsan", "网络不可用");
			if (isAppInForeground(paramContext)) {
				this.showDialog(paramContext, "温馨提示", "无法连接到互联网，请检查您的网络设置.");
			}
		}
	}
}
