/*
 * Builds the SQLite open helper behind AppDatabase and wires it to the schema kept in
 * AppDatabase.TABLES and AppDatabase.CREATE_TABLES, so both arrays and the column maps in
 * onValidateSchema must describe the same eight tables. RoomOpenHelper drives the delegate:
 * createAllTables and onCreate on a new file; onPreMigrate, the registered migrations and
 * onPostMigrate on an upgrade; onValidateSchema when there is no stored identity or after
 * migrating; then onOpen on every open. The invalidation tracker watches every name in TABLES, so
 * observing queries such as NotificationDao.observeAll re-run after writes. clearAllTables empties
 * every table but keeps the schema, and the DAO getters hand out one shared instance each.
 */
package eu.obvano.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.ChannelCategoryDao;
import dao.EpgUpdateDao;
import dao.EventDao;
import dao.NotificationDao;
import dao.RatingDao;
import dao.RecordingDao;
import dao.VodDao;

/**
 * The implementation of AppDatabase, in the form Room 2.4 generates it (Room.databaseBuilder loads
 * it by the name AppDatabase_Impl). The tables are created from AppDatabase.CREATE_TABLES and
 * checked column by column when the database is opened without a known identity or after
 * migrations. Each DAO is created once, on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  /** Hash of AppDatabase.CREATE_TABLES: Room refuses a database file made from another schema. */
  private static final String IDENTITY_HASH = "bada23a91f5b33a9cb31326f32697a3a";

  // Volatile, so the unlocked null check in each getter never sees a half-built DAO made by
  // another thread; each field stays null until its getter is first called.
  private volatile ChannelCategoryDao _channelCategoryDao;

  // Written as dao.ChannelDao because the plain name ChannelDao in this package means the
  // implementation class that secondaryDao builds.
  private volatile dao.ChannelDao _channelDao;

  private volatile EpgUpdateDao _epgUpdateDao;

  private volatile EventDao _eventDao;

  private volatile NotificationDao _notificationDao;

  private volatile RatingDao _ratingDao;

  private volatile RecordingDao _recordingDao;

  private volatile VodDao _vodDao;

  // RoomOpenHelper receives IDENTITY_HASH, and opening a file whose stored hash differs fails with
  // an IllegalStateException instead of reading tables of another layout.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version is AppDatabase.VERSION (9); a file with a lower version makes Room
    // chain the Migration objects given to the builder, such as those in Migrations, up to 9.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(AppDatabase.VERSION) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each statement has IF NOT EXISTS, so running this on a file that already holds a table
        // leaves that table and its rows untouched.
        for (String _sql : AppDatabase.CREATE_TABLES) {
          _db.execSQL(_sql);
        }
        // Creates room_master_table and stores IDENTITY_HASH in it; later opens compare against
        // this row to tell that the file matches this schema.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the names listed in TABLES, so TABLES must name every table in CREATE_TABLES;
        // a missing one would keep its old layout, because its CREATE IF NOT EXISTS would then do
        // nothing.
        for (String _table : AppDatabase.TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        // mCallbacks holds the RoomDatabase.Callback objects added to the builder and is null when
        // none were, hence the check; each is told the data was wiped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only after createAllTables on a brand-new file, never on an upgrade, so callbacks
        // can seed a fresh database here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set first, because the tracker setup and the callbacks below both work
        // through this connection.
        mDatabase = _db;
        // Installs the tracker's bookkeeping on this connection; without it writes would not reach
        // observers of the tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS content-sync triggers before migrations alter tables; CREATE_TABLES
        // defines no FTS tables, so a file built from it has none to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing follows migrations here; the schema check in onValidateSchema comes next.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table in the file with the layout expected from CREATE_TABLES, in the order
      // of TABLES, and returns at the first mismatch; a false result makes opening fail with the
      // Expected/Found text, so a migration that leaves a column out is caught before any DAO
      // reads it.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type affinity, NOT NULL flag, position in the primary key (0
        // means not in the key), default value (none) and origin; the map capacity 16 matches
        // Channel's sixteen columns.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(16);
        _columnsChannel.put("categoryIds", new TableInfo.Column("categoryIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("customerRecordingLength", new TableInfo.Column("customerRecordingLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("hasBroadcast", new TableInfo.Column("hasBroadcast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("hasMulticast", new TableInfo.Column("hasMulticast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("hasUnicast", new TableInfo.Column("hasUnicast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is Channel's only key column, position 1; changing the key in CREATE_TABLES without
        // changing it here makes every open fail validation.
        _columnsChannel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("isPinProtected", new TableInfo.Column("isPinProtected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("isRecordingAllowed", new TableInfo.Column("isRecordingAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // rating is the one nullable Channel column, matching `rating` INTEGER without NOT NULL in
        // CREATE_TABLES.
        _columnsChannel.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("recordingLength", new TableInfo.Column("recordingLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoChannel = new TableInfo("Channel", _columnsChannel, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the table as it exists in the file, including its foreign keys and indices; this
        // schema declares neither, so the expected sets are empty.
        final TableInfo _existingChannel = TableInfo.read(_db, "Channel");
        // Example: if a migration left Channel without `logo`, the column maps differ and the
        // message lists both layouts after "Channel(app.model2.Channel)".
        if (!_infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "Channel(app.model2.Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        final HashMap<String, TableInfo.Column> _columnsChannelCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsChannelCategory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelCategory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelCategory.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoChannelCategory = new TableInfo("ChannelCategory", _columnsChannelCategory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingChannelCategory = TableInfo.read(_db, "ChannelCategory");
        if (!_infoChannelCategory.equals(_existingChannelCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "ChannelCategory(app.model2.ChannelCategory).\n"
                  + " Expected:\n" + _infoChannelCategory + "\n"
                  + " Found:\n" + _existingChannelCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsEpgUpdate = new HashMap<String, TableInfo.Column>(5);
        _columnsEpgUpdate.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgUpdate.put("from", new TableInfo.Column("from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // CREATE_TABLES declares this id AUTOINCREMENT, which the column check does not record, so
        // only INTEGER, NOT NULL and key position 1 are compared.
        _columnsEpgUpdate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgUpdate.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgUpdate.put("to", new TableInfo.Column("to", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoEpgUpdate = new TableInfo("EpgUpdate", _columnsEpgUpdate, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingEpgUpdate = TableInfo.read(_db, "EpgUpdate");
        if (!_infoEpgUpdate.equals(_existingEpgUpdate)) {
          return new RoomOpenHelper.ValidationResult(false, "EpgUpdate(app.model2.EpgUpdate).\n"
                  + " Expected:\n" + _infoEpgUpdate + "\n"
                  + " Found:\n" + _existingEpgUpdate);
        }
        // Twenty-two columns, matching Event's CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(22);
        _columnsEvent.put("actors", new TableInfo.Column("actors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("directors", new TableInfo.Column("directors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Event's start and end are NOT NULL, while the same columns in Recording are nullable;
        // each table is checked against its own statement.
        _columnsEvent.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("follow", new TableInfo.Column("follow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("imageHeight", new TableInfo.Column("imageHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("imageWidth", new TableInfo.Column("imageWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("imdbId", new TableInfo.Column("imdbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("imdbRating", new TableInfo.Column("imdbRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Event's released is TEXT here, as in Recording, whereas Vod stores released as INTEGER.
        _columnsEvent.put("released", new TableInfo.Column("released", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingEvent = TableInfo.read(_db, "Event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "Event(app.model2.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(15);
        // Notification's id is its key and AUTOINCREMENT in CREATE_TABLES, which lets
        // NotificationDao.insert give a new id to a notification with id 0.
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("channelId", new TableInfo.Column("channelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // key is nullable; NotificationDao.listTransactionBody never matches a notification whose
        // key is null, so such system notifications are always inserted as new rows.
        _columnsNotification.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // imageIcon is the only BLOB column in the schema.
        _columnsNotification.put("imageIcon", new TableInfo.Column("imageIcon", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isDismissable", new TableInfo.Column("isDismissable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isRead and isSystem are stored as 0 or 1 and are NOT NULL, so a notification always has
        // both flags set.
        _columnsNotification.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isSystem", new TableInfo.Column("isSystem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "Notification(app.model2.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsRating = new HashMap<String, TableInfo.Column>(2);
        // age is Rating's key, so RatingDao.insert for an age already stored replaces that row
        // rather than adding one.
        _columnsRating.put("age", new TableInfo.Column("age", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoRating = new TableInfo("Rating", _columnsRating, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingRating = TableInfo.read(_db, "Rating");
        if (!_infoRating.equals(_existingRating)) {
          return new RoomOpenHelper.ValidationResult(false, "Rating(app.model2.Rating).\n"
                  + " Expected:\n" + _infoRating + "\n"
                  + " Found:\n" + _existingRating);
        }
        // Twenty-six columns; Recording carries the Event fields plus its own flags and timestamp,
        // but most Event columns that are NOT NULL are nullable here.
        final HashMap<String, TableInfo.Column> _columnsRecording = new HashMap<String, TableInfo.Column>(26);
        _columnsRecording.put("actors", new TableInfo.Column("actors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("directors", new TableInfo.Column("directors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // eventId is NOT NULL and is the column RecordingDao.getByEventId looks up, but it is not
        // a key, so several rows may share one.
        _columnsRecording.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("follow", new TableInfo.Column("follow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("imageHeight", new TableInfo.Column("imageHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("imageWidth", new TableInfo.Column("imageWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("imdbId", new TableInfo.Column("imdbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("imdbRating", new TableInfo.Column("imdbRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("isDeviceTypeAllowed", new TableInfo.Column("isDeviceTypeAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("isPlayable", new TableInfo.Column("isPlayable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("released", new TableInfo.Column("released", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("start", new TableInfo.Column("start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoRecording = new TableInfo("Recording", _columnsRecording, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingRecording = TableInfo.read(_db, "Recording");
        if (!_infoRecording.equals(_existingRecording)) {
          return new RoomOpenHelper.ValidationResult(false, "Recording(app.model2.Recording).\n"
                  + " Expected:\n" + _infoRecording + "\n"
                  + " Found:\n" + _existingRecording);
        }
        // Twenty-one columns; Vod uses INTEGER for episode and released where Event and Recording
        // use TEXT.
        final HashMap<String, TableInfo.Column> _columnsVod = new HashMap<String, TableInfo.Column>(21);
        _columnsVod.put("actors", new TableInfo.Column("actors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("directors", new TableInfo.Column("directors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("episode", new TableInfo.Column("episode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("follow", new TableInfo.Column("follow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("imageHeight", new TableInfo.Column("imageHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("imageWidth", new TableInfo.Column("imageWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("imdbId", new TableInfo.Column("imdbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("imdbRating", new TableInfo.Column("imdbRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("released", new TableInfo.Column("released", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("season", new TableInfo.Column("season", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVod.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoVod = new TableInfo("Vod", _columnsVod, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingVod = TableInfo.read(_db, "Vod");
        if (!_infoVod.equals(_existingVod)) {
          return new RoomOpenHelper.ValidationResult(false, "Vod(app.model2.Vod).\n"
                  + " Expected:\n" + _infoVod + "\n"
                  + " Found:\n" + _existingVod);
        }
        // Reached only when all eight tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH);
    // configuration.name is the file name from the builder; a null name gives an in-memory
    // database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, by default the framework SQLite one; the file itself is
    // opened later, on the first readable or writable request.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks exactly the names in TABLES; a table left out of that array would be written without
    // observers ever being told.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, AppDatabase.TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // clearing and vacuuming can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All DELETEs run in one transaction, so a failure partway rolls back and no table is left
      // half cleared.
      super.beginTransaction();
      for (String _table : AppDatabase.TABLES) {
        // DELETE removes rows but keeps each table and the identity row; the AUTOINCREMENT
        // counters of EpgUpdate and Notification in sqlite_sequence are not reset, so new ids keep
        // rising.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is closed and rolled back even when a DELETE throws.
      super.endTransaction();
      // A full checkpoint moves write-ahead-log pages into the main file, so the VACUUM that
      // follows can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open; the rows are cleared either way.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Empty because no entity field needs a type converter; the DAO implementations store dates as
    // epoch milliseconds themselves.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No automatic migrations are declared, so no specs are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // The only upgrade steps are the manual ones in Migrations that the builder registers.
    return Arrays.asList();
  }

  // Double-checked locking: once set, the field is returned without locking; otherwise the lock on
  // this database makes two racing callers build only one instance.
  @Override
  public ChannelCategoryDao primaryDao() {
    if (_channelCategoryDao != null) {
      return _channelCategoryDao;
    } else {
      synchronized(this) {
        if(_channelCategoryDao == null) {
          _channelCategoryDao = new ChannelCategoryDaoImpl(this);
        }
        return _channelCategoryDao;
      }
    }
  }

  @Override
  public dao.ChannelDao secondaryDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          // This is the ChannelDao class of this package, the implementation, not the abstract
          // dao.ChannelDao the method returns.
          _channelDao = new ChannelDao(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public EpgUpdateDao tertiaryDao() {
    if (_epgUpdateDao != null) {
      return _epgUpdateDao;
    } else {
      synchronized(this) {
        if(_epgUpdateDao == null) {
          // Written in full because the plain name EpgUpdateDao here is the imported
          // dao.EpgUpdateDao type.
          _epgUpdateDao = new eu.obvano.data.database.EpgUpdateDao(this);
        }
        return _epgUpdateDao;
      }
    }
  }

  @Override
  public EventDao getDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDaoImpl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public NotificationDao getSessionDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          // NotificationDaoImpl takes the database so its runTransaction and runListTransaction
          // can run NotificationDao's bodies in one transaction.
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public RatingDao ratingDao() {
    if (_ratingDao != null) {
      return _ratingDao;
    } else {
      synchronized(this) {
        if(_ratingDao == null) {
          // Written in full because the plain name RatingDao here is the imported abstract
          // dao.RatingDao.
          _ratingDao = new eu.obvano.data.database.RatingDao(this);
        }
        return _ratingDao;
      }
    }
  }

  @Override
  public RecordingDao recordingDao() {
    if (_recordingDao != null) {
      return _recordingDao;
    } else {
      synchronized(this) {
        if(_recordingDao == null) {
          // Written in full because the plain name RecordingDao here is the imported abstract
          // dao.RecordingDao.
          _recordingDao = new eu.obvano.data.database.RecordingDao(this);
        }
        return _recordingDao;
      }
    }
  }

  @Override
  public VodDao vodDao() {
    if (_vodDao != null) {
      return _vodDao;
    } else {
      synchronized(this) {
        if(_vodDao == null) {
          // VodDaoImpl is not imported, so it comes from this package.
          _vodDao = new VodDaoImpl(this);
        }
        return _vodDao;
      }
    }
  }
}
