package com.misarel.plugin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.misarel.plugin.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method opens the database and closes it before returning, so instances keep no
 * connection between calls.
 */
public final class AppInfoDao {
	private AppInfoOpenHelper helper;
	private SQLiteDatabase db;

	public AppInfoDao(Context ctx) {
		this.helper = new AppInfoOpenHelper(ctx);
	}

	private void openDatabase() {
		db = helper.getReadableDatabase();
	}

	private void closeDatabase() {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	/**
	 * Returns 0 when the table is empty: max() then yields one NULL row and getLong reads NULL as
	 * 0.
	 */
	public final long getLatestUpdateDate() {
		long updateDate = 0;
		openDatabase();
		Cursor cursor = db.rawQuery("select max(updateDate) from appinfo", null);
		// max() always yields one row, so this branch runs even on an empty table.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToNext();
			updateDate = cursor.getLong(0);
			cursor.close();
		}
		closeDatabase();
		return updateDate;
	}

    /**
     * Returns null, not an empty list, when no row matches either pkgname or signature.
     */
    public final List findByPkgnameOrSignature(String pkgname, String signature) {
        List list = null;
        openDatabase();
        // A row matching both arguments is returned once, not twice.
        Cursor cursor = db.rawQuery("select * from appinfo where pkgname = ? or signature = ?", new String[]{pkgname, signature});
        if (cursor != null && cursor.getCount() > 0) {
            list = new ArrayList();
            while (cursor.moveToNext()) {
                AppInfo appInfo = new AppInfo();
                appInfo.pkgname = cursor.getString(cursor.getColumnIndex("pkgname"));
                appInfo.signature = cursor.getString(cursor.getColumnIndex("signature"));
                appInfo.status = cursor.getInt(cursor.getColumnIndex("status"));
                appInfo.updateDate = cursor.getLong(cursor.getColumnIndex("updateDate"));
                appInfo.version = cursor.getInt(cursor.getColumnIndex("version"));
                appInfo.appname = cursor.getString(cursor.getColumnIndex("appname"));
                list.add(appInfo);
            }
            cursor.close();
        }
        closeDatabase();
        return list;
    }

    /**
     * Each row is a separate insert with no surrounding transaction; rows inserted before a
     * failure stay. id is left to autoincrement, so repeated calls add duplicate records.
     */
    public final void insertAll(List list) {
        int size = list.size();
        openDatabase();
        for (int i = 0; i < size; i++) {
            AppInfo appInfo = (AppInfo) list.get(i);
            ContentValues cv = new ContentValues();
            cv.put("pkgname", appInfo.pkgname);
            cv.put("signature", appInfo.signature);
            cv.put("status", appInfo.status);
            cv.put("updateDate", appInfo.updateDate);
            cv.put("version", appInfo.version);
            cv.put("appname", appInfo.appname);
            db.insert("appinfo", null, cv);
        }
        closeDatabase();
    }
}
