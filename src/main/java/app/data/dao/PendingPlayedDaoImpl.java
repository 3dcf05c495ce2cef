/*
 * Keeps PendingPlayedData rows in a Room table. insert and deleteById are suspend calls run
 * through CoroutinesRoom.execute, each inside its own transaction, while getAll is a blocking read
 * that must run off the main thread. The constructor builds the insert adapter and the delete
 * statement once, and every later call reuses them; the delete statement is taken with acquire and
 * must come back with release after each use.
 */
package app.data.dao;

import android.database.Cursor;

import biz.obretia.fenvelor.data.othermodel.PendingPlayedData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class PendingPlayedDaoImpl implements PendingPlayedDataDao {
    public final RoomDatabase __db;
    /**
     * Binds the six fields to the insert; its bind indexes must follow the column list in
     * createQuery.
     */
    public final EntityInsertionAdapter<PendingPlayedData> __insertionAdapterOfPendingPlayedData;
    /**
     * One compiled DELETE reused across calls; acquire hands out the cached statement, or a fresh
     * one while it is busy.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public PendingPlayedDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPendingPlayedData = new EntityInsertionAdapter<PendingPlayedData>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a clashing row fail with a constraint error and undoes
                // only that statement. nullif(?, 0) stores NULL in place of an id of 0, so an
                // object with id 0 never writes key 0, while any other id, say 7, is written as 7.
                return "INSERT OR ABORT INTO `PendingPlayedData` (`method`,`user_id`,`ctune_id`,`calltime`,`is_played`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PendingPlayedData value) {
                // Each nullable string is bound as NULL when absent, since binding a null string
                // to the statement is rejected.
                if (value.getMethod() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMethod());
                }
                if (value.getUser_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUser_id());
                }
                if (value.getCtune_id() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCtune_id());
                }
                stmt.bindLong(4, value.getCalltime());
                if (value.is_played() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.is_played());
                }
                stmt.bindLong(6, value.getId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // An id that matches no row deletes nothing and raises no error.
                String _query = "DELETE FROM pendingplayeddata where id =? ";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final PendingPlayedData playedData, Continuation<? super Unit> p2) {
        // The true flag marks the work as transactional, so Room runs the callable on its
        // transaction executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Room's check that this blocking transaction is not opened inside a suspending
                // transaction.
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    __insertionAdapterOfPendingPlayedData.insert(playedData);
                    // Marking success before endTransaction commits the row; if insert throws,
                    // this line is skipped and endTransaction in finally rolls back, with the
                    // error reaching the caller.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, p2);
    }

    @Override
    public Object deleteById(final int id, Continuation<? super Unit> p2) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Taken and bound before the transaction opens; the finally block hands it back
                // even when the delete fails.
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
                _stmt.bindLong(1, id);
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // hand the shared statement back for reuse
                    __preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, p2);
    }

    @Override
    public List<PendingPlayedData> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pendingplayeddata", 0);
        // Throws if called on the main thread, since this method blocks until every row is read.
        __db.assertNotMainThread();
        // The false argument leaves the cursor uncopied, so it stays tied to the database and must
        // be closed in finally.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // before any row is read.
            int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfCtuneId = CursorUtil.getColumnIndexOrThrow(_cursor, "ctune_id");
            int _cursorIndexOfCalltime = CursorUtil.getColumnIndexOrThrow(_cursor, "calltime");
            int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // An empty table yields an empty list, never null.
            List<PendingPlayedData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String tmpMethod = _cursor.isNull(_cursorIndexOfMethod) ? null : _cursor.getString(_cursorIndexOfMethod);
                String tmpUser_id = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                String tmpCtune_id = _cursor.isNull(_cursorIndexOfCtuneId) ? null : _cursor.getString(_cursorIndexOfCtuneId);
                long tmpCalltime = _cursor.getLong(_cursorIndexOfCalltime);
                String tmpIs_played = _cursor.isNull(_cursorIndexOfIsPlayed) ? null : _cursor.getString(_cursorIndexOfIsPlayed);
                int tmpId = _cursor.getInt(_cursorIndexOfId);
                // Constructor arguments follow the same order as the insert's column list.
                _result.add(new PendingPlayedData(tmpMethod, tmpUser_id, tmpCtune_id, tmpCalltime, tmpIs_played, tmpId));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
