/*
 * Stores and reads VoiceMessage rows in a Room database, with suspend-style writes and LiveData
 * reads. Writes go either through one shared INSERT OR REPLACE adapter, whose bind maps each
 * VoiceMessage field to a positional parameter, or through a pooled DELETE statement, and each
 * runs inside a transaction on Room's coroutine executor. Reads run a query, walk the cursor and
 * map every row back to VoiceMessage, turning integer flags into Booleans and member JSON into a
 * CtuneUser. Room's invalidation tracker re-runs a read whenever one of its watched tables
 * changes. The insert's column order and the reads' column names must stay in step with the
 * VoiceMessage table.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import biz.obretia.fenvelor.data.othermodel.Contact;
import biz.obretia.fenvelor.data.othermodel.VMList;
import biz.obretia.fenvelor.data.response.sync.CtuneUser;
import biz.obretia.fenvelor.data.response.sync.Registeredcontacts;
import biz.obretia.fenvelor.data.response.sync.VoiceMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import kotlin.coroutines.Continuation;
import sync.CtuneUserParser;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.google.gson.Gson;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;

/**
 * Every method uses the single RoomDatabase passed to the constructor, so all reads and writes
 * share its connection pool, transactions and invalidation tracker.
 */
public final class VoiceMessageDaoImpl implements VoiceMessageDao {
    public final RoomDatabase __db;
    /**
     * Built once and reused by both insert methods. It compiles its SQL from createQuery and fills
     * parameters through bind for each entity inserted.
     */
    public final EntityInsertionAdapter<VoiceMessage> __insertionAdapterOfVoiceMessage;
    /**
     * Reads item_members JSON back into a CtuneUser. Its counterpart on the write side is the
     * Gson call in bind().
     */
    public final CtuneUserParser userConverter = new CtuneUserParser();
    /**
     * A pooled DELETE statement. Callers must acquire it, bind the id, execute it and then release
     * it, because the same compiled statement is handed out again on the next acquire.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public VoiceMessageDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // The anonymous adapter keeps a reference to the outer instance so that bind can reach
        // userConverter and Gson while it serializes item_members.
        this.__insertionAdapterOfVoiceMessage = new EntityInsertionAdapter<VoiceMessage>(roomDatabase) {
            // Fills all 16 placeholders of the INSERT in the same order as the column list in
            // createQuery, so adding or moving a column means changing both places together.
            // Nullable strings and Booleans become SQL NULL, while the primitive int and boolean
            // fields are always bound as numbers.
            @Override // app.tasks.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, VoiceMessage voiceMessage) {
                if (voiceMessage.getItem_id() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, voiceMessage.getItem_id());
                }
                if (voiceMessage.getItem_name() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, voiceMessage.getItem_name());
                }
                if (voiceMessage.getPhone() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, voiceMessage.getPhone());
                }
                // A null synced stays NULL in the column, so the read side can bring it back as
                // null rather than false. True is stored as 1 and false as 0.
                Boolean synced = voiceMessage.getSynced();
                Integer num = null;
                if (synced == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, synced.booleanValue() ? 1L : 0L);
                }
                if (voiceMessage.getCreated_date() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, voiceMessage.getCreated_date());
                }
                if (voiceMessage.getUpdated_date() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, voiceMessage.getUpdated_date());
                }
                // status, has_message and vmessage_voice are primitive ints and are bound
                // directly, so those columns never receive NULL from this adapter.
                supportSQLiteStatement.bindLong(7, voiceMessage.getStatus());
                CtuneUser item_members = voiceMessage.getItem_members();
                Objects.requireNonNull(VoiceMessageDaoImpl.this.userConverter);
                // item_members is stored as its JSON text, and a null member list becomes a NULL
                // column. Reading it back goes through userConverter.parseCtuneUser, so the two must
                // agree on the format.
                String json = item_members == null ? null : new Gson().toJson(item_members);
                if (json == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, json);
                }
                if (voiceMessage.getVmessage_id() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, voiceMessage.getVmessage_id());
                }
                if (voiceMessage.getFilename() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, voiceMessage.getFilename());
                }
                supportSQLiteStatement.bindLong(11, voiceMessage.getHas_message());
                // blocked keeps three states in the same way as synced: null becomes NULL, true
                // becomes 1 and false becomes 0. For example, Boolean.FALSE sets num to 0 and
                // binds 0 at position 12.
                if (voiceMessage.getBlocked() != null) {
                    num = Integer.valueOf(voiceMessage.getBlocked().booleanValue() ? 1 : 0);
                }
                if (num == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindLong(12, num.intValue());
                }
                if (voiceMessage.getItem_members_ids() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, voiceMessage.getItem_members_ids());
                }
                supportSQLiteStatement.bindLong(14, voiceMessage.getVmessage_voice());
                // isUnread is a primitive boolean, so it is always stored as 1 or 0 and never as
                // NULL.
                supportSQLiteStatement.bindLong(15, voiceMessage.isUnread() ? 1L : 0L);
                // The avatar getter's value goes into the avatar_temp column, which the reads
                // below pass back as the last VoiceMessage constructor argument.
                if (voiceMessage.getAvatar() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, voiceMessage.getAvatar());
                }
            }

            @Override // app.tasks.SharedSQLiteStatement
            public String createQuery() {
                // With INSERT OR REPLACE, a row that hits a uniqueness conflict replaces the
                // stored row instead of failing. Inserting a message again therefore overwrites
                // its earlier state.
                return "INSERT OR REPLACE INTO `VoiceMessage` (`item_id`,`item_name`,`phone`,`synced`,`created_date`,`updated_date`,`status`,`item_members`,`vmessage_id`,`filename`,`has_message`,`blocked`,`item_members_ids`,`vmessage_voice`,`isUnread`,`avatar_temp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // The id parameter is bound at run time. With a null id, "vmessage_id = NULL" is never
        // true in SQL, so no rows are deleted.
        this.deleteAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override // app.tasks.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM voicemessage where vmessage_id =?";
            }
        };
    }

    @Override // app.data.dao.VoiceMessageDao
    public Object insertVoiceMessages(final List<VoiceMessage> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                RoomDatabase roomDatabase = VoiceMessageDaoImpl.this.__db;
                // Throws if called on the main thread. Room dispatches the callable to a
                // background executor, so the check only trips if this path is called directly.
                roomDatabase.assertNotMainThread();
                // The whole list goes into one transaction. If any row's insert throws,
                // setTransactionSuccessful is skipped, endTransaction rolls back every row of the
                // batch and the exception reaches the coroutine. An empty list commits nothing.
                roomDatabase.beginTransaction();
                try {
                    VoiceMessageDaoImpl.this.__insertionAdapterOfVoiceMessage.insert(list);
                    VoiceMessageDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction runs in finally so the transaction is closed on both success
                    // and failure. Leaving it open would block later writes on this database.
                    VoiceMessageDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.VoiceMessageDao
    public LiveData<List<VoiceMessage>> observeVoiceMessages(String str, String str2) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM voicemessage where (item_id =? AND item_members_ids =?) or (item_id =? AND item_members_ids =?) ", 4);
        // Parameters 1 and 4 take str and parameters 2 and 3 take str2; this crossed order is what
        // makes the query symmetric. bindString is used, so both arguments are expected to be
        // non-null.
        acquire.bindString(1, str);
        acquire.bindString(2, str2);
        acquire.bindString(3, str2);
        acquire.bindString(4, str);
        // The LiveData re-runs the callable each time the voicemessage table is invalidated, for
        // example after any insert or delete in this DAO. The false flag means it is not run
        // inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"voicemessage"}, false, new Callable<List<VoiceMessage>>() {
            @Override // java.util.concurrent.Callable
            public List<VoiceMessage> call() throws Exception {
                Boolean valueOf;
                Boolean valueOf2;
                Boolean valueOf3;
                // Column indexes are looked up by name rather than by position, so the SELECT *
                // column order does not matter. A missing column throws IllegalArgumentException.
                Cursor query = DBUtil.query(VoiceMessageDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "item_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "item_name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "phone");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "synced");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "created_date");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "updated_date");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "item_members");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "vmessage_id");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "filename");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "has_message");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "blocked");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "item_members_ids");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "vmessage_voice");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "isUnread");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "avatar_temp");
                    // The list is sized to the row count up front. An empty result gives an empty
                    // list, not null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        // A nullable integer column is read as three states: NULL becomes null, 0
                        // becomes false and any other value becomes true. For example, a stored 1
                        // gives Boolean.TRUE.
                        Integer valueOf4 = query.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow4));
                        if (valueOf4 == null) {
                            valueOf = null;
                        } else {
                            valueOf = Boolean.valueOf(valueOf4.intValue() != 0);
                        }
                        String string4 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string5 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        // status is read with getInt and no NULL check, since the VoiceMessage
                        // constructor takes a primitive int there.
                        int i = query.getInt(columnIndexOrThrow7);
                        String string6 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        // The JSON written by bind is turned back into a CtuneUser here. A NULL
                        // column passes null to parseCtuneUser.
                        CtuneUser ctuneUser = VoiceMessageDaoImpl.this.userConverter.parseCtuneUser(string6);
                        String string7 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        String string8 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                        int i2 = query.getInt(columnIndexOrThrow11);
                        Integer valueOf5 = query.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow12));
                        if (valueOf5 == null) {
                            valueOf2 = null;
                        } else {
                            valueOf2 = Boolean.valueOf(valueOf5.intValue() != 0);
                        }
                        String string9 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                        int i3 = query.getInt(columnIndexOrThrow14);
                        // isUnread is treated as non-null, and any non-zero value counts as
                        // unread.
                        if (query.getInt(columnIndexOrThrow15) != 0) {
                            valueOf3 = true;
                        } else {
                            valueOf3 = false;
                        }
                        // The constructor arguments follow the same column order the insert
                        // adapter binds, ending with avatar_temp.
                        arrayList.add(new VoiceMessage(string, string2, string3, valueOf, string4, string5, i, ctuneUser, string7, string8, i2, valueOf2, string9, i3, valueOf3.booleanValue(), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed in finally so that a mapping exception, such as one
                    // from parseCtuneUser, does not leak it.
                    query.close();
                }
            }

            // The acquired query is returned to Room's pool only when the callable is garbage
            // collected. It cannot be released sooner because the LiveData re-executes it on every
            // invalidation.
            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override // app.data.dao.VoiceMessageDao
    public LiveData<List<VMList>> observeVMLists() {
        // Both joins are LEFT JOINs, so a message with no matching registered contact still
        // appears, with the joined columns NULL. The contact join compares against
        // registered_phone, so it also yields NULL when the first join found nothing. Under GROUP
        // BY, SQLite fills the non-grouped columns from one row of each group, and all NULL
        // item_members_ids fall into a single group.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM voicemessage left join registeredcontacts on (registeredcontacts.registered_user_id = item_members_ids) left join contact on (contact.display_phone  = registeredcontacts.registered_phone) group by item_members_ids order by created_date desc", 0);
        // All three joined tables are watched, so a change to registered contacts or device
        // contacts also refreshes the list, not only a change to voice messages.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"voicemessage", "registeredcontacts", "contact"}, false, new Callable<List<VMList>>() {
            @Override // java.util.concurrent.Callable
            public List<VMList> call() throws Exception {
                Boolean valueOf;
                Boolean valueOf2;
                Boolean valueOf3;
                Integer valueOf4;
                Cursor query = DBUtil.query(VoiceMessageDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "item_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "item_name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "phone");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "synced");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "created_date");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "updated_date");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "item_members");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "vmessage_id");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "filename");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "has_message");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "blocked");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "item_members_ids");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "vmessage_voice");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "isUnread");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "avatar_temp");
                    // Columns 17 to 21 belong to registeredcontacts and 22 to 28 to contact. Names
                    // shared by the joined tables would resolve to only one column here, so these
                    // tables rely on distinct column names such as avatar versus avatar_temp.
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "registered_user_id");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "registered_phone");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "contact_name");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "avatar");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "push_notification_id");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "contact_id");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "photo_uri");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "contact_acc_type");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "contact_type");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "display_name");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "display_phone");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "auto_id");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        VoiceMessage voiceMessage = null;
                        // A VoiceMessage is built only if at least one of its 16 columns is
                        // non-NULL. Otherwise it stays null. The same all-NULL test decides
                        // Registeredcontacts and Contact below, which is how a missing LEFT JOIN
                        // match becomes a null part of VMList.
                        if (!(query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6) && query.isNull(columnIndexOrThrow7) && query.isNull(columnIndexOrThrow8) && query.isNull(columnIndexOrThrow9) && query.isNull(columnIndexOrThrow10) && query.isNull(columnIndexOrThrow11) && query.isNull(columnIndexOrThrow12) && query.isNull(columnIndexOrThrow13) && query.isNull(columnIndexOrThrow14) && query.isNull(columnIndexOrThrow15) && query.isNull(columnIndexOrThrow16))) {
                            String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                            String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                            String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                            Integer valueOf6 = query.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow4));
                            if (valueOf6 == null) {
                                valueOf = null;
                            } else {
                                valueOf = Boolean.valueOf(valueOf6.intValue() != 0);
                            }
                            String string4 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                            String string5 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                            int i = query.getInt(columnIndexOrThrow7);
                            String string6 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                            // This uses the same JSON-to-CtuneUser conversion as
                            // observeVoiceMessages, so both reads interpret item_members the same
                            // way.
                            CtuneUser ctuneUser = VoiceMessageDaoImpl.this.userConverter.parseCtuneUser(string6);
                            String string7 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                            String string8 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                            int i2 = query.getInt(columnIndexOrThrow11);
                            Integer valueOf7 = query.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow12));
                            if (valueOf7 == null) {
                                valueOf2 = null;
                            } else {
                                valueOf2 = Boolean.valueOf(valueOf7.intValue() != 0);
                            }
                            String string9 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                            int i3 = query.getInt(columnIndexOrThrow14);
                            if (query.getInt(columnIndexOrThrow15) != 0) {
                                valueOf3 = true;
                            } else {
                                valueOf3 = false;
                            }
                            voiceMessage = new VoiceMessage(string, string2, string3, valueOf, string4, string5, i, ctuneUser, string7, string8, i2, valueOf2, string9, i3, valueOf3.booleanValue(), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                        }
                        Registeredcontacts registeredcontacts = null;
                        // A Registeredcontacts is created from its five columns in the order user
                        // id, phone, contact name, avatar and push notification id, each kept
                        // nullable.
                        if (!(query.isNull(columnIndexOrThrow17) && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19) && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21))) {
                            registeredcontacts = new Registeredcontacts(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17), query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18), query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19), query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20), query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21));
                        }
                        Contact contact = null;
                        // contact_id and contact_type are nullable Integers, while auto_id is read
                        // as a primitive int once the contact row is known to exist.
                        if (!(query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23) && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25) && query.isNull(columnIndexOrThrow26) && query.isNull(columnIndexOrThrow27) && query.isNull(columnIndexOrThrow28))) {
                            Integer valueOf8 = query.isNull(columnIndexOrThrow22) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow22));
                            String string10 = query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23);
                            String string11 = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
                            if (query.isNull(columnIndexOrThrow25)) {
                                valueOf4 = null;
                            } else {
                                valueOf4 = Integer.valueOf(query.getInt(columnIndexOrThrow25));
                            }
                            String string12 = query.isNull(columnIndexOrThrow26) ? null : query.getString(columnIndexOrThrow26);
                            String string13 = query.isNull(columnIndexOrThrow27) ? null : query.getString(columnIndexOrThrow27);
                            int i4 = query.getInt(columnIndexOrThrow28);
                            contact = new Contact(valueOf8, string10, string11, valueOf4, string12, string13, i4);
                        }
                        // Each VMList holds the message and its two joined records, any of which
                        // may be null when that part of the row was all NULL.
                        arrayList.add(new VMList(voiceMessage, registeredcontacts, contact));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            // This releases the pooled query when the LiveData's callable is collected, as in
            // observeVoiceMessages.
            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override // app.data.dao.VoiceMessageDao
    public Object insertVoiceMessage(final VoiceMessage voiceMessage, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                RoomDatabase roomDatabase = VoiceMessageDaoImpl.this.__db;
                roomDatabase.assertNotMainThread();
                roomDatabase.beginTransaction();
                try {
                    VoiceMessageDaoImpl.this.__insertionAdapterOfVoiceMessage.insert(voiceMessage);
                    VoiceMessageDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VoiceMessageDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.VoiceMessageDao
    public Object deleteVoiceMessage(final String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The shared statement is acquired inside the callable, so concurrent deletes each
                // take the statement from the pool, bind their own id and give it back.
                SupportSQLiteStatement acquire = VoiceMessageDaoImpl.this.deleteAdapter.acquire();
                String str2 = str;
                if (str2 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str2);
                }
                RoomDatabase roomDatabase = VoiceMessageDaoImpl.this.__db;
                roomDatabase.assertNotMainThread();
                // The delete runs in its own transaction and commits only if executeUpdateDelete
                // returns without throwing. Zero matching rows still counts as success.
                roomDatabase.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    VoiceMessageDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction is ended before the statement is released, and both steps
                    // are in finally, so the statement returns to the pool even when the delete
                    // fails.
                    VoiceMessageDaoImpl.this.__db.endTransaction();
                    VoiceMessageDaoImpl.this.deleteAdapter.release(acquire);
                }
            }
        }, continuation);
    }
}
