/*
 * Stores and reads two sets of app records in a Room-managed SQLite database: list entries in
 * app_table and fuller detail records in app_detail_table. Each insert method runs one of two
 * insertion adapters inside a transaction, and each delete method runs a reusable DELETE statement
 * the same way; the adapters and statements are built once in the constructor. Read methods build
 * a pooled query, open a cursor, and look up every column index by name. They then map each row,
 * field by field, into AppObj or AppDetailObj through their all-argument constructors. All methods
 * share the single RoomDatabase handle, and each one returns its cursor and statement in a finally
 * block, so pooled resources go back even when a step throws.
 */
package com.ralretia.libgocross.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralretia.libgocross.model.AppDetailObj;
import com.ralretia.libgocross.model.AppObj;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AppDao by running SQL against the RoomDatabase given to the constructor; the adapters
 * and delete statements it holds are created once and reused on every call.
 */
@SuppressWarnings("unchecked")
public final class AppDao_Impl implements AppDao {
  /**
   * Database handle used for every transaction, query and thread check in this class.
   */
  private final RoomDatabase __db;

  /**
   * Writes AppDetailObj rows; its insert query and its bind order must stay in step, column by
   * column.
   */
  private final EntityInsertionAdapter<AppDetailObj> __insertionAdapterOfAppDetailObj;

  /**
   * Writes AppObj rows into app_table with the same replace-on-conflict rule as the detail
   * adapter.
   */
  private final EntityInsertionAdapter<AppObj> __insertionAdapterOfAppObj;

