/*
 * Implements the CallsDb Room database for schema version 1 with two tables, CallDetail and
 * CallTimeInfoServer. Room calls createOpenHelper with its configuration. The delegate built there
 * creates the tables on a fresh file and, on each open, checks that their columns match what the
 * DAO expects. On open it also stores the database handle and starts the invalidation tracker,
 * which watches the same two table names so that writes through the DAO notify observers of those
 * tables. clearAllTables empties both tables inside one transaction, and callDetailDao hands out
 * one lazily built DAO shared by all callers.
 */
package biz.obretia.fenvelor.data.db;

import android.content.Context;


import app.data.dao.CallDetailDaoImpl;
import app.data.dao.CallDetailDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class CallsDb_Impl extends CallsDb {
    /**
     * volatile so the double-checked lazy init in callDetailDao publishes a fully built DAO to other
     * threads.
     */
    public volatile CallDetailDao callDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no view-to-table links, so only the two
        // named tables are watched for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "CallDetail", "CallTimeInfoServer");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 passed to the delegate is the schema version. The two strings after the delegate
        // are the identity hash written below and a legacy hash, which RoomOpenHelper compares
        // against room_master_table to detect a schema that changed without a migration.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase settingsVisitor) {
                // The primary key is phone, not id, so two rows with the same phone conflict,
                // while id values may repeat.
                settingsVisitor.execSQL("CREATE TABLE IF NOT EXISTS `CallDetail` (`id` INTEGER NOT NULL, `contact_name` TEXT NOT NULL, `phone` TEXT NOT NULL, `call_count` INTEGER NOT NULL, `sent_to_server` INTEGER NOT NULL, PRIMARY KEY(`phone`))");
                settingsVisitor.execSQL("CREATE TABLE IF NOT EXISTS `CallTimeInfoServer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `average_answering_sec` INTEGER NOT NULL, `quarter` INTEGER NOT NULL, `total_calls` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `device_id` TEXT NOT NULL)");
                settingsVisitor.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash, which must equal the hash passed to
                // RoomOpenHelper or the identity check on open fails.
                settingsVisitor.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85cdd8be65a27017516959dddea18b01')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase settingsVisitor) {
                settingsVisitor.execSQL("DROP TABLE IF EXISTS `CallDetail`");
                settingsVisitor.execSQL("DROP TABLE IF EXISTS `CallTimeInfoServer`");
                List<RoomDatabase.Callback> list = CallsDb_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(CallsDb_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase settingsVisitor) {
                List<RoomDatabase.Callback> list = CallsDb_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(CallsDb_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase settingsVisitor) {
                // The handle is stored before the tracker is initialised and before user callbacks
                // run, so both can already use the open database.
                CallsDb_Impl.this.mDatabase = settingsVisitor;
                CallsDb_Impl.this.internalInitInvalidationTracker(settingsVisitor);
                List<RoomDatabase.Callback> list = CallsDb_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        CallsDb_Impl.this.mCallbacks.get(i).onOpen(settingsVisitor);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase settingsVisitor) {
                DBUtil.dropFtsSyncTriggers(settingsVisitor);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase settingsVisitor) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase settingsVisitor) {
                // Builds the expected TableInfo for each table and compares it with what
                // TableInfo.read finds in SQLite. The first mismatch returns a failed result
                // carrying both descriptions, which Room turns into an exception. Column arguments
                // are name, type, not-null, primary-key position (0 when not part of the key),
                // default value and creation source.
                HashMap hashMap = new HashMap(5);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                hashMap.put("contact_name", new TableInfo.Column("contact_name", "TEXT", true, 0, null, 1));
                // Primary-key position 1 makes phone the only key column, matching the CREATE
                // TABLE above.
                hashMap.put("phone", new TableInfo.Column("phone", "TEXT", true, 1, null, 1));
                hashMap.put("call_count", new TableInfo.Column("call_count", "INTEGER", true, 0, null, 1));
                // puts the last column and hands back the table's (empty) foreign key set
                hashMap.put("sent_to_server", new TableInfo.Column("sent_to_server", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                TableInfo tableInfo = new TableInfo("CallDetail", hashMap, foreignKeys, new HashSet(0));
                TableInfo existing = TableInfo.read(settingsVisitor, "CallDetail");
                if (!tableInfo.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "CallDetail(biz.obretia.fenvelor.data.othermodel.CallDetail).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
                }
                HashMap hashMap2 = new HashMap(7);
                // Here id is the key column, matching the AUTOINCREMENT key in the CREATE TABLE.
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                hashMap2.put("average_answering_sec", new TableInfo.Column("average_answering_sec", "INTEGER", true, 0, null, 1));
                hashMap2.put("quarter", new TableInfo.Column("quarter", "INTEGER", true, 0, null, 1));
                hashMap2.put("total_calls", new TableInfo.Column("total_calls", "INTEGER", true, 0, null, 1));
                hashMap2.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
                hashMap2.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
                HashSet foreignKeys2 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("CallTimeInfoServer", hashMap2, foreignKeys2, new HashSet(0));
                TableInfo existing2 = TableInfo.read(settingsVisitor, "CallTimeInfoServer");
                if (!tableInfo2.equals(existing2)) {
                    return new RoomOpenHelper.ValidationResult(false, "CallTimeInfoServer(biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfoServer).\n Expected:\n" + tableInfo2 + "\n Found:\n" + existing2);
                }
                // Reached only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "85cdd8be65a27017516959dddea18b01", "e6f0676486c682f9a14e77c41d83f393");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // A null context is rejected before the configured factory builds the helper; a null name
        // yields an in-memory database.
        if (context != null) {
            return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

  @Override
  public void clearAllTables() {
    // Must run off the main thread, since assertNotMainThread throws otherwise. Both deletes run
    // in one transaction, so if a delete throws, endTransaction rolls both back.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CallDetail`");
      _db.execSQL("DELETE FROM `CallTimeInfoServer`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction and then forces a full WAL checkpoint so the
      // deletes reach the main file. It runs VACUUM only when no enclosing transaction is still
      // open, since SQLite refuses VACUUM inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto migrations are defined, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO is mapped to an empty list, meaning it needs no type converters.
        hashMap.put(CallDetailDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // biz.obretia.fenvelor.data.db.CallsDb
    public CallDetailDao callDetailDao() {
        CallDetailDao callDetailUploader;
        // Double-checked locking: the unlocked read returns an already built DAO without taking
        // the lock. The second check inside the lock makes threads that race past the first check
        // share one CallDetailDaoImpl.
        if (this.callDao != null) {
            return this.callDao;
        }
        synchronized (this) {
            if (this.callDao == null) {
                this.callDao = new CallDetailDaoImpl(this);
            }
            callDetailUploader = this.callDao;
        }
        return callDetailUploader;
    }
}
