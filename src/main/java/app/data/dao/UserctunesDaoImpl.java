/*
 * Keeps Userctunes rows in a Room SQLite database and serves them to coroutine callers and
 * LiveData observers. The constructor builds the write adapters and shared statements once, and
 * every method reuses them. Each write method runs inside its own transaction through
 * CoroutinesRoom.execute, ends that transaction in finally, and releases any shared statement
 * after it. Single-row reads map the first cursor row to a Userctunes or return null. The two
 * observe methods join registeredcontacts and contact, and they re-run whenever any of those three
 * tables changes. The item_members list is stored as JSON text and turned back into a list by the
 * one CtuneUserListParser instance.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
 * Room DAO for the Userctunes table. It writes through three adapters (insert-ignore,
 * insert-replace and update-by-obretia_id) and four shared statements, and reads single rows or
 * live joined lists.
 */
public final class UserctunesDaoImpl implements UserObretiaDao {
   /**
    * All adapters, shared statements and queries in this DAO are bound to this database.
    * Transactions are begun and ended on it directly, and its invalidation tracker drives the two
    * LiveData queries.
    */
   public final RoomDatabase __db;

   /**
    * Adapter for INSERT OR IGNORE, used by replaceUserObretia.
    */
   public final EntityInsertionAdapter<Userctunes> __insertionAdapterOfUserctunes;

   /**
    * This single parser serves all three bind methods, which turn item_members into JSON text, and
    * all four readers, which turn the stored text back into a list of CtuneUser. It is created
    * with the DAO and never replaced.
    */
   public final CtuneUserListParser __ctuneUserListParser = new CtuneUserListParser();

   /**
    * Adapter for INSERT OR REPLACE, used by insertUserObretia and insertUserCtune.
    */
   public final EntityInsertionAdapter<Userctunes> __insertionAdapterOfUserctunes_1;

   /**
    * Adapter for UPDATE OR ABORT, keyed by obretia_id.
    */
   public final EntityDeletionOrUpdateAdapter<Userctunes> __updateAdapterOfUserctunes;

   /**
    * Sets blocked on every row with a given phone. Parameter 1 is the new blocked value and
    * parameter 2 is the phone; updateUserCtuneStatus is its only user.
    */
   public final SharedSQLiteStatement __preparedStmtOfUpdateBlocked;

