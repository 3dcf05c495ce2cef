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

import biz.obretia.fenvelor.data.response.sync.MyctunesCategories;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the MyctunesCategories table, keyed by category_name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyctunesCategoriesDaoImpl implements MyctunesCategoriesDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MyctunesCategories> __insertionAdapterOfMyctunesCategories;

  public final EntityInsertionAdapter<MyctunesCategories> __insertionAdapterOfMyctunesCategories_1;

  public final EntityDeletionOrUpdateAdapter<MyctunesCategories> __updateAdapterOfMyctunesCategories;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  public MyctunesCategoriesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // OR IGNORE: a category already stored under the name keeps its row.
    this.__insertionAdapterOfMyctunesCategories = new EntityInsertionAdapter<MyctunesCategories>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `MyctunesCategories` (`category_name`,`category_images`,`default_category`,`datetime`,`category_type`,`category_owner`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyctunesCategories value) {
        bindCategory(stmt, value);
      }
    };
    this.__insertionAdapterOfMyctunesCategories_1 = new EntityInsertionAdapter<MyctunesCategories>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MyctunesCategories` (`category_name`,`category_images`,`default_category`,`datetime`,`category_type`,`category_owner`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyctunesCategories value) {
        bindCategory(stmt, value);
      }
    };
    this.__updateAdapterOfMyctunesCategories = new EntityDeletionOrUpdateAdapter<MyctunesCategories>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MyctunesCategories` SET `category_name` = ?,`category_images` = ?,`default_category` = ?,`datetime` = ?,`category_type` = ?,`category_owner` = ? WHERE `category_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyctunesCategories value) {
        bindCategory(stmt, value);
        if (value.getCategory_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory_name());
        }
      }
    };
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyctunesCategories WHERE category_name = ?";
        return _query;
      }
    };
  }

  private static void bindCategory(SupportSQLiteStatement stmt, MyctunesCategories value) {
    if (value.getCategory_name() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getCategory_name());
    }
    if (value.getCategory_images() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getCategory_images());
    }
    stmt.bindLong(3, value.getDefault_category() ? 1 : 0);
    if (value.getDatetime() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, value.getDatetime());
    }
    if (value.getCategory_type() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getCategory_type());
    }
    if (value.getCategory_owner() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getCategory_owner());
    }
  }

  @Override
  public Object insertIgnore(final MyctunesCategories category, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMyctunesCategories.insert(category);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<MyctunesCategories> categories, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMyctunesCategories_1.insert(categories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final MyctunesCategories category, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMyctunesCategories.handle(category);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByName(final String categoryName, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
        if (categoryName == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, categoryName);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByName.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findByName(final String categoryName, final Continuation<? super MyctunesCategories> continuation) {
    final String _sql = "SELECT * FROM MyctunesCategories WHERE category_name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (categoryName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, categoryName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MyctunesCategories>() {
      @Override
      public MyctunesCategories call() throws Exception {
        final List<MyctunesCategories> _rows = read(_statement);
        _statement.release();
        return _rows.isEmpty() ? null : _rows.get(0);
      }
    }, continuation);
  }

  @Override
  public LiveData<List<MyctunesCategories>> getCategories() {
    final String _sql = "SELECT * FROM MyctunesCategories ORDER BY datetime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MyctunesCategories"}, false, new Callable<List<MyctunesCategories>>() {
      @Override
      public List<MyctunesCategories> call() throws Exception {
        return read(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<MyctunesCategories> read(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfCategoryImages = CursorUtil.getColumnIndexOrThrow(_cursor, "category_images");
      final int _cursorIndexOfDefaultCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "default_category");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
      final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
      final int _cursorIndexOfCategoryOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "category_owner");
      final List<MyctunesCategories> _result = new ArrayList<MyctunesCategories>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpCategory_name = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpCategory_images = _cursor.isNull(_cursorIndexOfCategoryImages) ? null : _cursor.getString(_cursorIndexOfCategoryImages);
        final boolean _tmpDefault_category = _cursor.getInt(_cursorIndexOfDefaultCategory) != 0;
        final Long _tmpDatetime = _cursor.isNull(_cursorIndexOfDatetime) ? null : _cursor.getLong(_cursorIndexOfDatetime);
        final String _tmpCategory_type = _cursor.isNull(_cursorIndexOfCategoryType) ? null : _cursor.getString(_cursorIndexOfCategoryType);
        final String _tmpCategory_owner = _cursor.isNull(_cursorIndexOfCategoryOwner) ? null : _cursor.getString(_cursorIndexOfCategoryOwner);
        _result.add(new MyctunesCategories(_tmpCategory_name, _tmpCategory_images, _tmpDefault_category, _tmpDatetime, _tmpCategory_type, _tmpCategory_owner));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
