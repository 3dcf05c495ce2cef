package app.data.dao;

import android.database.Cursor;

import biz.obretia.fenvelor.data.othermodel.PendingPlayedData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import aj.d_2;
import app.tasks.i0_2;
import app.tasks.k0_2;
import app.tasks.n0_2;
import app.tasks.r_2;
import w1.b_2;
import w1.c_2;
import y1.e_2;
import yi.n_2;

/**
 * Maps PendingPlayedData to the pendingplayeddata table. SQLite table names ignore case, so
 * `PendingPlayedData` in the INSERT and pendingplayeddata in DELETE and SELECT name the same
 * table.
 */
public final class PendingPlayedDaoImpl implements PendingPlayedDataDao {
    public final i0_2 __db;
    public final r_2<PendingPlayedData> __insertionAdapterOfPendingPlayedData;
    public final n0_2 __preparedStmtOfDeleteById;

    public PendingPlayedDaoImpl(i0_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfPendingPlayedData = new r_2<PendingPlayedData>(__db) {
            @Override
            public String c() {
                // Placeholders bind by position, so e() must fill 1 to 6 in this exact column
                // order. nullif(?, 0) turns an id of 0 into NULL, so id 0 binds NULL while id 7
                // binds 7. OR ABORT makes a conflicting row fail the statement instead of
                // replacing the stored row.
                return "INSERT OR ABORT INTO `PendingPlayedData` (`method`,`user_id`,`ctune_id`,`calltime`,`is_played`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void e(e_2 stmt, PendingPlayedData value) {
                // Each nullable getter is tested before it is bound. calltime and id are numbers
                // and are bound without a check.
                if (value.getMethod() == null) {
                    stmt.n0(1);
                } else {
                    stmt.n(1, value.getMethod());
                }
                if (value.getUser_id() == null) {
                    stmt.n0(2);
                } else {
                    stmt.n(2, value.getUser_id());
                }
                if (value.getCtune_id() == null) {
                    stmt.n0(3);
                } else {
                    stmt.n(3, value.getCtune_id());
                }
                stmt.H(4, value.getCalltime());
                if (value.is_played() == null) {
                    stmt.n0(5);
                } else {
                    stmt.n(5, value.is_played());
                }
                stmt.H(6, value.getId());
            }
        };
        this.__preparedStmtOfDeleteById = new n0_2(__db) {
            @Override
            public String c() {
                // An id with no matching row deletes nothing and raises no error.
                String _query = "DELETE FROM pendingplayeddata where id =? ";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final PendingPlayedData playedData, d_2<? super n_2> p2) {
        return k7.e_2.h(__db, true, new Callable<n_2>() {
            @Override
            public n_2 call() throws Exception {
                __db.a();
                __db.j();
                try {
                    __insertionAdapterOfPendingPlayedData.g(playedData);
                    __db.o();
                    return n_2.a;
                } finally {
                    __db.k();
                }
            }
        }, p2);
    }

    @Override
    public Object deleteById(final int id, d_2<? super n_2> p2) {
        return k7.e_2.h(__db, true, new Callable<n_2>() {
            @Override
            public n_2 call() throws Exception {
                e_2 _stmt = __preparedStmtOfDeleteById.a();
                _stmt.H(1, id);
                __db.a();
                __db.j();
                try {
                    _stmt.p();
                    __db.o();
                    return n_2.a;
                } finally {
                    __db.k();
                    // hand the shared statement back for reuse
                    if (_stmt == __preparedStmtOfDeleteById.c) {
                        __preparedStmtOfDeleteById.a.set(false);
                    }
                }
            }
        }, p2);
    }

    @Override
    public List<PendingPlayedData> getAll() {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        k0_2 _statement = k0_2.e("SELECT * FROM pendingplayeddata", 0);
        __db.b();
        Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
            int _cursorIndexOfMethod = b_2.b(_cursor, "method");
            int _cursorIndexOfUserId = b_2.b(_cursor, "user_id");
            int _cursorIndexOfCtuneId = b_2.b(_cursor, "ctune_id");
            int _cursorIndexOfCalltime = b_2.b(_cursor, "calltime");
            int _cursorIndexOfIsPlayed = b_2.b(_cursor, "is_played");
            int _cursorIndexOfId = b_2.b(_cursor, "id");
            // The list is sized from the row count so it does not grow while it fills.
            List<PendingPlayedData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String tmpMethod = _cursor.isNull(_cursorIndexOfMethod) ? null : _cursor.getString(_cursorIndexOfMethod);
                String tmpUser_id = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                String tmpCtune_id = _cursor.isNull(_cursorIndexOfCtuneId) ? null : _cursor.getString(_cursorIndexOfCtuneId);
                // calltime and id are read without the null test used for the string columns.
                long tmpCalltime = _cursor.getLong(_cursorIndexOfCalltime);
                String tmpIs_played = _cursor.isNull(_cursorIndexOfIsPlayed) ? null : _cursor.getString(_cursorIndexOfIsPlayed);
                int tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.add(new PendingPlayedData(tmpMethod, tmpUser_id, tmpCtune_id, tmpCalltime, tmpIs_played, tmpId));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
