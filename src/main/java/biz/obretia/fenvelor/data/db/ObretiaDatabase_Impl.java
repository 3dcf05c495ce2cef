/*
 * Backs the abstract ObretiaDatabase with an eleven-table SQLite schema and hands out one cached
 * DAO implementation per accessor. createOpenHelper plugs a RoomOpenHelper delegate into the
 * configured SupportSQLiteOpenHelper factory. The delegate creates every table and stamps
 * room_master_table when the database is created, records the connection and starts invalidation
 * tracking on open, and checks each table's real layout against the expected one when validation
 * is needed. The same table list appears in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, and all five must stay in step. Each DAO accessor
 * lazily builds its implementation against this database and caches it in a volatile field using
 * double-checked locking.
 */
package biz.obretia.fenvelor.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.calls.dao.CallerIdDao;
import app.calls.dao.CallerInfoDao;
import app.calls.dao.CallerInfoDaoImpl;
import app.calls.dao.RecentCallDao;
import app.calls.dao.RecentCallDaoImpl;
import app.data.dao.BlockContactDao;
import app.data.dao.BlockedContactsDao;
import app.data.dao.ContactDao;
import app.data.dao.ObretiaCategoriesDao;
import app.data.dao.PlayedDataDao;
import app.data.dao.RegisteredContactsDao;
import app.data.dao.BlockContactDaoImpl;
import app.data.dao.ContactDaoImpl;
import app.data.dao.ContactsLocalSource;
import app.data.dao.ObretiaDao;
import app.data.dao.DownloadFileDao;
import app.data.dao.DownloadFileDaoImpl;
import app.data.dao.MyctunesCategoriesDao;
import app.data.dao.MyctunesCategoriesDaoImpl;
import app.data.dao.PendingPlayedDaoImpl;
import app.data.dao.PendingPlayedDataDao;
import app.data.dao.PendingVMessageDao;
import app.data.dao.PendingVMessageDaoImpl;
import app.data.dao.RegisteredContactsDaoImpl;
import app.data.dao.UserObretiaDao;
import app.data.dao.UserctunesDaoImpl;
import app.data.dao.VoiceMessageDao;
import app.data.dao.VoiceMessageDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every DAO accessor below locks on this instance's monitor. First calls to different accessors
 * therefore briefly serialize with each other and with any other code that synchronizes on the
 * database object.
 */
public final class ObretiaDatabase_Impl extends ObretiaDatabase {
  /**
   * Holds the BlockContactDaoImpl built on the first call to blockedContactsDao(), and is null
   * until then. It is volatile so the accessor's unlocked null check sees a fully published
   * instance created by another thread.
   */
  public volatile BlockContactDao primaryDao;

  /**
   * Caches the ContactDaoImpl returned by contactDao(); null until that accessor first runs.
   */
  public volatile ContactsLocalSource contactDao;

  /**
   * Caches the MyctunesCategoriesDaoImpl returned by obretiaCategoriesDao().
   */
  public volatile MyctunesCategoriesDao syncDao;

  /**
   * Caches the RegisteredContactsDaoImpl returned by registeredContactsDao().
   */
  public volatile ObretiaDao pendingDao;

  /**
   * Caches the UserctunesDaoImpl returned by userObretiaDao().
   */
  public volatile UserObretiaDao voiceDao;

  /**
   * Caches the VoiceMessageDaoImpl returned by voiceMessageDao().
   */
  public volatile VoiceMessageDao downloadDao;

  /**
   * Caches the DownloadFileDaoImpl returned by downloadFileDao().
   */
  public volatile DownloadFileDao callerDao;

  /**
   * Caches the PendingPlayedDaoImpl returned by playedDataDao().
   */
  public volatile PendingPlayedDataDao recentCallDao;

  /**
   * Caches the PendingVMessageDaoImpl returned by pendingVMessageDao().
   */
  public volatile PendingVMessageDao pendingVoiceDao;

  /**
   * Caches the CallerInfoDaoImpl returned by callerIdDao().
   */
  public volatile CallerInfoDao categoryDao;

  /**
   * Caches the RecentCallDaoImpl returned by recentCallDao().
   */
  public volatile RecentCallDao categoryInfoDao;

