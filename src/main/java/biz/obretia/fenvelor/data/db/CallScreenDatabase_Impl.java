/*
 * Implements the call-time Room database: it builds the open helper that creates, validates and
 * opens the CallTimeInfo and CallTimeInfoServer tables, registers both tables with the
 * invalidation tracker, and hands out one DAO object of each kind. createOpenHelper wraps a
 * schema-version-1 RoomOpenHelper.Delegate whose callbacks run as SQLite opens the file. onOpen
 * stores the database handle and starts invalidation tracking before user callbacks run. The two
 * DAO getters share the instance lock and their volatile fields, so each DAO is built at most once
 * per database object. clearAllTables empties both tables in one transaction, then checkpoints the
 * log and vacuums the file.
 */
package biz.obretia.fenvelor.data.db;

import android.content.Context;

import app.calltime.data.CallTimeInfoDao;
import app.calltime.data.CallTimeInfoDaoImpl;
import app.calltime.data.CallTimeInfoServerDaoImpl;
import app.calltime.data.CallTimeInfoServerDao;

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


@SuppressWarnings({"unchecked", "deprecation"})
public final class CallScreenDatabase_Impl extends CallScreenDatabase {
  // Set once under the instance lock in callTimeInfoDao; volatile so the unlocked first read sees
  // a fully constructed object.
  public volatile CallTimeInfoDao _callTimeDao;

  // Same lazy, lock-guarded pattern as the field above, used by callTimeInfoServerDao.
  public volatile CallTimeInfoServerDao _callTimeServerDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 1 and the two hash strings passed after the delegate with
    // what is stored in the file to choose between creating, validating or migrating.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CallTimeInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `callArrived` INTEGER NOT NULL, `callAnsweredInSec` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CallTimeInfoServer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `average_answering_sec` INTEGER NOT NULL, `quarter` INTEGER NOT NULL, `total_calls` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `device_id` TEXT NOT NULL)");
        // room_master_table keeps the identity hash in row 42, the same string as the first hash
        // argument below, so later opens can detect a schema change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '44b3e21dc8946691f7ebedbd98eb94b5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CallTimeInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `CallTimeInfoServer`");
        final List<RoomDatabase.Callback> _callbacks = CallScreenDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(CallScreenDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<RoomDatabase.Callback> _callbacks = CallScreenDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(CallScreenDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle must be stored and the tracker initialised before the callbacks' onOpen, so
        // that queries they run reach a ready database and are tracked.
        CallScreenDatabase_Impl.this.mDatabase = _db;
        CallScreenDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<RoomDatabase.Callback> _callbacks = CallScreenDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            CallScreenDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers after a migration; the empty shadow table map
        // in createInvalidationTracker shows this schema declares no such tables itself.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCallTimeInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsCallTimeInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCallTimeInfo.put("callArrived", new TableInfo.Column("callArrived", "INTEGER", true, 0, null, 1));
        _columnsCallTimeInfo.put("callAnsweredInSec", new TableInfo.Column("callAnsweredInSec", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCallTimeInfo = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesCallTimeInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallTimeInfo = new TableInfo("CallTimeInfo", _columnsCallTimeInfo, _foreignKeysCallTimeInfo, _indicesCallTimeInfo);
        // Reads the live columns, foreign keys and indices of the table from the open database for
        // comparison.
        final TableInfo _existingCallTimeInfo = TableInfo.read(_db, "CallTimeInfo");
        if (! _infoCallTimeInfo.equals(_existingCallTimeInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "CallTimeInfo(biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfo).\n"
                  + " Expected:\n" + _infoCallTimeInfo + "\n"
                  + " Found:\n" + _existingCallTimeInfo);
        }
        // Seven expected columns; user_id and device_id are TEXT NOT NULL, and the rest are
        // INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCallTimeInfoServer = new HashMap<String, TableInfo.Column>(7);
        _columnsCallTimeInfoServer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCallTimeInfoServer.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsCallTimeInfoServer.put("average_answering_sec", new TableInfo.Column("average_answering_sec", "INTEGER", true, 0, null, 1));
        _columnsCallTimeInfoServer.put("quarter", new TableInfo.Column("quarter", "INTEGER", true, 0, null, 1));
        _columnsCallTimeInfoServer.put("total_calls", new TableInfo.Column("total_calls", "INTEGER", true, 0, null, 1));
        _columnsCallTimeInfoServer.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
        _columnsCallTimeInfoServer.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCallTimeInfoServer = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesCallTimeInfoServer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallTimeInfoServer = new TableInfo("CallTimeInfoServer", _columnsCallTimeInfoServer, _foreignKeysCallTimeInfoServer, _indicesCallTimeInfoServer);
        final TableInfo _existingCallTimeInfoServer = TableInfo.read(_db, "CallTimeInfoServer");
        if (! _infoCallTimeInfoServer.equals(_existingCallTimeInfoServer)) {
          return new RoomOpenHelper.ValidationResult(false, "CallTimeInfoServer(biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfoServer).\n"
                  + " Expected:\n" + _infoCallTimeInfoServer + "\n"
                  + " Found:\n" + _existingCallTimeInfoServer);
        }
        // Both tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "44b3e21dc8946691f7ebedbd98eb94b5", "a9e7a1fa90e44acb4db417dc6e705e63");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is checked only after the helper is built; a null context throws
    // IllegalArgumentException instead of returning a helper.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The name comes straight from the configuration; under SQLite open-helper rules a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CallTimeInfo","CallTimeInfoServer");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CallTimeInfo`");
      _db.execSQL("DELETE FROM `CallTimeInfoServer`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even if a delete throws. The full WAL checkpoint copies the log
      // into the main file. VACUUM runs only when no outer transaction is still open, because
      // SQLite rejects VACUUM inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO uses type converters, so each maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CallTimeInfoDao.class, Collections.emptyList());
    _typeConvertersMap.put(CallTimeInfoServerDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist for this schema.
    return Arrays.asList();
  }

  @Override
  public CallTimeInfoDao callTimeInfoDao() {
    if (_callTimeDao != null) {
      return _callTimeDao;
    } else {
      synchronized(this) {
        if(_callTimeDao == null) {
          _callTimeDao = new CallTimeInfoDaoImpl(this);
        }
        return _callTimeDao;
      }
    }
  }

  @Override
  public CallTimeInfoServerDao callTimeInfoServerDao() {
    if (_callTimeServerDao != null) {
      return _callTimeServerDao;
    } else {
      synchronized(this) {
        if(_callTimeServerDao == null) {
          _callTimeServerDao = new CallTimeInfoServerDaoImpl(this);
        }
        return _callTimeServerDao;
      }
    }
  }
}
