package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a city database that ships as the asset databases/&lt;name&gt;.sqlite (table gb2260 of
 * region codes and names); the asset is copied to the app's database path on first use. Without
 * the asset the table is created empty, so searches find nothing.
 */
public class CityDbBase extends SQLiteOpenHelper {

	private final Context context;
	private final String name;

	public CityDbBase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context = context;
		this.name = name;
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		File file = context.getDatabasePath(name);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try {
				InputStream in = context.getAssets().open("databases/" + name + ".sqlite");
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			} catch (IOException e) {
				// No asset: a partial copy is removed and onCreate makes an empty table.
				file.delete();
			}
		}
		return super.getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS gb2260 (id TEXT, name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
