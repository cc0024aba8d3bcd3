package com.misarel.plugin.platform;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.misarel.plugin.core.DebugLog;

/**
 * Records the package of the most recent foreground window change, exposed through the static
 * currentPackage field.
 */
public class AccessibleUIService extends AccessibilityService
{
	/**
	 * Starts empty until the first window-state event arrives.
	 */
	public static String currentPackage = "";

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event)
	{
		DebugLog.logDebug("onAccessibilityEvent class Name---"+ event.getClassName());
		// Only window-state changes update currentPackage; other event types are only logged.
		if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
			currentPackage = event.getPackageName().toString();
			if(event.getClassName().equals("android.app.AlertDialog") || event.getClassName().equals("android.app.Dialog")){
				DebugLog.logDebug("onAccessibilityEvent:" + currentPackage+"---dialog");
			}else{
				DebugLog.logDebug("onAccessibilityEvent:" + currentPackage+"---activity");
			}
		}
	}

	@Override
	public void onInterrupt()
	{
		DebugLog.logDebug("onInterrupt");
	}

}
