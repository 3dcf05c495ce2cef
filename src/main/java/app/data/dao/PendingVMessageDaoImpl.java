/*
 * Keeps PendingVMessage rows in one Room table that also flattens two optional parts of each
 * message, a Registeredcontacts and a Contact, into extra columns. insert and deleteById are
 * suspend calls, each in its own transaction. getAll is a blocking read of the table alone, newest
 * time first. observeAll returns LiveData over a query that joins registeredcontacts by phone and
 * contact by display phone, rerunning whenever any of those three tables changes. Each read
 * rebuilds a part only when at least one of its columns is non-null, so a part stored as null
 * comes back as null.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import biz.obretia.fenvelor.data.othermodel.Contact;
import biz.obretia.fenvelor.data.othermodel.PendingVMessage;
import biz.obretia.fenvelor.data.response.sync.Registeredcontacts;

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

public final class PendingVMessageDaoImpl implements PendingVMessageDao {
    /**
     * The database every statement and query runs against; it also supplies the invalidation
     * tracker that observeAll relies on.
     */
    public final RoomDatabase __db;
    /**
     * Writes a message and both embedded parts field by field into one row of the nineteen-column
     * insert.
     */
    public final EntityInsertionAdapter<PendingVMessage> __insertionAdapterOfPendingVMessage;
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public PendingVMessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPendingVMessage = new EntityInsertionAdapter<PendingVMessage>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 7 hold the message's own fields, 8 to 12 the
                // Registeredcontacts part and 13 to 19 the Contact part; the bind calls below must
                // keep that numbering. nullif on position 7 stores NULL instead of an id of 0, and
                // INSERT OR ABORT turns a clashing row into a constraint error.
                return "INSERT OR ABORT INTO `PendingVMessage` (`method`,`user_id`,`phone`,`vmessage_voice`,`filePath`,`time`,`id`,`registered_user_id`,`registered_phone`,`contact_name`,`avatar`,`push_notification_id`,`contact_id`,`photo_uri`,`contact_acc_type`,`contact_type`,`display_name`,`display_phone`,`auto_id`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PendingVMessage value) {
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
                if (value.getPhone() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPhone());
                }
                // The boolean is stored as 1 or 0; the reads turn any non-zero value back into
                // true.
                stmt.bindLong(4, value.getVmessage_voice() ? 1 : 0);
                if (value.getFilePath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFilePath());
                }
                // time is a primitive long, bound with no null case; both reads sort on it, newest
                // first.
                stmt.bindLong(6, value.getTime());
                stmt.bindLong(7, value.getId());
                // This part's user_id and phone go to the columns registered_user_id and
                // registered_phone, not to the message's own user_id and phone at positions 2 and
                // 3.
                Registeredcontacts registeredcontacts = value.getRegisteredcontacts();
                if (registeredcontacts != null) {
                    if (registeredcontacts.getUser_id() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, registeredcontacts.getUser_id());
                    }
                    if (registeredcontacts.getPhone() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, registeredcontacts.getPhone());
                    }
                    if (registeredcontacts.getContact_name() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, registeredcontacts.getContact_name());
                    }
                    if (registeredcontacts.getAvatar() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, registeredcontacts.getAvatar());
                    }
                    if (registeredcontacts.getPush_notification_id() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, registeredcontacts.getPush_notification_id());
                    }
                } else {
                    // A missing part writes NULL into all five of its columns, which is exactly
                    // the pattern the reads map back to null.
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                }
                Contact contact = value.getContact();
                if (contact != null) {
                    if (contact.getContact_id() == null) {
                        stmt.bindNull(13);
                    } else {
                        // contact_id is a boxed Integer; it is unboxed only after the null check,
                        // since unboxing null would throw.
                        stmt.bindLong(13, contact.getContact_id().intValue());
                    }
                    if (contact.getPhoto_uri() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, contact.getPhoto_uri());
                    }
                    if (contact.getContact_acc_type() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, contact.getContact_acc_type());
                    }
                    if (contact.getContact_type() == null) {
                        stmt.bindNull(16);
                    } else {
                        // contact_type is likewise a boxed Integer, unboxed only when present.
                        stmt.bindLong(16, contact.getContact_type().intValue());
                    }
                    if (contact.getDisplay_name() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, contact.getDisplay_name());
                    }
                    if (contact.getDisplay_phone() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, contact.getDisplay_phone());
                    }
                    // auto_id is a primitive int, so it is always written when a Contact exists; a
                    // Contact whose other six fields are all null still leaves auto_id non-null
                    // and so reads back as an object, not as null.
                    stmt.bindLong(19, contact.getAuto_id());
                    // Returning here skips the NULL fill below; without it, a present Contact
                    // would have columns 13 to 19 overwritten with NULL.
                    return;
                }
                // No Contact: all seven of its columns, auto_id included, are written as NULL.
                stmt.bindNull(13);
                stmt.bindNull(14);
                stmt.bindNull(15);
                stmt.bindNull(16);
                stmt.bindNull(17);
                stmt.bindNull(18);
                stmt.bindNull(19);
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // An id that matches no row deletes nothing and raises no error.
                String _query = "DELETE FROM pendingvmessage where id =? ";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final PendingVMessage dto, Continuation<? super Unit> p2) {
        // The true flag marks the work as transactional, so Room runs the callable on its
        // transaction executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                    // in finally rolls the row back, with the error reaching the caller.
                    __insertionAdapterOfPendingVMessage.insert(dto);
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
                    // The deleted-row count is dropped, so the caller gets only Unit whether or
                    // not a row matched.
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
    public List<PendingVMessage> getAll() {
        // Reads this table alone, so the embedded parts come only from the columns written by
        // insert, not from the tables that observeAll joins.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pendingvmessage order by time desc", 0);
        // Throws on the main thread, since this call blocks until every row is read.
        __db.assertNotMainThread();
        // The false argument leaves the cursor uncopied, so it must be closed in the finally
        // block.
        Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
            int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(cursor, "method");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int _cursorIndexOfVmessageVoice = CursorUtil.getColumnIndexOrThrow(cursor, "vmessage_voice");
            int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // This and the following lookups cover the embedded columns; a missing name throws
            // before any row is read.
            int _cursorIndexOfUserId2 = CursorUtil.getColumnIndexOrThrow(cursor, "registered_user_id");
            int _cursorIndexOfPhone2 = CursorUtil.getColumnIndexOrThrow(cursor, "registered_phone");
            int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(cursor, "contact_name");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            int _cursorIndexOfPushNotificationId = CursorUtil.getColumnIndexOrThrow(cursor, "push_notification_id");
            int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
            int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
            int _cursorIndexOfContactAccType = CursorUtil.getColumnIndexOrThrow(cursor, "contact_acc_type");
            int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contact_type");
            int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
            int _cursorIndexOfDisplayPhone = CursorUtil.getColumnIndexOrThrow(cursor, "display_phone");
            int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(cursor, "auto_id");
            List<PendingVMessage> _result = new ArrayList<>(cursor.getCount());
            // Builds one message per row; an empty table yields an empty list, never null.
            while (cursor.moveToNext()) {
                Registeredcontacts _tmpRegisteredcontacts;
                Contact _tmpContact;
                String tmpMethod = cursor.isNull(_cursorIndexOfMethod) ? null : cursor.getString(_cursorIndexOfMethod);
                String tmpUser_id = cursor.isNull(_cursorIndexOfUserId) ? null : cursor.getString(_cursorIndexOfUserId);
                String tmpPhone = cursor.isNull(_cursorIndexOfPhone) ? null : cursor.getString(_cursorIndexOfPhone);
                // Any non-zero value reads as true, matching the 1 or 0 written by insert.
                boolean tmpVmessage_voice = cursor.getInt(_cursorIndexOfVmessageVoice) != 0;
                String tmpFilePath = cursor.isNull(_cursorIndexOfFilePath) ? null : cursor.getString(_cursorIndexOfFilePath);
                long tmpTime = cursor.getLong(_cursorIndexOfTime);
                int tmpId = cursor.getInt(_cursorIndexOfId);
                // All five columns NULL means the row was stored without this part, so it stays
                // null. Example: a message saved with registeredcontacts null reads back with
                // null; one saved with only a phone set reads back as an object whose other four
                // fields are null.
                if (cursor.isNull(_cursorIndexOfUserId2) && cursor.isNull(_cursorIndexOfPhone2) && cursor.isNull(_cursorIndexOfContactName) && cursor.isNull(_cursorIndexOfAvatar) && cursor.isNull(_cursorIndexOfPushNotificationId)) {
                    _tmpRegisteredcontacts = null;
                } else {
                    String tmpUser_id2 = cursor.isNull(_cursorIndexOfUserId2) ? null : cursor.getString(_cursorIndexOfUserId2);
                    String tmpPhone2 = cursor.isNull(_cursorIndexOfPhone2) ? null : cursor.getString(_cursorIndexOfPhone2);
                    String tmpContact_name = cursor.isNull(_cursorIndexOfContactName) ? null : cursor.getString(_cursorIndexOfContactName);
                    String tmpAvatar = cursor.isNull(_cursorIndexOfAvatar) ? null : cursor.getString(_cursorIndexOfAvatar);
                    String tmpPush_notification_id = cursor.isNull(_cursorIndexOfPushNotificationId) ? null : cursor.getString(_cursorIndexOfPushNotificationId);
                    _tmpRegisteredcontacts = new Registeredcontacts(tmpUser_id2, tmpPhone2, tmpContact_name, tmpAvatar, tmpPush_notification_id);
                }
                // auto_id is part of this check, and insert always writes it for a present
                // Contact, so any stored Contact passes to the else branch.
                if (cursor.isNull(_cursorIndexOfContactId) && cursor.isNull(_cursorIndexOfPhotoUri) && cursor.isNull(_cursorIndexOfContactAccType) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDisplayName) && cursor.isNull(_cursorIndexOfDisplayPhone) && cursor.isNull(_cursorIndexOfAutoId)) {
                    _tmpContact = null;
                } else {
                    Integer tmpContact_id = cursor.isNull(_cursorIndexOfContactId) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfContactId));
                    String tmpPhoto_uri = cursor.isNull(_cursorIndexOfPhotoUri) ? null : cursor.getString(_cursorIndexOfPhotoUri);
                    String tmpContact_acc_type = cursor.isNull(_cursorIndexOfContactAccType) ? null : cursor.getString(_cursorIndexOfContactAccType);
                    Integer tmpContact_type = cursor.isNull(_cursorIndexOfContactType) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfContactType));
                    String tmpDisplay_name = cursor.isNull(_cursorIndexOfDisplayName) ? null : cursor.getString(_cursorIndexOfDisplayName);
                    String tmpDisplay_phone = cursor.isNull(_cursorIndexOfDisplayPhone) ? null : cursor.getString(_cursorIndexOfDisplayPhone);
                    // auto_id is read with no null check because Contact takes it as a primitive
                    // int.
                    _tmpContact = new Contact(tmpContact_id, tmpPhoto_uri, tmpContact_acc_type, tmpContact_type, tmpDisplay_name, tmpDisplay_phone, cursor.getInt(_cursorIndexOfAutoId));
                }
                // The constructor takes the two parts first and the message's own fields after,
                // unlike the column order of the insert.
                _result.add(new PendingVMessage(_tmpRegisteredcontacts, _tmpContact, tmpMethod, tmpUser_id, tmpPhone, tmpVmessage_voice, tmpFilePath, tmpTime, tmpId));
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to Room's pool, on success
            // and on failure alike.
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<PendingVMessage>> observeAll() {
        // Both joins are LEFT, so every message appears even with no matching registeredcontacts
        // or contact row, and a message whose phone matches two rows appears twice. SELECT *
        // brings the joined tables' columns in beside the message's own, so several column names
        // occur more than once in the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pendingvmessage left join registeredcontacts on (registeredcontacts.registered_phone = pendingvmessage.phone) LEFT  join contact on (contact.display_phone = registeredcontacts.registered_phone) order by time desc", 0);
        // While the LiveData is observed, the query reruns whenever any of the three named tables
        // changes; false means the callable is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"pendingvmessage", "registeredcontacts", "contact"}, false, new Callable<List<PendingVMessage>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<PendingVMessage> call() throws Exception {
                // No main-thread check here: Room's LiveData runs this callable on a background
                // executor.
                Cursor cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(cursor, "method");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int _cursorIndexOfVmessageVoice = CursorUtil.getColumnIndexOrThrow(cursor, "vmessage_voice");
                    int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int _cursorIndexOfUserId2 = CursorUtil.getColumnIndexOrThrow(cursor, "registered_user_id");
                    int _cursorIndexOfPhone2 = CursorUtil.getColumnIndexOrThrow(cursor, "registered_phone");
                    int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(cursor, "contact_name");
                    int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int _cursorIndexOfPushNotificationId = CursorUtil.getColumnIndexOrThrow(cursor, "push_notification_id");
                    int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
                    int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
                    int _cursorIndexOfContactAccType = CursorUtil.getColumnIndexOrThrow(cursor, "contact_acc_type");
                    int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contact_type");
                    int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
                    int _cursorIndexOfDisplayPhone = CursorUtil.getColumnIndexOrThrow(cursor, "display_phone");
                    int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(cursor, "auto_id");
                    // These lookups repeat names already looked up above, so each returns the same
                    // index as its earlier twin.
                    int _cursorIndexOfUserId3 = CursorUtil.getColumnIndexOrThrow(cursor, "registered_user_id");
                    int _cursorIndexOfPhone3 = CursorUtil.getColumnIndexOrThrow(cursor, "registered_phone");
                    int _cursorIndexOfContactName2 = CursorUtil.getColumnIndexOrThrow(cursor, "contact_name");
                    int _cursorIndexOfAvatar2 = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int _cursorIndexOfPushNotificationId2 = CursorUtil.getColumnIndexOrThrow(cursor, "push_notification_id");
                    int _cursorIndexOfContactId2 = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
                    int _cursorIndexOfPhotoUri2 = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
                    int _cursorIndexOfContactAccType2 = CursorUtil.getColumnIndexOrThrow(cursor, "contact_acc_type");
                    int _cursorIndexOfContactType2 = CursorUtil.getColumnIndexOrThrow(cursor, "contact_type");
                    int _cursorIndexOfDisplayName2 = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
                    int _cursorIndexOfDisplayPhone2 = CursorUtil.getColumnIndexOrThrow(cursor, "display_phone");
                    int _cursorIndexOfAutoId2 = CursorUtil.getColumnIndexOrThrow(cursor, "auto_id");
                    // Sized to the row count, which counts join matches, not distinct messages.
                    List<PendingVMessage> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Registeredcontacts _tmpRegisteredcontacts;
                        Contact _tmpContact;
                        String tmpMethod = cursor.isNull(_cursorIndexOfMethod) ? null : cursor.getString(_cursorIndexOfMethod);
                        String tmpUser_id = cursor.isNull(_cursorIndexOfUserId) ? null : cursor.getString(_cursorIndexOfUserId);
                        String tmpPhone = cursor.isNull(_cursorIndexOfPhone) ? null : cursor.getString(_cursorIndexOfPhone);
                        boolean tmpVmessage_voice = cursor.getInt(_cursorIndexOfVmessageVoice) != 0;
                        String tmpFilePath = cursor.isNull(_cursorIndexOfFilePath) ? null : cursor.getString(_cursorIndexOfFilePath);
                        long tmpTime = cursor.getLong(_cursorIndexOfTime);
                        int tmpId = cursor.getInt(_cursorIndexOfId);
                        // Since the second five indexes equal the first five, this check gives the
                        // same answer as the five-column check in getAll.
                        if (cursor.isNull(_cursorIndexOfUserId2) && cursor.isNull(_cursorIndexOfPhone2) && cursor.isNull(_cursorIndexOfContactName) && cursor.isNull(_cursorIndexOfAvatar) && cursor.isNull(_cursorIndexOfPushNotificationId) && cursor.isNull(_cursorIndexOfUserId3) && cursor.isNull(_cursorIndexOfPhone3) && cursor.isNull(_cursorIndexOfContactName2) && cursor.isNull(_cursorIndexOfAvatar2) && cursor.isNull(_cursorIndexOfPushNotificationId2)) {
                            _tmpRegisteredcontacts = null;
                        } else {
                            String tmpUser_id2 = cursor.isNull(_cursorIndexOfUserId2) ? null : cursor.getString(_cursorIndexOfUserId2);
                            String tmpPhone2 = cursor.isNull(_cursorIndexOfPhone2) ? null : cursor.getString(_cursorIndexOfPhone2);
                            String tmpContact_name = cursor.isNull(_cursorIndexOfContactName) ? null : cursor.getString(_cursorIndexOfContactName);
                            String tmpAvatar = cursor.isNull(_cursorIndexOfAvatar) ? null : cursor.getString(_cursorIndexOfAvatar);
                            String tmpPush_notification_id = cursor.isNull(_cursorIndexOfPushNotificationId) ? null : cursor.getString(_cursorIndexOfPushNotificationId);
                            // the duplicate joined columns are read but not used
                            if (!cursor.isNull(_cursorIndexOfUserId3)) {
                                cursor.getString(_cursorIndexOfUserId3);
                            }
                            if (!cursor.isNull(_cursorIndexOfPhone3)) {
                                cursor.getString(_cursorIndexOfPhone3);
                            }
                            if (!cursor.isNull(_cursorIndexOfContactName2)) {
                                cursor.getString(_cursorIndexOfContactName2);
                            }
                            if (!cursor.isNull(_cursorIndexOfAvatar2)) {
                                cursor.getString(_cursorIndexOfAvatar2);
                            }
                            if (!cursor.isNull(_cursorIndexOfPushNotificationId2)) {
                                cursor.getString(_cursorIndexOfPushNotificationId2);
                            }
                            _tmpRegisteredcontacts = new Registeredcontacts(tmpUser_id2, tmpPhone2, tmpContact_name, tmpAvatar, tmpPush_notification_id);
                        }
                        // Likewise the doubled Contact indexes reduce this to the seven-column
                        // check, auto_id included.
                        if (cursor.isNull(_cursorIndexOfContactId) && cursor.isNull(_cursorIndexOfPhotoUri) && cursor.isNull(_cursorIndexOfContactAccType) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDisplayName) && cursor.isNull(_cursorIndexOfDisplayPhone) && cursor.isNull(_cursorIndexOfAutoId) && cursor.isNull(_cursorIndexOfContactId2) && cursor.isNull(_cursorIndexOfPhotoUri2) && cursor.isNull(_cursorIndexOfContactAccType2) && cursor.isNull(_cursorIndexOfContactType2) && cursor.isNull(_cursorIndexOfDisplayName2) && cursor.isNull(_cursorIndexOfDisplayPhone2) && cursor.isNull(_cursorIndexOfAutoId2)) {
                            _tmpContact = null;
                        } else {
                            Integer tmpContact_id = cursor.isNull(_cursorIndexOfContactId) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfContactId));
                            String tmpPhoto_uri = cursor.isNull(_cursorIndexOfPhotoUri) ? null : cursor.getString(_cursorIndexOfPhotoUri);
                            String tmpContact_acc_type = cursor.isNull(_cursorIndexOfContactAccType) ? null : cursor.getString(_cursorIndexOfContactAccType);
                            Integer tmpContact_type = cursor.isNull(_cursorIndexOfContactType) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfContactType));
                            String tmpDisplay_name = cursor.isNull(_cursorIndexOfDisplayName) ? null : cursor.getString(_cursorIndexOfDisplayName);
                            String tmpDisplay_phone = cursor.isNull(_cursorIndexOfDisplayPhone) ? null : cursor.getString(_cursorIndexOfDisplayPhone);
                            // auto_id is read into a local with no null check, since Contact takes
                            // a primitive int.
                            int tmpAuto_id = cursor.getInt(_cursorIndexOfAutoId);
                            if (!cursor.isNull(_cursorIndexOfContactId2)) {
                                cursor.getInt(_cursorIndexOfContactId2);
                            }
                            if (!cursor.isNull(_cursorIndexOfPhotoUri2)) {
                                cursor.getString(_cursorIndexOfPhotoUri2);
                            }
                            if (!cursor.isNull(_cursorIndexOfContactAccType2)) {
                                cursor.getString(_cursorIndexOfContactAccType2);
                            }
                            if (!cursor.isNull(_cursorIndexOfContactType2)) {
                                cursor.getInt(_cursorIndexOfContactType2);
                            }
                            if (!cursor.isNull(_cursorIndexOfDisplayName2)) {
                                cursor.getString(_cursorIndexOfDisplayName2);
                            }
                            if (!cursor.isNull(_cursorIndexOfDisplayPhone2)) {
                                cursor.getString(_cursorIndexOfDisplayPhone2);
                            }
                            cursor.getInt(_cursorIndexOfAutoId2);
                            _tmpContact = new Contact(tmpContact_id, tmpPhoto_uri, tmpContact_acc_type, tmpContact_type, tmpDisplay_name, tmpDisplay_phone, tmpAuto_id);
                        }
                        // Built in the same argument order as in getAll, parts first.
                        _result.add(new PendingVMessage(_tmpRegisteredcontacts, _tmpContact, tmpMethod, tmpUser_id, tmpPhone, tmpVmessage_voice, tmpFilePath, tmpTime, tmpId));
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays alive for the next
                    // rerun.
                    cursor.close();
                }
            }
        });
    }
}
