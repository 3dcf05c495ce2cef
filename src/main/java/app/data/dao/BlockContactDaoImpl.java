package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import biz.obretia.fenvelor.data.othermodel.Contact;
import biz.obretia.fenvelor.data.response.sync.Blockcontacts;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * DAO for the Blockcontacts table. Each write runs in its own transaction and uses a shared insert
 * adapter or a shared delete statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockContactDaoImpl implements BlockContactDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Blockcontacts> __insertionAdapterOfBlockcontacts;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByPhone;

  public BlockContactDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with an existing key replaces that row rather
    // than failing.
    this.__insertionAdapterOfBlockcontacts = new EntityInsertionAdapter<Blockcontacts>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Blockcontacts` (`phone`,`contact_name`,`avatar`,`contact_id`,`photo_uri`,`contact_acc_type`,`contact_type`,`display_name`,`display_phone`,`auto_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Blockcontacts value) {
        // Parameter indexes 1 to 10 must match the column order in the INSERT text. Changing one
        // without the other writes values into the wrong columns.
        if (value.getPhone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhone());
        }
        if (value.getContact_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContact_name());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        // The Contact fields are flattened into columns 4 to 10 of the same row.
        final Contact _tmpContact = value.getContact();
        if(_tmpContact != null) {
          if (_tmpContact.getContact_id() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindLong(4, _tmpContact.getContact_id());
          }
          if (_tmpContact.getPhoto_uri() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpContact.getPhoto_uri());
          }
          if (_tmpContact.getContact_acc_type() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpContact.getContact_acc_type());
          }
          if (_tmpContact.getContact_type() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmpContact.getContact_type());
          }
          if (_tmpContact.getDisplay_name() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpContact.getDisplay_name());
          }
          if (_tmpContact.getDisplay_phone() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpContact.getDisplay_phone());
          }
          // auto_id is bound unconditionally, with no null branch.
          stmt.bindLong(10, _tmpContact.getAuto_id());
        } else {
          // With no contact, all seven contact columns are stored as NULL, auto_id included.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // This statement is compiled once and shared through acquire and release, so every acquire
    // needs a matching release.
    this.__preparedStmtOfDeleteByPhone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null phone binds NULL, and "phone = NULL" matches no row in SQL, so nothing is
        // deleted.
        final String _query = "DELETE FROM blockcontacts where phone =?";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<Blockcontacts>> observeAll() {
    // The left join keeps block rows that have no matching contact. Those rows come back with
    // every contact column NULL.
    final String _sql = "SELECT * FROM blockcontacts left join contact on (contact.display_phone = phone)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are observed, so the LiveData reruns the query when either blockcontacts or
    // contact changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"blockcontacts","contact"}, false, new Callable<List<Blockcontacts>>() {
      @Override
      public List<Blockcontacts> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
          final int _cursorIndexOfContactAccType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_acc_type");
          final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfDisplayPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "display_phone");
          final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
          final int _cursorIndexOfContactId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhotoUri_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
          final int _cursorIndexOfContactAccType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_acc_type");
          final int _cursorIndexOfContactType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
          final int _cursorIndexOfDisplayName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfDisplayPhone_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "display_phone");
          final int _cursorIndexOfAutoId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
          // The list is sized to the row count. No rows gives an empty list, never null.
          final List<Blockcontacts> _result = new ArrayList<Blockcontacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Blockcontacts _item;
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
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
            final Contact _tmpContact_1;
            // The embedded contact stays null only when every one of its columns is null
            if (!(_cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfPhotoUri) && _cursor.isNull(_cursorIndexOfContactAccType) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfDisplayPhone)  && _cursor.isNull(_cursorIndexOfAutoId) && _cursor.isNull(_cursorIndexOfContactId_1) && _cursor.isNull(_cursorIndexOfPhotoUri_1) && _cursor.isNull(_cursorIndexOfContactAccType_1) && _cursor.isNull(_cursorIndexOfContactType_1) && _cursor.isNull(_cursorIndexOfDisplayName_1) && _cursor.isNull(_cursorIndexOfDisplayPhone_1)  && _cursor.isNull(_cursorIndexOfAutoId_1)) ) {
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
              final Integer _tmpContact_id_1;
              if (_cursor.isNull(_cursorIndexOfContactId_1)) {
                _tmpContact_id_1 = null;
              } else {
                _tmpContact_id_1 = _cursor.getInt(_cursorIndexOfContactId_1);
              }
              final String _tmpPhoto_uri_1;
              if (_cursor.isNull(_cursorIndexOfPhotoUri_1)) {
                _tmpPhoto_uri_1 = null;
              } else {
                _tmpPhoto_uri_1 = _cursor.getString(_cursorIndexOfPhotoUri_1);
              }
              final String _tmpContact_acc_type_1;
              if (_cursor.isNull(_cursorIndexOfContactAccType_1)) {
                _tmpContact_acc_type_1 = null;
              } else {
                _tmpContact_acc_type_1 = _cursor.getString(_cursorIndexOfContactAccType_1);
              }
              final Integer _tmpContact_type_1;
              if (_cursor.isNull(_cursorIndexOfContactType_1)) {
                _tmpContact_type_1 = null;
              } else {
                _tmpContact_type_1 = _cursor.getInt(_cursorIndexOfContactType_1);
              }
              final String _tmpDisplay_name_1;
              if (_cursor.isNull(_cursorIndexOfDisplayName_1)) {
                _tmpDisplay_name_1 = null;
              } else {
                _tmpDisplay_name_1 = _cursor.getString(_cursorIndexOfDisplayName_1);
              }
              final String _tmpDisplay_phone_1;
              if (_cursor.isNull(_cursorIndexOfDisplayPhone_1)) {
                _tmpDisplay_phone_1 = null;
              } else {
                _tmpDisplay_phone_1 = _cursor.getString(_cursorIndexOfDisplayPhone_1);
              }
              final int _tmpAuto_id_1;
              _tmpAuto_id_1 = _cursor.getInt(_cursorIndexOfAutoId_1);
              _tmpContact_1 = new Contact(_tmpContact_id,_tmpPhoto_uri,_tmpContact_acc_type,_tmpContact_type,_tmpDisplay_name,_tmpDisplay_phone,_tmpAuto_id);
            }  else  {
              _tmpContact_1 = null;
            }
            // The contact is null here when the join found no contact for this phone.
            _item = new Blockcontacts(_tmpContact_1,_tmpPhone,_tmpContact_name,_tmpAvatar);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is collected, not after each run,
      // because every invalidation reruns the same statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insertAll(final List<Blockcontacts> contactItem,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction. If any insert throws, endTransaction runs
        // without setTransactionSuccessful and none of the rows are kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBlockcontacts.insert(contactItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByPhone(final String phone, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The phone is bound before the transaction begins. The finally block returns the
        // statement for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPhone.acquire();
        if (phone == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, phone);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // The deleted-row count is ignored, so deleting a phone that has no row is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByPhone.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final Blockcontacts contactItem, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // A single insert is still wrapped in a transaction, so its replace happens as one
          // atomic step.
          __insertionAdapterOfBlockcontacts.insert(contactItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
