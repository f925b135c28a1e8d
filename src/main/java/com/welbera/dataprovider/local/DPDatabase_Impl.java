/*
 * Connects a Room database with nine tables (Category, Channel, Movie, Program, Series, Favorite,
 * MovieStatus, SeriesStatus, Reminder) to its DAO classes. createOpenHelper gives Room a
 * RoomOpenHelper. Its delegate creates, drops and validates these tables at schema version 8, and
 * createInvalidationTracker registers the same nine names for change tracking. Each DAO getter
 * builds its DAO on first call under the instance lock, caches it in a volatile field, and passes
 * this database to the DAO constructor. clearAllTables empties the nine tables in one transaction,
 * then runs a WAL checkpoint and, only in one case, VACUUM. The table list appears in five places
 * (create, drop, validate, tracker, clear), and all five must stay in step.
 */
package com.welbera.dataprovider.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.dao.CategoryDao;
import app.dao.CategoryDaoImpl;
import app.dao.ChannelDao;
import app.dao.ChannelDaoImpl;
import app.dao.FavoriteDao;
import app.dao.FavoriteDaoImpl;
import app.dao.MovieDao;
import app.dao.MovieDaoImpl;
import app.dao.MovieStatusDao;
import app.dao.MovieStatusDaoImpl;
import app.dao.ProgramDao;
import app.dao.ProgramDaoImpl;
import app.dao.ReminderDao;
import app.dao.ReminderDaoImpl;
import app.dao.SearchDao;
import app.dao.SearchDaoImpl;
import app.dao.SeriesDao;
import app.dao.SeriesDao_Impl;
import app.dao.SeriesStatusDao;
import app.dao.SeriesStatusDaoImpl;

import h1.g_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements DPDatabase's DAO getters and Room hooks. Its only own fields are the ten cached DAOs
 * below; everything else it uses is inherited.
 */
public final class DPDatabase_Impl extends DPDatabase {
  /**
   * Each DAO field starts null and is set at most once by its getter. Because the field is
   * volatile, the unlocked first read in the getter sees a fully built DAO even when another
   * thread published it.
   */
  private volatile CategoryDao _categoryDao;

  private volatile ChannelDao _channelDao;

  private volatile MovieDao _movieDao;

  private volatile ProgramDao _programDao;

  private volatile SeriesDao _seriesDao;

  private volatile SearchDao _searchDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile MovieStatusDao _movieStatusDao;

  private volatile SeriesStatusDao _seriesStatusDao;

  private volatile ReminderDao _reminderDao;

