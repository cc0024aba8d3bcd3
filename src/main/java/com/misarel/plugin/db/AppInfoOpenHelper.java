package com.misarel.plugin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Single-table store for app records; the schema is created once at version 1.
 */
public final class AppInfoOpenHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "appInfo.db";
	private static final int DATABASE_VERSION = 1;

	public AppInfoOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Column names here must match the strings AppInfoDao uses for reads and ContentValues
		// keys.
		db.execSQL("create table appinfo(id integer primary key autoincrement,pkgname varchar(200),signature text,status integer,updateDate integer,version integer,appname varchar(100))");
	}

	/**
	 * Empty: raising DATABASE_VERSION runs this and leaves the existing table unchanged.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {

	}

}
