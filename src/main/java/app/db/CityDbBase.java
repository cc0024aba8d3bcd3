package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Opens a city database that ships as the asset databases/&lt;name&gt;.sqlite (table gb2260 of
 * region codes and names); the asset is copied to the app's database path on first use.
 */
public class CityDbBase extends SQLiteAssetHelper {

	public CityDbBase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		// Callers pass the bare name; the suffix added here must match the asset's file name.
		super(context, name + ".sqlite", factory, version);
	}
}
