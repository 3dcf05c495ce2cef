/*
 * Stores, looks up and observes ObretiaCallerInfo rows in a Room database through 22 columns that
 * map one to one onto the entity's fields. Writes (insert and resetLastSearched) go through
 * CoroutinesRoom.execute with the transaction flag set, each running inside its own
 * beginTransaction and endTransaction block. Reads either build a LiveData that re-queries
 * whenever the ObretiaCallerInfo table changes, or run a single cancellable lookup by mobile
 * number. Both read paths turn cursor columns back into entity fields by name. They turn stored
 * integers back into Boolean flags (nonzero is true) and keep SQL NULL as Java null. The two
 * prepared statements are built once in the constructor and reused on every call.
 */
package app.calls.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Room implementation of CallerInfoDao; every method works against the single RoomDatabase passed
 * to the constructor, and no method keeps per-call state in fields.
 */
public final class CallerInfoDaoImpl implements CallerInfoDao {
    /**
     * Shared by every operation; its invalidation tracker is what makes the LiveData from
     * observeSearched re-run after an insert or a reset.
     */
    public final RoomDatabase db;
    /**
     * Converts one entity into a bound INSERT OR REPLACE, so a row that collides on a primary or
     * unique key is replaced rather than causing a constraint failure.
     */
    public final EntityInsertionAdapter<ObretiaCallerInfo> __insertionAdapterOfObretiaCallerInfo;
    /**
     * Reusable UPDATE statement; callers must acquire it and release it in pairs so that later
     * calls can reuse the compiled statement.
     */
    public final SharedSQLiteStatement __preparedStmtOfResetLastSearched;

