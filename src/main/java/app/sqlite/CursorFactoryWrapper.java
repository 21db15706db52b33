/*
 * Cursor factory the database calls for each query. kind decides between two paths: a stored
 * callback builds the cursor, or stored bind arguments are applied first and a plain SQLiteCursor
 * is returned.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import app.db.ArgumentBinder;
import app.query.CursorCallback;

import java.io.Serializable;

public final class CursorFactoryWrapper implements SQLiteDatabase.CursorFactory {

    public final int kind;
    public final Serializable payload;

    public CursorFactoryWrapper(int kind, Serializable payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        switch (kind) {
            case 0:
                // payload must be a CursorCallback here; any other type throws ClassCastException.
                return (Cursor) ((CursorCallback) payload).createCursor(database, driver, editTable, query);
            default:
                // Binds the stored arguments to the query before the cursor is built.
                ArgumentBinder.bind(query, (Object[]) payload);
                // Any nonzero kind needs an Object[] payload; arrays are Serializable, so one fits
                // the payload field.
                return new SQLiteCursor(driver, editTable, query);
        }
    }
}
