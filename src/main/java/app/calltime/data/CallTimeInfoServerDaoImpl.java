/*
 * Keeps CallTimeInfoServer rows in a Room database through one insert-or-replace adapter and one
 * delete-by-id adapter, both built on the shared RoomDatabase in the constructor. insert and
 * deleteAll each run inside an explicit transaction that commits only when the adapter call
 * returns. getAll reads every row in ascending id order and rebuilds each entity, keeping NULL
 * user and device ids as null. All three methods are suspending calls that return through
 * CoroutinesRoom.execute.
 */
package app.calltime.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfoServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CallTimeInfoServerDaoImpl implements CallTimeUploader {
    /**
     * Shared by both adapters and by all three methods.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<CallTimeInfoServer> __insertionAdapterOfCallTimeInfoServer;

    public final EntityDeletionOrUpdateAdapter<CallTimeInfoServer> __deletionAdapterOfCallTimeInfoServer;



    public CallTimeInfoServerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds seven columns in this order: id, time, average_answering_sec, quarter,
        // total_calls, user_id, device_id. nullif turns an id of 0 into NULL, and OR REPLACE turns
        // a uniqueness conflict into a replacement of the old row.
        this.__insertionAdapterOfCallTimeInfoServer = new EntityInsertionAdapter<CallTimeInfoServer>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CallTimeInfoServer` (`id`,`time`,`average_answering_sec`,`quarter`,`total_calls`,`user_id`,`device_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CallTimeInfoServer entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getTime());
                // quarter and total_calls are bound with bindLong like the long fields, while
                // getAll reads them back with getInt.
                stmt.bindLong(3, entity.getAverage_answering_sec());
                stmt.bindLong(4, entity.getQuarter());
                stmt.bindLong(5, entity.getTotal_calls());
                // A null string field is bound as SQL NULL, so the isNull checks in getAll can
                // restore it as null.
                if (entity.getUser_id() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getUser_id());
                }
                if (entity.getDevice_id() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getDevice_id());
                }
            }
        };
        // Only the id is bound, so the other fields of the passed entity play no part in which row
        // is deleted.
        this.__deletionAdapterOfCallTimeInfoServer = new EntityDeletionOrUpdateAdapter<CallTimeInfoServer>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `CallTimeInfoServer` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CallTimeInfoServer entity) {
                stmt.bindLong(1, entity.getId());
            }
        };
        final AtomicBoolean _PNKS_init_atomic = new AtomicBoolean(false);


    }

    @Override
    public Object insert(final CallTimeInfoServer callTimeInfoServer,
                         Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Throws IllegalStateException on the main thread unless the database allows
                // main-thread queries.
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    // If this throws, setTransactionSuccessful is skipped, endTransaction rolls
                    // the insert back, and the error reaches the caller.
                    __insertionAdapterOfCallTimeInfoServer.insert(callTimeInfoServer);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final List<CallTimeInfoServer> callTimeInfoServers, Continuation<? super Unit> $completion) {
        // true sends the deletes through Room's transaction path.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    final EntityDeletionOrUpdateAdapter<CallTimeInfoServer> adapter = __deletionAdapterOfCallTimeInfoServer;
                    // One compiled statement is reused for every entity. It is rebound each time
                    // and released in finally, even if a delete throws.
                    // All deletes share one transaction, so either every listed row is removed
                    // or none is. An empty list commits with no changes. An id with no row, or
                    // a repeated id, deletes nothing.
                    adapter.handleMultiple(callTimeInfoServers);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }


    @Override
    public Object getAll( Continuation<? super List<CallTimeInfoServer>> $completion) {
        final String _sql = "SELECT * FROM calltimeinfoserver ORDER BY id ASC";
        // The query has zero bind arguments, and the pooled query is released after the cursor
        // closes in finally, whether the read succeeds or fails.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Cancelling the calling coroutine signals this to cancel the query in progress.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CallTimeInfoServer>>() {
            @Override
            public List<CallTimeInfoServer> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each lookup throws if its column is missing, so a table without any one of
                    // the seven columns fails the read outright.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfAverageAnsweringSec = CursorUtil.getColumnIndexOrThrow(_cursor, "average_answering_sec");
                    final int _cursorIndexOfQuarter = CursorUtil.getColumnIndexOrThrow(_cursor, "quarter");
                    final int _cursorIndexOfTotalCalls = CursorUtil.getColumnIndexOrThrow(_cursor, "total_calls");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                    // Sized to the row count, so no rows gives an empty list.
                    final List<CallTimeInfoServer> _result = new ArrayList<CallTimeInfoServer>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CallTimeInfoServer _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final long _tmpAverage_answering_sec;
                        _tmpAverage_answering_sec = _cursor.getLong(_cursorIndexOfAverageAnsweringSec);
                        final int _tmpQuarter;
                        _tmpQuarter = _cursor.getInt(_cursorIndexOfQuarter);
                        final int _tmpTotal_calls;
                        _tmpTotal_calls = _cursor.getInt(_cursorIndexOfTotalCalls);
                        final String _tmpUser_id;
                        // A stored NULL comes back as null, matching how insert binds a null
                        // user_id.
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUser_id = null;
                        } else {
                            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpDevice_id;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDevice_id = null;
                        } else {
                            _tmpDevice_id = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        // Example: the row (5, 1000, 12, 2, 40, NULL, "d1") becomes an entity with
                        // id 5, time 1000, average 12, quarter 2, total 40, a null user id and
                        // device id "d1".
                        _item = new CallTimeInfoServer(_tmpId, _tmpTime, _tmpAverage_answering_sec, _tmpQuarter, _tmpTotal_calls, _tmpUser_id, _tmpDevice_id);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

}
