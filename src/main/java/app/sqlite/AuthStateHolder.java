/*
 * Wraps an Android SQLiteStatement as an SqlStatement and keeps its own reference, so
 * executeUpdate can return the affected-row count from executeUpdateDelete.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import app.sqliteapi.SqlStatement;

public final class AuthStateHolder extends ProgramWrapper implements SqlStatement {

    public final SQLiteStatement statement;

    public AuthStateHolder(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public final int executeUpdate() {
        return this.statement.executeUpdateDelete();
    }
}
