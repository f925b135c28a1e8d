/*
 * Room database implementation for a single Recording table at schema version 1. createOpenHelper
 * supplies a delegate that creates, drops, opens and validates the schema. Its open step stores
 * mDatabase and starts invalidation tracking before any callbacks run. clearAllTables empties the
 * table inside a transaction, recordingDao lazily builds one shared DAO, and neither
 * auto-migrations nor migration specs are declared.
 */
package com.welbera.recording.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import h1.g_2;
import h1.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecDatabase_Impl extends RecDatabase {
  /**
   * Set lazily by recordingDao. It is volatile so that the unlocked first check sees a fully built
   * DAO published by another thread.
   */
  private volatile RecordingDao _recordingDao;

  @Override
  protected h_2 createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built for version 1. The first hash string passed after it is the same one
    // that createAllTables writes into room_master_table, so the two must change together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(g_2 _db) {
        _db.j("CREATE TABLE IF NOT EXISTS `Recording` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `path` TEXT NOT NULL, `duration` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `status` TEXT NOT NULL)");
        _db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3daf02bfaca953c534bab2615c2244b')");
      }

      @Override
      public void dropAllTables(g_2 _db) {
        _db.j("DROP TABLE IF EXISTS `Recording`");
        // Callbacks are optional. When present, each registered callback gets b, in list order,
        // after the table has been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(g_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(g_2 _db) {
        // mDatabase is assigned before invalidation tracking starts and before the callbacks run,
        // so both of those steps see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 _db) {
        g1.c_2.b(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(g_2 _db) {
        // Must describe the same seven NOT NULL columns that createAllTables declares, with no
        // foreign keys and no indices.
        final HashMap<String, g1.g_2.a_2> _columnsRecording = new HashMap<String, g1.g_2.a_2>(7);
        _columnsRecording.put("id", new g1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsRecording.put("title", new g1.g_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsRecording.put("url", new g1.g_2.a_2("url", "TEXT", true, 0, null, 1));
        _columnsRecording.put("path", new g1.g_2.a_2("path", "TEXT", true, 0, null, 1));
        _columnsRecording.put("duration", new g1.g_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsRecording.put("startTime", new g1.g_2.a_2("startTime", "INTEGER", true, 0, null, 1));
        _columnsRecording.put("status", new g1.g_2.a_2("status", "TEXT", true, 0, null, 1));
        final HashSet<g1.g_2.b_2> _foreignKeysRecording = new HashSet<g1.g_2.b_2>(0);
        final HashSet<g1.g_2.d_2> _indicesRecording = new HashSet<g1.g_2.d_2>(0);
        final g1.g_2 _infoRecording = new g1.g_2("Recording", _columnsRecording, _foreignKeysRecording, _indicesRecording);
        final g1.g_2 _existingRecording = g1.g_2.a(_db, "Recording");
        // The expected layout is compared with the table read from the open database. Any
        // difference fails validation, and the message lists both the expected and the found
        // layouts.
        if (!_infoRecording.equals(_existingRecording)) {
          return new RoomOpenHelper.ValidationResult(false, "Recording(com.welbera.recording.db.Recording).\n"
                  + " Expected:\n" + _infoRecording + "\n"
                  + " Found:\n" + _existingRecording);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(g_2 _db) {
      }
    }, "a3daf02bfaca953c534bab2615c2244b", "ef924345d31433d29183b4c94924dd37");
    // The helper wraps _openCallback, so the delegate methods above run through the helper built
    // here.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    final h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the Recording table is observed. There are no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Recording");
  }

  @Override
  public void clearAllTables() {
    // Checked before any database work, so calling this on the main thread fails before anything
    // is deleted.
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().J();
    try {
      super.beginTransaction();
      _db.j("DELETE FROM `Recording`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if the delete throws. If setTransactionSuccessful was not reached, the delete is
      // rolled back.
      super.endTransaction();
      // After the transaction ends, the checkpoint query runs and its cursor is closed at once.
      // VACUUM follows only when Z() returns false.
      _db.K("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.Z()) {
        _db.j("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Only RecordingDao is listed, so only its converters are required.
    _typeConvertersMap.put(RecordingDao.class, RecordingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends f1.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends f1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends f1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<f1.b_2> getAutoMigrations(
      Map<Class<? extends f1.a_2>, f1.a_2> autoMigrationSpecs) {
    return Arrays.asList(new f1.b_2[0]);
  }

  @Override
  public RecordingDao recordingDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and the recheck
    // inside the lock stops two threads from each building an instance.
    if (_recordingDao != null) {
      return _recordingDao;
    } else {
      synchronized(this) {
        if(_recordingDao == null) {
          _recordingDao = new RecordingDao_Impl(this);
        }
        return _recordingDao;
      }
    }
  }
}
