/*
 * Maps rows of the registeredcontacts table, alone or left-joined with the contact and userctunes
 * tables, into Registeredcontacts and Obretia objects, and writes lists of Registeredcontacts
 * back. The suspend-style methods take a Continuation and pass a Callable to
 * CoroutinesRoom.execute. The two observe methods instead return LiveData whose Callable the
 * database's invalidation tracker runs again whenever a watched table changes. Every query
 * acquires a RoomSQLiteQuery from Room's pool. The one-shot methods release it in a finally block
 * after a single run, and the LiveData methods keep it until their Callable is finalized. The
 * state shared across methods is the RoomDatabase, one insertion adapter, and one
 * CtuneUserListParser that the userctunes-joining queries use to turn the item_members text into a
 * list.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import biz.obretia.fenvelor.data.othermodel.Contact;
import biz.obretia.fenvelor.data.response.sync.CtuneUser;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.data.response.sync.Registeredcontacts;
import biz.obretia.fenvelor.data.response.sync.Userctunes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import sync.CtuneUserListParser;

/**
 * Implements ObretiaDao on top of Room's low-level query helpers. All three fields are public,
 * final and set once, in the constructor or at declaration, so one instance can serve concurrent
 * calls; each call builds its own statement and cursor.
 */
public final class RegisteredContactsDaoImpl implements ObretiaDao {
  /**
   * Database that every query, the insert transaction and the LiveData invalidation tracker run
   * against. The pooled statements and the insert adapter are all tied to it.
   */
  public final RoomDatabase __db;

  /**
   * Writes Registeredcontacts rows with INSERT OR REPLACE. Under SQLite's REPLACE rule, a new row
   * that clashes with an existing row on a primary key or unique constraint deletes that row and
   * inserts the new one, so saving a contact again overwrites it instead of failing.
   */
  public final EntityInsertionAdapter<Registeredcontacts> __insertionAdapterOfRegisteredcontacts;

  /**
   * Shared by observeObretia and loadObretia. For every joined userctunes row it turns the
   * item_members column text into the List<CtuneUser> passed to the Userctunes constructor.
   */
  public final CtuneUserListParser ctuneUserConverter = new CtuneUserListParser();