  /**
   * Called with the builder's configuration and returns a helper whose callback is the
   * RoomOpenHelper below. Table creation, migration and validation therefore run when a connection
   * is actually opened, not when this method returns.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(2) declares schema version 2. The first string passed after the delegate must equal
    // the value that createAllTables inserts into room_master_table. RoomOpenHelper compares the
    // stored value with it on open to detect a file whose schema differs from this class, so the
    // two must be edited together.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The only key in Contact is auto_id, an AUTOINCREMENT rowid alias, so inserting the same
        // contact twice yields two rows. The highest id handed out is remembered in
        // sqlite_sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`contact_id` INTEGER, `photo_uri` TEXT, `contact_acc_type` TEXT, `contact_type` INTEGER, `display_name` TEXT, `display_phone` TEXT, `auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // MyctunesCategories is keyed by category_name. A second row with the same name conflicts
        // with the first instead of adding a row, and how that conflict resolves depends on the
        // insert strategy the DAO uses.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyctunesCategories` (`category_name` TEXT NOT NULL, `category_images` TEXT NOT NULL, `default_category` INTEGER NOT NULL, `datetime` INTEGER, `category_type` TEXT, `category_owner` TEXT, PRIMARY KEY(`category_name`))");
        // Blockcontacts repeats Contact's columns but is keyed by phone. Here auto_id is an
        // ordinary nullable INTEGER, not a key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Blockcontacts` (`phone` TEXT NOT NULL, `contact_name` TEXT NOT NULL, `avatar` TEXT, `contact_id` INTEGER, `photo_uri` TEXT, `contact_acc_type` TEXT, `contact_type` INTEGER, `display_name` TEXT, `display_phone` TEXT, `auto_id` INTEGER, PRIMARY KEY(`phone`))");
        // Every column of Registeredcontacts is NOT NULL, so SQLite rejects a row with any field
        // missing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Registeredcontacts` (`registered_user_id` TEXT NOT NULL, `registered_phone` TEXT NOT NULL, `contact_name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `push_notification_id` TEXT NOT NULL, PRIMARY KEY(`registered_user_id`))");
        // Keyed by obretia_id, not item_id. Two rows may share an item_id but never a obretia_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Userctunes` (`item_id` TEXT NOT NULL, `item_name` TEXT NOT NULL, `item_image` TEXT NOT NULL, `phone` TEXT, `synced` INTEGER NOT NULL, `created_date` INTEGER NOT NULL, `updated_date` INTEGER NOT NULL, `status` INTEGER NOT NULL, `item_members` TEXT NOT NULL, `obretia_id` TEXT NOT NULL, `filename` TEXT NOT NULL, `approve_by_user` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `is_group` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `item_members_ids` TEXT NOT NULL, `tempId` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, `obretia_type` INTEGER NOT NULL, `played_time` INTEGER NOT NULL, `played_sync` INTEGER NOT NULL, `sync_state` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `is_played` INTEGER NOT NULL, `allowed_permenent` INTEGER NOT NULL, `isnew` INTEGER NOT NULL, `my_ctune` INTEGER NOT NULL, `user_id` TEXT, PRIMARY KEY(`obretia_id`))");
        // VoiceMessage stores created_date and updated_date as TEXT, whereas Userctunes stores
        // columns of the same names as INTEGER. The matching validation entries below must use the
        // same types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VoiceMessage` (`item_id` TEXT, `item_name` TEXT, `phone` TEXT, `synced` INTEGER, `created_date` TEXT, `updated_date` TEXT, `status` INTEGER NOT NULL, `item_members` TEXT, `vmessage_id` TEXT NOT NULL, `filename` TEXT, `has_message` INTEGER NOT NULL, `blocked` INTEGER, `item_members_ids` TEXT, `vmessage_voice` INTEGER NOT NULL, `isUnread` INTEGER NOT NULL, `avatar_temp` TEXT, PRIMARY KEY(`vmessage_id`))");
        // The id in DownloadFile is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the
        // rowid and SQLite may hand out the id of a deleted row again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadFile` (`url` TEXT NOT NULL, `path` TEXT NOT NULL, `downloadAttempt` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // PendingPlayedData keeps is_played as TEXT, while Userctunes keeps a column of the same
        // name as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PendingPlayedData` (`method` TEXT NOT NULL, `user_id` TEXT NOT NULL, `ctune_id` TEXT NOT NULL, `calltime` INTEGER NOT NULL, `is_played` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The first seven columns of PendingVMessage are NOT NULL. The twelve after id repeat the
        // columns of Registeredcontacts and Contact, all nullable here, so a pending row may carry
        // those contact details or leave them empty.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PendingVMessage` (`method` TEXT NOT NULL, `user_id` TEXT NOT NULL, `phone` TEXT NOT NULL, `vmessage_voice` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `registered_user_id` TEXT, `registered_phone` TEXT, `contact_name` TEXT, `avatar` TEXT, `push_notification_id` TEXT, `contact_id` INTEGER, `photo_uri` TEXT, `contact_acc_type` TEXT, `contact_type` INTEGER, `display_name` TEXT, `display_phone` TEXT, `auto_id` INTEGER)");
        // ObretiaCallerInfo is keyed by mobileNo. Every other column is nullable, including the
        // spam and call counters and the two INTEGER timestamps at the end.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ObretiaCallerInfo` (`mobileNo` TEXT NOT NULL, `caller_name` TEXT, `email` TEXT, `category` TEXT, `location` TEXT, `noOfSpam` INTEGER, `noOfNotSpam` INTEGER, `noOfViewer` INTEGER, `noOfCall` INTEGER, `lastSeen` TEXT, `updatedAt` TEXT, `createdAt` TEXT, `profilepic` TEXT, `isVerified` INTEGER, `is_obretia_user` INTEGER, `userId` TEXT, `isInContact` INTEGER, `isMarkedAsSpam` INTEGER, `isMarkedNotAsSpam` INTEGER, `status` TEXT, `last_fetched_at` INTEGER, `last_searched_at` INTEGER, PRIMARY KEY(`mobileNo`))");
        // RecentCall has no AUTOINCREMENT on id, and all twelve of its columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentCall` (`id` INTEGER NOT NULL, `phoneNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `photoUri` TEXT NOT NULL, `startTS` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `type` INTEGER NOT NULL, `simID` INTEGER NOT NULL, `neighbourIDs` TEXT NOT NULL, `cacheName` TEXT NOT NULL, `contactID` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table is created after the entity tables and is not dropped by dropAllTables
        // or emptied by clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id combined with INSERT OR REPLACE keeps a single row in room_master_table.
        // Recreating the tables therefore overwrites the stored value instead of adding a second
        // row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '787df5edb13fa648d76495d1a15e0ab8')");
      }

      // Runs on a destructive migration, after which RoomOpenHelper calls createAllTables. It
      // drops the eleven entity tables, leaves room_master_table in place, and then notifies the
      // callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop succeed even on a file where some of these tables were never
        // created.
        _db.execSQL("DROP TABLE IF EXISTS `Contact`");
        _db.execSQL("DROP TABLE IF EXISTS `MyctunesCategories`");
        _db.execSQL("DROP TABLE IF EXISTS `Blockcontacts`");
        _db.execSQL("DROP TABLE IF EXISTS `Registeredcontacts`");
        _db.execSQL("DROP TABLE IF EXISTS `Userctunes`");
        _db.execSQL("DROP TABLE IF EXISTS `VoiceMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadFile`");
        _db.execSQL("DROP TABLE IF EXISTS `PendingPlayedData`");
        _db.execSQL("DROP TABLE IF EXISTS `PendingVMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `ObretiaCallerInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentCall`");
        // mCallbacks may be null, so it is checked before the loop. Callbacks are told about the
        // destruction only after every table is gone, and they are called in list order.
        if (ObretiaDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ObretiaDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ObretiaDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a newly created database. It only forwards the event to the
      // registered callbacks, in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (ObretiaDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ObretiaDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ObretiaDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection opens, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first so the base class holds it before the invalidation
        // tracker and the callbacks run.
        ObretiaDatabase_Impl.this.mDatabase = _db;
        // Sets up change tracking on this connection for the tables listed in
        // createInvalidationTracker, so observers of those tables can be told about writes.
        internalInitInvalidationTracker(_db);
        if (ObretiaDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ObretiaDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ObretiaDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No work is done before migrations; onPostMigrate is the only migration hook with a body.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations have been applied, before the schema is validated or the connection
      // reaches onOpen.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS content-sync triggers present in the file. None of the tables created
        // above is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // For each table in creation order, builds the expected layout and compares it with what
      // TableInfo.read finds in the file. It returns at the first mismatch, so the message names
      // only that table even if later tables differ as well. A valid result comes back only when
      // all eleven tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column map is sized to the table's column count, 7 for Contact. A column added to a
        // CREATE string also needs a put here, or validation fails on new files.
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(7);
        // The arguments are name, type affinity, not-null flag, primary-key position (0 when the
        // column is not a key), default value, and a last value that is the same for every column
        // here. contact_id reads false, 0 because its CREATE clause is a bare INTEGER.
        _columnsContact.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", false, 0, null, 1));
        _columnsContact.put("photo_uri", new TableInfo.Column("photo_uri", "TEXT", false, 0, null, 1));
        _columnsContact.put("contact_acc_type", new TableInfo.Column("contact_acc_type", "TEXT", false, 0, null, 1));
        _columnsContact.put("contact_type", new TableInfo.Column("contact_type", "INTEGER", false, 0, null, 1));
        _columnsContact.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
        _columnsContact.put("display_phone", new TableInfo.Column("display_phone", "TEXT", false, 0, null, 1));
        // auto_id reads true, 1 because INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL makes it
        // not-null and the first key column.
        _columnsContact.put("auto_id", new TableInfo.Column("auto_id", "INTEGER", true, 1, null, 1));
        // No table declares foreign keys or indices, so both sets stay empty. An index present in
        // the file but not listed here would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        // Reads the table's actual columns, keys and indices from the open file. A table that is
        // absent reads with no columns, which fails the comparison.
        final TableInfo _existingContact = TableInfo.read(_db, "Contact");
        // The comparison covers the table name and each column's name, affinity, not-null flag and
        // key position, plus foreign keys. For example, a column that is nullable in the file but
        // marked true here counts as a mismatch.
        if (!_infoContact.equals(_existingContact)) {
          // The message names the table, then the class in parentheses, then the expected layout
          // followed by the one found, so the two can be read side by side.
          return new RoomOpenHelper.ValidationResult(false, "Contact(biz.obretia.fenvelor.data.othermodel.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // Only category_name, category_images and default_category are not-null, and category_name
        // holds key position 1. This matches the CREATE string above.
        final HashMap<String, TableInfo.Column> _columnsMyctunesCategories = new HashMap<String, TableInfo.Column>(6);
        _columnsMyctunesCategories.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 1, null, 1));
        _columnsMyctunesCategories.put("category_images", new TableInfo.Column("category_images", "TEXT", true, 0, null, 1));
        _columnsMyctunesCategories.put("default_category", new TableInfo.Column("default_category", "INTEGER", true, 0, null, 1));
        _columnsMyctunesCategories.put("datetime", new TableInfo.Column("datetime", "INTEGER", false, 0, null, 1));
        _columnsMyctunesCategories.put("category_type", new TableInfo.Column("category_type", "TEXT", false, 0, null, 1));
        _columnsMyctunesCategories.put("category_owner", new TableInfo.Column("category_owner", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyctunesCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyctunesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyctunesCategories = new TableInfo("MyctunesCategories", _columnsMyctunesCategories, _foreignKeysMyctunesCategories, _indicesMyctunesCategories);
        final TableInfo _existingMyctunesCategories = TableInfo.read(_db, "MyctunesCategories");
        if (!_infoMyctunesCategories.equals(_existingMyctunesCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "MyctunesCategories(biz.obretia.fenvelor.data.response.sync.MyctunesCategories).\n"
                  + " Expected:\n" + _infoMyctunesCategories + "\n"
                  + " Found:\n" + _existingMyctunesCategories);
        }
        // phone holds key position 1. Unlike in Contact, auto_id reads false, 0 here because this
        // table's CREATE string makes it neither NOT NULL nor a key.
        final HashMap<String, TableInfo.Column> _columnsBlockcontacts = new HashMap<String, TableInfo.Column>(10);
        _columnsBlockcontacts.put("phone", new TableInfo.Column("phone", "TEXT", true, 1, null, 1));
        _columnsBlockcontacts.put("contact_name", new TableInfo.Column("contact_name", "TEXT", true, 0, null, 1));
        _columnsBlockcontacts.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsBlockcontacts.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", false, 0, null, 1));
        _columnsBlockcontacts.put("photo_uri", new TableInfo.Column("photo_uri", "TEXT", false, 0, null, 1));
        _columnsBlockcontacts.put("contact_acc_type", new TableInfo.Column("contact_acc_type", "TEXT", false, 0, null, 1));
        _columnsBlockcontacts.put("contact_type", new TableInfo.Column("contact_type", "INTEGER", false, 0, null, 1));
        _columnsBlockcontacts.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
        _columnsBlockcontacts.put("display_phone", new TableInfo.Column("display_phone", "TEXT", false, 0, null, 1));
        _columnsBlockcontacts.put("auto_id", new TableInfo.Column("auto_id", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockcontacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockcontacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockcontacts = new TableInfo("Blockcontacts", _columnsBlockcontacts, _foreignKeysBlockcontacts, _indicesBlockcontacts);
        final TableInfo _existingBlockcontacts = TableInfo.read(_db, "Blockcontacts");
        if (!_infoBlockcontacts.equals(_existingBlockcontacts)) {
          return new RoomOpenHelper.ValidationResult(false, "Blockcontacts(biz.obretia.fenvelor.data.response.sync.Blockcontacts).\n"
                  + " Expected:\n" + _infoBlockcontacts + "\n"
                  + " Found:\n" + _existingBlockcontacts);
        }
        // All five Registeredcontacts columns are not-null, with registered_user_id as the single
        // key column.
        final HashMap<String, TableInfo.Column> _columnsRegisteredcontacts = new HashMap<String, TableInfo.Column>(5);
        _columnsRegisteredcontacts.put("registered_user_id", new TableInfo.Column("registered_user_id", "TEXT", true, 1, null, 1));
        _columnsRegisteredcontacts.put("registered_phone", new TableInfo.Column("registered_phone", "TEXT", true, 0, null, 1));
        _columnsRegisteredcontacts.put("contact_name", new TableInfo.Column("contact_name", "TEXT", true, 0, null, 1));
        _columnsRegisteredcontacts.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        _columnsRegisteredcontacts.put("push_notification_id", new TableInfo.Column("push_notification_id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegisteredcontacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegisteredcontacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegisteredcontacts = new TableInfo("Registeredcontacts", _columnsRegisteredcontacts, _foreignKeysRegisteredcontacts, _indicesRegisteredcontacts);
        final TableInfo _existingRegisteredcontacts = TableInfo.read(_db, "Registeredcontacts");
        if (!_infoRegisteredcontacts.equals(_existingRegisteredcontacts)) {
          return new RoomOpenHelper.ValidationResult(false, "Registeredcontacts(biz.obretia.fenvelor.data.response.sync.Registeredcontacts).\n"
                  + " Expected:\n" + _infoRegisteredcontacts + "\n"
                  + " Found:\n" + _existingRegisteredcontacts);
        }
        // Userctunes has 28 columns, and all of them are not-null except phone and user_id.
        final HashMap<String, TableInfo.Column> _columnsUserctunes = new HashMap<String, TableInfo.Column>(28);
        _columnsUserctunes.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 0, null, 1));
        _columnsUserctunes.put("item_name", new TableInfo.Column("item_name", "TEXT", true, 0, null, 1));
        _columnsUserctunes.put("item_image", new TableInfo.Column("item_image", "TEXT", true, 0, null, 1));
        _columnsUserctunes.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsUserctunes.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("created_date", new TableInfo.Column("created_date", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("updated_date", new TableInfo.Column("updated_date", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("item_members", new TableInfo.Column("item_members", "TEXT", true, 0, null, 1));
        // obretia_id carries key position 1, matching PRIMARY KEY(`obretia_id`). Every other column
        // has 0.
        _columnsUserctunes.put("obretia_id", new TableInfo.Column("obretia_id", "TEXT", true, 1, null, 1));
        _columnsUserctunes.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
        _columnsUserctunes.put("approve_by_user", new TableInfo.Column("approve_by_user", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("is_group", new TableInfo.Column("is_group", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("item_members_ids", new TableInfo.Column("item_members_ids", "TEXT", true, 0, null, 1));
        _columnsUserctunes.put("tempId", new TableInfo.Column("tempId", "TEXT", true, 0, null, 1));
        _columnsUserctunes.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", true, 0, null, 1));
        _columnsUserctunes.put("obretia_type", new TableInfo.Column("obretia_type", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("played_time", new TableInfo.Column("played_time", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("played_sync", new TableInfo.Column("played_sync", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("sync_state", new TableInfo.Column("sync_state", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("is_played", new TableInfo.Column("is_played", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("allowed_permenent", new TableInfo.Column("allowed_permenent", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("isnew", new TableInfo.Column("isnew", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("my_ctune", new TableInfo.Column("my_ctune", "INTEGER", true, 0, null, 1));
        _columnsUserctunes.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserctunes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserctunes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserctunes = new TableInfo("Userctunes", _columnsUserctunes, _foreignKeysUserctunes, _indicesUserctunes);
        final TableInfo _existingUserctunes = TableInfo.read(_db, "Userctunes");
        if (!_infoUserctunes.equals(_existingUserctunes)) {
          return new RoomOpenHelper.ValidationResult(false, "Userctunes(biz.obretia.fenvelor.data.response.sync.Userctunes).\n"
                  + " Expected:\n" + _infoUserctunes + "\n"
                  + " Found:\n" + _existingUserctunes);
        }
        // In VoiceMessage only status, vmessage_id, has_message, vmessage_voice and isUnread are
        // not-null, and vmessage_id is the key.
        final HashMap<String, TableInfo.Column> _columnsVoiceMessage = new HashMap<String, TableInfo.Column>(16);
        _columnsVoiceMessage.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, 1));
        _columnsVoiceMessage.put("item_name", new TableInfo.Column("item_name", "TEXT", false, 0, null, 1));
        _columnsVoiceMessage.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsVoiceMessage.put("synced", new TableInfo.Column("synced", "INTEGER", false, 0, null, 1));
        // Declared TEXT to match the CREATE string. Changing it to INTEGER here without a
        // migration would fail validation on every existing file.
        _columnsVoiceMessage.put("created_date", new TableInfo.Column("created_date", "TEXT", false, 0, null, 1));
        _columnsVoiceMessage.put("updated_date", new TableInfo.Column("updated_date", "TEXT", false, 0, null, 1));
        _columnsVoiceMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsVoiceMessage.put("item_members", new TableInfo.Column("item_members", "TEXT", false, 0, null, 1));
        // vmessage_id is the only column of VoiceMessage with key position 1.
        _columnsVoiceMessage.put("vmessage_id", new TableInfo.Column("vmessage_id", "TEXT", true, 1, null, 1));
        _columnsVoiceMessage.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, 1));
        _columnsVoiceMessage.put("has_message", new TableInfo.Column("has_message", "INTEGER", true, 0, null, 1));
        _columnsVoiceMessage.put("blocked", new TableInfo.Column("blocked", "INTEGER", false, 0, null, 1));
        _columnsVoiceMessage.put("item_members_ids", new TableInfo.Column("item_members_ids", "TEXT", false, 0, null, 1));
        _columnsVoiceMessage.put("vmessage_voice", new TableInfo.Column("vmessage_voice", "INTEGER", true, 0, null, 1));
        _columnsVoiceMessage.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", true, 0, null, 1));
        _columnsVoiceMessage.put("avatar_temp", new TableInfo.Column("avatar_temp", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoiceMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceMessage = new TableInfo("VoiceMessage", _columnsVoiceMessage, _foreignKeysVoiceMessage, _indicesVoiceMessage);
        final TableInfo _existingVoiceMessage = TableInfo.read(_db, "VoiceMessage");
        if (!_infoVoiceMessage.equals(_existingVoiceMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "VoiceMessage(biz.obretia.fenvelor.data.response.sync.VoiceMessage).\n"
                  + " Expected:\n" + _infoVoiceMessage + "\n"
                  + " Found:\n" + _existingVoiceMessage);
        }
        // All four DownloadFile columns are not-null, and id holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsDownloadFile = new HashMap<String, TableInfo.Column>(4);
        _columnsDownloadFile.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsDownloadFile.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsDownloadFile.put("downloadAttempt", new TableInfo.Column("downloadAttempt", "INTEGER", true, 0, null, 1));
        _columnsDownloadFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadFile = new TableInfo("DownloadFile", _columnsDownloadFile, _foreignKeysDownloadFile, _indicesDownloadFile);
        final TableInfo _existingDownloadFile = TableInfo.read(_db, "DownloadFile");
        if (!_infoDownloadFile.equals(_existingDownloadFile)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadFile(biz.obretia.fenvelor.data.othermodel.DownloadFile).\n"
                  + " Expected:\n" + _infoDownloadFile + "\n"
                  + " Found:\n" + _existingDownloadFile);
        }
        // Every PendingPlayedData column is not-null; id is the AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsPendingPlayedData = new HashMap<String, TableInfo.Column>(6);
        _columnsPendingPlayedData.put("method", new TableInfo.Column("method", "TEXT", true, 0, null, 1));
        _columnsPendingPlayedData.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
        _columnsPendingPlayedData.put("ctune_id", new TableInfo.Column("ctune_id", "TEXT", true, 0, null, 1));
        _columnsPendingPlayedData.put("calltime", new TableInfo.Column("calltime", "INTEGER", true, 0, null, 1));
        // Validated as TEXT, matching this table's CREATE string rather than the INTEGER is_played
        // in Userctunes.
        _columnsPendingPlayedData.put("is_played", new TableInfo.Column("is_played", "TEXT", true, 0, null, 1));
        _columnsPendingPlayedData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingPlayedData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingPlayedData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingPlayedData = new TableInfo("PendingPlayedData", _columnsPendingPlayedData, _foreignKeysPendingPlayedData, _indicesPendingPlayedData);
        final TableInfo _existingPendingPlayedData = TableInfo.read(_db, "PendingPlayedData");
        if (!_infoPendingPlayedData.equals(_existingPendingPlayedData)) {
          return new RoomOpenHelper.ValidationResult(false, "PendingPlayedData(biz.obretia.fenvelor.data.othermodel.PendingPlayedData).\n"
                  + " Expected:\n" + _infoPendingPlayedData + "\n"
                  + " Found:\n" + _existingPendingPlayedData);
        }
        // PendingVMessage has 19 columns: seven not-null ones ending with the id key, then twelve
        // nullable ones.
        final HashMap<String, TableInfo.Column> _columnsPendingVMessage = new HashMap<String, TableInfo.Column>(19);
        _columnsPendingVMessage.put("method", new TableInfo.Column("method", "TEXT", true, 0, null, 1));
        _columnsPendingVMessage.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
        _columnsPendingVMessage.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsPendingVMessage.put("vmessage_voice", new TableInfo.Column("vmessage_voice", "INTEGER", true, 0, null, 1));
        _columnsPendingVMessage.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        _columnsPendingVMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsPendingVMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // From here to auto_id every entry reads false, 0, matching the nullable contact columns
        // at the end of the CREATE string.
        _columnsPendingVMessage.put("registered_user_id", new TableInfo.Column("registered_user_id", "TEXT", false, 0, null, 1));
        _columnsPendingVMessage.put("registered_phone", new TableInfo.Column("registered_phone", "TEXT", false, 0, null, 1));
        _columnsPendingVMessage.put("contact_name", new TableInfo.Column("contact_name", "TEXT", false, 0, null, 1));
        _columnsPendingVMessage.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsPendingVMessage.put("push_notification_id", new TableInfo.Column("push_notification_id", "TEXT", false, 0, null, 1));
        _columnsPendingVMessage.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", false, 0, null, 1));
        _columnsPendingVMessage.put("photo_uri", new TableInfo.Column("photo_uri", "TEXT", false, 0, null, 1));
        _columnsPendingVMessage.put("contact_acc_type", new TableInfo.Column("contact_acc_type", "TEXT", false, 0, null, 1));
        _columnsPendingVMessage.put("contact_type", new TableInfo.Column("contact_type", "INTEGER", false, 0, null, 1));
        _columnsPendingVMessage.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
        _columnsPendingVMessage.put("display_phone", new TableInfo.Column("display_phone", "TEXT", false, 0, null, 1));
        _columnsPendingVMessage.put("auto_id", new TableInfo.Column("auto_id", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingVMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingVMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingVMessage = new TableInfo("PendingVMessage", _columnsPendingVMessage, _foreignKeysPendingVMessage, _indicesPendingVMessage);
        final TableInfo _existingPendingVMessage = TableInfo.read(_db, "PendingVMessage");
        if (!_infoPendingVMessage.equals(_existingPendingVMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "PendingVMessage(biz.obretia.fenvelor.data.othermodel.PendingVMessage).\n"
                  + " Expected:\n" + _infoPendingVMessage + "\n"
                  + " Found:\n" + _existingPendingVMessage);
        }
        // ObretiaCallerInfo has 22 columns, and mobileNo is both its only key and its only
        // not-null column.
        final HashMap<String, TableInfo.Column> _columnsObretiaCallerInfo = new HashMap<String, TableInfo.Column>(22);
        _columnsObretiaCallerInfo.put("mobileNo", new TableInfo.Column("mobileNo", "TEXT", true, 1, null, 1));
        _columnsObretiaCallerInfo.put("caller_name", new TableInfo.Column("caller_name", "TEXT", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("noOfSpam", new TableInfo.Column("noOfSpam", "INTEGER", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("noOfNotSpam", new TableInfo.Column("noOfNotSpam", "INTEGER", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("noOfViewer", new TableInfo.Column("noOfViewer", "INTEGER", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("noOfCall", new TableInfo.Column("noOfCall", "INTEGER", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("lastSeen", new TableInfo.Column("lastSeen", "TEXT", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("profilepic", new TableInfo.Column("profilepic", "TEXT", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("isVerified", new TableInfo.Column("isVerified", "INTEGER", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("is_obretia_user", new TableInfo.Column("is_obretia_user", "INTEGER", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("isInContact", new TableInfo.Column("isInContact", "INTEGER", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("isMarkedAsSpam", new TableInfo.Column("isMarkedAsSpam", "INTEGER", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("isMarkedNotAsSpam", new TableInfo.Column("isMarkedNotAsSpam", "INTEGER", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("last_fetched_at", new TableInfo.Column("last_fetched_at", "INTEGER", false, 0, null, 1));
        _columnsObretiaCallerInfo.put("last_searched_at", new TableInfo.Column("last_searched_at", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysObretiaCallerInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesObretiaCallerInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoObretiaCallerInfo = new TableInfo("ObretiaCallerInfo", _columnsObretiaCallerInfo, _foreignKeysObretiaCallerInfo, _indicesObretiaCallerInfo);
        final TableInfo _existingObretiaCallerInfo = TableInfo.read(_db, "ObretiaCallerInfo");
        if (!_infoObretiaCallerInfo.equals(_existingObretiaCallerInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ObretiaCallerInfo(biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo).\n"
                  + " Expected:\n" + _infoObretiaCallerInfo + "\n"
                  + " Found:\n" + _existingObretiaCallerInfo);
        }
        // All twelve RecentCall columns are not-null, with id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsRecentCall = new HashMap<String, TableInfo.Column>(12);
        _columnsRecentCall.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecentCall.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
        _columnsRecentCall.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRecentCall.put("photoUri", new TableInfo.Column("photoUri", "TEXT", true, 0, null, 1));
        _columnsRecentCall.put("startTS", new TableInfo.Column("startTS", "INTEGER", true, 0, null, 1));
        _columnsRecentCall.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsRecentCall.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsRecentCall.put("simID", new TableInfo.Column("simID", "INTEGER", true, 0, null, 1));
        _columnsRecentCall.put("neighbourIDs", new TableInfo.Column("neighbourIDs", "TEXT", true, 0, null, 1));
        _columnsRecentCall.put("cacheName", new TableInfo.Column("cacheName", "TEXT", true, 0, null, 1));
        _columnsRecentCall.put("contactID", new TableInfo.Column("contactID", "INTEGER", true, 0, null, 1));
        _columnsRecentCall.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentCall = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentCall = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentCall = new TableInfo("RecentCall", _columnsRecentCall, _foreignKeysRecentCall, _indicesRecentCall);
        final TableInfo _existingRecentCall = TableInfo.read(_db, "RecentCall");
        if (!_infoRecentCall.equals(_existingRecentCall)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentCall(biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall).\n"
                  + " Expected:\n" + _infoRecentCall + "\n"
                  + " Found:\n" + _existingRecentCall);
        }
        // Reached only when all eleven tables matched, so there is no message to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "787df5edb13fa648d76495d1a15e0ab8", "c74414c6008d9086ba73bc2b8a24db0f");
    // config.name becomes the database file name, and under the SupportSQLiteOpenHelper contract a
    // null name means an in-memory database. Passing the RoomOpenHelper as the callback routes
    // create, upgrade and open events to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    // The factory carried in the configuration decides which SQLite binding backs the helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * There are no FTS shadow tables and no views, so both maps are empty. The varargs name the
   * tables whose writes are tracked, and each must match a CREATE name exactly for observers of
   * that table to be notified.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Adding a table to createAllTables without adding its name here leaves writes to that table
    // untracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Contact","MyctunesCategories","Blockcontacts","Registeredcontacts","Userctunes","VoiceMessage","DownloadFile","PendingPlayedData","PendingVMessage","ObretiaCallerInfo","RecentCall");
  }

  /**
   * Empties every entity table in one transaction and then compacts the file. It must not run on
   * the main thread.
   */
  @Override
  public void clearAllTables() {
    // Fails fast on the main thread before the writable connection is fetched.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      assertNotMainThread();
      // The eleven deletes commit together. If one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls all of them back.
      beginTransaction();
      // DELETE leaves sqlite_sequence untouched, so AUTOINCREMENT ids keep counting after a clear.
      // For example, if Contact used ids up to 100, the next insert after clearing gets 101.
      _db.execSQL("DELETE FROM `Contact`");
      _db.execSQL("DELETE FROM `MyctunesCategories`");
      _db.execSQL("DELETE FROM `Blockcontacts`");
      _db.execSQL("DELETE FROM `Registeredcontacts`");
      _db.execSQL("DELETE FROM `Userctunes`");
      _db.execSQL("DELETE FROM `VoiceMessage`");
      _db.execSQL("DELETE FROM `DownloadFile`");
      _db.execSQL("DELETE FROM `PendingPlayedData`");
      _db.execSQL("DELETE FROM `PendingVMessage`");
      _db.execSQL("DELETE FROM `ObretiaCallerInfo`");
      _db.execSQL("DELETE FROM `RecentCall`");
      setTransactionSuccessful();
    } finally {
      // Runs even when a delete threw, and ends the transaction before the checkpoint and VACUUM
      // are attempted.
      endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If this call was made within an outer
      // transaction that is still open, the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No automatic migrations are declared, so the list is empty and the spec map is not read.
   */
  @Override
  public List<Migration> getAutoMigrations(
          @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Returns a new empty set, meaning no auto-migration spec classes must be supplied.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the type converter classes it needs. Every list is empty, so no
   * converter instances have to be provided for any DAO.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BlockContactDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactsLocalSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MyctunesCategoriesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ObretiaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserObretiaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VoiceMessageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DownloadFileDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PendingPlayedDataDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PendingVMessageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CallerInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecentCallDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Uses double-checked locking. The unlocked read returns the cached instance without contention.
   * On first use, the lock and the second null check ensure only one BlockContactDaoImpl is
   * created even when several threads race.
   */
  @Override
  public BlockedContactsDao blockedContactsDao() {
    if (primaryDao != null) {
      return primaryDao;
    } else {
      synchronized(this) {
        if(primaryDao == null) {
          primaryDao = new BlockContactDaoImpl(this);
        }
        return primaryDao;
      }
    }
  }

  /**
   * Uses the same once-only lazy creation as blockedContactsDao, with the VoiceMessageDaoImpl
   * cached in downloadDao.
   */
  @Override
  public VoiceMessageDao voiceMessageDao() {
    if (downloadDao != null) {
      return downloadDao;
    } else {
      synchronized(this) {
        if(downloadDao == null) {
          downloadDao = new VoiceMessageDaoImpl(this);
        }
        return downloadDao;
      }
    }
  }

  /**
   * Uses the same lazy creation, with the RegisteredContactsDaoImpl cached in pendingDao.
   */
  @Override
  public RegisteredContactsDao registeredContactsDao() {
    if (pendingDao != null) {
      return pendingDao;
    } else {
      synchronized(this) {
        if(pendingDao == null) {
          pendingDao = new RegisteredContactsDaoImpl(this);
        }
        return pendingDao;
      }
    }
  }

  /**
   * Uses the same lazy creation, with the UserctunesDaoImpl cached in voiceDao.
   */
  @Override
  public UserObretiaDao userObretiaDao() {
    if (voiceDao != null) {
      return voiceDao;
    } else {
      synchronized(this) {
        if(voiceDao == null) {
          voiceDao = new UserctunesDaoImpl(this);
        }
        return voiceDao;
      }
    }
  }

  /**
   * Uses the same lazy creation, with the ContactDaoImpl cached in the field that shares this
   * method's name.
   */
  @Override
  public ContactDao contactDao() {
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        if(contactDao == null) {
          contactDao = new ContactDaoImpl(this);
        }
        return contactDao;
      }
    }
  }

