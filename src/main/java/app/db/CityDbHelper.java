/*
 * Manages the SQLite file city_plist.db at schema version 1, which holds one city table of
 * province and city name pairs. Reads go through getReadableDatabase. The queries return the
 * distinct provinces, return the cities of one province, or report whether the table has any rows.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

/**
 * @note 城市数据库Helper
 */
public class CityDbHelper extends SQLiteOpenHelper {
  public CityDbHelper(Context context) {
    super(context, "city_plist.db", null, 1);
  }

  public Cursor queryProvinces() {
    SQLiteDatabase db = getReadableDatabase();
    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
    String[] columns = new String[] { "provinceName" };
    builder.setTables("city");
    builder.setDistinct(true);

    Cursor ret = builder.query(db, columns, null, null, null, null, null);
    // Positions the cursor on the first row so callers can read at once; on an empty result
    // moveToFirst returns false and no row is current.
    ret.moveToFirst();

    db.close();
    return ret;
  }

  public Cursor queryCities(String province) {
    SQLiteDatabase db = getReadableDatabase();
    String stmt = "SELECT cityName FROM city WHERE provinceName =?";
    // String.valueOf turns a null province into the text null, so the query then matches only rows
    // whose provinceName is that text.
    Cursor ret = db.rawQuery(stmt, new String[] { String.valueOf(province) });
    ret.moveToFirst();

    db.close();
    return ret;
  }

  public boolean hasCityData() {
    SQLiteDatabase db = getReadableDatabase();
    String stmt = "select * from city";
    Cursor getRecords = db.rawQuery(stmt, null);
    if (getRecords != null) {
      try {
        // An empty table yields false; a null cursor skips this check and falls through to true.
        if (getRecords.getCount() == 0) {
          return false;
        }
      } finally {
        getRecords.close();
      }
    }
    db.close();
    return true;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    String createStmt = "CREATE TABLE IF NOT EXISTS city"
        + "(_id integer primary key autoincrement,provinceName TEXT,cityName TEXT)";
    db.execSQL(createStmt);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Any version change drops the table with all its rows and recreates it empty.
    db.execSQL("DROP TABLE IF EXISTS city");
    onCreate(db);
  }
}
