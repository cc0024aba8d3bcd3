package com.misarel.plugin.model;

/**
 * One row of the appinfo table that AppInfoDao reads and writes.
 */
public class AppInfo {
	/**
	 * Plain fields with no checks: any value, null included, is kept as given.
	 */
	public String pkgname;
	public String signature;
	public int status;
	public long updateDate;
	public int version;
	public String appname;
}
