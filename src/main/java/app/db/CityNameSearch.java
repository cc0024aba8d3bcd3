/*
 * Finds id and name rows whose name contains the given text anywhere; searching ab binds the
 * pattern %ab%.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

public class CityNameSearch extends CityDbBase {

  public CityNameSearch(Context context) {
    super(context, "city", null, 1);
  }

  public Cursor searchByName(String name) {
    return getReadableDatabase().rawQuery(
        "SELECT id, name FROM gb2260 WHERE name LIKE ?", new String[] { "%" + name + "%" });
  }
}
