/*
 * Implements the Room database for the props store: three key-value tables (tentaglobal,
 * preference, vpn), each with an autoincrement _id, a unique non-null name and a nullable value.
 * createOpenHelper wires a RoomOpenHelper delegate at schema version 4 that creates, drops,
 * validates and opens these tables and passes lifecycle events on to registered callbacks. The
 * helper itself comes from the factory in the DatabaseConfiguration. createInvalidationTracker
 * watches the same three tables so observers hear of changes. Each of the four DAO accessors
 * builds its implementation once, on first use, and caches it in a volatile field that every
 * thread reads.
 */
package com.torbelix.android.repo.props;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torbelix.android.repo.props.dao.GlobalPropsDao;
import com.torbelix.android.repo.props.dao.GlobalPropsDao_Impl;
import com.torbelix.android.repo.props.dao.MessagingDao;
import com.torbelix.android.repo.props.dao.MessagingDao_Impl;
import com.torbelix.android.repo.props.dao.PrefPropsDao;
import com.torbelix.android.repo.props.dao.PrefPropsDao_Impl;
import com.torbelix.android.repo.props.dao.VpnPropsDao;
import com.torbelix.android.repo.props.dao.VpnPropsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PropsDatabase_Impl extends PropsDatabase {
  // Cached by global(); volatile so an instance written inside the synchronized block is seen by
  // threads that read the field without locking.
  private volatile GlobalPropsDao _globalPropsDao;

  // Cached by pref() with the same lazy, volatile pattern as _globalPropsDao.
  private volatile PrefPropsDao _prefPropsDao;

  // Cached by vpn() with the same lazy, volatile pattern.
  private volatile VpnPropsDao _vpnPropsDao;

  // Cached by messaging() with the same lazy, volatile pattern.
  private volatile MessagingDao _messagingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 matches DATABASE_VERSION in PropsRepository. RoomOpenHelper compares it with the
    // file's stored version to choose between create, migrate or plain open, and checks the stored
    // identity hash against the first hash string passed at the end.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets creation run again over tables that already exist. The unique index
        // makes name the lookup key, so inserting a second row with an existing name fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tentaglobal` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tentaglobal_name` ON `tentaglobal` (`name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `preference` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_preference_name` ON `preference` (`name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vpn` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vpn_name` ON `vpn` (`name`)");
        // Writing the same identity hash that is handed to RoomOpenHelper below lets a freshly
        // created file pass the identity check on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a46184286732720ef89b43268aaf603b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration, which PropsRepository enables, and every stored prop is
        // lost. Callbacks are told afterwards so they can react.
        _db.execSQL("DROP TABLE IF EXISTS `tentaglobal`");
        _db.execSQL("DROP TABLE IF EXISTS `preference`");
        _db.execSQL("DROP TABLE IF EXISTS `vpn`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Called once for a new file, after createAllTables, and passed on to builder callbacks
        // such as PropsRepository's setup.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first because the invalidation tracker and the callbacks may reach the
        // database through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migrations run, so that altering a table
        // cannot fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Each table's expected shape is rebuilt as Column(name, type, notNull,
        // primaryKeyPosition, default, origin). So _id is the only primary-key column (position
        // 1), name is NOT NULL and value may be null.
        final HashMap<String, TableInfo.Column> _columnsTentaglobal = new HashMap<String, TableInfo.Column>(3);
        _columnsTentaglobal.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTentaglobal.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTentaglobal.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTentaglobal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTentaglobal = new HashSet<TableInfo.Index>(1);
        _indicesTentaglobal.add(new TableInfo.Index("index_tentaglobal_name", true, Arrays.asList("name")));
        final TableInfo _infoTentaglobal = new TableInfo("tentaglobal", _columnsTentaglobal, _foreignKeysTentaglobal, _indicesTentaglobal);
        // TableInfo.read inspects the live schema, and any difference in columns, foreign keys or
        // indices makes equals fail.
        final TableInfo _existingTentaglobal = TableInfo.read(_db, "tentaglobal");
        if (! _infoTentaglobal.equals(_existingTentaglobal)) {
          // Validation stops at the first mismatched table. The message names the entity class and
          // shows the expected and found schemas side by side.
          return new RoomOpenHelper.ValidationResult(false, "tentaglobal(com.torbelix.android.repo.props.entities.GlobalPropsEntity).\n"
                  + " Expected:\n" + _infoTentaglobal + "\n"
                  + " Found:\n" + _existingTentaglobal);
        }
        final HashMap<String, TableInfo.Column> _columnsPreference = new HashMap<String, TableInfo.Column>(3);
        _columnsPreference.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreference.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreference = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreference = new HashSet<TableInfo.Index>(1);
        _indicesPreference.add(new TableInfo.Index("index_preference_name", true, Arrays.asList("name")));
        final TableInfo _infoPreference = new TableInfo("preference", _columnsPreference, _foreignKeysPreference, _indicesPreference);
        final TableInfo _existingPreference = TableInfo.read(_db, "preference");
        if (! _infoPreference.equals(_existingPreference)) {
          return new RoomOpenHelper.ValidationResult(false, "preference(com.torbelix.android.repo.props.entities.PreferencePropsEntity).\n"
                  + " Expected:\n" + _infoPreference + "\n"
                  + " Found:\n" + _existingPreference);
        }
        final HashMap<String, TableInfo.Column> _columnsVpn = new HashMap<String, TableInfo.Column>(3);
        _columnsVpn.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpn.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpn.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVpn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVpn = new HashSet<TableInfo.Index>(1);
        _indicesVpn.add(new TableInfo.Index("index_vpn_name", true, Arrays.asList("name")));
        final TableInfo _infoVpn = new TableInfo("vpn", _columnsVpn, _foreignKeysVpn, _indicesVpn);
        final TableInfo _existingVpn = TableInfo.read(_db, "vpn");
        if (! _infoVpn.equals(_existingVpn)) {
          return new RoomOpenHelper.ValidationResult(false, "vpn(com.torbelix.android.repo.props.entities.VpnPropsEntity).\n"
                  + " Expected:\n" + _infoVpn + "\n"
                  + " Found:\n" + _existingVpn);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a46184286732720ef89b43268aaf603b", "a53b741e6f8fe464426222fc7cc070c6");
    // The name is the builder's file name (tprefs.db from PropsRepository), and the factory is the
    // one set through openHelperFactory on the builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the three real tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tentaglobal","preference","vpn");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs commit or roll back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tentaglobal`");
      _db.execSQL("DELETE FROM `preference`");
      _db.execSQL("DELETE FROM `vpn`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a DELETE throws. The full WAL checkpoint then writes the log
      // back into the main file, and VACUUM shrinks it. VACUUM is skipped while an outer
      // transaction is still open, because SQLite rejects it inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  GlobalPropsDao global() {
    // Double-checked locking: the fast path reads the volatile field without a lock. The second
    // null check inside the lock stops two threads that both saw null from building two instances.
    if (_globalPropsDao != null) {
      return _globalPropsDao;
    } else {
      synchronized(this) {
        if(_globalPropsDao == null) {
          _globalPropsDao = new GlobalPropsDao_Impl(this);
        }
        return _globalPropsDao;
      }
    }
  }

  @Override
  PrefPropsDao pref() {
    // Same build-once, double-checked pattern as global().
    if (_prefPropsDao != null) {
      return _prefPropsDao;
    } else {
      synchronized(this) {
        if(_prefPropsDao == null) {
          _prefPropsDao = new PrefPropsDao_Impl(this);
        }
        return _prefPropsDao;
      }
    }
  }

  @Override
  VpnPropsDao vpn() {
    // Same build-once, double-checked pattern as global().
    if (_vpnPropsDao != null) {
      return _vpnPropsDao;
    } else {
      synchronized(this) {
        if(_vpnPropsDao == null) {
          _vpnPropsDao = new VpnPropsDao_Impl(this);
        }
        return _vpnPropsDao;
      }
    }
  }

  @Override
  MessagingDao messaging() {
    // Same build-once, double-checked pattern as global().
    if (_messagingDao != null) {
      return _messagingDao;
    } else {
      synchronized(this) {
        if(_messagingDao == null) {
          _messagingDao = new MessagingDao_Impl(this);
        }
        return _messagingDao;
      }
    }
  }
}
