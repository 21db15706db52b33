/*
 * Holds one mutable FrameworkSQLiteDatabase reference, null until a caller assigns it.
 */
package app.sqlite;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class StateHolder {

    public FrameworkSQLiteDatabase state = null;

}
