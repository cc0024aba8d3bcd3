package com.misarel.plugin.platform;

import android.os.Build;

import java.lang.reflect.Method;

public final class SmartBarDetector {

	/**
	 * True only when Build declares a public hasSmartBar method; getMethod throws rather than
	 * returning null when it is absent, so any failure means false.
	 */
	public static boolean hasSmartBar() {
		try {
			Method method = Build.class.getMethod("hasSmartBar");
			return method != null;
		} catch (Exception e) {
		}
		return false;
	}
}
