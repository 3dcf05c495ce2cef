package app.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

import queries.SimpleSQLiteQuery;
import sqlitedb.SettingsVisitor;
import sqlitedb.SupportSQLiteQuery;
import sqlitedb.SupportSQLiteStatement;

/**
 * Adapts a framework SQLiteDatabase to SettingsVisitor. Every method forwards to the wrapped
 * database and adds no state of its own.
 */
public class FrameworkSQLiteDatabase implements SettingsVisitor {
    /**
     * Passed as the selection arguments, so the framework binds nothing itself. The support query
     * binds its own arguments inside the cursor factory.
     */
    public static final String[] emptyArgs = new String[0];
    public final SQLiteDatabase database;

    public FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        this.database = delegate;
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return database.getAttachedDbs();
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        database.beginTransactionNonExclusive();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public boolean inTransaction() {
        return database.inTransaction();
    }

    @Override
    public boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return database.isWriteAheadLoggingEnabled();
    }

    @Override
    public String getPath() {
        return database.getPath();
    }

    @Override
    public void execSQL(String sql) throws SQLException {
        database.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        database.execSQL(sql, bindArgs);
    }

    @Override
    public Cursor query(final SupportSQLiteQuery supportQuery) {
        return database.rawQueryWithFactory(
                new SQLiteDatabase.CursorFactory() {
                    @Override
                    public Cursor newCursor(SQLiteDatabase db,
                            SQLiteCursorDriver masterQuery, String editTable,
                            SQLiteQuery query) {
                        // Arguments are bound here because this is where the compiled SQLiteQuery
                        // first exists, before the cursor runs it.
                        supportQuery.bindTo(new FrameworkSQLiteProgram(query));
                        return new SQLiteCursor(masterQuery, editTable, query);
                    }
                }, supportQuery.getSql(), emptyArgs, null);
    }

    @Override
    public Cursor query(final SupportSQLiteQuery supportQuery,
            android.os.CancellationSignal cancellationSignal) {
        // Same path as the query above, but the cancellation signal is passed through so the query
        // can be cancelled while it runs.
        return database.rawQueryWithFactory(
                new SQLiteDatabase.CursorFactory() {
                    @Override
                    public Cursor newCursor(SQLiteDatabase db,
                            SQLiteCursorDriver masterQuery, String editTable,
                            SQLiteQuery query) {
                        supportQuery.bindTo(new FrameworkSQLiteProgram(query));
                        return new SQLiteCursor(masterQuery, editTable, query);
                    }
                }, supportQuery.getSql(), emptyArgs, null, cancellationSignal);
    }

    @Override
    public Cursor query(String query) {
        // Raw SQL is wrapped with no arguments, so it takes the same factory path with nothing
        // bound.
        return query(new SimpleSQLiteQuery(query));
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        // Each call compiles a new statement. The returned wrapper closes it through close().
        return new FrameworkSQLiteStatement(database.compileStatement(sql));
    }

    @Override
    public void close() throws IOException {
        database.close();
    }
}