    /**
     * Only builds the insert adapter and the reset statement; no SQL is run until a DAO method is
     * called.
     */
    public CallerInfoDaoImpl(final RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfObretiaCallerInfo = new EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                // The column list order defines placeholder indexes 1 to 22, which bind must
                // follow exactly; adding or reordering a column here means renumbering every bind
                // call below.
                return "INSERT OR REPLACE INTO `ObretiaCallerInfo` (`mobileNo`,`caller_name`,`email`,`category`,`location`,`noOfSpam`,`noOfNotSpam`,`noOfViewer`,`noOfCall`,`lastSeen`,`updatedAt`,`createdAt`,`profilepic`,`isVerified`,`is_obretia_user`,`userId`,`isInContact`,`isMarkedAsSpam`,`isMarkedNotAsSpam`,`status`,`last_fetched_at`,`last_searched_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                ObretiaCallerInfo entity = (ObretiaCallerInfo) value;
                if (entity.getMobileNo() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMobileNo());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEmail());
                }
                if (entity.getCategory() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCategory());
                }
                if (entity.getLocation() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLocation());
                }
                if (entity.getNoOfSpam() == null) {
                    statement.bindNull(6);
                } else {
                    // Counts are widened to long for binding; a null count stays NULL in the row
                    // instead of becoming 0, and the read paths turn it back into null.
                    statement.bindLong(6, entity.getNoOfSpam().intValue());
                }
                if (entity.getNoOfNotSpam() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getNoOfNotSpam().intValue());
                }
                if (entity.getNoOfViewer() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getNoOfViewer().intValue());
                }
                if (entity.getNoOfCall() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getNoOfCall().intValue());
                }
                if (entity.getLastSeen() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLastSeen());
                }
                if (entity.getUpdatedAt() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getUpdatedAt());
                }
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getCreatedAt());
                }
                if (entity.getProfilepic() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getProfilepic());
                }
                Integer tmp = null;
                if (entity.isVerified() == null) {
                    statement.bindNull(14);
                } else {
                    // Boolean flags are stored as integers, TRUE as 1 and FALSE as 0, and the read
                    // paths treat any nonzero value as true.
                    statement.bindLong(14, entity.isVerified() ? 1 : 0);
                }
                if (entity.is_obretia_user() == null) {
                    statement.bindNull(15);
                } else {
                    // is_obretia_user is an Integer and is bound as its raw value, not converted to
                    // 1 or 0.
                    statement.bindLong(15, entity.is_obretia_user().intValue());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getUserId());
                }
                if (entity.isInContact() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.isInContact() ? 1 : 0);
                }
                if (entity.isMarkedAsSpam() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.isMarkedAsSpam() ? 1 : 0);
                }
                // This flag goes through tmp but ends up the same way as the other flags: TRUE
                // binds 1, FALSE binds 0, and null binds NULL.
                if (entity.isMarkedNotAsSpam() != null) {
                    tmp = entity.isMarkedNotAsSpam() ? 1 : 0;
                }
                if (tmp == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, tmp.intValue());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getStatus());
                }
                // Timestamps are bound as 64-bit integers, so the full long value is kept;
                // last_searched_at in position 22 is the value that observeSearched filters and
                // sorts on.
                if (entity.getLast_fetched_at() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getLast_fetched_at().longValue());
                }
                if (entity.getLast_searched_at() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, entity.getLast_searched_at().longValue());
                }
            }
        };
        new AtomicBoolean(false);
        // Sets last_searched_at to 0 on every row with no WHERE clause; because observeSearched
        // only returns rows above 0, this empties that list without deleting any rows.
        this.__preparedStmtOfResetLastSearched = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String query = "update ObretiaCallerInfo set last_searched_at = 0";
                return query;
            }
        };
    }

    @Override
    public Object insert(final ObretiaCallerInfo call, final Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, (Callable<Unit>) new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Room check that a blocking transaction is not opened from inside a suspending
                // transaction on this thread.
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    __insertionAdapterOfObretiaCallerInfo.insert(call);
                    // Marked successful only after the insert returns; if insert throws, this line
                    // is skipped and endTransaction rolls the transaction back.
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, completion);
    }

    @Override
    public LiveData<List<ObretiaCallerInfo>> observeSearched() {
        final String sql = "SELECT * FROM ObretiaCallerInfo where last_searched_at >0 order by last_searched_at desc";
        // The query takes no arguments and is kept for the whole life of the callable, because the
        // same statement is re-run after every invalidation; it is released in finalize instead of
        // after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql,0);

        return db.getInvalidationTracker().createLiveData(new String[]{"ObretiaCallerInfo"}, false, new Callable<List<ObretiaCallerInfo>>() {
            @Override
            public List<ObretiaCallerInfo> call() throws Exception {
                // Query without a cancellation signal; the cursor belongs to this call and is
                // closed in the finally block below.
                Cursor cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Columns are looked up by name once per run, so the column order of SELECT *
                    // does not matter, but a missing column throws instead of returning a partial
                    // entity.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "mobileNo");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "caller_name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "location");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "noOfSpam");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "noOfNotSpam");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "noOfViewer");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "noOfCall");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "lastSeen");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "profilepic");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "isVerified");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "is_obretia_user");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "isInContact");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "isMarkedAsSpam");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "isMarkedNotAsSpam");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "last_fetched_at");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "last_searched_at");
                    // Sized to the row count; an empty result gives an empty list rather than
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Every column is checked for NULL before it is read, so a missing value
                        // becomes null instead of 0 or an empty string.
                        String string = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                        String string2 = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        String string3 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        String string4 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        String string5 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                        Integer valueOf = cursor.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow6));
                        Integer valueOf2 = cursor.isNull(columnIndexOrThrow7) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow7));
                        Integer valueOf3 = cursor.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow8));
                        Integer valueOf4 = cursor.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow9));
                        String string6 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                        String string7 = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                        String string8 = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                        String string9 = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);
                        Integer valueOf5 = cursor.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow14));
                        // A stored integer becomes a Boolean only when it is not NULL: 0 gives
                        // false, and any other value, such as 1 or 2, gives true.
                        Boolean valueOf6 = valueOf5 == null ? null : Boolean.valueOf(valueOf5.intValue() != 0);
                        Integer valueOf7 = cursor.isNull(columnIndexOrThrow15) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow15));
                        String string10 = cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16);
                        Integer valueOf8 = cursor.isNull(columnIndexOrThrow17) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow17));
                        Boolean valueOf9 = valueOf8 == null ? null : Boolean.valueOf(valueOf8.intValue() != 0);
                        Integer valueOf10 = cursor.isNull(columnIndexOrThrow18) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow18));
                        Boolean valueOf11 = valueOf10 == null ? null : Boolean.valueOf(valueOf10.intValue() != 0);
                        Integer valueOf12 = cursor.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow19));
                        Boolean valueOf13 = valueOf12 == null ? null : Boolean.valueOf(valueOf12.intValue() != 0);
                        String string11 = cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20);
                        // Both timestamps are read as 64-bit values, matching how bind stored them
                        // with bindLong.
                        Long valueOf14 = cursor.isNull(columnIndexOrThrow21) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow21));
                        Long valueOf15 = cursor.isNull(columnIndexOrThrow22) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow22));
                        // These arguments must follow the order of the ObretiaCallerInfo
                        // constructor. Swapping two fields of the same type, such as email and
                        // category, would still compile.
                        arrayList.add(new ObretiaCallerInfo(string, string2, string3, string4, string5, valueOf, valueOf2, valueOf3, valueOf4, string6, string7, string8, string9, valueOf6, valueOf7, string10, valueOf9, valueOf11, valueOf13, string11, valueOf14, valueOf15));
                    }
                    return arrayList;
                } finally {
                    // Closing here releases the cursor even when a column lookup or the entity
                    // constructor throws.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the query object to Room's pool once the callable is collected, since it
                // must stay bound for as long as the LiveData can re-run it.
                _statement.release();
            }
        });
    }


    @Override
    public Object resetLastSearched(final Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(db, true, (Callable<Unit>) new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction opens and is released in
                // the finally block, so it goes back for reuse even when the update fails.
                final SupportSQLiteStatement _stmt = __preparedStmtOfResetLastSearched.acquire();
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    // Returns the number of affected rows, which is not used; the method reports
                    // only completion through Unit.
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    // Released only after endTransaction, so the statement is not reused while its
                    // transaction is still open.
                    __preparedStmtOfResetLastSearched.release(_stmt);
                }
            }
        }, completion);
    }

    @Override
    public Object findByMobileNo(final String mobile, final Continuation<? super ObretiaCallerInfo> completion) {
        final String sql = "SELECT * FROM ObretiaCallerInfo where mobileNo=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (mobile == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, mobile);
        }
        // Passed to CoroutinesRoom.execute so that Room can cancel the running SQLite query when
        // the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<ObretiaCallerInfo>() {
            @Override
            public ObretiaCallerInfo call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNo");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "caller_name");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfNoOfSpam = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfSpam");
                    final int _cursorIndexOfNoOfNotSpam = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfNotSpam");
                    final int _cursorIndexOfNoOfViewer = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfViewer");
                    final int _cursorIndexOfNoOfCall = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfCall");
                    final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfProfilepic = CursorUtil.getColumnIndexOrThrow(_cursor, "profilepic");
                    final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
                    final int _cursorIndexOfIsObretiaUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_obretia_user");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfInContact = CursorUtil.getColumnIndexOrThrow(_cursor, "isInContact");
                    final int _cursorIndexOfMarkedAsSpam = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedAsSpam");
                    final int _cursorIndexOfMarkedNotAsSpam = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarkedNotAsSpam");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfLastFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_fetched_at");
                    final int _cursorIndexOfLastSearchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_searched_at");
                    final ObretiaCallerInfo _result;
                    // Only the first row is turned into an entity; if several rows share the
                    // number, the others are ignored, and no match yields null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpMobileNo;
                        if (_cursor.isNull(_cursorIndexOfMobileNo)) {
                            _tmpMobileNo = null;
                        } else {
                            _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpLocation;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation = null;
                        } else {
                            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                        }
                        final Integer _tmpNoOfSpam;
                        if (_cursor.isNull(_cursorIndexOfNoOfSpam)) {
                            _tmpNoOfSpam = null;
                        } else {
                            // Read into a boxed Integer through auto-boxing; the NULL check above
                            // is what keeps an absent count as null instead of 0.
                            _tmpNoOfSpam = _cursor.getInt(_cursorIndexOfNoOfSpam);
                        }
                        final Integer _tmpNoOfNotSpam;
                        if (_cursor.isNull(_cursorIndexOfNoOfNotSpam)) {
                            _tmpNoOfNotSpam = null;
                        } else {
                            _tmpNoOfNotSpam = _cursor.getInt(_cursorIndexOfNoOfNotSpam);
                        }
                        final Integer _tmpNoOfViewer;
                        if (_cursor.isNull(_cursorIndexOfNoOfViewer)) {
                            _tmpNoOfViewer = null;
                        } else {
                            _tmpNoOfViewer = _cursor.getInt(_cursorIndexOfNoOfViewer);
                        }
                        final Integer _tmpNoOfCall;
                        if (_cursor.isNull(_cursorIndexOfNoOfCall)) {
                            _tmpNoOfCall = null;
                        } else {
                            _tmpNoOfCall = _cursor.getInt(_cursorIndexOfNoOfCall);
                        }
                        final String _tmpLastSeen;
                        if (_cursor.isNull(_cursorIndexOfLastSeen)) {
                            _tmpLastSeen = null;
                        } else {
                            _tmpLastSeen = _cursor.getString(_cursorIndexOfLastSeen);
                        }
                        final String _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        final String _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        final String _tmpProfilepic;
                        if (_cursor.isNull(_cursorIndexOfProfilepic)) {
                            _tmpProfilepic = null;
                        } else {
                            _tmpProfilepic = _cursor.getString(_cursorIndexOfProfilepic);
                        }
                        final Boolean _tmpVerified;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfVerified)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfVerified);
                        }
                        // Two-step conversion: NULL stays null, and otherwise 0 gives false and
                        // any other stored value gives true, the same rule observeSearched uses.
                        if (_tmp == null) {
                            _tmpVerified = null;
                        } else {
                            _tmpVerified = _tmp != 0;
                        }
                        final Integer _tmpIsObretiaUser;
                        if (_cursor.isNull(_cursorIndexOfIsObretiaUser)) {
                            _tmpIsObretiaUser = null;
                        } else {
                            // is_obretia_user is returned as the stored integer, with no conversion
                            // to a Boolean.
                            _tmpIsObretiaUser = _cursor.getInt(_cursorIndexOfIsObretiaUser);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final Boolean _tmpInContact;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfInContact)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfInContact);
                        }
                        if (_tmp_1 == null) {
                            _tmpInContact = null;
                        } else {
                            _tmpInContact = _tmp_1 != 0;
                        }
                        final Boolean _tmpMarkedAsSpam;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfMarkedAsSpam)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfMarkedAsSpam);
                        }
                        if (_tmp_2 == null) {
                            _tmpMarkedAsSpam = null;
                        } else {
                            _tmpMarkedAsSpam = _tmp_2 != 0;
                        }
                        final Boolean _tmpMarkedNotAsSpam;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfMarkedNotAsSpam)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfMarkedNotAsSpam);
                        }
                        if (_tmp_3 == null) {
                            _tmpMarkedNotAsSpam = null;
                        } else {
                            _tmpMarkedNotAsSpam = _tmp_3 != 0;
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final Long _tmpLast_fetched_at;
                        if (_cursor.isNull(_cursorIndexOfLastFetchedAt)) {
                            _tmpLast_fetched_at = null;
                        } else {
                            // Read as a long, so large epoch values written by bindLong round-trip
                            // without truncation.
                            _tmpLast_fetched_at = _cursor.getLong(_cursorIndexOfLastFetchedAt);
                        }
                        final Long _tmpLast_searched_at;
                        if (_cursor.isNull(_cursorIndexOfLastSearchedAt)) {
                            _tmpLast_searched_at = null;
                        } else {
                            _tmpLast_searched_at = _cursor.getLong(_cursorIndexOfLastSearchedAt);
                        }
                        // The argument order must match the ObretiaCallerInfo constructor and the
                        // order used in observeSearched.
                        _result = new ObretiaCallerInfo(_tmpMobileNo, _tmpName, _tmpEmail, _tmpCategory, _tmpLocation, _tmpNoOfSpam, _tmpNoOfNotSpam, _tmpNoOfViewer, _tmpNoOfCall, _tmpLastSeen, _tmpUpdatedAt, _tmpCreatedAt, _tmpProfilepic, _tmpVerified, _tmpIsObretiaUser, _tmpUserId, _tmpInContact, _tmpMarkedAsSpam, _tmpMarkedNotAsSpam, _tmpStatus, _tmpLast_fetched_at, _tmpLast_searched_at);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike observeSearched, this query runs once, so it is released right after
                    // the cursor closes.
                    _statement.release();
                }
            }
        }, completion);
    }


}
