/*
 * Defines a SQLiteException subtype, built with or without an error message.
 */
package app.db;

import android.database.sqlite.SQLiteException;

public class CityDbException extends SQLiteException {

    public CityDbException() {
    }

    public CityDbException(String error) {
        super(error);
    }

}
