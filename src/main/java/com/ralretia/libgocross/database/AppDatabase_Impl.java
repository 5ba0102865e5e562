/*
 * Builds Room's open helper for a version-1 schema of app_table and app_detail_table. It creates
 * both tables on first open and drops them on a destructive migration, and it passes each
 * open-helper event on to the registered RoomDatabase callbacks. The invalidation tracker watches
 * both tables, so observers of either table are told after writes. clearAllTables empties both
 * tables in one transaction, and appDao creates a single AppDao_Impl on first use and shares it.
 */
package com.ralretia.libgocross.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Written by hand in the form Room's processor generates (Room runs only over the app's
// persistence package): the schema of the two tables AppDao_Impl reads and writes.
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unlocked read in appDao sees a fully built instance that another thread
  // published inside the lock.
  private volatile AppDao _appDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The two strings after the delegate are the identity hash and the legacy hash, which
    // RoomOpenHelper compares on open with the row stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // priority is an INTEGER NOT NULL here, so AppDao.getAllApp sorts numerically. In
        // app_detail_table the same column is TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_table` (`id_col` INTEGER PRIMARY KEY AUTOINCREMENT, `app_name` TEXT, `priority` INTEGER NOT NULL, `app_id` TEXT, `cta` TEXT, `app_icon` TEXT, `tagStatus` TEXT, `banner_link` TEXT, `short_des` TEXT, `background_cta` TEXT, `text_cta` TEXT, `dynamicLink1` TEXT, `dynamicLink2` TEXT)");
        // app_id together with country_code is the pair that AppDao.getAllDetailApp(appId,
        // countryCode) looks up; neither column is unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_detail_table` (`id_col` INTEGER PRIMARY KEY AUTOINCREMENT, `parent_id` INTEGER, `priority` TEXT, `app_name` TEXT, `app_id` TEXT, `app_icon` TEXT, `cta` TEXT, `tagStatus` TEXT, `screen_short` TEXT, `thumb_video` TEXT, `video_link` TEXT, `banner_link` TEXT, `short_des` TEXT, `long_des` TEXT, `rating` TEXT, `installs` TEXT, `users` TEXT, `country_code` TEXT, `ratio` TEXT, `background_cta` TEXT, `text_cta` TEXT, `dynamicLink1` TEXT, `dynamicLink2` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash equals the identity hash passed to RoomOpenHelper below, so later opens
        // of this schema pass Room's identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3f0c1d2e4b5968778695a4b3c2d1e0f')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a destructive migration; the callbacks hear onDestructiveMigration only after
        // both tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `app_table`");
        db.execSQL("DROP TABLE IF EXISTS `app_detail_table`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialised and before the callbacks run, so both
        // can already use the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The schema is reported as valid without comparing any table or column.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3f0c1d2e4b5968778695a4b3c2d1e0f", "5b2e8c0f4a1d3e6f7a8b9c0d1e2f3a4b");
    // Uses the database name from the Room configuration; Room opens an in-memory database when
    // that name is null.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are observed; the empty maps mean there are no views or FTS shadow
    // tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_table","app_detail_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves neither table emptied on its own.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_table`");
      _db.execSQL("DELETE FROM `app_detail_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after endTransaction, so the WAL checkpoint happens whether or not the
      // deletes succeeded.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // AppDao is registered with no type converters.
    _typeConvertersMap.put(AppDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared for this schema.
    return new ArrayList<Migration>();
  }

  @Override
  public AppDao appDao() {
    // Fast path without locking; the synchronized block below creates the DAO at most once even
    // when threads race.
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        if(_appDao == null) {
          _appDao = new AppDao_Impl(this);
        }
        return _appDao;
      }
    }
  }
}