   /**
    * Takes no parameters and backs deleteAllUserObretia. It removes only rows flagged as deleted
    * whose item_members_ids is empty.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteDeleted;

   /**
    * Takes one parameter, the obretia_id, and backs deleteUserCtuneById.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteByObretiaId;

   /**
    * Takes one parameter, the item_id, and backs deleteUserCtune. Like the other shared statements
    * it must be released after each acquire, and every caller does this in finally.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteByItemId;

  /**
   * Sets the database field first, because each adapter and statement built below is handed the
   * same database. Only the SQL text and bind logic are fixed here; values are bound on each call.
   */
  public UserctunesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The three adapters bind the same 28 values in the same order. A new column has to be added
    // to every column list and to every bind method, at the same index.
    this.__insertionAdapterOfUserctunes = new EntityInsertionAdapter<Userctunes>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes the index each value gets in bind, from item_id at 1
        // to user_id at 28. When a row breaks a constraint, SQLite skips that row and keeps the
        // stored one without raising an error.
        return "INSERT OR IGNORE INTO `Userctunes` (`item_id`,`item_name`,`item_image`,`phone`,`synced`,`created_date`,`updated_date`,`status`,`item_members`,`obretia_id`,`filename`,`approve_by_user`,`is_deleted`,`is_group`,`blocked`,`item_members_ids`,`tempId`,`transaction_id`,`obretia_type`,`played_time`,`played_sync`,`sync_state`,`enable`,`is_played`,`allowed_permenent`,`isnew`,`my_ctune`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Maps one Userctunes onto the 28 placeholders. Nullable text becomes SQL NULL, booleans
      // become 1 or 0, and long and int fields are stored as plain integers.
      @Override
      public void bind(SupportSQLiteStatement stmt, Userctunes value) {
        // Each nullable string gets the same null check, because Android's SQLite statements
        // reject a null passed to bindString. A null field is bound as SQL NULL instead.
        if (value.getItem_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItem_id());
        }
        if (value.getItem_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItem_name());
        }
        if (value.getItem_image() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItem_image());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        // A boolean is stored as an integer: true becomes 1 and false becomes 0. The readers turn
        // any non-zero value back into true.
        final int _tmp = value.getSynced() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Both dates are stored as given. updated_date sets the newest-first order of the two
        // observed lists.
        stmt.bindLong(6, value.getCreated_date());
        stmt.bindLong(7, value.getUpdated_date());
        final int _tmp_1 = value.getStatus() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // item_members is stored as the JSON text the shared parser returns, and a null result is
        // bound as SQL NULL. The readers pass this text back through parseCtuneUserList.
        final String _tmp_2 = __ctuneUserListParser.toJson(value.getItem_members());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // obretia_id, at index 10, is the key used by the update adapter, deleteUserCtuneById and
        // getUserCtuneById.
        if (value.getObretia_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getObretia_id());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFilename());
        }
        final int _tmp_3 = value.getApprove_by_user() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4 = value.is_deleted() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        final int _tmp_5 = value.is_group() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        // blocked is written here as 1 or 0. updateUserCtuneStatus can later overwrite it, by
        // phone, with any int it is given.
        final int _tmp_6 = value.getBlocked() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        // item_members_ids is the value both observe queries filter on. deleteAllUserObretia
        // removes a deleted row only when this column is empty.
        if (value.getItem_members_ids() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getItem_members_ids());
        }
        if (value.getTempId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTempId());
        }
        if (value.getTransaction_id() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTransaction_id());
        }
        // obretia_type, played_time, played_sync and sync_state are stored as plain numbers with no
        // conversion.
        stmt.bindLong(19, value.getObretia_type());
        stmt.bindLong(20, value.getPlayed_time());
        stmt.bindLong(21, value.getPlayed_sync());
        stmt.bindLong(22, value.getSync_state());
        final int _tmp_7 = value.getEnable() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        // is_played is an int and is bound unchanged, unlike the boolean flags around it. Values
        // other than 0 and 1 therefore survive the round trip through getInt in the readers.
        stmt.bindLong(24, value.is_played());
        final int _tmp_8 = value.getAllowed_permenent() ? 1 : 0;
        stmt.bindLong(25, _tmp_8);
        final int _tmp_9 = value.getIsnew() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        final int _tmp_10 = value.getMy_ctune() ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
        // user_id is the last of the 28 values, which closes the placeholder list.
        if (value.getUser_id() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUser_id());
        }
      }
    };
    // Uses the same column list and binds as the INSERT OR IGNORE adapter and differs only in the
    // conflict clause. Here a stored row that conflicts is removed, and the new row takes its
    // place with all 28 values.
    this.__insertionAdapterOfUserctunes_1 = new EntityInsertionAdapter<Userctunes>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Userctunes` (`item_id`,`item_name`,`item_image`,`phone`,`synced`,`created_date`,`updated_date`,`status`,`item_members`,`obretia_id`,`filename`,`approve_by_user`,`is_deleted`,`is_group`,`blocked`,`item_members_ids`,`tempId`,`transaction_id`,`obretia_type`,`played_time`,`played_sync`,`sync_state`,`enable`,`is_played`,`allowed_permenent`,`isnew`,`my_ctune`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Mirrors the bind above index for index. Any change to one bind must be made here and in
      // the update adapter as well.
      @Override
      public void bind(SupportSQLiteStatement stmt, Userctunes value) {
        if (value.getItem_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItem_id());
        }
        if (value.getItem_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItem_name());
        }
        if (value.getItem_image() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItem_image());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        final int _tmp = value.getSynced() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getCreated_date());
        stmt.bindLong(7, value.getUpdated_date());
        final int _tmp_1 = value.getStatus() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final String _tmp_2 = __ctuneUserListParser.toJson(value.getItem_members());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getObretia_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getObretia_id());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFilename());
        }
        final int _tmp_3 = value.getApprove_by_user() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4 = value.is_deleted() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        final int _tmp_5 = value.is_group() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6 = value.getBlocked() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        if (value.getItem_members_ids() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getItem_members_ids());
        }
        if (value.getTempId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTempId());
        }
        if (value.getTransaction_id() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTransaction_id());
        }
        stmt.bindLong(19, value.getObretia_type());
        stmt.bindLong(20, value.getPlayed_time());
        stmt.bindLong(21, value.getPlayed_sync());
        stmt.bindLong(22, value.getSync_state());
        final int _tmp_7 = value.getEnable() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        stmt.bindLong(24, value.is_played());
        final int _tmp_8 = value.getAllowed_permenent() ? 1 : 0;
        stmt.bindLong(25, _tmp_8);
        final int _tmp_9 = value.getIsnew() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        final int _tmp_10 = value.getMy_ctune() ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
        if (value.getUser_id() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUser_id());
        }
      }
    };
    // The row is located by obretia_id, so obretia_id is bound twice: as parameter 10 in the SET
    // list and as parameter 29 in the WHERE clause. Changing the key column means changing both
    // the query and the last bind.
    this.__updateAdapterOfUserctunes = new EntityDeletionOrUpdateAdapter<Userctunes>(__db) {
      @Override
      public String createQuery() {
        // All 28 columns are overwritten with the object's values. A caller that means to change
        // one field must pass an object whose other fields hold the stored values, or those
        // columns change too.
        return "UPDATE OR ABORT `Userctunes` SET `item_id` = ?,`item_name` = ?,`item_image` = ?,`phone` = ?,`synced` = ?,`created_date` = ?,`updated_date` = ?,`status` = ?,`item_members` = ?,`obretia_id` = ?,`filename` = ?,`approve_by_user` = ?,`is_deleted` = ?,`is_group` = ?,`blocked` = ?,`item_members_ids` = ?,`tempId` = ?,`transaction_id` = ?,`obretia_type` = ?,`played_time` = ?,`played_sync` = ?,`sync_state` = ?,`enable` = ?,`is_played` = ?,`allowed_permenent` = ?,`isnew` = ?,`my_ctune` = ?,`user_id` = ? WHERE `obretia_id` = ?";
      }

      // Binds indexes 1 to 28 exactly as the insert adapters do, then adds the WHERE key as the
      // 29th value.
      @Override
      public void bind(SupportSQLiteStatement stmt, Userctunes value) {
        if (value.getItem_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItem_id());
        }
        if (value.getItem_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItem_name());
        }
        if (value.getItem_image() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItem_image());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        final int _tmp = value.getSynced() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getCreated_date());
        stmt.bindLong(7, value.getUpdated_date());
        final int _tmp_1 = value.getStatus() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final String _tmp_2 = __ctuneUserListParser.toJson(value.getItem_members());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getObretia_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getObretia_id());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFilename());
        }
        final int _tmp_3 = value.getApprove_by_user() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4 = value.is_deleted() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        final int _tmp_5 = value.is_group() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6 = value.getBlocked() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        if (value.getItem_members_ids() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getItem_members_ids());
        }
        if (value.getTempId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTempId());
        }
        if (value.getTransaction_id() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTransaction_id());
        }
        stmt.bindLong(19, value.getObretia_type());
        stmt.bindLong(20, value.getPlayed_time());
        stmt.bindLong(21, value.getPlayed_sync());
        stmt.bindLong(22, value.getSync_state());
        final int _tmp_7 = value.getEnable() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        stmt.bindLong(24, value.is_played());
        final int _tmp_8 = value.getAllowed_permenent() ? 1 : 0;
        stmt.bindLong(25, _tmp_8);
        final int _tmp_9 = value.getIsnew() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        final int _tmp_10 = value.getMy_ctune() ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
        if (value.getUser_id() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUser_id());
        }
        // Parameter 29 is the WHERE key and must carry the same obretia_id that was bound at 10. It
        // takes the value from the object itself, so this update cannot move a row to a new
        // obretia_id.
        if (value.getObretia_id() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getObretia_id());
        }
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfUpdateBlocked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by phone, so one call can change many rows. getUserCtune and both observe
        // queries keep only rows with blocked = 0, so they stop returning rows set to any other
        // value.
        final String _query = "Update userctunes set blocked =? where phone =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // is_deleted is compared with the text '1', and item_members_ids with an empty string. A
        // row whose item_members_ids is NULL fails that equality and is kept.
        final String _query = "DELETE FROM userctunes where is_deleted = '1' and item_members_ids = '' ";
        return _query;
      }
    };
    // Removes every row sharing this obretia_id.
    this.__preparedStmtOfDeleteByObretiaId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM userctunes where obretia_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByItemId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement keys on item_id, unlike the update adapter and deleteUserCtuneById, which
        // key on obretia_id.
        final String _query = "DELETE FROM userctunes where item_id =?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction with INSERT OR REPLACE, so a conflicting stored row
   * is overwritten. The true flag tells CoroutinesRoom to run the work on Room's transaction
   * executor. The coroutine resumes with Unit, and an empty list commits an empty transaction.
   */
  @Override
  public Object insertUserObretia(final List<Userctunes> userctunes,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction begins before any row is written. If an exception escapes insert,
        // setTransactionSuccessful is skipped, and the list is then all written or not written at
        // all.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserctunes_1.insert(userctunes);
          // This is the last step in try, so the commit is marked only after every row has been
          // inserted.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs whether insert returned or threw, so the transaction is not left
          // open after this call.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Inserts with INSERT OR IGNORE. A row that conflicts with a stored one is skipped and the
   * stored row stays unchanged, while the other rows in the list are still inserted.
   * insertUserObretia, by contrast, overwrites on conflict.
   */
  @Override
  public Object replaceUserObretia(final List<Userctunes> userctunes,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserctunes.insert(userctunes);
          // Rows skipped by OR IGNORE do not throw, so the transaction still commits with the rows
          // that were inserted.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Single-row form of insertUserObretia, using the same INSERT OR REPLACE adapter, so a
   * conflicting stored row is replaced in full.
   */
  @Override
  public Object insertUserCtune(final Userctunes userctunes, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A single object goes through the same steps as the list form: begin, insert, mark
        // successful, end.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserctunes_1.insert(userctunes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Matches the stored row by obretia_id, not by item_id. A value whose obretia_id is null compares
   * as NULL = NULL, matches no row and changes nothing. With UPDATE OR ABORT, a constraint
   * conflict throws, and the transaction is then ended without being marked successful, so it
   * rolls back.
   */
  @Override
  public Object updateUserCtune(final Userctunes userctunes, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and that count is dropped here. An update
          // that matches no row still completes normally and resumes with Unit.
          __updateAdapterOfUserctunes.handle(userctunes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Deletes every row whose item_id equals itemId, inside its own transaction. A null itemId is
   * bound as NULL, which equals nothing in SQL, so no row is deleted.
   */
  @Override
  public Object deleteUserCtune(final String itemId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts. Its release
        // waits until after endTransaction in finally, so the next caller can reuse it whether
        // this delete succeeded or threw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByItemId.acquire();
        int _argIndex = 1;
        if (itemId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, itemId);
        }
        // Running the single delete inside a transaction means a failure leaves the table as it
        // was.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, and that number is ignored, so
          // deleting nothing is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release runs last, even when the delete throws, so the shared statement is freed for
          // the next caller.
          __preparedStmtOfDeleteByItemId.release(_stmt);
        }
      }
    }, arg1);
  }

  /**
   * Deletes by obretia_id, the same key used by the update adapter and getUserCtuneById. It
   * follows the same acquire, bind, transaction and release order as deleteUserCtune.
   */
  @Override
  public Object deleteUserCtuneById(final String obretiaId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByObretiaId.acquire();
        int _argIndex = 1;
        // A null obretiaId matches no row, so the call deletes nothing.
        if (obretiaId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, obretiaId);
        }
        // The begin, execute, mark successful and end steps match deleteUserCtune, so a failed
        // delete rolls back and removes nothing.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByObretiaId.release(_stmt);
        }
      }
    }, arg1);
  }

  /**
   * Takes no key and removes only the rows the DeleteDeleted query matches, not the whole table.
   * Rows not flagged deleted, or flagged but with a non-empty or NULL item_members_ids, stay.
   */
  @Override
  public Object deleteAllUserObretia(Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // There are no parameters to bind, so the statement runs as acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeleted.acquire();
        __db.beginTransaction();
        try {
          // Each run deletes whatever matches at that moment. A second call straight after the
          // first finds nothing and still commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDeleted.release(_stmt);
        }
      }
    }, arg0);
  }

  /**
   * Writes blocked on every row with this phone. For example, phone P with blocked 1 sets every P
   * row to 1; getUserCtune(P) then returns null and the observe lists drop those rows. Calling
   * again with 0 brings them back, as long as their other filters still hold.
   */
  @Override
  public Object updateUserCtuneStatus(final String phone, final int blocked,
      Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBlocked.acquire();
        int _argIndex = 1;
        // The int is bound as given and not narrowed to 0 or 1. A value of 2 is read back as true
        // by the mappers and still fails the blocked = 0 filters.
        _stmt.bindLong(_argIndex, blocked);
        _argIndex = 2;
        // A null phone is bound as NULL and updates no row.
        if (phone == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, phone);
        }
        __db.beginTransaction();
        try {
          // The count of updated rows is ignored, so an unknown phone completes without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateBlocked.release(_stmt);
        }
      }
    }, arg2);
  }

  /**
   * Returns the first row for this phone that is not deleted, not blocked and enabled, or null if
   * there is none. There is no ORDER BY, so when several rows match, SQLite decides which one
   * comes first.
   */
  @Override
  public Object getUserCtune(final String userPhone, Continuation<? super Userctunes> arg1) {
    final String _sql = "SELECT * FROM userctunes where phone =? and userctunes.is_deleted = 0 and userctunes.blocked = 0 and enable = 1";
    // The RoomSQLiteQuery comes from Room's pool and serves a single run. It is released in
    // finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userPhone);
    // CoroutinesRoom cancels this signal when the calling coroutine is cancelled. The false flag
    // keeps the read outside a transaction.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Userctunes>() {
      @Override
      public Userctunes call() throws Exception {
        // The false flag means the cursor is not copied, so it stays open until the finally block
        // closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow throws if a
          // column is missing, so a renamed column fails here instead of filling fields with the
          // wrong data.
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
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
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
          // _result is assigned on both branches, so the method returns either a fully built row
          // or null.
          final Userctunes _result;
          // Only the first matching row is mapped, and an empty cursor gives null.
          if(_cursor.moveToFirst()) {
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
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            // Each boolean column is read as an int, and any non-zero value means true, so a
            // stored 1 or 2 both give true. A NULL reads as 0 through getInt and so gives false.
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
            final List<CtuneUser> _tmpItem_members;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfItemMembers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfItemMembers);
            }
            // The JSON text, or null for a NULL column, goes to parseCtuneUserList, which rebuilds
            // item_members from it.
            _tmpItem_members = __ctuneUserListParser.parseCtuneUserList(_tmp_2);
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
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfApproveByUser);
            _tmpApprove_by_user = _tmp_3 != 0;
            final boolean _tmpIs_deleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIs_deleted = _tmp_4 != 0;
            final boolean _tmpIs_group;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsGroup);
            _tmpIs_group = _tmp_5 != 0;
            final boolean _tmpBlocked;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_6 != 0;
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
            // obretia_type and sync_state are read as ints, and played_time and played_sync as
            // longs, both with no null check.
            final int _tmpObretia_type;
            _tmpObretia_type = _cursor.getInt(_cursorIndexOfObretiaType);
            final long _tmpPlayed_time;
            _tmpPlayed_time = _cursor.getLong(_cursorIndexOfPlayedTime);
            final long _tmpPlayed_sync;
            _tmpPlayed_sync = _cursor.getLong(_cursorIndexOfPlayedSync);
            final int _tmpSync_state;
            _tmpSync_state = _cursor.getInt(_cursorIndexOfSyncState);
            final boolean _tmpEnable;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_7 != 0;
            // is_played stays an int, matching how the adapters bound it.
            final int _tmpIs_played;
            _tmpIs_played = _cursor.getInt(_cursorIndexOfIsPlayed);
            final boolean _tmpAllowed_permenent;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAllowedPermenent);
            _tmpAllowed_permenent = _tmp_8 != 0;
            final boolean _tmpIsnew;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsnew);
            _tmpIsnew = _tmp_9 != 0;
            final boolean _tmpMy_ctune;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfMyCtune);
            _tmpMy_ctune = _tmp_10 != 0;
            final String _tmpUser_id;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUser_id = null;
            } else {
              _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            }
            // The constructor arguments follow the column order. If the Userctunes constructor is
            // reordered, this call and the one in each of the other three readers must be changed
            // to match.
            _result = new Userctunes(_tmpItem_id,_tmpItem_name,_tmpItem_image,_tmpPhone,_tmpSynced,_tmpCreated_date,_tmpUpdated_date,_tmpStatus,_tmpItem_members,_tmpObretia_id,_tmpFilename,_tmpApprove_by_user,_tmpIs_deleted,_tmpIs_group,_tmpBlocked,_tmpItem_members_ids,_tmpTempId,_tmpTransaction_id,_tmpObretia_type,_tmpPlayed_time,_tmpPlayed_sync,_tmpSync_state,_tmpEnable,_tmpIs_played,_tmpAllowed_permenent,_tmpIsnew,_tmpMy_ctune,_tmpUser_id);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first, and the query object then goes back to Room's pool, only
          // after its results are no longer read.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Looks a row up by obretia_id with no deleted, blocked or enabled filter, unlike getUserCtune.
   * It can therefore return rows that the other readers hide.
   */
  @Override
  public Object getUserCtuneById(final String ctuneId, Continuation<? super Userctunes> arg1) {
    final String _sql = "SELECT * FROM userctunes where obretia_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ctuneId is bound as NULL, which matches no row, so the result is null.
    if (ctuneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ctuneId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Userctunes>() {
      @Override
      public Userctunes call() throws Exception {
        // The mapping below repeats getUserCtune field for field. A column change has to be made
        // in both bodies.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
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
          final Userctunes _result;
          // Returns null when no row has this obretia_id. Only the first row is used if several
          // share it.
          if(_cursor.moveToFirst()) {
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
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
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
            final List<CtuneUser> _tmpItem_members;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfItemMembers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfItemMembers);
            }
            // parseCtuneUserList gets null whenever item_members is NULL. Whatever it returns in
            // that case becomes the row's item_members.
            _tmpItem_members = __ctuneUserListParser.parseCtuneUserList(_tmp_2);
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
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfApproveByUser);
            _tmpApprove_by_user = _tmp_3 != 0;
            final boolean _tmpIs_deleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIs_deleted = _tmp_4 != 0;
            final boolean _tmpIs_group;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsGroup);
            _tmpIs_group = _tmp_5 != 0;
            final boolean _tmpBlocked;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfBlocked);
            _tmpBlocked = _tmp_6 != 0;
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
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_7 != 0;
            final int _tmpIs_played;
            _tmpIs_played = _cursor.getInt(_cursorIndexOfIsPlayed);
            final boolean _tmpAllowed_permenent;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAllowedPermenent);
            _tmpAllowed_permenent = _tmp_8 != 0;
            final boolean _tmpIsnew;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsnew);
            _tmpIsnew = _tmp_9 != 0;
            final boolean _tmpMy_ctune;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfMyCtune);
            _tmpMy_ctune = _tmp_10 != 0;
            final String _tmpUser_id;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUser_id = null;
            } else {
              _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            }
            _result = new Userctunes(_tmpItem_id,_tmpItem_name,_tmpItem_image,_tmpPhone,_tmpSynced,_tmpCreated_date,_tmpUpdated_date,_tmpStatus,_tmpItem_members,_tmpObretia_id,_tmpFilename,_tmpApprove_by_user,_tmpIs_deleted,_tmpIs_group,_tmpBlocked,_tmpItem_members_ids,_tmpTempId,_tmpTransaction_id,_tmpObretia_type,_tmpPlayed_time,_tmpPlayed_sync,_tmpSync_state,_tmpEnable,_tmpIs_played,_tmpAllowed_permenent,_tmpIsnew,_tmpMy_ctune,_tmpUser_id);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Returns a LiveData list of joined rows for one item_members_ids value. The query runs when the
   * LiveData becomes active and again after any write to userctunes, registeredcontacts or
   * contact. Each run builds a new list.
   */
  @Override
  public LiveData<List<Obretia>> observeUserObretia(final String membersId) {
    // A row must match item_members_ids and be neither deleted nor blocked; enable is not checked
    // here, unlike in getUserCtune. Each left join keeps a userctunes row that has no partner and
    // repeats it once per partner when there are several. For example, two contact rows with its
    // phone give two entries.
    final String _sql = "SELECT * FROM userctunes left join registeredcontacts on (registeredcontacts.registered_user_id = userctunes.item_id) LEFT  join contact on (contact.display_phone = userctunes.phone) where userctunes.item_members_ids = ? and userctunes.is_deleted = 0 and userctunes.blocked = 0 order by userctunes.updated_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, membersId);
    // The three table names decide which writes trigger a re-run. The false flag runs each query
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"userctunes","registeredcontacts","contact"}, false, new Callable<List<Obretia>>() {
      @Override
      public List<Obretia> call() throws Exception {
        // Each run opens and closes its own cursor. Only the bound statement is shared between
        // runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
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
          // The registeredcontacts columns are looked up next, then the contact columns. Both come
          // through the left joins and are NULL on rows with no partner.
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
          // The list is sized to the cursor count, so one Obretia is added per joined row,
          // including repeats caused by the joins.
          final List<Obretia> _result = new ArrayList<Obretia>(_cursor.getCount());
          // moveToNext visits each row once from the start. An empty result gives an empty list,
          // not null.
          while(_cursor.moveToNext()) {
            Userctunes _tmpUserctunes = null;
            // The userctunes side counts as missing only when all 28 of its columns are NULL.
            // Every row that passes the WHERE clause has a non-NULL item_members_ids, because NULL
            // = ? is never true, so this check passes on each row here.
            if (! (_cursor.isNull(_cursorIndexOfItemId) && _cursor.isNull(_cursorIndexOfItemName) && _cursor.isNull(_cursorIndexOfItemImage) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfSynced) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfUpdatedDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfItemMembers) && _cursor.isNull(_cursorIndexOfObretiaId) && _cursor.isNull(_cursorIndexOfFilename) && _cursor.isNull(_cursorIndexOfApproveByUser) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfIsGroup) && _cursor.isNull(_cursorIndexOfBlocked) && _cursor.isNull(_cursorIndexOfItemMembersIds) && _cursor.isNull(_cursorIndexOfTempId) && _cursor.isNull(_cursorIndexOfTransactionId) && _cursor.isNull(_cursorIndexOfObretiaType) && _cursor.isNull(_cursorIndexOfPlayedTime) && _cursor.isNull(_cursorIndexOfPlayedSync) && _cursor.isNull(_cursorIndexOfSyncState) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfIsPlayed) && _cursor.isNull(_cursorIndexOfAllowedPermenent) && _cursor.isNull(_cursorIndexOfIsnew) && _cursor.isNull(_cursorIndexOfMyCtune) && _cursor.isNull(_cursorIndexOfUserId))) {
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
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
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
              final List<CtuneUser> _tmpItem_members;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfItemMembers)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfItemMembers);
              }
              _tmpItem_members = __ctuneUserListParser.parseCtuneUserList(_tmp_2);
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
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfApproveByUser);
              _tmpApprove_by_user = _tmp_3 != 0;
              final boolean _tmpIs_deleted;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIs_deleted = _tmp_4 != 0;
              final boolean _tmpIs_group;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsGroup);
              _tmpIs_group = _tmp_5 != 0;
              final boolean _tmpBlocked;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfBlocked);
              _tmpBlocked = _tmp_6 != 0;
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
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfEnable);
              _tmpEnable = _tmp_7 != 0;
              final int _tmpIs_played;
              _tmpIs_played = _cursor.getInt(_cursorIndexOfIsPlayed);
              final boolean _tmpAllowed_permenent;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfAllowedPermenent);
              _tmpAllowed_permenent = _tmp_8 != 0;
              final boolean _tmpIsnew;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsnew);
              _tmpIsnew = _tmp_9 != 0;
              final boolean _tmpMy_ctune;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfMyCtune);
              _tmpMy_ctune = _tmp_10 != 0;
              final String _tmpUser_id;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUser_id = null;
              } else {
                _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
              }
              // Builds the Userctunes with the same argument order as the single-row readers.
              _tmpUserctunes = new Userctunes(_tmpItem_id,_tmpItem_name,_tmpItem_image,_tmpPhone,_tmpSynced,_tmpCreated_date,_tmpUpdated_date,_tmpStatus,_tmpItem_members,_tmpObretia_id,_tmpFilename,_tmpApprove_by_user,_tmpIs_deleted,_tmpIs_group,_tmpBlocked,_tmpItem_members_ids,_tmpTempId,_tmpTransaction_id,_tmpObretia_type,_tmpPlayed_time,_tmpPlayed_sync,_tmpSync_state,_tmpEnable,_tmpIs_played,_tmpAllowed_permenent,_tmpIsnew,_tmpMy_ctune,_tmpUser_id);
            }
            Registeredcontacts _tmpRegisteredcontacts = null;
            // When no registeredcontacts row has registered_user_id equal to item_id, all five
            // columns are NULL and the Obretia carries a null Registeredcontacts.
            if (! (_cursor.isNull(_cursorIndexOfRegisteredUserId) && _cursor.isNull(_cursorIndexOfRegisteredPhone) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfPushNotificationId))) {
              final String _tmpRegistered_user_id;
              if (_cursor.isNull(_cursorIndexOfRegisteredUserId)) {
                _tmpRegistered_user_id = null;
              } else {
                _tmpRegistered_user_id = _cursor.getString(_cursorIndexOfRegisteredUserId);
              }
              final String _tmpRegistered_phone;
              if (_cursor.isNull(_cursorIndexOfRegisteredPhone)) {
                _tmpRegistered_phone = null;
              } else {
                _tmpRegistered_phone = _cursor.getString(_cursorIndexOfRegisteredPhone);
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
              // Registeredcontacts takes its five strings in the order they were read.
              _tmpRegisteredcontacts = new Registeredcontacts(_tmpRegistered_user_id,_tmpRegistered_phone,_tmpContact_name,_tmpAvatar,_tmpPush_notification_id);
            }
            Contact _tmpContact = null;
            // When no contact row has display_phone equal to the userctunes phone, all these
            // columns are NULL and the Obretia carries a null Contact.
            if (! (_cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfPhotoUri) && _cursor.isNull(_cursorIndexOfContactAccType) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfDisplayPhone) && _cursor.isNull(_cursorIndexOfAutoId))) {
              final Integer _tmpContactId;
              if (_cursor.isNull(_cursorIndexOfContactId)) {
                _tmpContactId = null;
              } else {
                // contact_id and contact_type are read into Integer, so a NULL column stays null
                // instead of becoming 0.
                _tmpContactId = _cursor.getInt(_cursorIndexOfContactId);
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
              // auto_id is a primitive int and is read with no null check, so a NULL would come
              // back as 0.
              _tmpAuto_id = _cursor.getInt(_cursorIndexOfAutoId);
              _tmpContact = new Contact(_tmpContactId,_tmpPhoto_uri,_tmpContact_acc_type,_tmpContact_type,_tmpDisplay_name,_tmpDisplay_phone,_tmpAuto_id);
            }
            // Each Obretia groups the three sides of one joined row, and any side may be null as
            // decided above.
            final Obretia _item = new Obretia();
            _item.setUserctunes(_tmpUserctunes);
            _item.setRegisteredcontacts(_tmpRegisteredcontacts);
            _item.setContact(_tmpContact);
            _result.add(_item);
          }
          // Each run returns a new ArrayList, which the LiveData then delivers to its observers.
          return _result;
        } finally {
          // The cursor is closed after each run, even if mapping throws. The bound statement stays
          // available for the next run.
          _cursor.close();
        }
      }

      // Releasing the query here ties its return to the pool to garbage collection of this
      // callable, so exactly when that happens cannot be predicted.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same join and base filters as observeUserObretia, plus a text search. A row stays
   * only if contact_name, registered_phone or display_name contains filterType.
   */
  @Override
  public LiveData<List<Obretia>> observeUserObretiaFiltered(final String membersId,
      final String filterType) {
    // Each LIKE tests for containment through '%' || ? || '%'. For example, filterType 34 keeps a
    // row whose registered_phone is 1234567. SQLite's LIKE ignores case for ASCII letters by
    // default. A NULL column makes its LIKE test NULL, so a row with no registeredcontacts and no
    // contact partner has all three tests NULL and is dropped.
    final String _sql = "SELECT * FROM userctunes left join registeredcontacts on (registeredcontacts.registered_user_id = userctunes.item_id) LEFT  join contact on (contact.display_phone = userctunes.phone) where userctunes.item_members_ids = ? and userctunes.is_deleted = 0 and userctunes.blocked = 0 and (contact_name LIKE '%' || ? || '%' or registered_phone LIKE '%' || ? || '%' or display_name LIKE '%' || ? || '%') order by userctunes.updated_date DESC";
    // There are four placeholders: the members id first, then filterType once for each LIKE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, membersId);
    _argIndex = 2;
    // The same filterType is bound at indexes 2, 3 and 4. If the order of parameters in the query
    // changes, these indexes must change with it.
    _statement.bindString(_argIndex, filterType);
    _argIndex = 3;
    _statement.bindString(_argIndex, filterType);
    _argIndex = 4;
    _statement.bindString(_argIndex, filterType);
    // Watches the same three tables as observeUserObretia, so a contact or registration change
    // refreshes the filtered list too.
    return __db.getInvalidationTracker().createLiveData(new String[] {"userctunes","registeredcontacts","contact"}, false, new Callable<List<Obretia>>() {
      @Override
      public List<Obretia> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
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
          // The filtering is already done in SQL, so every cursor row becomes one entry in the
          // list.
          final List<Obretia> _result = new ArrayList<Obretia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            Userctunes _tmpUserctunes = null;
            // Same all-NULL rule as in observeUserObretia. Only a completely empty userctunes side
            // leaves the entity null.
            if (! (_cursor.isNull(_cursorIndexOfItemId) && _cursor.isNull(_cursorIndexOfItemName) && _cursor.isNull(_cursorIndexOfItemImage) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfSynced) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfUpdatedDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfItemMembers) && _cursor.isNull(_cursorIndexOfObretiaId) && _cursor.isNull(_cursorIndexOfFilename) && _cursor.isNull(_cursorIndexOfApproveByUser) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfIsGroup) && _cursor.isNull(_cursorIndexOfBlocked) && _cursor.isNull(_cursorIndexOfItemMembersIds) && _cursor.isNull(_cursorIndexOfTempId) && _cursor.isNull(_cursorIndexOfTransactionId) && _cursor.isNull(_cursorIndexOfObretiaType) && _cursor.isNull(_cursorIndexOfPlayedTime) && _cursor.isNull(_cursorIndexOfPlayedSync) && _cursor.isNull(_cursorIndexOfSyncState) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfIsPlayed) && _cursor.isNull(_cursorIndexOfAllowedPermenent) && _cursor.isNull(_cursorIndexOfIsnew) && _cursor.isNull(_cursorIndexOfMyCtune) && _cursor.isNull(_cursorIndexOfUserId))) {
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
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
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
              final List<CtuneUser> _tmpItem_members;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfItemMembers)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfItemMembers);
              }
              _tmpItem_members = __ctuneUserListParser.parseCtuneUserList(_tmp_2);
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
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfApproveByUser);
              _tmpApprove_by_user = _tmp_3 != 0;
              final boolean _tmpIs_deleted;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIs_deleted = _tmp_4 != 0;
              final boolean _tmpIs_group;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsGroup);
              _tmpIs_group = _tmp_5 != 0;
              final boolean _tmpBlocked;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfBlocked);
              _tmpBlocked = _tmp_6 != 0;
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
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfEnable);
              _tmpEnable = _tmp_7 != 0;
              final int _tmpIs_played;
              _tmpIs_played = _cursor.getInt(_cursorIndexOfIsPlayed);
              final boolean _tmpAllowed_permenent;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfAllowedPermenent);
              _tmpAllowed_permenent = _tmp_8 != 0;
              final boolean _tmpIsnew;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsnew);
              _tmpIsnew = _tmp_9 != 0;
              final boolean _tmpMy_ctune;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfMyCtune);
              _tmpMy_ctune = _tmp_10 != 0;
              final String _tmpUser_id;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUser_id = null;
              } else {
                _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
              }
              _tmpUserctunes = new Userctunes(_tmpItem_id,_tmpItem_name,_tmpItem_image,_tmpPhone,_tmpSynced,_tmpCreated_date,_tmpUpdated_date,_tmpStatus,_tmpItem_members,_tmpObretia_id,_tmpFilename,_tmpApprove_by_user,_tmpIs_deleted,_tmpIs_group,_tmpBlocked,_tmpItem_members_ids,_tmpTempId,_tmpTransaction_id,_tmpObretia_type,_tmpPlayed_time,_tmpPlayed_sync,_tmpSync_state,_tmpEnable,_tmpIs_played,_tmpAllowed_permenent,_tmpIsnew,_tmpMy_ctune,_tmpUser_id);
            }
            Registeredcontacts _tmpRegisteredcontacts = null;
            // A row kept because contact_name or registered_phone matched has a non-NULL column
            // here, so its Registeredcontacts is never null.
            if (! (_cursor.isNull(_cursorIndexOfRegisteredUserId) && _cursor.isNull(_cursorIndexOfRegisteredPhone) && _cursor.isNull(_cursorIndexOfContactName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfPushNotificationId))) {
              final String _tmpRegistered_user_id;
              if (_cursor.isNull(_cursorIndexOfRegisteredUserId)) {
                _tmpRegistered_user_id = null;
              } else {
                _tmpRegistered_user_id = _cursor.getString(_cursorIndexOfRegisteredUserId);
              }
              final String _tmpRegistered_phone;
              if (_cursor.isNull(_cursorIndexOfRegisteredPhone)) {
                _tmpRegistered_phone = null;
              } else {
                _tmpRegistered_phone = _cursor.getString(_cursorIndexOfRegisteredPhone);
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
              _tmpRegisteredcontacts = new Registeredcontacts(_tmpRegistered_user_id,_tmpRegistered_phone,_tmpContact_name,_tmpAvatar,_tmpPush_notification_id);
            }
            Contact _tmpContact = null;
            // Likewise, a row kept because display_name matched has a non-NULL column here, so it
            // always gets a Contact.
            if (! (_cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfPhotoUri) && _cursor.isNull(_cursorIndexOfContactAccType) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfDisplayPhone) && _cursor.isNull(_cursorIndexOfAutoId))) {
              final Integer _tmpContactId;
              if (_cursor.isNull(_cursorIndexOfContactId)) {
                _tmpContactId = null;
              } else {
                _tmpContactId = _cursor.getInt(_cursorIndexOfContactId);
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
              _tmpContact = new Contact(_tmpContactId,_tmpPhoto_uri,_tmpContact_acc_type,_tmpContact_type,_tmpDisplay_name,_tmpDisplay_phone,_tmpAuto_id);
            }
            // One Obretia per joined row, holding up to three nullable parts.
            final Obretia _item = new Obretia();
            _item.setUserctunes(_tmpUserctunes);
            _item.setRegisteredcontacts(_tmpRegisteredcontacts);
            _item.setContact(_tmpContact);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the bound statement must serve the next
          // one.
          _cursor.close();
        }
      }

      // Same rule as in observeUserObretia: the statement must stay bound for every re-run, so it
      // goes back to the pool only when this callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
