package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import biz.obretia.fenvelor.data.othermodel.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the Contact table, the app's copy of the phone book. auto_id is AUTOINCREMENT, so a
 * contact inserted with auto_id 0 gets the next id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDaoImpl implements ContactsLocalSource {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public ContactDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Contact` (`contact_id`,`photo_uri`,`contact_acc_type`,`contact_type`,`display_name`,`display_phone`,`auto_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        if (value.getContact_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getContact_id());
        }
        if (value.getPhoto_uri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhoto_uri());
        }
        if (value.getContact_acc_type() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContact_acc_type());
        }
        if (value.getContact_type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getContact_type());
        }
        if (value.getDisplay_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDisplay_name());
        }
        if (value.getDisplay_phone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDisplay_phone());
        }
        stmt.bindLong(7, value.getAuto_id());
      }
    };
    // Runs after a fresh insert: keeps the first row of every phone number and drops the repeats
    // (a number saved under several contacts or accounts).
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact WHERE auto_id NOT IN (SELECT MIN(auto_id) FROM contact GROUP BY display_phone)";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact";
        return _query;
      }
    };
  }

  private Object runStatement(final SharedSQLiteStatement statement, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          statement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return runStatement(__preparedStmtOfDeleteAll, continuation);
  }

  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return runStatement(__preparedStmtOfClear, continuation);
  }

  @Override
  public Object insertAll(final List<Contact> contactListItem, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContact.insert(contactListItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findByPhone(final String phone, final Continuation<? super Contact> continuation) {
    final RoomSQLiteQuery _statement = byPhone(phone, true);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Contact>() {
      @Override
      public Contact call() throws Exception {
        final List<Contact> _rows = read(_statement);
        return _rows.isEmpty() ? null : _rows.get(0);
      }
    }, continuation);
  }

  @Override
  public Contact findByPhoneNow(final String phone) {
    __db.assertNotSuspendingTransaction();
    final List<Contact> _rows = read(byPhone(phone, true));
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public Object getContactByNumber(final String phone, final Continuation<? super List<Contact>> continuation) {
    final RoomSQLiteQuery _statement = byPhone(phone, false);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        return read(_statement);
      }
    }, continuation);
  }

  private static RoomSQLiteQuery byPhone(final String phone, final boolean first) {
    final String _sql = first ? "SELECT * FROM contact WHERE display_phone = ? LIMIT 1" : "SELECT * FROM contact WHERE display_phone = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (phone == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, phone);
    }
    return _statement;
  }

  /** Runs the query and releases it; an empty result gives an empty list. */
  private List<Contact> read(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
      final int _cursorIndexOfContactAccType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_acc_type");
      final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfDisplayPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "display_phone");
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _tmpContact_id = _cursor.isNull(_cursorIndexOfContactId) ? null : _cursor.getInt(_cursorIndexOfContactId);
        final String _tmpPhoto_uri = _cursor.isNull(_cursorIndexOfPhotoUri) ? null : _cursor.getString(_cursorIndexOfPhotoUri);
        final String _tmpContact_acc_type = _cursor.isNull(_cursorIndexOfContactAccType) ? null : _cursor.getString(_cursorIndexOfContactAccType);
        final Integer _tmpContact_type = _cursor.isNull(_cursorIndexOfContactType) ? null : _cursor.getInt(_cursorIndexOfContactType);
        final String _tmpDisplay_name = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
        final String _tmpDisplay_phone = _cursor.isNull(_cursorIndexOfDisplayPhone) ? null : _cursor.getString(_cursorIndexOfDisplayPhone);
        final int _tmpAuto_id = _cursor.getInt(_cursorIndexOfAutoId);
        _result.add(new Contact(_tmpContact_id, _tmpPhoto_uri, _tmpContact_acc_type, _tmpContact_type, _tmpDisplay_name, _tmpDisplay_phone, _tmpAuto_id));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
