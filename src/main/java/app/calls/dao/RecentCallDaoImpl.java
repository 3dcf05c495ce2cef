/*
 * Reads and writes the recentcall table through Room, and pairs each call with the Contact,
 * Registeredcontacts and ObretiaCallerInfo rows whose phone column equals the call's phoneNumber.
 * The constructor builds one insertion adapter and three shared statements. Each write method runs
 * one of them inside a transaction on a coroutine through CoroutinesRoom.execute. The observed
 * query reads recentcall rows newest first and gathers their distinct phone numbers into three
 * ArrayMaps. It fills each map through the fetch methods, which issue one IN query per batch of at
 * most 999 keys, then rewinds the cursor and builds one ObretiaRecentCall per row from the maps.
 */
package app.calls.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import biz.obretia.fenvelor.data.othermodel.Contact;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall;
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;
import biz.obretia.fenvelor.data.response.sync.Registeredcontacts;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import sync.IntegerListTokenA;
import sync.IntegerListTokenB;
import sync.ThemeResourceIds;

import android.util.ArrayMap;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import com.google.gson.Gson;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;



/**
 * Data access for the recentcall table and the three tables joined to it by phone number. The SQL
 * strings, the bind positions and the fixed cursor positions below all name columns directly. A
 * schema change to RecentCall, Contact, Registeredcontacts or ObretiaCallerInfo has to be carried
 * into every one of them.
 */
public final class RecentCallDaoImpl implements RecentCallDao {
    /**
     * Room database that the adapter, the shared statements, the queries and the transactions all
     * run against; it also supplies the invalidation tracker behind the observed LiveData.
     */
    public final RoomDatabase database;

    public final ThemeResourceIds converters = new ThemeResourceIds();

    /**
     * Writes whole RecentCall rows with INSERT OR REPLACE, so a row whose id already exists is
     * overwritten instead of failing or being duplicated; only insertRecentCalls uses it.
     */
    public final EntityInsertionAdapter<RecentCall> insertionAdapter;

    /**
     * Shared statements are compiled once and reused, so each acquire() in the write methods below
     * must be paired with a release() on the same field.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Runs from insertRecentCall; it changes isBlocked on existing rows with the given phone
     * number and adds no row, so a number with no recentcall row is left with nothing written.
     */
    public final SharedSQLiteStatement updateBlockedStatement;

