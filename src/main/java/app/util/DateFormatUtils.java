/*
 * Formats epoch milliseconds with a caller-given pattern in the fixed UTC+8 zone, so timestamp 0
 * with "HH:mm" gives "08:00" on any device.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 格式化工具类
 * 
 */
public class DateFormatUtils {
	@SuppressLint("SimpleDateFormat")
	public static String formatTimestamp(long timestamp, String formatStr) {
		SimpleDateFormat sim = new SimpleDateFormat(formatStr);
		sim.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		return sim.format(new Date(timestamp));
	}
}
