package biz.obretia.fenvelor.data.db;

import android.content.Context;

import app.calltime.data.CallAnsweringStore;
import app.calltime.data.CallTimeInfoDaoImpl;
import app.calltime.data.CallTimeInfoServerDaoImpl;
import app.calltime.data.CallTimeUploader;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.tasks.i0_2;
import app.tasks.j0_2;
import app.tasks.o_2;
import app.tasks.u_2;

import w1.e_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CallScreenDatabase_Impl extends CallScreenDatabase {
  // Volatile so the double-checked creation in the DAO getters publishes a fully built object.
  public volatile CallAnsweringStore _callTimeDao;

  public volatile CallTimeUploader _callTimeServerDao;

  @Override
  public y1.b_2 e(o_2 configuration) {
    final j0_2 _openHelper = new j0_2(configuration, new j0_2.a_2(1) {
      @Override
      public void a(y1.a_2 _db) {
        // These column definitions must stay identical to the ones checked in g(). If either side
        // changes alone, validation fails on open.
        _db.m("CREATE TABLE IF NOT EXISTS `CallTimeInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `callArrived` INTEGER NOT NULL, `callAnsweredInSec` INTEGER NOT NULL)");
        _db.m("CREATE TABLE IF NOT EXISTS `CallTimeInfoServer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `average_answering_sec` INTEGER NOT NULL, `quarter` INTEGER NOT NULL, `total_calls` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `device_id` TEXT NOT NULL)");
        _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to the open helper below. Both have to change
        // together when the schema changes.
        _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '44b3e21dc8946691f7ebedbd98eb94b5')");
      }

      @Override
      public void b(y1.a_2 _db) {
        // Drops both tables. The callback loop only null-checks each entry and invokes nothing.
        _db.m("DROP TABLE IF EXISTS `CallTimeInfo`");
        _db.m("DROP TABLE IF EXISTS `CallTimeInfoServer`");
        final List<i0_2.b_2> _callbacks = CallScreenDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(CallScreenDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(y1.a_2 _db) {
        final List<i0_2.b_2> _callbacks = CallScreenDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(CallScreenDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(y1.a_2 _db) {
        // The database reference and l(_db) are set before callbacks run, so any callback already
        // sees the opened database assigned.
        CallScreenDatabase_Impl.this.a = _db;
        CallScreenDatabase_Impl.this.l(_db);
        final List<i0_2.b_2> _callbacks = CallScreenDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            CallScreenDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(y1.a_2 _db) {
        w1.c_2.a(_db);
      }

      @Override
      public void e(y1.a_2 _db) {
      }

      // Compares expected and actual schema table by table. The first mismatch returns false with
      // an expected/found message, so CallTimeInfoServer is not checked when CallTimeInfo differs.
      @Override
      public j0_2.b_2 g(y1.a_2 _db) {
        // Map sized for the three columns of CallTimeInfo.
        final HashMap<String, e_2.a_2> _columnsCallTimeInfo = new HashMap<String, e_2.a_2>(3);
        _columnsCallTimeInfo.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCallTimeInfo.put("callArrived", new e_2.a_2("callArrived", "INTEGER", true, 0, null, 1));
        _columnsCallTimeInfo.put("callAnsweredInSec", new e_2.a_2("callAnsweredInSec", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCallTimeInfo = new HashSet(0);
        final HashSet<e_2.d_2> _indicesCallTimeInfo = new HashSet<e_2.d_2>(0);
        final e_2 _infoCallTimeInfo = new e_2("CallTimeInfo", _columnsCallTimeInfo, _foreignKeysCallTimeInfo, _indicesCallTimeInfo);
        final e_2 _existingCallTimeInfo = e_2.a(_db, "CallTimeInfo");
        if (! _infoCallTimeInfo.equals(_existingCallTimeInfo)) {
          return new j0_2.b_2(false, "CallTimeInfo(biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfo).\n"
                  + " Expected:\n" + _infoCallTimeInfo + "\n"
                  + " Found:\n" + _existingCallTimeInfo);
        }
        // Seven entries, one per CallTimeInfoServer column.
        final HashMap<String, e_2.a_2> _columnsCallTimeInfoServer = new HashMap<String, e_2.a_2>(7);
        _columnsCallTimeInfoServer.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCallTimeInfoServer.put("time", new e_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsCallTimeInfoServer.put("average_answering_sec", new e_2.a_2("average_answering_sec", "INTEGER", true, 0, null, 1));
        _columnsCallTimeInfoServer.put("quarter", new e_2.a_2("quarter", "INTEGER", true, 0, null, 1));
        _columnsCallTimeInfoServer.put("total_calls", new e_2.a_2("total_calls", "INTEGER", true, 0, null, 1));
        _columnsCallTimeInfoServer.put("user_id", new e_2.a_2("user_id", "TEXT", true, 0, null, 1));
        _columnsCallTimeInfoServer.put("device_id", new e_2.a_2("device_id", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCallTimeInfoServer = new HashSet(0);
        final HashSet<e_2.d_2> _indicesCallTimeInfoServer = new HashSet<e_2.d_2>(0);
        final e_2 _infoCallTimeInfoServer = new e_2("CallTimeInfoServer", _columnsCallTimeInfoServer, _foreignKeysCallTimeInfoServer, _indicesCallTimeInfoServer);
        final e_2 _existingCallTimeInfoServer = e_2.a(_db, "CallTimeInfoServer");
        if (! _infoCallTimeInfoServer.equals(_existingCallTimeInfoServer)) {
          return new j0_2.b_2(false, "CallTimeInfoServer(biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfoServer).\n"
                  + " Expected:\n" + _infoCallTimeInfoServer + "\n"
                  + " Found:\n" + _existingCallTimeInfoServer);
        }
        return new j0_2.b_2(true, null);
      }
    }, "44b3e21dc8946691f7ebedbd98eb94b5", "a9e7a1fa90e44acb4db417dc6e705e63");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context throws here, after the open helper is built but before any database
    // configuration is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final y1.b_2.b_3 _sqliteConfig = new y1.b_2.b_3(_context, _name, _openHelper, false);
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public u_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both table names are listed here. A new table has to be added here as well as in the create
    // and check code.
    return new u_2(this, _shadowTablesMap, _viewTables, "CallTimeInfo","CallTimeInfoServer");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Both DAOs are registered with empty converter lists.
    _typeConvertersMap.put(CallAnsweringStore.class, Collections.emptyList());
    _typeConvertersMap.put(CallTimeUploader.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends v1.a_2>> g() {
    // No auto-migration specs are declared, so this set is always empty.
    final HashSet<Class<? extends v1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends v1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<v1.b_2> f(
      Map<Class<? extends v1.a_2>, v1.a_2> autoMigrationSpecs) {
    // An empty list: no auto-migrations are supplied.
    return Arrays.asList();
  }

  @Override
  public CallAnsweringStore callTimeDao() {
    // Double-checked lazy creation under this object's lock, so each database instance builds at
    // most one DAO of this type.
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
  public CallTimeUploader callTimeServerDao() {
    // Same lazy, locked creation as callTimeDao, giving one uploader DAO per database instance.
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
