package app.sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * An openhelper factory implementation that creates framework open helper instances.
 */
public final class FrameworkSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // The configuration fields are passed straight through, and a new helper is built on every
        // call.
        return new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