  /**
   * Compiled once and handed out through acquire and release, so repeated clears of
   * app_detail_table don't recompile the DELETE.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDetailApp;

  /**
   * The app_table counterpart of the statement above, used the same way by deleteAllApp.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllApp;

  public AppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppDetailObj = new EntityInsertionAdapter<AppDetailObj>(__db) {
      // With INSERT OR REPLACE, a row that clashes with an existing one on a primary key or unique
      // constraint replaces it instead of making the insert fail.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_detail_table` (`id_col`,`parent_id`,`priority`,`app_name`,`app_id`,`app_icon`,`cta`,`tagStatus`,`screen_short`,`thumb_video`,`video_link`,`banner_link`,`short_des`,`long_des`,`rating`,`installs`,`users`,`country_code`,`ratio`,`background_cta`,`text_cta`,`dynamicLink1`,`dynamicLink2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 23 placeholders by position, so the nth getter below must match the nth column
      // named in the query. For example, position 9 is the screen_short column and takes
      // getScreenshot. Each null value is bound as SQL NULL rather than passed to a typed bind,
      // which does not accept null.
      @Override
      public void bind(SupportSQLiteStatement stmt, AppDetailObj value) {
        // id and parent id are boxed numbers, so they are checked for null before being unboxed
        // into bindLong.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getParentId());
        }
        if (value.getPriority() == null) {
          // Priority is bound as a string in this table, whereas the AppObj adapter binds its
          // priority as a number.
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPriority());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppName());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppId());
        }
        if (value.getAppIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppIcon());
        }
        if (value.getCta() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCta());
        }
        if (value.getTagStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTagStatus());
        }
        if (value.getScreenshot() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getScreenshot());
        }
        if (value.getThumbVideo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumbVideo());
        }
        if (value.getVideo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideo());
        }
        if (value.getBanner() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBanner());
        }
        if (value.getShortDes() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShortDes());
        }
        if (value.getLongDes() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLongDes());
        }
        if (value.getRating() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRating());
        }
        if (value.getInstalls() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInstalls());
        }
        if (value.getUsers() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUsers());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCountryCode());
        }
        if (value.getRatio() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRatio());
        }
        if (value.getBackgroundCta() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBackgroundCta());
        }
        if (value.getTextCta() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTextCta());
        }
        if (value.getDynamicLink1() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDynamicLink1());
        }
        if (value.getDynamicLink2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDynamicLink2());
        }
      }
    };
    this.__insertionAdapterOfAppObj = new EntityInsertionAdapter<AppObj>(__db) {
      // Same replace-on-conflict insert for the smaller app_table record: 13 columns, in the order
      // they are bound below.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_table` (`id_col`,`app_name`,`priority`,`app_id`,`cta`,`app_icon`,`tagStatus`,`banner_link`,`short_des`,`background_cta`,`text_cta`,`dynamicLink1`,`dynamicLink2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds positions 1 to 13 in the order of the column list; a column added to the query needs
      // a bind at the matching position here and a matching read in getAllApp.
      @Override
      public void bind(SupportSQLiteStatement stmt, AppObj value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        // Priority is bound with no null branch, so every stored AppObj row gets a numeric
        // priority; getAllApp sorts on this value.
        stmt.bindLong(3, value.getPriority());
        if (value.getAppId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppId());
        }
        if (value.getCta() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCta());
        }
        if (value.getAppIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppIcon());
        }
        if (value.getTagStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTagStatus());
        }
        if (value.getBanner() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBanner());
        }
        if (value.getShortDes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShortDes());
        }
        if (value.getBackgroundCta() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBackgroundCta());
        }
        if (value.getTextCta() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTextCta());
        }
        if (value.getDynamicLink1() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDynamicLink1());
        }
        if (value.getDynamicLink2() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDynamicLink2());
        }
      }
    };
    this.__preparedStmtOfDeleteAllDetailApp = new SharedSQLiteStatement(__db) {
      // Removes every row of app_detail_table, because the statement has no WHERE clause.
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM app_detail_table ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllApp = new SharedSQLiteStatement(__db) {
      // Same whole-table clear for app_table. It does not touch app_detail_table, so a caller that
      // wants both tables empty must call both delete methods.
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM app_table ";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any row fails, setTransactionSuccessful is
   * skipped and endTransaction rolls back, so none of the list is kept. An empty list inserts
   * nothing and commits an empty transaction.
   */
  @Override
  public void insertListDetailApp(final List<AppDetailObj> listApp) {
    // Room rejects this blocking call when the current thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs its INSERT OR REPLACE once per element, in list order. A later
      // element that conflicts with an earlier one in the same list therefore replaces it.
      __insertionAdapterOfAppDetailObj.insert(listApp);
      // Marks the commit only after every insert has returned; reaching endTransaction without
      // this call rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing batch insert as insertListDetailApp, applied to app_table rows.
   */
  @Override
  public void insertListApp(final List<AppObj> listApp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppObj.insert(listApp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears app_detail_table in its own transaction and returns nothing, so the affected-row count
   * from executeUpdateDelete is discarded.
   */
  @Override
  public void deleteAllDetailApp() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE; the finally block gives it back through release even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDetailApp.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is returned whatever the outcome of the
      // transaction.
      __preparedStmtOfDeleteAllDetailApp.release(_stmt);
    }
  }

  /**
   * Same transactional whole-table clear, for app_table.
   */
  @Override
  public void deleteAllApp() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllApp.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllApp.release(_stmt);
    }
  }

  /**
   * Returns the first detail row whose app_id and country_code both equal the arguments, or null
   * when none match. The query has no ORDER BY, so if several rows match, SQLite decides which one
   * comes first. A null argument binds SQL NULL. Because app_id = NULL is never true in SQL, that
   * query matches no row and the method returns null.
   */
  @Override
  public AppDetailObj getAllDetailApp(final String appId, final String countryCode) {
    final String _sql = "SELECT * FROM app_detail_table  WHERE app_id = ? AND country_code = ?  ";
    // Borrows a pooled query object sized for two arguments; release in the finally block hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders are numbered from 1, so appId fills the first and countryCode the second.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    __db.assertNotSuspendingTransaction();
    // The null argument means no cancellation signal is passed, so nothing outside this call can
    // cancel the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by column name rather than assumed from SELECT *, so the table's
      // column order doesn't matter. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_col");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(_cursor, "cta");
      final int _cursorIndexOfTagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tagStatus");
      final int _cursorIndexOfScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_short");
      final int _cursorIndexOfThumbVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_video");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_link");
      final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_link");
      final int _cursorIndexOfShortDes = CursorUtil.getColumnIndexOrThrow(_cursor, "short_des");
      final int _cursorIndexOfLongDes = CursorUtil.getColumnIndexOrThrow(_cursor, "long_des");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfInstalls = CursorUtil.getColumnIndexOrThrow(_cursor, "installs");
      final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
      final int _cursorIndexOfBackgroundCta = CursorUtil.getColumnIndexOrThrow(_cursor, "background_cta");
      final int _cursorIndexOfTextCta = CursorUtil.getColumnIndexOrThrow(_cursor, "text_cta");
      final int _cursorIndexOfDynamicLink1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicLink1");
      final int _cursorIndexOfDynamicLink2 = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicLink2");
      final AppDetailObj _result;
      // Only the first row is mapped. moveToFirst is false on an empty result, which leads to the
      // null return below.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        // A primitive getLong has no way to report NULL, so isNull is checked first to keep a
        // missing id as a null Long.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        }
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final String _tmpAppIcon;
        _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        final String _tmpCta;
        _tmpCta = _cursor.getString(_cursorIndexOfCta);
        final String _tmpTagStatus;
        _tmpTagStatus = _cursor.getString(_cursorIndexOfTagStatus);
        final String _tmpScreenshot;
        _tmpScreenshot = _cursor.getString(_cursorIndexOfScreenshot);
        final String _tmpThumbVideo;
        _tmpThumbVideo = _cursor.getString(_cursorIndexOfThumbVideo);
        final String _tmpVideo;
        _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
        final String _tmpBanner;
        _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
        final String _tmpShortDes;
        _tmpShortDes = _cursor.getString(_cursorIndexOfShortDes);
        final String _tmpLongDes;
        _tmpLongDes = _cursor.getString(_cursorIndexOfLongDes);
        final String _tmpRating;
        _tmpRating = _cursor.getString(_cursorIndexOfRating);
        final String _tmpInstalls;
        _tmpInstalls = _cursor.getString(_cursorIndexOfInstalls);
        final String _tmpUsers;
        _tmpUsers = _cursor.getString(_cursorIndexOfUsers);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final String _tmpRatio;
        _tmpRatio = _cursor.getString(_cursorIndexOfRatio);
        final String _tmpBackgroundCta;
        _tmpBackgroundCta = _cursor.getString(_cursorIndexOfBackgroundCta);
        final String _tmpTextCta;
        _tmpTextCta = _cursor.getString(_cursorIndexOfTextCta);
        final String _tmpDynamicLink1;
        _tmpDynamicLink1 = _cursor.getString(_cursorIndexOfDynamicLink1);
        final String _tmpDynamicLink2;
        _tmpDynamicLink2 = _cursor.getString(_cursorIndexOfDynamicLink2);
        // Constructor arguments follow the same 23-column order as the insert binding. Most are
        // strings, so swapping two of them would still compile but would put values in the wrong
        // fields.
        _result = new AppDetailObj(_tmpId,_tmpParentId,_tmpPriority,_tmpAppName,_tmpAppId,_tmpAppIcon,_tmpCta,_tmpTagStatus,_tmpScreenshot,_tmpThumbVideo,_tmpVideo,_tmpBanner,_tmpShortDes,_tmpLongDes,_tmpRating,_tmpInstalls,_tmpUsers,_tmpCountryCode,_tmpRatio,_tmpBackgroundCta,_tmpTextCta,_tmpDynamicLink1,_tmpDynamicLink2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on both the normal and
      // the exceptional path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every detail row in no stated order and maps each one the same way as the single-row
   * lookup. An empty table gives an empty list, never null.
   */
  @Override
  public List<AppDetailObj> getAllDetailApp() {
    final String _sql = "SELECT * FROM app_detail_table  ";
    // Zero argument slots, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_col");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(_cursor, "cta");
      final int _cursorIndexOfTagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tagStatus");
      final int _cursorIndexOfScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_short");
      final int _cursorIndexOfThumbVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_video");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_link");
      final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_link");
      final int _cursorIndexOfShortDes = CursorUtil.getColumnIndexOrThrow(_cursor, "short_des");
      final int _cursorIndexOfLongDes = CursorUtil.getColumnIndexOrThrow(_cursor, "long_des");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfInstalls = CursorUtil.getColumnIndexOrThrow(_cursor, "installs");
      final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
      final int _cursorIndexOfBackgroundCta = CursorUtil.getColumnIndexOrThrow(_cursor, "background_cta");
      final int _cursorIndexOfTextCta = CursorUtil.getColumnIndexOrThrow(_cursor, "text_cta");
      final int _cursorIndexOfDynamicLink1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicLink1");
      final int _cursorIndexOfDynamicLink2 = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicLink2");
      // Presized to the row count, so the list doesn't grow while it fills; a count of 0 still
      // yields a usable empty list.
      final List<AppDetailObj> _result = new ArrayList<AppDetailObj>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final AppDetailObj _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        }
        final String _tmpPriority;
        _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final String _tmpAppIcon;
        _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        final String _tmpCta;
        _tmpCta = _cursor.getString(_cursorIndexOfCta);
        final String _tmpTagStatus;
        _tmpTagStatus = _cursor.getString(_cursorIndexOfTagStatus);
        final String _tmpScreenshot;
        _tmpScreenshot = _cursor.getString(_cursorIndexOfScreenshot);
        final String _tmpThumbVideo;
        _tmpThumbVideo = _cursor.getString(_cursorIndexOfThumbVideo);
        final String _tmpVideo;
        _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
        final String _tmpBanner;
        _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
        final String _tmpShortDes;
        _tmpShortDes = _cursor.getString(_cursorIndexOfShortDes);
        final String _tmpLongDes;
        _tmpLongDes = _cursor.getString(_cursorIndexOfLongDes);
        final String _tmpRating;
        _tmpRating = _cursor.getString(_cursorIndexOfRating);
        final String _tmpInstalls;
        _tmpInstalls = _cursor.getString(_cursorIndexOfInstalls);
        final String _tmpUsers;
        _tmpUsers = _cursor.getString(_cursorIndexOfUsers);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final String _tmpRatio;
        _tmpRatio = _cursor.getString(_cursorIndexOfRatio);
        final String _tmpBackgroundCta;
        _tmpBackgroundCta = _cursor.getString(_cursorIndexOfBackgroundCta);
        final String _tmpTextCta;
        _tmpTextCta = _cursor.getString(_cursorIndexOfTextCta);
        final String _tmpDynamicLink1;
        _tmpDynamicLink1 = _cursor.getString(_cursorIndexOfDynamicLink1);
        final String _tmpDynamicLink2;
        _tmpDynamicLink2 = _cursor.getString(_cursorIndexOfDynamicLink2);
        _item = new AppDetailObj(_tmpId,_tmpParentId,_tmpPriority,_tmpAppName,_tmpAppId,_tmpAppIcon,_tmpCta,_tmpTagStatus,_tmpScreenshot,_tmpThumbVideo,_tmpVideo,_tmpBanner,_tmpShortDes,_tmpLongDes,_tmpRating,_tmpInstalls,_tmpUsers,_tmpCountryCode,_tmpRatio,_tmpBackgroundCta,_tmpTextCta,_tmpDynamicLink1,_tmpDynamicLink2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every app_table row sorted by priority, lowest first; rows with equal priority come
   * back in an order SQLite chooses. An empty table yields an empty list.
   */
  @Override
  public List<AppObj> getAllApp() {
    // Example: rows stored with priorities 3, 1 and 2 come back in the order 1, 2, 3.
    final String _sql = "SELECT * FROM app_table order by priority ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_col");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(_cursor, "cta");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
      final int _cursorIndexOfTagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tagStatus");
      final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_link");
      final int _cursorIndexOfShortDes = CursorUtil.getColumnIndexOrThrow(_cursor, "short_des");
      final int _cursorIndexOfBackgroundCta = CursorUtil.getColumnIndexOrThrow(_cursor, "background_cta");
      final int _cursorIndexOfTextCta = CursorUtil.getColumnIndexOrThrow(_cursor, "text_cta");
      final int _cursorIndexOfDynamicLink1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicLink1");
      final int _cursorIndexOfDynamicLink2 = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicLink2");
      final List<AppObj> _result = new ArrayList<AppObj>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppObj _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final int _tmpPriority;
        // Read as a primitive int, matching the insert side, where priority is always bound as a
        // number.
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final String _tmpCta;
        _tmpCta = _cursor.getString(_cursorIndexOfCta);
        final String _tmpAppIcon;
        _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        final String _tmpTagStatus;
        _tmpTagStatus = _cursor.getString(_cursorIndexOfTagStatus);
        final String _tmpBanner;
        _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
        final String _tmpShortDes;
        _tmpShortDes = _cursor.getString(_cursorIndexOfShortDes);
        final String _tmpBackgroundCta;
        _tmpBackgroundCta = _cursor.getString(_cursorIndexOfBackgroundCta);
        final String _tmpTextCta;
        _tmpTextCta = _cursor.getString(_cursorIndexOfTextCta);
        final String _tmpDynamicLink1;
        _tmpDynamicLink1 = _cursor.getString(_cursorIndexOfDynamicLink1);
        final String _tmpDynamicLink2;
        _tmpDynamicLink2 = _cursor.getString(_cursorIndexOfDynamicLink2);
        // Arguments follow the 13-column order of the AppObj insert; priority is the only
        // primitive among them.
        _item = new AppObj(_tmpId,_tmpAppName,_tmpPriority,_tmpAppId,_tmpCta,_tmpAppIcon,_tmpTagStatus,_tmpBanner,_tmpShortDes,_tmpBackgroundCta,_tmpTextCta,_tmpDynamicLink1,_tmpDynamicLink2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
