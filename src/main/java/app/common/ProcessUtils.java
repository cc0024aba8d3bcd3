package app.common;

import android.app.ActivityManager;
import android.content.Context;

import app.util.AppContextHolder;

import java.util.List;

/**
 * Checks by process name against the system's list of running app processes.
 */
public class ProcessUtils {

	/** True when a process of that name is among the running processes the system lists. */
	public static boolean isRunning(String processName) {
		ActivityManager am = (ActivityManager) AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		// On newer Android this list holds only the caller's own processes, so other apps read as
		// not running; it is null when nothing is listed.
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo p : processes) {
				if (processName.equals(p.processName)) {
					return true;
				}
			}
		}
		return false;
	}
}