    /**
     * Only the SQL text and the bind logic are defined here; nothing touches the database until a
     * method acquires a statement or runs a query.
     */
    public RecentCallDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<RecentCall>(__db) {
            @Override
            public String createQuery() {
                // The order of this column list fixes bind positions 1 to 12 in bind() below, so
                // adding, removing or reordering a column means changing both together.
                return "INSERT OR REPLACE INTO `RecentCall` (`id`,`phoneNumber`,`name`,`photoUri`,`startTS`,`duration`,`type`,`simID`,`neighbourIDs`,`cacheName`,`contactID`,`isBlocked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecentCall entity) {
                // The id is bound as given, so two entities with the same id collapse into one row
                // under the REPLACE conflict rule.
                statement.bindLong(1, entity.getId());
                // Nullable text fields are bound as SQL NULL, not as an empty string, so readers
                // see isNull() true for them.
                if (entity.getPhoneNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPhoneNumber());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getPhotoUri() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPhotoUri());
                }
                // Positions 5 to 8 take startTS, duration, type and simID in the same order as the
                // column list, with no null branch.
                statement.bindLong(5, entity.getStartTS());
                statement.bindLong(6, entity.getDuration());
                statement.bindLong(7, entity.getType());
                statement.bindLong(8, entity.getSimID());
                // Neighbour IDs are stored as JSON; a null or empty list is stored as ""
                final Collection<?> _neighbourIDs = entity.getNeighbourIDs();
                final String _tmp;
                if (_neighbourIDs == null || _neighbourIDs.isEmpty()) {
                    _tmp = "";
                } else {
                    // The type from IntegerListTokenA tells Gson how to write the list; the read
                    // side in observeRecentCalls parses with IntegerListTokenB, so both must
                    // describe the same list shape for a value to round-trip, for example the list
                    // 3, 7 stored as [3,7].
                    _tmp = new Gson().toJson(_neighbourIDs, new IntegerListTokenA().getType());
                }
                // Both branches above produce a string, so with the values built here position 9
                // is bound with bindString and an empty list is stored as "" rather than NULL.
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp);
                }
                if (entity.getCacheName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCacheName());
                }
                statement.bindLong(11, entity.getContactID());
                // The flag is stored as 1 or 0; observeRecentCalls reads it back with != 0, so any
                // nonzero value written elsewhere also reads as blocked.
                final int _tmp_1 = entity.isBlocked() ? 1 : 0;
                statement.bindLong(12, _tmp_1);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes all recentcall rows; the Contact, Registeredcontacts and
                // ObretiaCallerInfo tables are not touched.
                return "Delete from recentcall";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder is bound by deleteRecentCall; an id with no matching row
                // deletes nothing and raises no error.
                return "Delete from recentcall where id =?";
            }
        };
        this.updateBlockedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 takes the 1/0 flag and placeholder 2 the phone number; if the
                // number is bound as NULL, the comparison phoneNumber = NULL is never true in SQL,
                // so no row is updated.
                return "update recentcall set isBlocked =? where phoneNumber =?";
            }
        };
    }

    /**
     * Returns a LiveData whose value is recomputed by the Callable below each time Room reports a
     * change in any of the four listed tables.
     */
    @Override
    public LiveData<List<ObretiaRecentCall>> observeRecentCalls() {
        final String _sql = "SELECT * FROM recentcall order by startTS desc";
        // The query has no placeholders, hence 0 arguments; the same pooled statement is reused
        // for each recompute and released only in finalize().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watching all four tables means a change in Contact alone reruns the whole recentcall
        // query and all three fetches; the false argument marks the Callable as not wrapped in a
        // transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"Contact","Registeredcontacts","ObretiaCallerInfo","recentcall"}, false, new Callable<List<ObretiaRecentCall>>() {
            @Override
            public List<ObretiaRecentCall> call() throws Exception {
                // The cursor is walked twice, once to collect keys and once to build items, and it
                // is closed in the finally below on every path.
                final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                try {
                    // getColumnIndex returns -1 when a column is absent from the result; the field
                    // reads further down test for -1 before touching the cursor.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndex(_cursor, "phoneNumber");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                    final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndex(_cursor, "photoUri");
                    final int _cursorIndexOfStartTS = CursorUtil.getColumnIndex(_cursor, "startTS");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
                    final int _cursorIndexOfSimID = CursorUtil.getColumnIndex(_cursor, "simID");
                    final int _cursorIndexOfNeighbourIDs = CursorUtil.getColumnIndex(_cursor, "neighbourIDs");
                    final int _cursorIndexOfCacheName = CursorUtil.getColumnIndex(_cursor, "cacheName");
                    final int _cursorIndexOfContactID = CursorUtil.getColumnIndex(_cursor, "contactID");
                    final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndex(_cursor, "isBlocked");
                    // Keys are phone numbers and values start as null placeholders; three calls
                    // from the same number yield one key, so each number is looked up once per
                    // table however many calls share it.
                    final ArrayMap<String, Contact> _collectionContact = new ArrayMap<String, Contact>();
                    final ArrayMap<String, Registeredcontacts> _collectionRegisteredcontacts = new ArrayMap<String, Registeredcontacts>();
                    final ArrayMap<String, ObretiaCallerInfo> _collectionCallerInfo = new ArrayMap<String, ObretiaCallerInfo>();
                    // First pass: only collects keys, builds nothing; rows with a NULL phoneNumber
                    // add no key to any map.
                    while (_cursor.moveToNext()) {
                        if (!_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            final String _tmpKey = _cursor.getString(_cursorIndexOfPhoneNumber);
                            _collectionContact.put(_tmpKey, null);
                        }
                        if (!_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfPhoneNumber);
                            _collectionRegisteredcontacts.put(_tmpKey_1, null);
                        }
                        if (!_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfPhoneNumber);
                            _collectionCallerInfo.put(_tmpKey_2, null);
                        }
                    }
                    // Rewinds to before the first row so the second loop's moveToNext() starts
                    // again at row 0; without it the second loop would see no rows and the result
                    // would be empty.
                    _cursor.moveToPosition(-1);
                    // Each fetch replaces the null values of its own map in place; the three maps
                    // are independent, so the order of these calls does not change the result.
                    fetchContacts(_collectionContact);
                    fetchRegisteredContacts(_collectionRegisteredcontacts);
                    fetchCallerInfo(_collectionCallerInfo);
                    // Capacity is the row count because exactly one item is added per row,
                    // including rows whose RecentCall ends up null.
                    final List<ObretiaRecentCall> _result = new ArrayList<ObretiaRecentCall>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ObretiaRecentCall _item;
                        final RecentCall _tmpRecentCall;
                        // The RecentCall is built when at least one of its twelve columns is
                        // present and non-null. Only a row where all are null or missing yields a
                        // null RecentCall inside a non-null ObretiaRecentCall.
                        if (!(_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))
                                || !(_cursorIndexOfPhoneNumber == -1 || _cursor.isNull(_cursorIndexOfPhoneNumber))
                                || !(_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName))
                                || !(_cursorIndexOfPhotoUri == -1 || _cursor.isNull(_cursorIndexOfPhotoUri))
                                || !(_cursorIndexOfStartTS == -1 || _cursor.isNull(_cursorIndexOfStartTS))
                                || !(_cursorIndexOfDuration == -1 || _cursor.isNull(_cursorIndexOfDuration))
                                || !(_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType))
                                || !(_cursorIndexOfSimID == -1 || _cursor.isNull(_cursorIndexOfSimID))
                                || !(_cursorIndexOfNeighbourIDs == -1 || _cursor.isNull(_cursorIndexOfNeighbourIDs))
                                || !(_cursorIndexOfCacheName == -1 || _cursor.isNull(_cursorIndexOfCacheName))
                                || !(_cursorIndexOfContactID == -1 || _cursor.isNull(_cursorIndexOfContactID))
                                || !(_cursorIndexOfIsBlocked == -1 || _cursor.isNull(_cursorIndexOfIsBlocked))) {
                            final int _tmpId;
                            // A missing id column gives 0; the same default applies to the other
                            // int columns and false to isBlocked, while missing text columns give
                            // null.
                            if (_cursorIndexOfId == -1) {
                                _tmpId = 0;
                            } else {
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                            }
                            final String _tmpPhoneNumber;
                            if (_cursorIndexOfPhoneNumber == -1 || _cursor.isNull(_cursorIndexOfPhoneNumber)) {
                                _tmpPhoneNumber = null;
                            } else {
                                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                            }
                            final String _tmpName;
                            if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpPhotoUri;
                            if (_cursorIndexOfPhotoUri == -1 || _cursor.isNull(_cursorIndexOfPhotoUri)) {
                                _tmpPhotoUri = null;
                            } else {
                                _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                            }
                            final int _tmpStartTS;
                            if (_cursorIndexOfStartTS == -1) {
                                _tmpStartTS = 0;
                            } else {
                                _tmpStartTS = _cursor.getInt(_cursorIndexOfStartTS);
                            }
                            final int _tmpDuration;
                            if (_cursorIndexOfDuration == -1) {
                                _tmpDuration = 0;
                            } else {
                                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                            }
                            final int _tmpType;
                            if (_cursorIndexOfType == -1) {
                                _tmpType = 0;
                            } else {
                                _tmpType = _cursor.getInt(_cursorIndexOfType);
                            }
                            final int _tmpSimID;
                            if (_cursorIndexOfSimID == -1) {
                                _tmpSimID = 0;
                            } else {
                                _tmpSimID = _cursor.getInt(_cursorIndexOfSimID);
                            }
                            final List<Integer> _tmpNeighbourIDs;
                            // A missing neighbourIDs column yields a null list, but a present
                            // column holding NULL or "" yields an empty list, so callers can see
                            // either.
                            if (_cursorIndexOfNeighbourIDs == -1) {
                                _tmpNeighbourIDs = null;
                            } else {
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfNeighbourIDs)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfNeighbourIDs);
                                }
                                // A null or empty value decodes to an empty list, anything else is parsed as JSON
                                if (_tmp == null || _tmp.length() == 0) {
                                    _tmpNeighbourIDs = java.util.Collections.emptyList();
                                } else {
                                    // Gson returns an untyped result here, so the cast to
                                    // List<Integer> is unchecked and relies on the stored JSON
                                    // matching the token type.
                                    _tmpNeighbourIDs = (List<Integer>) new Gson().fromJson(_tmp, new IntegerListTokenB().getType());
                                }
                            }
                            final String _tmpCacheName;
                            if (_cursorIndexOfCacheName == -1 || _cursor.isNull(_cursorIndexOfCacheName)) {
                                _tmpCacheName = null;
                            } else {
                                _tmpCacheName = _cursor.getString(_cursorIndexOfCacheName);
                            }
                            final int _tmpContactID;
                            if (_cursorIndexOfContactID == -1) {
                                _tmpContactID = 0;
                            } else {
                                _tmpContactID = _cursor.getInt(_cursorIndexOfContactID);
                            }
                            final boolean _tmpIsBlocked;
                            if (_cursorIndexOfIsBlocked == -1) {
                                _tmpIsBlocked = false;
                            } else {
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlocked);
                                // Any nonzero stored value reads as blocked; for example 2 gives
                                // true and 0 gives false.
                                _tmpIsBlocked = _tmp_1 != 0;
                            }
                            // Arguments must follow the RecentCall constructor order: id,
                            // phoneNumber, name, photoUri, startTS, duration, type, simID,
                            // neighbourIDs, cacheName, contactID, isBlocked.
                            _tmpRecentCall = new RecentCall(_tmpId,_tmpPhoneNumber,_tmpName,_tmpPhotoUri,_tmpStartTS,_tmpDuration,_tmpType,_tmpSimID,_tmpNeighbourIDs,_tmpCacheName,_tmpContactID,_tmpIsBlocked);
                        } else {
                            _tmpRecentCall = null;
                        }
                        final Contact _tmpContact;
                        // The phone number is read again as the lookup key; a number the fetch
                        // found no row for still maps to null, so the item gets a null Contact, as
                        // it does for a NULL phoneNumber.
                        if (!_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfPhoneNumber);
                            _tmpContact = _collectionContact.get(_tmpKey_3);
                        } else {
                            _tmpContact = null;
                        }
                        final Registeredcontacts _tmpRegisteredcontacts;
                        if (!_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfPhoneNumber);
                            _tmpRegisteredcontacts = _collectionRegisteredcontacts.get(_tmpKey_4);
                        } else {
                            _tmpRegisteredcontacts = null;
                        }
                        final ObretiaCallerInfo _tmpCallerInfo;
                        if (!_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfPhoneNumber);
                            _tmpCallerInfo = _collectionCallerInfo.get(_tmpKey_5);
                        } else {
                            _tmpCallerInfo = null;
                        }
                        // The item is built even when _tmpRecentCall is null, so consumers must
                        // handle a null call inside a non-null wrapper as well as null related
                        // rows.
                        _item = new ObretiaRecentCall(_tmpRecentCall,_tmpContact,_tmpRegisteredcontacts,_tmpCallerInfo);
                        _result.add(_item);
                    }
                    // An empty recentcall table returns an empty list; the fetch methods return
                    // early on empty maps, so no extra queries run in that case.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the pooled query back to Room when the Callable itself is finalized,
                // since the query is reused for each recompute until then.
                _statement.release();
            }
        });
    }

    /**
     * Runs updateBlockedStatement on a coroutine; the true argument marks the work as a
     * transaction, and the Object return follows the Kotlin suspend convention of either the
     * result or a suspension marker.
     */
    @Override
    public Object insertRecentCall(final String phoneNumber, final boolean isBlocked,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction starts and released after it
                // ends, in the finally block below.
                final SupportSQLiteStatement _stmt = updateBlockedStatement.acquire();
                // The flag is stored as 1 or 0, matching the insertion adapter and the != 0 read
                // in observeRecentCalls.
                final int _tmp = isBlocked ? 1 : 0;
                _stmt.bindLong(1, _tmp);
                if (phoneNumber == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, phoneNumber);
                }
                // Order matters here. database.assertNotSuspendingTransaction() and j() run before the statement. database.setTransactionSuccessful()
                // is reached only if p() returns without throwing. database.endTransaction() runs in finally on
                // every path.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // The count of changed rows is discarded, so zero matches completes the same
                    // way as a match.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // The statement taken from updateBlockedStatement.acquire() is handed back through
                    // d() on every path, including when p() throws.
                    updateBlockedStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes the recentcall row with the given id inside its own transaction on a coroutine.
     */
    @Override
    public Object deleteRecentCall(final int id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
                // The int id is widened to long for binding; an id with no row is not an error.
                _stmt.bindLong(1, id);
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released after endTransaction so the shared statement goes back to the pool
                    // even when the delete throws.
                    deleteByIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Clears the recentcall table in one transaction; observers of observeRecentCalls then receive
     * a recomputed list, which is empty.
     */
    @Override
    public Object deleteAllRecentCalls(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Writes the whole list in one transaction, so an exception partway through rolls back every
     * row of this call instead of leaving some written.
     */
    @Override
    public Object insertRecentCalls(final List<RecentCall> recentCalls,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // Each entity goes through bind() in the adapter above; an entity whose id
                    // already exists replaces that row.
                    insertionAdapter.insert(recentCalls);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Fills the values of _map in place with the Contact whose display_phone equals each key.
     * Unmatched keys stay null, an empty map issues no query, and a key set larger than 999 is
     * split into batches that recurse into this method.
     */
    public final void fetchContacts(final ArrayMap<String, Contact> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // Returning here avoids building an IN () list with no placeholders, which is not valid
        // SQL.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // More than 999 keys are queried in batches of 999
        if (_map.size() > 999) {
            // Worked example: 2100 keys give batches of 999, 999 and 102; each batch recurses with
            // at most 999 keys and so takes the single-query path below. The 999 cap keeps each IN
            // list within SQLite's long-standing default limit of 999 bound parameters.
            ArrayMap<String, Contact> _tmpInnerMap = new ArrayMap<String, Contact>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Keys are walked by index with keyAt(); each batch map starts with null values so
                // the recursive call has keys to fill.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fetchContacts(_tmpInnerMap);
                    // putAll copies the batch results back under the same keys, so _map keeps its
                    // size and only its values change.
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, Contact>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the final partial batch; when the key count is an exact multiple of 999 the
            // counter is 0 here and nothing more is sent.
            if (_tmpIndex > 0) {
                fetchContacts(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `contact_id`,`photo_uri`,`contact_acc_type`,`contact_type`,`display_name`,`display_phone`,`auto_id` FROM `Contact` WHERE `display_phone` IN (");
        final int _inputSize = __mapKeySet.size();
        // Appends one "?" per key, separated by commas, for example "?,?,?" for three keys.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding follows the key set's iteration order into positions 1 to n, one position per
        // key.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // The key column is found by name, but the field reads below use fixed positions 0 to
            // 6 that match the SELECT list order, so that list and those positions must change
            // together.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "display_phone");
            // If the key column is missing, the method returns with all values still null; the
            // finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfContactId = 0;
            final int _cursorIndexOfPhotoUri = 1;
            final int _cursorIndexOfContactAccType = 2;
            final int _cursorIndexOfContactType = 3;
            final int _cursorIndexOfDisplayName = 4;
            final int _cursorIndexOfDisplayPhone = 5;
            final int _cursorIndexOfAutoId = 6;
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    // With two Contact rows sharing a display_phone, the one read later replaces
                    // the earlier, so which Contact is kept depends on cursor order.
                    if (_map.containsKey(_tmpKey)) {
                        final Contact _item_1;
                        final Integer _tmpContactId;
                        if (_cursor.isNull(_cursorIndexOfContactId)) {
                            _tmpContactId = null;
                        } else {
                            _tmpContactId = _cursor.getInt(_cursorIndexOfContactId);
                        }
                        final String _tmpPhotoUri;
                        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                            _tmpPhotoUri = null;
                        } else {
                            _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                        }
                        final String _tmpContactAccType;
                        if (_cursor.isNull(_cursorIndexOfContactAccType)) {
                            _tmpContactAccType = null;
                        } else {
                            _tmpContactAccType = _cursor.getString(_cursorIndexOfContactAccType);
                        }
                        final Integer _tmpContactType;
                        if (_cursor.isNull(_cursorIndexOfContactType)) {
                            _tmpContactType = null;
                        } else {
                            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
                        }
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        final String _tmpDisplayPhone;
                        if (_cursor.isNull(_cursorIndexOfDisplayPhone)) {
                            _tmpDisplayPhone = null;
                        } else {
                            _tmpDisplayPhone = _cursor.getString(_cursorIndexOfDisplayPhone);
                        }
                        final int _tmpAutoId;
                        // auto_id is read as a plain int with no null branch, unlike the other six
                        // columns, which map NULL to null.
                        _tmpAutoId = _cursor.getInt(_cursorIndexOfAutoId);
                        // Arguments follow the Contact constructor order, which matches the SELECT
                        // column order above.
                        _item_1 = new Contact(_tmpContactId,_tmpPhotoUri,_tmpContactAccType,_tmpContactType,_tmpDisplayName,_tmpDisplayPhone,_tmpAutoId);
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills the values of _map in place with the ObretiaCallerInfo whose mobileNo equals each key.
     * Unmatched keys stay null, and an empty map issues no query.
     */
    public final void fetchCallerInfo(final ArrayMap<String, ObretiaCallerInfo> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty key set returns before any SQL is built, as in fetchContacts.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // More than 999 keys are queried in batches of 999
        if (_map.size() > 999) {
            // Same batching as fetchContacts: keys are split into groups of 999 plus a remainder,
            // each filled recursively and merged back with putAll.
            ArrayMap<String, ObretiaCallerInfo> _tmpInnerMap = new ArrayMap<String, ObretiaCallerInfo>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fetchCallerInfo(_tmpInnerMap);
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ObretiaCallerInfo>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fetchCallerInfo(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The 22 columns of this SELECT list fix the positions 0 to 21 used below; a column added
        // to ObretiaCallerInfo must be added here and to the position constants together.
        _stringBuilder.append("SELECT `mobileNo`,`caller_name`,`email`,`category`,`location`,`noOfSpam`,`noOfNotSpam`,`noOfViewer`,`noOfCall`,`lastSeen`,`updatedAt`,`createdAt`,`profilepic`,`isVerified`,`is_obretia_user`,`userId`,`isInContact`,`isMarkedAsSpam`,`isMarkedNotAsSpam`,`status`,`last_fetched_at`,`last_searched_at` FROM `ObretiaCallerInfo` WHERE `mobileNo` IN (");
        final int _inputSize = __mapKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // The key is matched on mobileNo; if the column is absent, no values are filled and
            // the cursor is still closed.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "mobileNo");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfMobileNo = 0;
            final int _cursorIndexOfCallerName = 1;
            final int _cursorIndexOfEmail = 2;
            final int _cursorIndexOfCategory = 3;
            final int _cursorIndexOfLocation = 4;
            final int _cursorIndexOfNoOfSpam = 5;
            final int _cursorIndexOfNoOfNotSpam = 6;
            final int _cursorIndexOfNoOfViewer = 7;
            final int _cursorIndexOfNoOfCall = 8;
            final int _cursorIndexOfLastSeen = 9;
            final int _cursorIndexOfUpdatedAt = 10;
            final int _cursorIndexOfCreatedAt = 11;
            final int _cursorIndexOfProfilepic = 12;
            final int _cursorIndexOfIsVerified = 13;
            final int _cursorIndexOfIsAppUser = 14;
            final int _cursorIndexOfUserId = 15;
            final int _cursorIndexOfIsInContact = 16;
            final int _cursorIndexOfIsMarkedAsSpam = 17;
            final int _cursorIndexOfIsMarkedNotAsSpam = 18;
            final int _cursorIndexOfStatus = 19;
            final int _cursorIndexOfLastFetchedAt = 20;
            final int _cursorIndexOfLastSearchedAt = 21;
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    // A later row with the same mobileNo replaces an earlier one in the map.
                    if (_map.containsKey(_tmpKey)) {
                        final ObretiaCallerInfo _item_1;
                        final String _tmpMobileNo;
                        if (_cursor.isNull(_cursorIndexOfMobileNo)) {
                            _tmpMobileNo = null;
                        } else {
                            _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                        }
                        final String _tmpCallerName;
                        if (_cursor.isNull(_cursorIndexOfCallerName)) {
                            _tmpCallerName = null;
                        } else {
                            _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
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
                        final Boolean _tmpIsVerified;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsVerified)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsVerified);
                        }
                        if (_tmp == null) {
                            _tmpIsVerified = null;
                        } else {
                            // Nullable flags keep three states: NULL stays null, 0 becomes false
                            // and any other value becomes true.
                            _tmpIsVerified = _tmp != 0;
                        }
                        // is_obretia_user is kept as a nullable Integer, not converted to a Boolean
                        // like the neighbouring flags.
                        final Integer _tmpIsAppUser;
                        if (_cursor.isNull(_cursorIndexOfIsAppUser)) {
                            _tmpIsAppUser = null;
                        } else {
                            _tmpIsAppUser = _cursor.getInt(_cursorIndexOfIsAppUser);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final Boolean _tmpIsInContact;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsInContact)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInContact);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsInContact = null;
                        } else {
                            _tmpIsInContact = _tmp_1 != 0;
                        }
                        final Boolean _tmpIsMarkedAsSpam;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsMarkedAsSpam)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarkedAsSpam);
                        }
                        if (_tmp_2 == null) {
                            _tmpIsMarkedAsSpam = null;
                        } else {
                            _tmpIsMarkedAsSpam = _tmp_2 != 0;
                        }
                        final Boolean _tmpIsMarkedNotAsSpam;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfIsMarkedNotAsSpam)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMarkedNotAsSpam);
                        }
                        if (_tmp_3 == null) {
                            _tmpIsMarkedNotAsSpam = null;
                        } else {
                            _tmpIsMarkedNotAsSpam = _tmp_3 != 0;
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
                            // The two time columns are read as long, unlike the int counters
                            // above, so values beyond the int range are kept whole.
                            _tmpLast_fetched_at = _cursor.getLong(_cursorIndexOfLastFetchedAt);
                        }
                        final Long _tmpLast_searched_at;
                        if (_cursor.isNull(_cursorIndexOfLastSearchedAt)) {
                            _tmpLast_searched_at = null;
                        } else {
                            _tmpLast_searched_at = _cursor.getLong(_cursorIndexOfLastSearchedAt);
                        }
                        // Arguments follow the ObretiaCallerInfo constructor order, which matches
                        // the SELECT column order above.
                        _item_1 = new ObretiaCallerInfo(_tmpMobileNo,_tmpCallerName,_tmpEmail,_tmpCategory,_tmpLocation,_tmpNoOfSpam,_tmpNoOfNotSpam,_tmpNoOfViewer,_tmpNoOfCall,_tmpLastSeen,_tmpUpdatedAt,_tmpCreatedAt,_tmpProfilepic,_tmpIsVerified,_tmpIsAppUser,_tmpUserId,_tmpIsInContact,_tmpIsMarkedAsSpam,_tmpIsMarkedNotAsSpam,_tmpStatus,_tmpLast_fetched_at,_tmpLast_searched_at);
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills the values of _map in place with the Registeredcontacts whose registered_phone equals
     * each key. Unmatched keys stay null, an empty map issues no query, and more than 999 keys are
     * split into recursive batches of 999.
     */
    public final void fetchRegisteredContacts(final ArrayMap<String, Registeredcontacts> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // More than 999 keys are queried in batches of 999
        if (_map.size() > 999) {
            ArrayMap<String, Registeredcontacts> _tmpInnerMap = new ArrayMap<String, Registeredcontacts>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fetchRegisteredContacts(_tmpInnerMap);
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, Registeredcontacts>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fetchRegisteredContacts(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The five columns of this SELECT list fix the positions 0 to 4 used below, so they must
        // change together.
        _stringBuilder.append("SELECT `registered_user_id`,`registered_phone`,`contact_name`,`avatar`,`push_notification_id` FROM `Registeredcontacts` WHERE `registered_phone` IN (");
        final int _inputSize = __mapKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // Matching uses registered_phone; if the column is absent, the method leaves all
            // values null and returns.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "registered_phone");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfRegisteredUserId = 0;
            final int _cursorIndexOfRegisteredPhone = 1;
            final int _cursorIndexOfContactName = 2;
            final int _cursorIndexOfAvatar = 3;
            final int _cursorIndexOfPushNotificationId = 4;
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    // A later row with the same registered_phone replaces an earlier one, so the
                    // kept row depends on cursor order.
                    if (_map.containsKey(_tmpKey)) {
                        final Registeredcontacts _item_1;
                        final String _tmpRegisteredUserId;
                        if (_cursor.isNull(_cursorIndexOfRegisteredUserId)) {
                            _tmpRegisteredUserId = null;
                        } else {
                            _tmpRegisteredUserId = _cursor.getString(_cursorIndexOfRegisteredUserId);
                        }
                        final String _tmpRegisteredPhone;
                        if (_cursor.isNull(_cursorIndexOfRegisteredPhone)) {
                            _tmpRegisteredPhone = null;
                        } else {
                            _tmpRegisteredPhone = _cursor.getString(_cursorIndexOfRegisteredPhone);
                        }
                        final String _tmpContactName;
                        if (_cursor.isNull(_cursorIndexOfContactName)) {
                            _tmpContactName = null;
                        } else {
                            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                        }
                        final String _tmpAvatar;
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null;
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        }
                        final String _tmpPushNotificationId;
                        if (_cursor.isNull(_cursorIndexOfPushNotificationId)) {
                            _tmpPushNotificationId = null;
                        } else {
                            _tmpPushNotificationId = _cursor.getString(_cursorIndexOfPushNotificationId);
                        }
                        // Arguments follow the Registeredcontacts constructor order, which matches
                        // the SELECT column order above.
                        _item_1 = new Registeredcontacts(_tmpRegisteredUserId,_tmpRegisteredPhone,_tmpContactName,_tmpAvatar,_tmpPushNotificationId);
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
