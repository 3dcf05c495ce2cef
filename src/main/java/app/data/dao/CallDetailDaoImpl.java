package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import biz.obretia.fenvelor.data.othermodel.CallDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * DAO for CallDetail. Inserts replace a row on key conflict, and the read query can be cancelled.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CallDetailDaoImpl implements CallDetailUploader {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CallDetail> __insertionAdapterOfCallDetail;

  public CallDetailDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallDetail = new EntityInsertionAdapter<CallDetail>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CallDetail` (`id`,`contact_name`,`phone`,`call_count`,`sent_to_server`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallDetail value) {
        // id is always bound explicitly, so SQLite never chooses the value for this column.
        stmt.bindLong(1, value.getId());
        if (value.getContact_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContact_name());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        stmt.bindLong(4, value.getCall_count());
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        _tmp = value.getSent_to_server() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
  }

  @Override
  public Object insertAll(final List<CallDetail> items, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          __insertionAdapterOfCallDetail.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUnsent(Continuation<? super List<CallDetail>> continuation) {
    final String _sql = "SELECT * FROM calldetail where sent_to_server=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to execute so the running query can be stopped.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CallDetail>>() {
      @Override
      public List<CallDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCallCount = CursorUtil.getColumnIndexOrThrow(_cursor, "call_count");
          final int _cursorIndexOfSentToServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_server");
          final List<CallDetail> _result = new ArrayList<CallDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallDetail _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContact_name;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContact_name = null;
            } else {
              _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final int _tmpCall_count;
            _tmpCall_count = _cursor.getInt(_cursorIndexOfCallCount);
            final boolean _tmpSent_to_server;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSentToServer);
            // Any non-zero stored value reads back as true, so a stored 2 also becomes true.
            _tmpSent_to_server = _tmp != 0;
            _item = new CallDetail(_tmpId,_tmpContact_name,_tmpPhone,_tmpCall_count,_tmpSent_to_server);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released after every run, including when
          // reading throws. The query is acquired per call, so each statement is used once.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
