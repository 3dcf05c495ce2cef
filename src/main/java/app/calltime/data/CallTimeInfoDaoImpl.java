/*
 * Stores CallTimeInfo rows in a Room database. The constructor builds an insert-or-replace adapter
 * and a delete-by-id adapter on the shared RoomDatabase, and the three suspending methods run
 * their work through CoroutinesRoom.execute. getAll maps each row back into a CallTimeInfo in
 * ascending id order. Each write wraps one adapter call in an explicit transaction that commits
 * only when that call returns normally.
 */
package app.calltime.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfo;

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

public final class CallTimeInfoDaoImpl implements CallAnsweringStore {
    /**
     * Database that every query and adapter in this class runs against; set once in the
     * constructor.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<CallTimeInfo> __insertionAdapterOfCallTimeInfo;

    public final EntityDeletionOrUpdateAdapter<CallTimeInfo> __deletionAdapterOfCallTimeInfo;



    public CallTimeInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Insert statement for one CallTimeInfo. nullif turns an id of 0 into NULL, and OR REPLACE
        // makes a row that hits a uniqueness conflict replace the old row instead of failing.
        this.__insertionAdapterOfCallTimeInfo = new EntityInsertionAdapter<CallTimeInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CallTimeInfo` (`id`,`callArrived`,`callAnsweredInSec`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CallTimeInfo entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getCallArrived());
                stmt.bindLong(3, entity.getCallAnsweredInSec());
            }
        };

        // Deletes by id alone, so the other fields of the passed entity are ignored, and an id
        // that matches no row removes nothing.
        this.__deletionAdapterOfCallTimeInfo = new EntityDeletionOrUpdateAdapter<CallTimeInfo>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `CallTimeInfo` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CallTimeInfo entity) {
                stmt.bindLong(1, entity.getId());
            }
        };

        final AtomicBoolean _PNKS_init_atomic = new AtomicBoolean(false);

    }


    @Override
    public Object getAll(Continuation<? super List<CallTimeInfo>> $completion) {
        final String _sql = "SELECT * FROM calltimeinfo ORDER BY id ASC";
        // The query has no bind arguments, and the pooled query object is released in the finally
        // below after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets cancelling the calling coroutine interrupt the running query; false means the read
        // runs without a transaction.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CallTimeInfo>>() {
            @Override
            public List<CallTimeInfo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each lookup throws if its column is missing, so a schema mismatch fails the
                    // whole read instead of returning partial rows.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCallArrived = CursorUtil.getColumnIndexOrThrow(_cursor, "callArrived");
                    final int _cursorIndexOfCallAnsweredInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "callAnsweredInSec");
                    // Sized to the row count, so an empty table yields an empty list rather than
                    // null.
                    final List<CallTimeInfo> _result = new ArrayList<CallTimeInfo>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CallTimeInfo _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final long _tmpCallArrived;
                        _tmpCallArrived = _cursor.getLong(_cursorIndexOfCallArrived);
                        final long _tmpCallAnsweredInSec;
                        _tmpCallAnsweredInSec = _cursor.getLong(_cursorIndexOfCallAnsweredInSec);
                        _item = new CallTimeInfo(_tmpId,_tmpCallArrived, _tmpCallAnsweredInSec);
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

    @Override
    public Object insert(final CallTimeInfo callTimeInfo, Continuation<? super Unit> $completion) {
        // true runs the callable on Room's transaction path, and the explicit begin and end calls
        // below set the transaction boundary.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCallTimeInfo.insert(callTimeInfo);
                    // Reached only when insert returns normally; if it throws, endTransaction
                    // rolls the insert back and the exception reaches the caller's coroutine.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final CallTimeInfo callTimeInfo, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Throws IllegalStateException on the main thread unless the database allows
                // main-thread queries.
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    // handle binds the entity's id and runs the delete, and the transaction is
                    // marked successful only after handle returns.
                    __deletionAdapterOfCallTimeInfo.handle(callTimeInfo);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

}