  /**
   * Uses the same lazy creation, with the MyctunesCategoriesDaoImpl cached in syncDao.
   */
  @Override
  public ObretiaCategoriesDao obretiaCategoriesDao() {
    if (syncDao != null) {
      return syncDao;
    } else {
      synchronized(this) {
        if(syncDao == null) {
          syncDao = new MyctunesCategoriesDaoImpl(this);
        }
        return syncDao;
      }
    }
  }

  /**
   * Uses the same lazy creation, with the PendingPlayedDaoImpl cached in recentCallDao, which is a
   * different field from the one the recentCallDao() accessor uses.
   */
  @Override
  public PlayedDataDao playedDataDao() {
    if (recentCallDao != null) {
      return recentCallDao;
    } else {
      synchronized(this) {
        if(recentCallDao == null) {
          recentCallDao = new PendingPlayedDaoImpl(this);
        }
        return recentCallDao;
      }
    }
  }

  /**
   * Uses the same lazy creation, with the DownloadFileDaoImpl cached in callerDao.
   */
  @Override
  public DownloadFileDao downloadFileDao() {
    if (callerDao != null) {
      return callerDao;
    } else {
      synchronized(this) {
        if(callerDao == null) {
          callerDao = new DownloadFileDaoImpl(this);
        }
        return callerDao;
      }
    }
  }

  /**
   * Uses the same lazy creation, with the CallerInfoDaoImpl cached in categoryDao.
   */
  @Override
  public CallerIdDao callerIdDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CallerInfoDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  /**
   * Uses the same lazy creation, with the RecentCallDaoImpl cached in categoryInfoDao.
   */
  @Override
  public RecentCallDao recentCallDao() {
    if (categoryInfoDao != null) {
      return categoryInfoDao;
    } else {
      synchronized(this) {
        if(categoryInfoDao == null) {
          categoryInfoDao = new RecentCallDaoImpl(this);
        }
        return categoryInfoDao;
      }
    }
  }

  /**
   * Uses the same lazy creation, with the PendingVMessageDaoImpl cached in pendingVoiceDao.
   */
  @Override
  public PendingVMessageDao pendingVMessageDao() {
    if (pendingVoiceDao != null) {
      return pendingVoiceDao;
    } else {
      synchronized(this) {
        if(pendingVoiceDao == null) {
          pendingVoiceDao = new PendingVMessageDaoImpl(this);
        }
        return pendingVoiceDao;
      }
    }
  }
}
