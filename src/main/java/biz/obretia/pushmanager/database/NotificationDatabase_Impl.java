/*
 * Implements the notification database on top of Room's open helper at schema version 4. It
 * creates and validates a single Notification table, keyed by notification type, and tracks that
 * table for change notifications. It also wipes the table on request and lazily builds one DAO per
 * database instance. Room drives the delegate below: it creates tables on first open, checks the
 * stored schema against the expected one, and initializes the invalidation tracker on each open.
 */
package biz.obretia.pushmanager.database;

import android.content.Context;


import dao.NotificationDao;
import dao.NotificationDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


public final class NotificationDatabase_Impl extends NotificationDatabase {

    /**
     * Created lazily by notificationDao. It is volatile, so a DAO assigned under the lock is
     * visible to threads that read it without locking.
     */
    public volatile NotificationDao notificationDaoInstance;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // Registers the single Notification table, with no shadow tables or view dependencies.
        // Observers of queries on it are notified after writes through this database.
        return new InvalidationTracker(this, hashMap, hashMap2, "Notification");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Room compares version 4 with the version stored in the file to choose between creating
        // the tables, running migrations, or the builder's destructive fallback.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // notification_type is the primary key, so each type holds at most one row, and
                // all four columns reject nulls.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`notification_type` TEXT NOT NULL, `schedule_time` INTEGER NOT NULL, `feature` TEXT NOT NULL, `voice_url` TEXT NOT NULL, PRIMARY KEY(`notification_type`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash in fixed row 42, so a later open can detect a
                // schema change that came without a version bump.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b8466637121818b502fa437797055ac')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Notification`");
                List<RoomDatabase.Callback> callbacks = NotificationDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(NotificationDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> callbacks = NotificationDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(NotificationDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the invalidation tracker is set up, because the
                // tracker needs it to install its tracking state. The registered callbacks run
                // last and see an open, tracked database.
                NotificationDatabase_Impl.this.mDatabase = db;
                NotificationDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbacks = NotificationDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        NotificationDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers after a migration. This schema declares
                // no such tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected Notification table with the one found in the database
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each column is NOT NULL. notification_type sits at primary key position 1 and
                // the others at 0, meaning outside the key. The final 1 marks each column as
                // coming from the entity.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
                columns.put("notification_type", new TableInfo.Column("notification_type", "TEXT", true, 1, null, 1));
                columns.put("schedule_time", new TableInfo.Column("schedule_time", "INTEGER", true, 0, null, 1));
                columns.put("feature", new TableInfo.Column("feature", "TEXT", true, 0, null, 1));
                columns.put("voice_url", new TableInfo.Column("voice_url", "TEXT", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo tableInfo = new TableInfo("Notification", columns, foreignKeys, indices);
                TableInfo read = TableInfo.read(db, "Notification");
                // Any mismatch in columns, types, nullability, key positions, foreign keys or
                // indices fails validation. The message then shows the expected and found table
                // side by side.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "Notification(model.NotificationItem).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }
        }, "3b8466637121818b502fa437797055ac", "3b8466637121818b502fa437797055ac");
        Context context = config.context;
        String name = config.name;
        // A null context fails here, before any SQLite helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        // The configured factory builds the helper that calls back into the delegate above on
        // create, open and upgrade.
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, because the delete, checkpoint and vacuum below all
    // run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Notification`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These run after the transaction ends. The full checkpoint writes logged changes back to
      // the main file, and VACUUM then shrinks it. VACUUM runs only if no outer transaction is
      // still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared, so version changes depend on supplied migrations
        // or the destructive fallback.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Declares the DAO as needing no type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(NotificationDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public NotificationDao notificationDao() {
        NotificationDao notificationDao;
        // Fast path without the lock. The second null check under the lock means concurrent first
        // calls still end up sharing one DAO.
        if (this.notificationDaoInstance != null) {
            return this.notificationDaoInstance;
        }
        synchronized (this) {
            if (this.notificationDaoInstance == null) {
                this.notificationDaoInstance = new NotificationDaoImpl(this);
            }
            notificationDao = this.notificationDaoInstance;
        }
        return notificationDao;
    }
}
