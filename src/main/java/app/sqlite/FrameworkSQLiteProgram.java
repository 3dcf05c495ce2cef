package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * A wrapper around the generic {@link SQLiteProgram} that implements {@link SupportSQLiteProgram}
 * to act as a bridge between the framework and support library.
 */
public class FrameworkSQLiteProgram implements SupportSQLiteProgram {
    /**
     * Bind indexes follow SQLite and start at 1. Index 1 is the first "?" in the SQL.
     */
    public final SQLiteProgram program;

    public FrameworkSQLiteProgram(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void close() {
        // Closing this wrapper closes the underlying framework program.
        program.close();
    }

    @Override
    public void clearBindings() {
        program.clearBindings();
    }
}