  /**
   * Only wires up the insertion adapter. No SQL runs here, and the adapter compiles its statement
   * when it is first used.
   */
  public RegisteredContactsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter that pairs the five getters of Registeredcontacts with the five
    // placeholders of createQuery.
    this.__insertionAdapterOfRegisteredcontacts = new EntityInsertionAdapter<Registeredcontacts>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Registeredcontacts entity) {
        // Bind positions 1 to 5 must follow the column list in createQuery: user id, phone,
        // contact name, avatar, push notification id. Each getter is checked first, so a null
        // field is stored as SQL NULL through bindNull and never passed to bindString.
        if (entity.getUser_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUser_id());
        }
        // Position 2 feeds registered_phone. The join queries and both single-row lookups match on
        // this column, so a wrong value here hides the contact from them.
        if (entity.getPhone() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPhone());
        }
        // Position 3 feeds contact_name, one of the three columns the search in loadObretia
        // matches against.
        if (entity.getContact_name() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContact_name());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAvatar());
        }
        // Position 5 is the last placeholder. Adding a column means adding a sixth bind and a
        // sixth "?" together.
        if (entity.getPush_notification_id() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPush_notification_id());
        }
      }

      @Override
      public String createQuery() {
        // The backticked column order is the contract with bind(). Reordering it without
        // reordering the bindString/bindNull indices would silently store values in the wrong
        // columns.
        return "INSERT OR REPLACE INTO `Registeredcontacts` (`registered_user_id`,`registered_phone`,`contact_name`,`avatar`,`push_notification_id`) VALUES (?,?,?,?,?)";
      }
    };
    // Lock flags are created but not kept
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  /**
   * Looks up one registered contact by phone and pairs it with its address-book contact, if any.
   * The result is delivered through the continuation: an Obretia for the first matching row, or
   * null when no registered contact has that phone.
   */
  @Override
  public Object getCtune(final String phone, final Continuation<? super Obretia> $completion) {
    // The left join keeps the registered contact even when no contact row has the same
    // display_phone. If several contact rows share that display_phone the query returns several
    // rows, and with no ORDER BY only whichever comes first is read.
    final String _sql = "SELECT * FROM registeredcontacts left join contact on (registeredcontacts.registered_phone = contact.display_phone)  where registeredcontacts.registered_phone =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The phone is the only placeholder, so the argument index stays at 1.
    _statement.bindString(_argIndex, phone);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag runs the Callable outside a transaction. The caller suspends until call()
    // returns or throws.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Obretia>() {
      @Override
      public Obretia call() throws Exception {
        // The cursor is opened inside call(), so the query runs on the thread CoroutinesRoom picks
        // and not on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before reading. getColumnIndexOrThrow
          // raises an exception if a name is missing from the SELECT * result, so renaming a
          // column in either joined table breaks this method at run time.
          final int _cursorIndexOfRegisteredUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "registered_user_id");
          final int _cursorIndexOfRegisteredPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "registered_phone");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfPushNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_notification_id");
          // From here on the indexes point at the contact table's columns, which the left join
          // fills with NULL when no contact matches.
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
          final int _cursorIndexOfContactAccType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_acc_type");
          final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfDisplayPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "display_phone");
          final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
          final Obretia _result;
          // Only the first row is read. An empty cursor, meaning no registered contact with this
          // phone, skips straight to a null result.
          if(_cursor.moveToFirst()) {
            final Registeredcontacts _tmpRegisteredcontacts;
            // The registered part is dropped only if all five of its columns are NULL. Because
            // registeredcontacts drives the left join, this happens only for a stored row whose
            // five fields are all null.
            if (! (_cursor.isNull(_cursorIndexOfRegisteredUserId) && _cursor.isNull(_cursorIndexOfRegisteredPhone) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfPushNotificationId))) {
              final String _tmpUser_id;
              if (_cursor.isNull(_cursorIndexOfRegisteredUserId)) {
                _tmpUser_id = null;
              } else {
                _tmpUser_id = _cursor.getString(_cursorIndexOfRegisteredUserId);
              }
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfRegisteredPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfRegisteredPhone);
              }
              final String _tmpContact_name;
              if (_cursor.isNull(_cursorIndexOfContactName)) {
                _tmpContact_name = null;
              } else {
                _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
              }
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              final String _tmpPush_notification_id;
              if (_cursor.isNull(_cursorIndexOfPushNotificationId)) {
                _tmpPush_notification_id = null;
              } else {
                _tmpPush_notification_id = _cursor.getString(_cursorIndexOfPushNotificationId);
              }
              // Constructor arguments follow the same order as the insert adapter binds them: id,
              // phone, name, avatar, push id.
              _tmpRegisteredcontacts = new Registeredcontacts(_tmpUser_id,_tmpPhone,_tmpContact_name,_tmpAvatar,_tmpPush_notification_id);
            } else {
              _tmpRegisteredcontacts = null;
            }
            final Contact _tmpContacts;
            // A left join with no matching contact row fills all seven contact columns with NULL,
            // and that case yields a null Contact. Example: registered phone P with no contact
            // whose display_phone is P gives a row with seven NULLs, so the Obretia carries a
            // Registeredcontacts and a null Contact.
            if (! (_cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfPhotoUri) && _cursor.isNull(_cursorIndexOfContactAccType) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfDisplayPhone) && _cursor.isNull(_cursorIndexOfAutoId))) {
              final Integer _tmpContact_id;
              // contact_id and contact_type go into Integer fields, so a NULL in either stays null
              // instead of becoming a number.
              if (_cursor.isNull(_cursorIndexOfContactId)) {
                _tmpContact_id = null;
              } else {
                _tmpContact_id = _cursor.getInt(_cursorIndexOfContactId);
              }
              final String _tmpPhoto_uri;
              if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                _tmpPhoto_uri = null;
              } else {
                _tmpPhoto_uri = _cursor.getString(_cursorIndexOfPhotoUri);
              }
              final String _tmpContact_acc_type;
              if (_cursor.isNull(_cursorIndexOfContactAccType)) {
                _tmpContact_acc_type = null;
              } else {
                _tmpContact_acc_type = _cursor.getString(_cursorIndexOfContactAccType);
              }
              final Integer _tmpContact_type;
              if (_cursor.isNull(_cursorIndexOfContactType)) {
                _tmpContact_type = null;
              } else {
                _tmpContact_type = _cursor.getInt(_cursorIndexOfContactType);
              }
              final String _tmpDisplay_name;
              if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplay_name = null;
              } else {
                _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
              }
              final String _tmpDisplay_phone;
              if (_cursor.isNull(_cursorIndexOfDisplayPhone)) {
                _tmpDisplay_phone = null;
              } else {
                _tmpDisplay_phone = _cursor.getString(_cursorIndexOfDisplayPhone);
              }
              final int _tmpAuto_id;
              // auto_id is read as a primitive int with no null check, matching the int parameter
              // of the Contact constructor. It is reached only when at least one contact column is
              // non-null.
              _tmpAuto_id = _cursor.getInt(_cursorIndexOfAutoId);
              _tmpContacts = new Contact(_tmpContact_id,_tmpPhoto_uri,_tmpContact_acc_type,_tmpContact_type,_tmpDisplay_name,_tmpDisplay_phone,_tmpAuto_id);
            } else {
              _tmpContacts = null;
            }
            // A Obretia is created for every row that exists, so callers get a non-null result
            // whose registered contact or contact may still be null.
            final Obretia _vcObretia = new Obretia();
            _vcObretia.setRegisteredcontacts(_tmpRegisteredcontacts);
            _vcObretia.setContact(_tmpContacts);
            _result = _vcObretia;
          } else {
            // No rows means the continuation receives null, not an empty Obretia.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement returned to Room's pool in finally, so both
          // happen even when mapping throws. The statement serves this one call only, so releasing
          // it here is final.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns a live list of registered contacts whose phone is not blocked, each paired with its
   * contact row and its userctunes row. Room re-runs the Callable and posts a new list whenever
   * any of the four watched tables changes while the LiveData is active.
   */
  @Override
  public LiveData<List<Obretia>> observeObretia() {
    // The userctunes join matches on item_members_ids equal to the registered user id, so one
    // registered contact can produce one row per matching contact times one per matching
    // userctunes. Ordering is by updated_date descending, then display_name ascending. SQLite
    // ranks NULL lowest, so in descending order contacts with no userctunes row come after those
    // that have one. Example: A updated at 200, B at 100 and C with none come out as A, B, C.
    final String _sql = "SELECT * FROM registeredcontacts left join contact on (contact.display_phone  = registeredcontacts.registered_phone ) left join userctunes on (userctunes.item_members_ids = registeredcontacts.registered_user_id) WHERE registered_phone NOT IN (SELECT phone FROM blockcontacts) order by userctunes.updated_date DESC, contact.display_name ASC ";
    // Zero arguments: the query has no placeholders, so the same statement can be run again
    // unchanged on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list must name every table the SQL reads, including blockcontacts from the
    // subquery. Leaving one out would stop the list from refreshing when that table changes. The
    // false flag means the query is not wrapped in a transaction.
    return this.__db.getInvalidationTracker().createLiveData(new String[] {"registeredcontacts","contact","userctunes","blockcontacts"}, false, new Callable<List<Obretia>>() {
      @Override
      public List<Obretia> call() throws Exception {
        // Called again on each invalidation with the same _statement, which is why this finally
        // closes only the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRegisteredUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "registered_user_id");
          final int _cursorIndexOfRegisteredPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "registered_phone");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfPushNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_notification_id");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
          final int _cursorIndexOfContactAccType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_acc_type");
          final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfDisplayPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "display_phone");
          final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
          // The remaining 28 indexes cover the userctunes columns, which the left join leaves NULL
          // when no userctunes row has item_members_ids equal to the registered user id.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
          final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
          // The bare "phone" column feeds the Userctunes phone field, and it is separate from
          // registered_phone. With SELECT * over a join, both names can appear in the same result.
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfItemMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "item_members");
          final int _cursorIndexOfObretiaId = CursorUtil.getColumnIndexOrThrow(_cursor, "obretia_id");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfApproveByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "approve_by_user");
          // The column is named is_deleted, while the Java field it fills is the deleted flag.
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfItemMembersIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_members_ids");
          final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
          final int _cursorIndexOfObretiaType = CursorUtil.getColumnIndexOrThrow(_cursor, "obretia_type");
          final int _cursorIndexOfPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "played_time");
          final int _cursorIndexOfPlayedSync = CursorUtil.getColumnIndexOrThrow(_cursor, "played_sync");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfAllowedPermenent = CursorUtil.getColumnIndexOrThrow(_cursor, "allowed_permenent");
          final int _cursorIndexOfIsnew = CursorUtil.getColumnIndexOrThrow(_cursor, "isnew");
          final int _cursorIndexOfMyCtune = CursorUtil.getColumnIndexOrThrow(_cursor, "my_ctune");
          // user_id fills the last Userctunes argument and is a different column from
          // registered_user_id.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          // The list is sized to the row count up front, and rows are appended in the query's
          // ORDER BY order.
          final List<Obretia> _result = new ArrayList<Obretia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Registeredcontacts _tmpRegisteredcontacts;
            // Same all-null test as in getCtune: the registered part is skipped only when all five
            // of its columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfRegisteredUserId) && _cursor.isNull(_cursorIndexOfRegisteredPhone) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfPushNotificationId))) {
              final String _tmpUser_id;
              if (_cursor.isNull(_cursorIndexOfRegisteredUserId)) {
                _tmpUser_id = null;
              } else {
                _tmpUser_id = _cursor.getString(_cursorIndexOfRegisteredUserId);
              }
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfRegisteredPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfRegisteredPhone);
              }
              final String _tmpContact_name;
              if (_cursor.isNull(_cursorIndexOfContactName)) {
                _tmpContact_name = null;
              } else {
                _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
              }
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              final String _tmpPush_notification_id;
              if (_cursor.isNull(_cursorIndexOfPushNotificationId)) {
                _tmpPush_notification_id = null;
              } else {
                _tmpPush_notification_id = _cursor.getString(_cursorIndexOfPushNotificationId);
              }
              _tmpRegisteredcontacts = new Registeredcontacts(_tmpUser_id,_tmpPhone,_tmpContact_name,_tmpAvatar,_tmpPush_notification_id);
            } else {
              _tmpRegisteredcontacts = null;
            }
            final Contact _tmpContacts;
            // The Contact part is null exactly when the contact join found no row, that is when
            // all seven contact columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfPhotoUri) && _cursor.isNull(_cursorIndexOfContactAccType) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfDisplayPhone) && _cursor.isNull(_cursorIndexOfAutoId))) {
              final Integer _tmpContact_id;
              if (_cursor.isNull(_cursorIndexOfContactId)) {
                _tmpContact_id = null;
              } else {
                _tmpContact_id = _cursor.getInt(_cursorIndexOfContactId);
              }
              final String _tmpPhoto_uri;
              if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                _tmpPhoto_uri = null;
              } else {
                _tmpPhoto_uri = _cursor.getString(_cursorIndexOfPhotoUri);
              }
              final String _tmpContact_acc_type;
              if (_cursor.isNull(_cursorIndexOfContactAccType)) {
                _tmpContact_acc_type = null;
              } else {
                _tmpContact_acc_type = _cursor.getString(_cursorIndexOfContactAccType);
              }
              final Integer _tmpContact_type;
              if (_cursor.isNull(_cursorIndexOfContactType)) {
                _tmpContact_type = null;
              } else {
                _tmpContact_type = _cursor.getInt(_cursorIndexOfContactType);
              }
              final String _tmpDisplay_name;
              if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplay_name = null;
              } else {
                _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
              }
              final String _tmpDisplay_phone;
              if (_cursor.isNull(_cursorIndexOfDisplayPhone)) {
                _tmpDisplay_phone = null;
              } else {
                _tmpDisplay_phone = _cursor.getString(_cursorIndexOfDisplayPhone);
              }
              final int _tmpAuto_id;
              _tmpAuto_id = _cursor.getInt(_cursorIndexOfAutoId);
              _tmpContacts = new Contact(_tmpContact_id,_tmpPhoto_uri,_tmpContact_acc_type,_tmpContact_type,_tmpDisplay_name,_tmpDisplay_phone,_tmpAuto_id);
            } else {
              _tmpContacts = null;
            }
            final Userctunes _tmpUserctunes;
            // The Userctunes part is built unless all 28 of its columns are NULL. A row matched by
            // the join has item_members_ids equal to a registered user id, and SQL equality never
            // holds for NULL, so a matched row always passes this test.
            if (! (_cursor.isNull(_cursorIndexOfItemId) && _cursor.isNull(_cursorIndexOfItemName) && _cursor.isNull(_cursorIndexOfItemImage) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfSynced) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfUpdatedDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfItemMembers) && _cursor.isNull(_cursorIndexOfObretiaId) && _cursor.isNull(_cursorIndexOfFilename) && _cursor.isNull(_cursorIndexOfApproveByUser) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfIsGroup) && _cursor.isNull(_cursorIndexOfBlocked) && _cursor.isNull(_cursorIndexOfItemMembersIds) && _cursor.isNull(_cursorIndexOfTempId) && _cursor.isNull(_cursorIndexOfTransactionId) && _cursor.isNull(_cursorIndexOfObretiaType) && _cursor.isNull(_cursorIndexOfPlayedTime) && _cursor.isNull(_cursorIndexOfPlayedSync) && _cursor.isNull(_cursorIndexOfSyncState) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfIsPlayed) && _cursor.isNull(_cursorIndexOfAllowedPermenent) && _cursor.isNull(_cursorIndexOfIsnew) && _cursor.isNull(_cursorIndexOfMyCtune) && _cursor.isNull(_cursorIndexOfUserId))) {
              final String _tmpItem_id;
              if (_cursor.isNull(_cursorIndexOfItemId)) {
                _tmpItem_id = null;
              } else {
                _tmpItem_id = _cursor.getString(_cursorIndexOfItemId);
              }
              final String _tmpItem_name;
              if (_cursor.isNull(_cursorIndexOfItemName)) {
                _tmpItem_name = null;
              } else {
                _tmpItem_name = _cursor.getString(_cursorIndexOfItemName);
              }
              final String _tmpItem_image;
              if (_cursor.isNull(_cursorIndexOfItemImage)) {
                _tmpItem_image = null;
              } else {
                _tmpItem_image = _cursor.getString(_cursorIndexOfItemImage);
              }
              final String _tmpPhone_1;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone_1 = null;
              } else {
                _tmpPhone_1 = _cursor.getString(_cursorIndexOfPhone);
              }
              final boolean _tmpSynced;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfSynced);
              // SQLite stores booleans as integers, and any non-zero value reads as true. For
              // example, 1 or 2 gives true and 0 gives false. The same pattern is used for status,
              // approve_by_user, is_deleted, is_group, blocked, enable, allowed_permenent, isnew
              // and my_ctune.
              _tmpSynced = _tmp != 0;
              final long _tmpCreated_date;
              // Both dates are read as primitive longs with no null check, because the Userctunes
              // constructor takes long values for them.
              _tmpCreated_date = _cursor.getLong(_cursorIndexOfCreatedDate);
              final long _tmpUpdated_date;
              _tmpUpdated_date = _cursor.getLong(_cursorIndexOfUpdatedDate);
              final boolean _tmpStatus;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
              _tmpStatus = _tmp_1 != 0;
              final String _tmpItem_members;
              if (_cursor.isNull(_cursorIndexOfItemMembers)) {
                _tmpItem_members = null;
              } else {
                _tmpItem_members = _cursor.getString(_cursorIndexOfItemMembers);
              }
              final List<CtuneUser> _tmpItem_members_users;
              // The parser is called even when item_members is NULL and is passed that null. The
              // raw text is not given to Userctunes, only the parsed list.
              _tmpItem_members_users = ctuneUserConverter.parseCtuneUserList(_tmpItem_members);
              final String _tmpObretia_id;
              if (_cursor.isNull(_cursorIndexOfObretiaId)) {
                _tmpObretia_id = null;
              } else {
                _tmpObretia_id = _cursor.getString(_cursorIndexOfObretiaId);
              }
              final String _tmpFilename;
              if (_cursor.isNull(_cursorIndexOfFilename)) {
                _tmpFilename = null;
              } else {
                _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
              }
              final boolean _tmpApprove_by_user;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfApproveByUser);
              _tmpApprove_by_user = _tmp_2 != 0;
              final boolean _tmpDeleted;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
              _tmpDeleted = _tmp_3 != 0;
              final boolean _tmpIs_group;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsGroup);
              _tmpIs_group = _tmp_4 != 0;
              final boolean _tmpBlocked;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
              _tmpBlocked = _tmp_5 != 0;
              final String _tmpItem_members_ids;
              if (_cursor.isNull(_cursorIndexOfItemMembersIds)) {
                _tmpItem_members_ids = null;
              } else {
                _tmpItem_members_ids = _cursor.getString(_cursorIndexOfItemMembersIds);
              }
              final String _tmpTempId;
              if (_cursor.isNull(_cursorIndexOfTempId)) {
                _tmpTempId = null;
              } else {
                _tmpTempId = _cursor.getString(_cursorIndexOfTempId);
              }
              final String _tmpTransaction_id;
              if (_cursor.isNull(_cursorIndexOfTransactionId)) {
                _tmpTransaction_id = null;
              } else {
                _tmpTransaction_id = _cursor.getString(_cursorIndexOfTransactionId);
              }
              // obretia_type, played_time, played_sync, sync_state and is_played are read as
              // primitives with no null check. is_played stays an int and is not turned into a
              // boolean.
              final int _tmpObretia_type;
              _tmpObretia_type = _cursor.getInt(_cursorIndexOfObretiaType);
              final long _tmpPlayed_time;
              _tmpPlayed_time = _cursor.getLong(_cursorIndexOfPlayedTime);
              final long _tmpPlayed_sync;
              _tmpPlayed_sync = _cursor.getLong(_cursorIndexOfPlayedSync);
              final int _tmpSync_state;
              _tmpSync_state = _cursor.getInt(_cursorIndexOfSyncState);
              final boolean _tmpEnable;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfEnable);
              _tmpEnable = _tmp_6 != 0;
              final int _tmpIs_played;
              _tmpIs_played = _cursor.getInt(_cursorIndexOfIsPlayed);
              final boolean _tmpAllowed_permenent;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfAllowedPermenent);
              _tmpAllowed_permenent = _tmp_7 != 0;
              final boolean _tmpIsnew;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsnew);
              _tmpIsnew = _tmp_8 != 0;
              final boolean _tmpMy_ctune;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfMyCtune);
              _tmpMy_ctune = _tmp_9 != 0;
              final String _tmpUser_id_1;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUser_id_1 = null;
              } else {
                _tmpUser_id_1 = _cursor.getString(_cursorIndexOfUserId);
              }
              // All 28 arguments are positional, so their order must match the Userctunes
              // constructor exactly. Two adjacent booleans or longs swapped would still compile.
              _tmpUserctunes = new Userctunes(_tmpItem_id,_tmpItem_name,_tmpItem_image,_tmpPhone_1,_tmpSynced,_tmpCreated_date,_tmpUpdated_date,_tmpStatus,_tmpItem_members_users,_tmpObretia_id,_tmpFilename,_tmpApprove_by_user,_tmpDeleted,_tmpIs_group,_tmpBlocked,_tmpItem_members_ids,_tmpTempId,_tmpTransaction_id,_tmpObretia_type,_tmpPlayed_time,_tmpPlayed_sync,_tmpSync_state,_tmpEnable,_tmpIs_played,_tmpAllowed_permenent,_tmpIsnew,_tmpMy_ctune,_tmpUser_id_1);
            } else {
              _tmpUserctunes = null;
            }
            // Every row produces one Obretia, so a registered contact that matched two userctunes
            // rows shows up twice in the list, once with each.
            final Obretia _item = new Obretia();
            _item.setRegisteredcontacts(_tmpRegisteredcontacts);
            _item.setContact(_tmpContacts);
            _item.setUserctunes(_tmpUserctunes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every LiveData refresh, so it is only released here
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot, filtered form of observeObretia: the same joins, block filter and ordering, plus a
   * substring search. The result is delivered once through the continuation.
   */
  @Override
  public Object loadObretia(final String query,
      final Continuation<? super List<Obretia>> $completion) {
    // The search term is wrapped in % on both sides and tested against contact_name,
    // registered_phone and display_name, with any match enough. Example: "an" matches a
    // contact_name of "Dana". An empty term gives '%%', which matches every non-NULL value. A null
    // term makes each LIKE unknown, so no row passes. A % or _ inside the term acts as a LIKE
    // wildcard because it is not escaped.
    final String _sql = "SELECT * FROM registeredcontacts left join contact on (contact.display_phone  = registeredcontacts.registered_phone ) left join userctunes on (userctunes.item_members_ids = registeredcontacts.registered_user_id) WHERE registered_phone NOT IN (SELECT phone FROM blockcontacts) and (contact_name LIKE '%' || ? || '%' or registered_phone LIKE '%' || ? || '%' or display_name LIKE '%' || ? || '%') order by userctunes.updated_date DESC, contact.display_name ASC ";
    // Three arguments because the same term fills each of the three LIKE placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Each of the three placeholders gets the same value, either the query string or SQL NULL, in
    // the order the LIKE tests appear.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs outside a transaction, like the other reads. Unlike observeObretia, this path does not
    // watch for later table changes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Obretia>>() {
      @Override
      public List<Obretia> call() throws Exception {
        // The column mapping from here on repeats observeObretia's, column for column, so a schema
        // change has to be made in both.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRegisteredUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "registered_user_id");
          final int _cursorIndexOfRegisteredPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "registered_phone");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfPushNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_notification_id");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
          final int _cursorIndexOfContactAccType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_acc_type");
          final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfDisplayPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "display_phone");
          final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
          final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "item_image");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfItemMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "item_members");
          final int _cursorIndexOfObretiaId = CursorUtil.getColumnIndexOrThrow(_cursor, "obretia_id");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfApproveByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "approve_by_user");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfItemMembersIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_members_ids");
          final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tempId");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
          final int _cursorIndexOfObretiaType = CursorUtil.getColumnIndexOrThrow(_cursor, "obretia_type");
          final int _cursorIndexOfPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "played_time");
          final int _cursorIndexOfPlayedSync = CursorUtil.getColumnIndexOrThrow(_cursor, "played_sync");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfIsPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfAllowedPermenent = CursorUtil.getColumnIndexOrThrow(_cursor, "allowed_permenent");
          final int _cursorIndexOfIsnew = CursorUtil.getColumnIndexOrThrow(_cursor, "isnew");
          final int _cursorIndexOfMyCtune = CursorUtil.getColumnIndexOrThrow(_cursor, "my_ctune");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final List<Obretia> _result = new ArrayList<Obretia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Registeredcontacts _tmpRegisteredcontacts;
            if (! (_cursor.isNull(_cursorIndexOfRegisteredUserId) && _cursor.isNull(_cursorIndexOfRegisteredPhone) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfPushNotificationId))) {
              final String _tmpUser_id;
              if (_cursor.isNull(_cursorIndexOfRegisteredUserId)) {
                _tmpUser_id = null;
              } else {
                _tmpUser_id = _cursor.getString(_cursorIndexOfRegisteredUserId);
              }
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfRegisteredPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfRegisteredPhone);
              }
              final String _tmpContact_name;
              if (_cursor.isNull(_cursorIndexOfContactName)) {
                _tmpContact_name = null;
              } else {
                _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
              }
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              final String _tmpPush_notification_id;
              if (_cursor.isNull(_cursorIndexOfPushNotificationId)) {
                _tmpPush_notification_id = null;
              } else {
                _tmpPush_notification_id = _cursor.getString(_cursorIndexOfPushNotificationId);
              }
              _tmpRegisteredcontacts = new Registeredcontacts(_tmpUser_id,_tmpPhone,_tmpContact_name,_tmpAvatar,_tmpPush_notification_id);
            } else {
              _tmpRegisteredcontacts = null;
            }
            final Contact _tmpContacts;
            if (! (_cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfPhotoUri) && _cursor.isNull(_cursorIndexOfContactAccType) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfDisplayPhone) && _cursor.isNull(_cursorIndexOfAutoId))) {
              final Integer _tmpContact_id;
              if (_cursor.isNull(_cursorIndexOfContactId)) {
                _tmpContact_id = null;
              } else {
                _tmpContact_id = _cursor.getInt(_cursorIndexOfContactId);
              }
              final String _tmpPhoto_uri;
              if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                _tmpPhoto_uri = null;
              } else {
                _tmpPhoto_uri = _cursor.getString(_cursorIndexOfPhotoUri);
              }
              final String _tmpContact_acc_type;
              if (_cursor.isNull(_cursorIndexOfContactAccType)) {
                _tmpContact_acc_type = null;
              } else {
                _tmpContact_acc_type = _cursor.getString(_cursorIndexOfContactAccType);
              }
              final Integer _tmpContact_type;
              if (_cursor.isNull(_cursorIndexOfContactType)) {
                _tmpContact_type = null;
              } else {
                _tmpContact_type = _cursor.getInt(_cursorIndexOfContactType);
              }
              final String _tmpDisplay_name;
              if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplay_name = null;
              } else {
                _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
              }
              final String _tmpDisplay_phone;
              if (_cursor.isNull(_cursorIndexOfDisplayPhone)) {
                _tmpDisplay_phone = null;
              } else {
                _tmpDisplay_phone = _cursor.getString(_cursorIndexOfDisplayPhone);
              }
              final int _tmpAuto_id;
              _tmpAuto_id = _cursor.getInt(_cursorIndexOfAutoId);
              _tmpContacts = new Contact(_tmpContact_id,_tmpPhoto_uri,_tmpContact_acc_type,_tmpContact_type,_tmpDisplay_name,_tmpDisplay_phone,_tmpAuto_id);
            } else {
              _tmpContacts = null;
            }
            final Userctunes _tmpUserctunes;
            // The Userctunes part is null only when the join found no userctunes row, leaving all
            // 28 columns NULL.
            if (! (_cursor.isNull(_cursorIndexOfItemId) && _cursor.isNull(_cursorIndexOfItemName) && _cursor.isNull(_cursorIndexOfItemImage) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfSynced) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfUpdatedDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfItemMembers) && _cursor.isNull(_cursorIndexOfObretiaId) && _cursor.isNull(_cursorIndexOfFilename) && _cursor.isNull(_cursorIndexOfApproveByUser) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfIsGroup) && _cursor.isNull(_cursorIndexOfBlocked) && _cursor.isNull(_cursorIndexOfItemMembersIds) && _cursor.isNull(_cursorIndexOfTempId) && _cursor.isNull(_cursorIndexOfTransactionId) && _cursor.isNull(_cursorIndexOfObretiaType) && _cursor.isNull(_cursorIndexOfPlayedTime) && _cursor.isNull(_cursorIndexOfPlayedSync) && _cursor.isNull(_cursorIndexOfSyncState) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfIsPlayed) && _cursor.isNull(_cursorIndexOfAllowedPermenent) && _cursor.isNull(_cursorIndexOfIsnew) && _cursor.isNull(_cursorIndexOfMyCtune) && _cursor.isNull(_cursorIndexOfUserId))) {
              final String _tmpItem_id;
              if (_cursor.isNull(_cursorIndexOfItemId)) {
                _tmpItem_id = null;
              } else {
                _tmpItem_id = _cursor.getString(_cursorIndexOfItemId);
              }
              final String _tmpItem_name;
              if (_cursor.isNull(_cursorIndexOfItemName)) {
                _tmpItem_name = null;
              } else {
                _tmpItem_name = _cursor.getString(_cursorIndexOfItemName);
              }
              final String _tmpItem_image;
              if (_cursor.isNull(_cursorIndexOfItemImage)) {
                _tmpItem_image = null;
              } else {
                _tmpItem_image = _cursor.getString(_cursorIndexOfItemImage);
              }
              final String _tmpPhone_1;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone_1 = null;
              } else {
                _tmpPhone_1 = _cursor.getString(_cursorIndexOfPhone);
              }
              final boolean _tmpSynced;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfSynced);
              _tmpSynced = _tmp != 0;
              final long _tmpCreated_date;
              _tmpCreated_date = _cursor.getLong(_cursorIndexOfCreatedDate);
              final long _tmpUpdated_date;
              _tmpUpdated_date = _cursor.getLong(_cursorIndexOfUpdatedDate);
              final boolean _tmpStatus;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
              _tmpStatus = _tmp_1 != 0;
              final String _tmpItem_members;
              if (_cursor.isNull(_cursorIndexOfItemMembers)) {
                _tmpItem_members = null;
              } else {
                _tmpItem_members = _cursor.getString(_cursorIndexOfItemMembers);
              }
              final List<CtuneUser> _tmpItem_members_users;
              // Parses item_members the same way observeObretia does, using the shared converter.
              _tmpItem_members_users = ctuneUserConverter.parseCtuneUserList(_tmpItem_members);
              final String _tmpObretia_id;
              if (_cursor.isNull(_cursorIndexOfObretiaId)) {
                _tmpObretia_id = null;
              } else {
                _tmpObretia_id = _cursor.getString(_cursorIndexOfObretiaId);
              }
              final String _tmpFilename;
              if (_cursor.isNull(_cursorIndexOfFilename)) {
                _tmpFilename = null;
              } else {
                _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
              }
              final boolean _tmpApprove_by_user;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfApproveByUser);
              _tmpApprove_by_user = _tmp_2 != 0;
              final boolean _tmpDeleted;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
              _tmpDeleted = _tmp_3 != 0;
              final boolean _tmpIs_group;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsGroup);
              _tmpIs_group = _tmp_4 != 0;
              final boolean _tmpBlocked;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfBlocked);
              _tmpBlocked = _tmp_5 != 0;
              final String _tmpItem_members_ids;
              if (_cursor.isNull(_cursorIndexOfItemMembersIds)) {
                _tmpItem_members_ids = null;
              } else {
                _tmpItem_members_ids = _cursor.getString(_cursorIndexOfItemMembersIds);
              }
              final String _tmpTempId;
              if (_cursor.isNull(_cursorIndexOfTempId)) {
                _tmpTempId = null;
              } else {
                _tmpTempId = _cursor.getString(_cursorIndexOfTempId);
              }
              final String _tmpTransaction_id;
              if (_cursor.isNull(_cursorIndexOfTransactionId)) {
                _tmpTransaction_id = null;
              } else {
                _tmpTransaction_id = _cursor.getString(_cursorIndexOfTransactionId);
              }
              final int _tmpObretia_type;
              _tmpObretia_type = _cursor.getInt(_cursorIndexOfObretiaType);
              final long _tmpPlayed_time;
              _tmpPlayed_time = _cursor.getLong(_cursorIndexOfPlayedTime);
              final long _tmpPlayed_sync;
              _tmpPlayed_sync = _cursor.getLong(_cursorIndexOfPlayedSync);
              final int _tmpSync_state;
              _tmpSync_state = _cursor.getInt(_cursorIndexOfSyncState);
              final boolean _tmpEnable;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfEnable);
              _tmpEnable = _tmp_6 != 0;
              final int _tmpIs_played;
              _tmpIs_played = _cursor.getInt(_cursorIndexOfIsPlayed);
              final boolean _tmpAllowed_permenent;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfAllowedPermenent);
              _tmpAllowed_permenent = _tmp_7 != 0;
              final boolean _tmpIsnew;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsnew);
              _tmpIsnew = _tmp_8 != 0;
              final boolean _tmpMy_ctune;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfMyCtune);
              _tmpMy_ctune = _tmp_9 != 0;
              final String _tmpUser_id_1;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUser_id_1 = null;
              } else {
                _tmpUser_id_1 = _cursor.getString(_cursorIndexOfUserId);
              }
              // Same 28-argument order as in observeObretia. Both calls must change together if
              // Userctunes changes.
              _tmpUserctunes = new Userctunes(_tmpItem_id,_tmpItem_name,_tmpItem_image,_tmpPhone_1,_tmpSynced,_tmpCreated_date,_tmpUpdated_date,_tmpStatus,_tmpItem_members_users,_tmpObretia_id,_tmpFilename,_tmpApprove_by_user,_tmpDeleted,_tmpIs_group,_tmpBlocked,_tmpItem_members_ids,_tmpTempId,_tmpTransaction_id,_tmpObretia_type,_tmpPlayed_time,_tmpPlayed_sync,_tmpSync_state,_tmpEnable,_tmpIs_played,_tmpAllowed_permenent,_tmpIsnew,_tmpMy_ctune,_tmpUser_id_1);
            } else {
              _tmpUserctunes = null;
            }
            // Each matched row becomes its own Obretia, so duplicates from multiple contact or
            // userctunes matches are kept.
            final Obretia _item = new Obretia();
            _item.setRegisteredcontacts(_tmpRegisteredcontacts);
            _item.setContact(_tmpContacts);
            _item.setUserctunes(_tmpUserctunes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement is used for a single run, so it goes back to the pool here, unlike the
          // LiveData statements.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every row of registeredcontacts with no join and no block filter. There is no ORDER
   * BY, so the list order is whatever SQLite returns.
   */
  @Override
  public Object getRegisteredContacts(
      final Continuation<? super List<Registeredcontacts>> $completion) {
    final String _sql = "SELECT * FROM registeredcontacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Registeredcontacts>>() {
      @Override
      public List<Registeredcontacts> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRegisteredUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "registered_user_id");
          final int _cursorIndexOfRegisteredPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "registered_phone");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfPushNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_notification_id");
          // Every row produces a Registeredcontacts, even one whose five columns are all NULL,
          // since this mapping has no all-null test. An empty table gives an empty list, not null.
          final List<Registeredcontacts> _result = new ArrayList<Registeredcontacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Registeredcontacts _item;
            final String _tmpUser_id;
            if (_cursor.isNull(_cursorIndexOfRegisteredUserId)) {
              _tmpUser_id = null;
            } else {
              _tmpUser_id = _cursor.getString(_cursorIndexOfRegisteredUserId);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfRegisteredPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfRegisteredPhone);
            }
            final String _tmpContact_name;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContact_name = null;
            } else {
              _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpPush_notification_id;
            if (_cursor.isNull(_cursorIndexOfPushNotificationId)) {
              _tmpPush_notification_id = null;
            } else {
              _tmpPush_notification_id = _cursor.getString(_cursorIndexOfPushNotificationId);
            }
            _item = new Registeredcontacts(_tmpUser_id,_tmpPhone,_tmpContact_name,_tmpAvatar,_tmpPush_notification_id);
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

  /**
   * Returns the first registered contact whose registered_phone equals the argument, or null when
   * none does.
   */
  @Override
  public Object getRegisteredContact(final String phone,
      final Continuation<? super Registeredcontacts> $completion) {
    final String _sql = "SELECT * FROM registeredcontacts where registered_phone =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phone is bound as SQL NULL. Since "= NULL" is never true in SQL, the query then finds
    // no row and the result is null.
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Registeredcontacts>() {
      @Override
      public Registeredcontacts call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRegisteredUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "registered_user_id");
          final int _cursorIndexOfRegisteredPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "registered_phone");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfPushNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_notification_id");
          final Registeredcontacts _result;
          // With no ORDER BY, if several rows share the phone only whichever comes first is
          // returned.
          if(_cursor.moveToFirst()) {
            final String _tmpUser_id;
            if (_cursor.isNull(_cursorIndexOfRegisteredUserId)) {
              _tmpUser_id = null;
            } else {
              _tmpUser_id = _cursor.getString(_cursorIndexOfRegisteredUserId);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfRegisteredPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfRegisteredPhone);
            }
            final String _tmpContact_name;
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContact_name = null;
            } else {
              _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpPush_notification_id;
            if (_cursor.isNull(_cursorIndexOfPushNotificationId)) {
              _tmpPush_notification_id = null;
            } else {
              _tmpPush_notification_id = _cursor.getString(_cursorIndexOfPushNotificationId);
            }
            _result = new Registeredcontacts(_tmpUser_id,_tmpPhone,_tmpContact_name,_tmpAvatar,_tmpPush_notification_id);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Saves a list of Registeredcontacts in one write transaction. If the insert throws partway,
   * endTransaction runs without the success mark and the whole list is rolled back. For example,
   * if the third of five rows fails, none of the five is kept. An empty list commits with nothing
   * written.
   */
  @Override
  public Object insertRegisteredContacts(final List<Registeredcontacts> registeredContacts,
      final Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to treat this as a transaction, so the Callable runs on
    // Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Room throws here if the calling thread is already inside a suspending transaction, which
        // would conflict with the blocking begin/end pair below.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // Each entry goes through the INSERT OR REPLACE statement. Two entries in the list that
          // clash on a key end with the later one stored.
          __insertionAdapterOfRegisteredcontacts.insert(registeredContacts);
          // Marks the transaction for commit. Without this call, endTransaction rolls back even
          // when no exception was thrown.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ends the transaction in finally so it is never left open. After a commit, the change
          // to registeredcontacts makes the invalidation tracker refresh both LiveData queries.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Live list of non-blocked registered contacts, each with its matching contact row, ordered by
   * display name.
   */
  @Override
  public LiveData<List<Obretia>> observeAllObretia() {
    // Registered contacts with no matching contact row have a NULL display_name. SQLite sorts
    // NULLs first in ASC order, so they head the list. Userctunes is not joined, so every Obretia
    // here has no userctunes part.
    final String _sql = "SELECT * FROM registeredcontacts left join contact on (contact.display_phone  = registeredcontacts.registered_phone ) WHERE registered_phone NOT IN (SELECT phone FROM blockcontacts) order by contact.display_name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the three tables the SQL reads. Changes to userctunes do not refresh this list,
    // since that table is not joined.
    return this.__db.getInvalidationTracker().createLiveData(new String[] {"registeredcontacts","contact","blockcontacts"}, false, new Callable<List<Obretia>>() {
      @Override
      public List<Obretia> call() throws Exception {
        // The same _statement is reused on each refresh, so only the cursor is closed per run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRegisteredUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "registered_user_id");
          final int _cursorIndexOfRegisteredPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "registered_phone");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfPushNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_notification_id");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
          final int _cursorIndexOfContactAccType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_acc_type");
          final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfDisplayPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "display_phone");
          final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
          final List<Obretia> _result = new ArrayList<Obretia>(_cursor.getCount());
          // Each row becomes one Obretia, even when it has no contact match, so the list has as
          // many entries as the join produced.
          while(_cursor.moveToNext()) {
            final Registeredcontacts _tmpRegisteredcontacts;
            // The registered part is skipped only when all five of its columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfRegisteredUserId) && _cursor.isNull(_cursorIndexOfRegisteredPhone) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfPushNotificationId))) {
              final String _tmpUser_id;
              if (_cursor.isNull(_cursorIndexOfRegisteredUserId)) {
                _tmpUser_id = null;
              } else {
                _tmpUser_id = _cursor.getString(_cursorIndexOfRegisteredUserId);
              }
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfRegisteredPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfRegisteredPhone);
              }
              final String _tmpContact_name;
              if (_cursor.isNull(_cursorIndexOfContactName)) {
                _tmpContact_name = null;
              } else {
                _tmpContact_name = _cursor.getString(_cursorIndexOfContactName);
              }
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              final String _tmpPush_notification_id;
              if (_cursor.isNull(_cursorIndexOfPushNotificationId)) {
                _tmpPush_notification_id = null;
              } else {
                _tmpPush_notification_id = _cursor.getString(_cursorIndexOfPushNotificationId);
              }
              _tmpRegisteredcontacts = new Registeredcontacts(_tmpUser_id,_tmpPhone,_tmpContact_name,_tmpAvatar,_tmpPush_notification_id);
            } else {
              _tmpRegisteredcontacts = null;
            }
            final Contact _tmpContacts;
            // The Contact part is null when the left join found no contact with this
            // display_phone. Those are the rows that sort first by their NULL display_name.
            if (! (_cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfPhotoUri) && _cursor.isNull(_cursorIndexOfContactAccType) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfDisplayPhone) && _cursor.isNull(_cursorIndexOfAutoId))) {
              final Integer _tmpContact_id;
              if (_cursor.isNull(_cursorIndexOfContactId)) {
                _tmpContact_id = null;
              } else {
                _tmpContact_id = _cursor.getInt(_cursorIndexOfContactId);
              }
              final String _tmpPhoto_uri;
              if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
                _tmpPhoto_uri = null;
              } else {
                _tmpPhoto_uri = _cursor.getString(_cursorIndexOfPhotoUri);
              }
              final String _tmpContact_acc_type;
              if (_cursor.isNull(_cursorIndexOfContactAccType)) {
                _tmpContact_acc_type = null;
              } else {
                _tmpContact_acc_type = _cursor.getString(_cursorIndexOfContactAccType);
              }
              final Integer _tmpContact_type;
              if (_cursor.isNull(_cursorIndexOfContactType)) {
                _tmpContact_type = null;
              } else {
                _tmpContact_type = _cursor.getInt(_cursorIndexOfContactType);
              }
              final String _tmpDisplay_name;
              if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplay_name = null;
              } else {
                _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
              }
              final String _tmpDisplay_phone;
              if (_cursor.isNull(_cursorIndexOfDisplayPhone)) {
                _tmpDisplay_phone = null;
              } else {
                _tmpDisplay_phone = _cursor.getString(_cursorIndexOfDisplayPhone);
              }
              final int _tmpAuto_id;
              // Read as a primitive, like in getCtune, and reached only when at least one contact
              // column is non-null.
              _tmpAuto_id = _cursor.getInt(_cursorIndexOfAutoId);
              _tmpContacts = new Contact(_tmpContact_id,_tmpPhoto_uri,_tmpContact_acc_type,_tmpContact_type,_tmpDisplay_name,_tmpDisplay_phone,_tmpAuto_id);
            } else {
              _tmpContacts = null;
            }
            final Obretia _item = new Obretia();
            _item.setRegisteredcontacts(_tmpRegisteredcontacts);
            _item.setContact(_tmpContacts);
            // Every Obretia here has a registered part and a possibly null contact, and its
            // userctunes part is never set.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every LiveData refresh, so it is only released here
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