  @Override
  protected h1.h_2 createOpenHelper(DatabaseConfiguration config) {
    // 8 is the schema version handed to Room's open helper. The CREATE statements here and the
    // expected shapes in onValidateSchema both describe that version.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(g_2 _db) {
        // Category is keyed by categoryId, and all six of its columns are NOT NULL. IF NOT EXISTS
        // means a repeated call leaves existing tables and their rows untouched.
        _db.j("CREATE TABLE IF NOT EXISTS `Category` (`categoryId` INTEGER NOT NULL, `categoryName` TEXT NOT NULL, `parentId` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `categoryType` TEXT NOT NULL, `categoryOrder` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))");
        // Channel's only nullable columns are name, streamIcon and epgChannelId. These match the
        // false flags given for them in onValidateSchema.
        _db.j("CREATE TABLE IF NOT EXISTS `Channel` (`streamId` INTEGER NOT NULL, `num` INTEGER NOT NULL, `name` TEXT, `streamType` TEXT NOT NULL, `streamIcon` TEXT, `added` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `epgChannelId` TEXT, `tvArchive` INTEGER NOT NULL, `tvArchiveDuration` INTEGER NOT NULL, PRIMARY KEY(`streamId`))");
        // Unlike Channel, Movie leaves streamType nullable, along with name, streamIcon, rating
        // and containerExtension.
        _db.j("CREATE TABLE IF NOT EXISTS `Movie` (`streamId` INTEGER NOT NULL, `num` INTEGER NOT NULL, `name` TEXT, `streamType` TEXT, `streamIcon` TEXT, `rating` TEXT, `added` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `containerExtension` TEXT, PRIMARY KEY(`streamId`))");
        _db.j("CREATE TABLE IF NOT EXISTS `Program` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT NOT NULL, `channelId` TEXT, `startTimestamp` INTEGER NOT NULL, `stopTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Program is the only table with an index. The same index name and column must appear in
        // Program's expected index set in onValidateSchema, or validation reports a mismatch.
        _db.j("CREATE INDEX IF NOT EXISTS `index_Program_channelId` ON `Program` (`channelId`)");
        _db.j("CREATE TABLE IF NOT EXISTS `Series` (`num` INTEGER NOT NULL, `name` TEXT NOT NULL, `seriesId` INTEGER NOT NULL, `cover` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `releaseDate` TEXT, `lastModified` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `youtubeTrailer` TEXT, `episodeRunTime` INTEGER NOT NULL, PRIMARY KEY(`seriesId`))");
        // With this composite key, a row is unique per (type, reference) pair, so the same
        // reference can appear once under each type.
        _db.j("CREATE TABLE IF NOT EXISTS `Favorite` (`type` TEXT NOT NULL, `reference` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `order` INTEGER NOT NULL, `removed` INTEGER NOT NULL, PRIMARY KEY(`type`, `reference`))");
        _db.j("CREATE TABLE IF NOT EXISTS `MovieStatus` (`movieId` INTEGER NOT NULL, `status` TEXT NOT NULL, `position` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`movieId`))");
        // The key (seriesId, episodeId) allows one row per episode of a series.
        _db.j("CREATE TABLE IF NOT EXISTS `SeriesStatus` (`seriesId` INTEGER NOT NULL, `episodeId` INTEGER NOT NULL, `status` TEXT NOT NULL, `position` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`seriesId`, `episodeId`))");
        _db.j("CREATE TABLE IF NOT EXISTS `Reminder` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT NOT NULL, `channelId` INTEGER NOT NULL, `channelTitle` TEXT NOT NULL, `startTimestamp` INTEGER NOT NULL, `stopTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table is not an entity table. It is left out of the drop, tracker and clear
        // lists.
        _db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored string is identical to the first hash argument passed to RoomOpenHelper at
        // the end of this delegate. INSERT OR REPLACE overwrites the row with id 42 instead of
        // adding a second row.
        _db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ba2aee2ac30d7aaeb0a7443762b60dd8')");
      }

      @Override
      public void dropAllTables(g_2 _db) {
        // Drops the nine entity tables in the same order they are created. room_master_table is
        // not dropped here.
        _db.j("DROP TABLE IF EXISTS `Category`");
        _db.j("DROP TABLE IF EXISTS `Channel`");
        _db.j("DROP TABLE IF EXISTS `Movie`");
        _db.j("DROP TABLE IF EXISTS `Program`");
        _db.j("DROP TABLE IF EXISTS `Series`");
        _db.j("DROP TABLE IF EXISTS `Favorite`");
        _db.j("DROP TABLE IF EXISTS `MovieStatus`");
        _db.j("DROP TABLE IF EXISTS `SeriesStatus`");
        _db.j("DROP TABLE IF EXISTS `Reminder`");
        // mCallbacks is the inherited callback list and may be null, so every hook checks it
        // before looping. The loop reads the list size once, up front.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // After the drops, each registered callback receives b(_db) with the same connection.
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(g_2 _db) {
        // No table work happens in this hook; it only forwards the connection to each callback's
        // a(_db).
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(g_2 _db) {
        // The connection is stored in the inherited mDatabase before anything else, so the tracker
        // setup and the callbacks that follow run with it in place.
        mDatabase = _db;
        // The invalidation tracker is initialized before the callbacks' c(_db) calls, so those
        // callbacks run with tracking already set up.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 _db) {
        // This is the only step before a migration: it hands the connection to g1.c_2.b.
        g1.c_2.b(_db);
      }

      // For each table, builds the expected shape and compares it with what g1.g_2.a returns for
      // that table name. The first table that differs ends the method with a failed result showing
      // both Expected and Found, so later tables are not checked. Success is returned only when
      // all nine match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(g_2 _db) {
        // The initial capacity equals the column count. In each a_2 entry, the boolean follows the
        // NOT NULL marks in the CREATE statement, and the fourth argument is 0 for non-key
        // columns; here only categoryId has 1.
        final HashMap<String, g1.g_2.a_2> _columnsCategory = new HashMap<>(6);
        _columnsCategory.put("categoryId", new g1.g_2.a_2("categoryId", "INTEGER", true, 1, null, 1));
        _columnsCategory.put("categoryName", new g1.g_2.a_2("categoryName", "TEXT", true, 0, null, 1));
        _columnsCategory.put("parentId", new g1.g_2.a_2("parentId", "INTEGER", true, 0, null, 1));
        _columnsCategory.put("locked", new g1.g_2.a_2("locked", "INTEGER", true, 0, null, 1));
        _columnsCategory.put("categoryType", new g1.g_2.a_2("categoryType", "TEXT", true, 0, null, 1));
        _columnsCategory.put("categoryOrder", new g1.g_2.a_2("categoryOrder", "INTEGER", true, 0, null, 1));
        // Empty sets mean no foreign keys and no indices are expected for Category. An index added
        // to the table without being added here would make equals fail.
        final HashSet<g1.g_2.b_2> _foreignKeysCategory = new HashSet<>(0);
        final HashSet<g1.g_2.d_2> _indicesCategory = new HashSet<>(0);
        final g1.g_2 _infoCategory = new g1.g_2("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final g1.g_2 _existingCategory = g1.g_2.a(_db, "Category");
        // The whole expected object is compared with equals, so a difference in any column, key or
        // index entry gives a mismatch.
        if (! _infoCategory.equals(_existingCategory)) {
          // The message names the table and its model class, followed by the expected and found
          // descriptions.
          return new RoomOpenHelper.ValidationResult(false, "Category(com.welbera.dataprovider.models.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, g1.g_2.a_2> _columnsChannel = new HashMap<>(10);
        _columnsChannel.put("streamId", new g1.g_2.a_2("streamId", "INTEGER", true, 1, null, 1));
        _columnsChannel.put("num", new g1.g_2.a_2("num", "INTEGER", true, 0, null, 1));
        // false here matches `name` TEXT having no NOT NULL in the Channel CREATE statement.
        _columnsChannel.put("name", new g1.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsChannel.put("streamType", new g1.g_2.a_2("streamType", "TEXT", true, 0, null, 1));
        _columnsChannel.put("streamIcon", new g1.g_2.a_2("streamIcon", "TEXT", false, 0, null, 1));
        _columnsChannel.put("added", new g1.g_2.a_2("added", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("categoryId", new g1.g_2.a_2("categoryId", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("epgChannelId", new g1.g_2.a_2("epgChannelId", "TEXT", false, 0, null, 1));
        _columnsChannel.put("tvArchive", new g1.g_2.a_2("tvArchive", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("tvArchiveDuration", new g1.g_2.a_2("tvArchiveDuration", "INTEGER", true, 0, null, 1));
        final HashSet<g1.g_2.b_2> _foreignKeysChannel = new HashSet<>(0);
        final HashSet<g1.g_2.d_2> _indicesChannel = new HashSet<>(0);
        final g1.g_2 _infoChannel = new g1.g_2("Channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final g1.g_2 _existingChannel = g1.g_2.a(_db, "Channel");
        if (! _infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "Channel(com.welbera.dataprovider.models.Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        final HashMap<String, g1.g_2.a_2> _columnsMovie = new HashMap<>(9);
        _columnsMovie.put("streamId", new g1.g_2.a_2("streamId", "INTEGER", true, 1, null, 1));
        _columnsMovie.put("num", new g1.g_2.a_2("num", "INTEGER", true, 0, null, 1));
        _columnsMovie.put("name", new g1.g_2.a_2("name", "TEXT", false, 0, null, 1));
        // Nullable (false) here, whereas Channel's streamType is built with true; each follows its
        // own CREATE statement.
        _columnsMovie.put("streamType", new g1.g_2.a_2("streamType", "TEXT", false, 0, null, 1));
        _columnsMovie.put("streamIcon", new g1.g_2.a_2("streamIcon", "TEXT", false, 0, null, 1));
        _columnsMovie.put("rating", new g1.g_2.a_2("rating", "TEXT", false, 0, null, 1));
        _columnsMovie.put("added", new g1.g_2.a_2("added", "INTEGER", true, 0, null, 1));
        _columnsMovie.put("categoryId", new g1.g_2.a_2("categoryId", "INTEGER", true, 0, null, 1));
        _columnsMovie.put("containerExtension", new g1.g_2.a_2("containerExtension", "TEXT", false, 0, null, 1));
        final HashSet<g1.g_2.b_2> _foreignKeysMovie = new HashSet<>(0);
        final HashSet<g1.g_2.d_2> _indicesMovie = new HashSet<>(0);
        final g1.g_2 _infoMovie = new g1.g_2("Movie", _columnsMovie, _foreignKeysMovie, _indicesMovie);
        final g1.g_2 _existingMovie = g1.g_2.a(_db, "Movie");
        if (! _infoMovie.equals(_existingMovie)) {
          return new RoomOpenHelper.ValidationResult(false, "Movie(com.welbera.dataprovider.models.Movie).\n"
                  + " Expected:\n" + _infoMovie + "\n"
                  + " Found:\n" + _existingMovie);
        }
        final HashMap<String, g1.g_2.a_2> _columnsProgram = new HashMap<>(6);
        _columnsProgram.put("id", new g1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsProgram.put("title", new g1.g_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsProgram.put("description", new g1.g_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsProgram.put("channelId", new g1.g_2.a_2("channelId", "TEXT", false, 0, null, 1));
        _columnsProgram.put("startTimestamp", new g1.g_2.a_2("startTimestamp", "INTEGER", true, 0, null, 1));
        _columnsProgram.put("stopTimestamp", new g1.g_2.a_2("stopTimestamp", "INTEGER", true, 0, null, 1));
        final HashSet<g1.g_2.b_2> _foreignKeysProgram = new HashSet<>(0);
        // Capacity 1, because Program is the only table whose expected index set is non-empty.
        final HashSet<g1.g_2.d_2> _indicesProgram = new HashSet<>(1);
        // Mirrors the CREATE INDEX statement in createAllTables: same name, a single column
        // channelId, in ASC order.
        _indicesProgram.add(new g1.g_2.d_2("index_Program_channelId", false, Arrays.asList("channelId"), Arrays.asList("ASC")));
        final g1.g_2 _infoProgram = new g1.g_2("Program", _columnsProgram, _foreignKeysProgram, _indicesProgram);
        final g1.g_2 _existingProgram = g1.g_2.a(_db, "Program");
        if (! _infoProgram.equals(_existingProgram)) {
          return new RoomOpenHelper.ValidationResult(false, "Program(com.welbera.dataprovider.models.Program).\n"
                  + " Expected:\n" + _infoProgram + "\n"
                  + " Found:\n" + _existingProgram);
        }
        // seriesId gets key position 1 although it is the third column listed. The HashMap keeps
        // no order, so put order does not matter; only the position argument does.
        final HashMap<String, g1.g_2.a_2> _columnsSeries = new HashMap<>(14);
        _columnsSeries.put("num", new g1.g_2.a_2("num", "INTEGER", true, 0, null, 1));
        _columnsSeries.put("name", new g1.g_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsSeries.put("seriesId", new g1.g_2.a_2("seriesId", "INTEGER", true, 1, null, 1));
        _columnsSeries.put("cover", new g1.g_2.a_2("cover", "TEXT", false, 0, null, 1));
        _columnsSeries.put("plot", new g1.g_2.a_2("plot", "TEXT", false, 0, null, 1));
        _columnsSeries.put("cast", new g1.g_2.a_2("cast", "TEXT", false, 0, null, 1));
        _columnsSeries.put("director", new g1.g_2.a_2("director", "TEXT", false, 0, null, 1));
        _columnsSeries.put("genre", new g1.g_2.a_2("genre", "TEXT", false, 0, null, 1));
        _columnsSeries.put("releaseDate", new g1.g_2.a_2("releaseDate", "TEXT", false, 0, null, 1));
        _columnsSeries.put("lastModified", new g1.g_2.a_2("lastModified", "INTEGER", true, 0, null, 1));
        _columnsSeries.put("rating", new g1.g_2.a_2("rating", "INTEGER", true, 0, null, 1));
        _columnsSeries.put("categoryId", new g1.g_2.a_2("categoryId", "INTEGER", true, 0, null, 1));
        _columnsSeries.put("youtubeTrailer", new g1.g_2.a_2("youtubeTrailer", "TEXT", false, 0, null, 1));
        _columnsSeries.put("episodeRunTime", new g1.g_2.a_2("episodeRunTime", "INTEGER", true, 0, null, 1));
        final HashSet<g1.g_2.b_2> _foreignKeysSeries = new HashSet<>(0);
        final HashSet<g1.g_2.d_2> _indicesSeries = new HashSet<>(0);
        final g1.g_2 _infoSeries = new g1.g_2("Series", _columnsSeries, _foreignKeysSeries, _indicesSeries);
        final g1.g_2 _existingSeries = g1.g_2.a(_db, "Series");
        if (! _infoSeries.equals(_existingSeries)) {
          return new RoomOpenHelper.ValidationResult(false, "Series(com.welbera.dataprovider.models.Series).\n"
                  + " Expected:\n" + _infoSeries + "\n"
                  + " Found:\n" + _existingSeries);
        }
        final HashMap<String, g1.g_2.a_2> _columnsFavorite = new HashMap<>(6);
        // type gets key position 1 and reference gets 2 (next line), matching PRIMARY KEY(`type`,
        // `reference`). Swapping the two numbers would describe a different key order and fail the
        // comparison.
        _columnsFavorite.put("type", new g1.g_2.a_2("type", "TEXT", true, 1, null, 1));
        _columnsFavorite.put("reference", new g1.g_2.a_2("reference", "INTEGER", true, 2, null, 1));
        _columnsFavorite.put("createdAt", new g1.g_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsFavorite.put("updatedAt", new g1.g_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        // The name is plain here, while the CREATE statement backquotes `order` because ORDER is
        // an SQL keyword.
        _columnsFavorite.put("order", new g1.g_2.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsFavorite.put("removed", new g1.g_2.a_2("removed", "INTEGER", true, 0, null, 1));
        final HashSet<g1.g_2.b_2> _foreignKeysFavorite = new HashSet<>(0);
        final HashSet<g1.g_2.d_2> _indicesFavorite = new HashSet<>(0);
        final g1.g_2 _infoFavorite = new g1.g_2("Favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final g1.g_2 _existingFavorite = g1.g_2.a(_db, "Favorite");
        if (! _infoFavorite.equals(_existingFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "Favorite(com.welbera.dataprovider.models.Favorite).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        final HashMap<String, g1.g_2.a_2> _columnsMovieStatus = new HashMap<>(5);
        _columnsMovieStatus.put("movieId", new g1.g_2.a_2("movieId", "INTEGER", true, 1, null, 1));
        _columnsMovieStatus.put("status", new g1.g_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsMovieStatus.put("position", new g1.g_2.a_2("position", "INTEGER", true, 0, null, 1));
        _columnsMovieStatus.put("createdAt", new g1.g_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsMovieStatus.put("updatedAt", new g1.g_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<g1.g_2.b_2> _foreignKeysMovieStatus = new HashSet<>(0);
        final HashSet<g1.g_2.d_2> _indicesMovieStatus = new HashSet<>(0);
        final g1.g_2 _infoMovieStatus = new g1.g_2("MovieStatus", _columnsMovieStatus, _foreignKeysMovieStatus, _indicesMovieStatus);
        final g1.g_2 _existingMovieStatus = g1.g_2.a(_db, "MovieStatus");
        if (! _infoMovieStatus.equals(_existingMovieStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "MovieStatus(com.welbera.dataprovider.models.MovieStatus).\n"
                  + " Expected:\n" + _infoMovieStatus + "\n"
                  + " Found:\n" + _existingMovieStatus);
        }
        final HashMap<String, g1.g_2.a_2> _columnsSeriesStatus = new HashMap<>(6);
        // Same two-part key pattern as Favorite: seriesId is position 1 and episodeId is position
        // 2.
        _columnsSeriesStatus.put("seriesId", new g1.g_2.a_2("seriesId", "INTEGER", true, 1, null, 1));
        _columnsSeriesStatus.put("episodeId", new g1.g_2.a_2("episodeId", "INTEGER", true, 2, null, 1));
        _columnsSeriesStatus.put("status", new g1.g_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsSeriesStatus.put("position", new g1.g_2.a_2("position", "INTEGER", true, 0, null, 1));
        _columnsSeriesStatus.put("createdAt", new g1.g_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsSeriesStatus.put("updatedAt", new g1.g_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<g1.g_2.b_2> _foreignKeysSeriesStatus = new HashSet<>(0);
        final HashSet<g1.g_2.d_2> _indicesSeriesStatus = new HashSet<>(0);
        final g1.g_2 _infoSeriesStatus = new g1.g_2("SeriesStatus", _columnsSeriesStatus, _foreignKeysSeriesStatus, _indicesSeriesStatus);
        final g1.g_2 _existingSeriesStatus = g1.g_2.a(_db, "SeriesStatus");
        if (! _infoSeriesStatus.equals(_existingSeriesStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "SeriesStatus(com.welbera.dataprovider.models.SeriesStatus).\n"
                  + " Expected:\n" + _infoSeriesStatus + "\n"
                  + " Found:\n" + _existingSeriesStatus);
        }
        final HashMap<String, g1.g_2.a_2> _columnsReminder = new HashMap<>(7);
        _columnsReminder.put("id", new g1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsReminder.put("title", new g1.g_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsReminder.put("description", new g1.g_2.a_2("description", "TEXT", true, 0, null, 1));
        // Reminder's channelId is INTEGER NOT NULL, following Reminder's own CREATE statement.
        _columnsReminder.put("channelId", new g1.g_2.a_2("channelId", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("channelTitle", new g1.g_2.a_2("channelTitle", "TEXT", true, 0, null, 1));
        _columnsReminder.put("startTimestamp", new g1.g_2.a_2("startTimestamp", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("stopTimestamp", new g1.g_2.a_2("stopTimestamp", "INTEGER", true, 0, null, 1));
        final HashSet<g1.g_2.b_2> _foreignKeysReminder = new HashSet<>(0);
        final HashSet<g1.g_2.d_2> _indicesReminder = new HashSet<>(0);
        final g1.g_2 _infoReminder = new g1.g_2("Reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder);
        final g1.g_2 _existingReminder = g1.g_2.a(_db, "Reminder");
        if (! _infoReminder.equals(_existingReminder)) {
          return new RoomOpenHelper.ValidationResult(false, "Reminder(com.welbera.dataprovider.models.Reminder).\n"
                  + " Expected:\n" + _infoReminder + "\n"
                  + " Found:\n" + _existingReminder);
        }
        // Reached only after all nine comparisons have passed; no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work after a migration.
      @Override
      public void onPostMigrate(g_2 _db) {
      }
    }, "ba2aee2ac30d7aaeb0a7443762b60dd8", "6919d5bda34d75156b60e86194f916aa");
    // Builds the helper configuration from config.b, config.c and _openCallback. The callback is
    // what links the delegate above to the helper created next.
    final h1.h_2.b_2 _sqliteConfig = h1.h_2.b_2.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    // The helper returned by config.a.a for this configuration is the one Room uses for this
    // database.
    final h1.h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * The nine entity tables are tracked; the two empty maps mean no shadow tables and no views. A
   * table not named here is not tracked.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Category","Channel","Movie","Program","Series","Favorite","MovieStatus","SeriesStatus","Reminder");
  }

  /**
   * Removes every row from the nine tables and keeps their schema.
   */
  @Override
  public void clearAllTables() {
    // Room's main-thread check runs before any connection is taken.
    super.assertNotMainThread();
    // The connection from getOpenHelper().J() is used both for the deletes and for the follow-up
    // statements in finally.
    final g_2 _db = super.getOpenHelper().J();
    try {
      // All nine deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped, and endTransaction then rolls the whole clear back.
      super.beginTransaction();
      // A DELETE without WHERE removes every row. room_master_table is not touched, so the stored
      // identity hash survives a clear.
      _db.j("DELETE FROM `Category`");
      _db.j("DELETE FROM `Channel`");
      _db.j("DELETE FROM `Movie`");
      _db.j("DELETE FROM `Program`");
      _db.j("DELETE FROM `Series`");
      _db.j("DELETE FROM `Favorite`");
      _db.j("DELETE FROM `MovieStatus`");
      _db.j("DELETE FROM `SeriesStatus`");
      _db.j("DELETE FROM `Reminder`");
      // Success is marked only after the last delete has run.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back, depending on whether setTransactionSuccessful was reached.
      super.endTransaction();
      _db.K("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when _db.Z() returns false.
      if (!_db.Z()) {
        // VACUUM rebuilds the database file, so space freed by the deletes can be returned.
        _db.j("VACUUM");
      }
    }
  }

  /**
   * Lists, for each DAO interface, the type converter classes its implementation reports. Room
   * reads this map for converter requirements.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Category's list comes from getDependencies; the other nine DAOs supply theirs through
    // getRequiredConverters.
    _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getDependencies());
    _typeConvertersMap.put(ChannelDao.class, ChannelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MovieDao.class, MovieDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProgramDao.class, ProgramDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SeriesDao.class, SeriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchDao.class, SearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MovieStatusDao.class, MovieStatusDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SeriesStatusDao.class, SeriesStatusDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReminderDao.class, ReminderDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set: no auto-migration spec classes are required.
   */
  @Override
  public Set<Class<? extends f1.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends f1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends f1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<f1.b_2> getAutoMigrations(
      Map<Class<? extends f1.a_2>, f1.a_2> autoMigrationSpecs) {
    // Returns an empty list, so there are no auto migrations; the argument map is never read.
    return Arrays.asList();
  }

  /**
   * Uses double-checked lazy creation. If two threads call it for the first time together, both
   * may see null, but only the one that takes the lock first builds the DAO; the other finds it
   * set inside the lock and returns the same instance.
   */
  @Override
  public CategoryDao getCategoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      // The lock is the database object itself, shared by all ten getters, so first-time creation
      // of different DAOs is serialized as well.
      synchronized(this) {
        // This second check is needed because another thread may have built the DAO while this one
        // waited for the lock.
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  /**
   * Same lazy pattern as getCategoryDao; ChannelDaoImpl is built once per database instance.
   */
  @Override
  public ChannelDao getChannelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDaoImpl(this);
        }
        return _channelDao;
      }
    }
  }

  /**
   * Same lazy pattern; MovieDaoImpl is built once and then cached in _movieDao.
   */
  @Override
  public MovieDao getMovieDao() {
    if (_movieDao != null) {
      return _movieDao;
    } else {
      synchronized(this) {
        if(_movieDao == null) {
          _movieDao = new MovieDaoImpl(this);
        }
        return _movieDao;
      }
    }
  }

  /**
   * Same lazy pattern; ProgramDaoImpl is built on first call.
   */
  @Override
  public ProgramDao getProgramDao() {
    if (_programDao != null) {
      return _programDao;
    } else {
      synchronized(this) {
        if(_programDao == null) {
          _programDao = new ProgramDaoImpl(this);
        }
        return _programDao;
      }
    }
  }

  /**
   * Same lazy pattern, but the instance is built from SeriesDao_Impl.
   */
  @Override
  public SeriesDao getSeriesDao() {
    if (_seriesDao != null) {
      return _seriesDao;
    } else {
      synchronized(this) {
        if(_seriesDao == null) {
          _seriesDao = new SeriesDao_Impl(this);
        }
        return _seriesDao;
      }
    }
  }

  /**
   * Same lazy pattern; SearchDaoImpl receives this database on first call.
   */
  @Override
  public SearchDao getSearchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDaoImpl(this);
        }
        return _searchDao;
      }
    }
  }

  /**
   * Same lazy pattern; FavoriteDaoImpl is built once.
   */
  @Override
  public FavoriteDao getFavoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDaoImpl(this);
        }
        return _favoriteDao;
      }
    }
  }

  /**
   * Same lazy pattern; MovieStatusDaoImpl is built once.
   */
  @Override
  public MovieStatusDao getMovieStatusDao() {
    if (_movieStatusDao != null) {
      return _movieStatusDao;
    } else {
      synchronized(this) {
        if(_movieStatusDao == null) {
          _movieStatusDao = new MovieStatusDaoImpl(this);
        }
        return _movieStatusDao;
      }
    }
  }

  /**
   * Same lazy pattern; SeriesStatusDaoImpl is built once.
   */
  @Override
  public SeriesStatusDao getSeriesStatusDao() {
    if (_seriesStatusDao != null) {
      return _seriesStatusDao;
    } else {
      synchronized(this) {
        if(_seriesStatusDao == null) {
          _seriesStatusDao = new SeriesStatusDaoImpl(this);
        }
        return _seriesStatusDao;
      }
    }
  }

  /**
   * Same lazy pattern; ReminderDaoImpl is built once per database instance.
   */
  @Override
  public ReminderDao getReminderDao() {
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          _reminderDao = new ReminderDaoImpl(this);
        }
        return _reminderDao;
      }
    }
  }
}
