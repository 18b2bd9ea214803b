/*
 * Defines the SQLite schema of a Room database with twelve entity tables and hands out one shared
 * instance of each of its nine DAOs. The open helper built in createOpenHelper creates every table
 * on a new file and stores the schema hash in room_master_table. After migrations,
 * onValidateSchema compares each table with the layout it expects. Every opened connection turns
 * on foreign-key enforcement before the invalidation tracker is prepared, so the cascading links
 * among the three content-suggestion tables take effect. DAO accessors build their implementation
 * lazily against this database object, and clearAllTables empties every table in one transaction.
 */
package com.valdadex.valdadex.data.local;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valdadex.valdadex.screens.selling.sold.changeshipping.local.ChangeShippingPriceDao;
import com.valdadex.valdadex.screens.selling.sold.changeshipping.local.ChangeShippingPriceDao_Impl;
import com.valdadex.valdadex.syi.labels.local.GaldeTorDao;
import com.valdadex.valdadex.syi.labels.local.GaldeTorDao_Impl;
import com.valdadex.valdadex.syi.suggestions.local.ContentSuggestionsDao;
import com.valdadex.valdadex.syi.suggestions.local.ContentSuggestionsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of ValdadexDatabase that supplies the open helper, the change tracker, the converter
 * requirements and the DAO instances the base class relies on.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ValdadexDatabase_Impl extends ValdadexDatabase {
  // Each DAO field starts null and is set at most once by its accessor below. Being volatile lets
  // the accessor's unlocked first read see a fully constructed instance.
  private volatile ContentfulDao _contentfulDao;

  private volatile ConfigDao _configDao;

  private volatile GaldeTorDao _galdeTorDao;

  private volatile ChangeShippingPriceDao _changeShippingPriceDao;

  // Set by systemMessageDao, whose name differs from this field's; it follows the same lazy
  // pattern as the others.
  private volatile SystemMessagesDao _systemMessagesDao;

  private volatile ContentDao _contentDao;

  private volatile BlockedMemberDao _blockedMemberDao;

  private volatile LiveRemindersDao _liveRemindersDao;

  private volatile ContentSuggestionsDao _contentSuggestionsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper calls createAllTables and onCreate for a new file, the migration hooks and
    // onValidateSchema on an upgrade, and onOpen on every open. The 18 given to the Delegate is
    // the schema version. The first hash after the delegate must equal the one stored by
    // createAllTables; the second is another hash the helper also accepts when it checks an
    // existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running it on a file that already has some of
        // these tables leaves them untouched. Column types and NOT NULL flags here must agree with
        // onValidateSchema, or the first open after an upgrade reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentfulOutageMessages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `heading` TEXT, `text` TEXT, `webpageURL` TEXT)");
        // id is an INTEGER key with NOT NULL but without AUTOINCREMENT, so every insert must
        // supply its own id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Config` (`id` INTEGER NOT NULL, `outageMessages` TEXT, `dateLastListingDeleted` TEXT, `firebaseFunctionsRegion` TEXT, `paynovaIntroductionText` TEXT, `paynovaCostExamples` TEXT, `toggles` TEXT, `versionCheck_type` TEXT, `versionCheck_maintenance` TEXT, `versionCheck_version` TEXT, `versionCheck_build` TEXT, `versionCheck_store` TEXT, `facebookAppID` TEXT, `googleLoginClientID` TEXT, PRIMARY KEY(`id`))");
        // This id is AUTOINCREMENT without NOT NULL, unlike the keys of ContentfulOutageMessages
        // and SystemMessages. Its validation entry therefore uses notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TogglesV2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `ads` TEXT, `adsTop` TEXT, `adsDouble` TEXT, `adsGoogleShopping` TEXT, `picksForYou` TEXT, `appStoreReviewPrompt` TEXT, `outage` TEXT, `funFact` TEXT, `facebookLogin` TEXT, `appleLogin` TEXT, `googleLogin` TEXT, `loginVideo` TEXT, `loginVideoV2` TEXT, `youtubeCreate` TEXT, `youtubeView` TEXT, `messagingUi` TEXT, `messagingRollout` TEXT, `listingFeatureInApp` TEXT, `mopinion` TEXT, `mopinionData` TEXT, `office` TEXT, `enrollBeta` TEXT, `exposeAdditionalProfileSettings` TEXT, `newSyi` TEXT, `disableSyiAttributes` TEXT, `imageSearch` TEXT, `imageSearchSimilar` TEXT, `promoteShippingEu` TEXT, `vipBoostPaynova` TEXT, `categoryBrowseRecommendations` TEXT, `valdadexLive` TEXT, `barcodeScanning` TEXT, `syiCauses` TEXT)");
        // The two-column key allows only one row per (categoryId, attributeId) pair. A second
        // insert for the same pair collides with the existing key instead of adding a duplicate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GaldeTor` (`categoryId` TEXT NOT NULL, `attributeId` TEXT NOT NULL, `heading` TEXT, `body` TEXT, `severity` TEXT, PRIMARY KEY(`categoryId`, `attributeId`))");
        // Keyed by purchaseId plus provider, so one purchase can have one row per provider.
        // Backticks around every name let a column called order, an SQL keyword, be used as is.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseShippingOptionsV2` (`purchaseId` TEXT NOT NULL, `provider` TEXT NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`purchaseId`, `provider`))");
        // group is also an SQL keyword, and the backtick quoting lets it work as a column name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SystemMessages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `group` TEXT, `severity` TEXT, `heading` TEXT, `body` TEXT, `url` TEXT)");
        // Every column is NOT NULL, so a row cannot be stored with any field missing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Headers` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `mediumImages_x2` TEXT NOT NULL, `mediumImages_x3` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BlockedMembers` (`id` INTEGER NOT NULL, `alias` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LiveReminders` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentSuggestions` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `thumbnailImage` TEXT, PRIMARY KEY(`id`))");
        // contentSuggestionId may be NULL, and SQLite does not check a NULL foreign key, so an
        // attribute row can exist without a parent. When it does have a parent, deleting that
        // suggestion or changing its id removes this row or updates its link through the cascade,
        // but only while foreign keys are on (see onOpen).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentSuggestionAttributes` (`id` INTEGER NOT NULL, `contentSuggestionId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`contentSuggestionId`) REFERENCES `ContentSuggestions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Here the link column is NOT NULL, so once enforcement is on, every value row must point
        // at an existing attribute id. Cascades chain: deleting a ContentSuggestions row removes
        // its attributes, and that removes their values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentSuggestionAttributeValues` (`id` TEXT NOT NULL, `contentSuggestionAttributeId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contentSuggestionAttributeId`) REFERENCES `ContentSuggestionAttributes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // room_master_table holds a single row whose identity_hash the helper compares with its
        // expected hash when an existing file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps the row with key 42 unique even if this runs again after a
        // destructive rebuild.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5de9f5358235d9768aa6adb34becc90')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called when the helper rebuilds the schema destructively. It drops the twelve entity
        // tables but not room_master_table, whose row createAllTables later replaces.
        _db.execSQL("DROP TABLE IF EXISTS `ContentfulOutageMessages`");
        _db.execSQL("DROP TABLE IF EXISTS `Config`");
        _db.execSQL("DROP TABLE IF EXISTS `TogglesV2`");
        _db.execSQL("DROP TABLE IF EXISTS `GaldeTor`");
        _db.execSQL("DROP TABLE IF EXISTS `PurchaseShippingOptionsV2`");
        _db.execSQL("DROP TABLE IF EXISTS `SystemMessages`");
        _db.execSQL("DROP TABLE IF EXISTS `Headers`");
        _db.execSQL("DROP TABLE IF EXISTS `BlockedMembers`");
        _db.execSQL("DROP TABLE IF EXISTS `LiveReminders`");
        _db.execSQL("DROP TABLE IF EXISTS `ContentSuggestions`");
        _db.execSQL("DROP TABLE IF EXISTS `ContentSuggestionAttributes`");
        _db.execSQL("DROP TABLE IF EXISTS `ContentSuggestionAttributeValues`");
        // Callbacks learn of the destructive migration only after every table is gone, so they see
        // an empty schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // The tables already exist by this point, and this hook only forwards the new database to
        // any registered callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that the tracker setup and the callbacks below work against
        // this connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection before any callback receives it.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables one at a time, in the order createAllTables uses. For each one it builds
      // the expected TableInfo, reads the real layout with TableInfo.read and compares the two. It
      // returns a failure at the first mismatch, so later tables go unchecked. The failure text
      // names the table and its entity class and prints both layouts, which helps when a migration
      // leaves a table in the wrong shape.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsContentfulOutageMessages = new HashMap<String, TableInfo.Column>(5);
        // TableInfo.Column arguments are name, declared type, notNull, position in the primary key
        // (0 when the column is not part of it), default value and origin. Here id is NOT NULL at
        // key position 1, matching the AUTOINCREMENT key created above.
        _columnsContentfulOutageMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentfulOutageMessages.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentfulOutageMessages.put("heading", new TableInfo.Column("heading", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentfulOutageMessages.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentfulOutageMessages.put("webpageURL", new TableInfo.Column("webpageURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because this table declares no foreign key or index. A foreign key
        // or index found in the file would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentfulOutageMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentfulOutageMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentfulOutageMessages = new TableInfo("ContentfulOutageMessages", _columnsContentfulOutageMessages, _foreignKeysContentfulOutageMessages, _indicesContentfulOutageMessages);
        final TableInfo _existingContentfulOutageMessages = TableInfo.read(_db, "ContentfulOutageMessages");
        // equals compares the name, columns, foreign keys and indices. A table missing from the
        // file reads back with no columns and so also fails this check.
        if (!_infoContentfulOutageMessages.equals(_existingContentfulOutageMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "ContentfulOutageMessages(com.valdadex.valdadex.data.entities.Contentful.OutageMessage).\n"
                  + " Expected:\n" + _infoContentfulOutageMessages + "\n"
                  + " Found:\n" + _existingContentfulOutageMessages);
        }
        // The capacity of 14 equals the number of columns put below. Only id is marked NOT NULL,
        // and it alone has a key position.
        final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(14);
        _columnsConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("outageMessages", new TableInfo.Column("outageMessages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("dateLastListingDeleted", new TableInfo.Column("dateLastListingDeleted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("firebaseFunctionsRegion", new TableInfo.Column("firebaseFunctionsRegion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("paynovaIntroductionText", new TableInfo.Column("paynovaIntroductionText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("paynovaCostExamples", new TableInfo.Column("paynovaCostExamples", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("toggles", new TableInfo.Column("toggles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("versionCheck_type", new TableInfo.Column("versionCheck_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("versionCheck_maintenance", new TableInfo.Column("versionCheck_maintenance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("versionCheck_version", new TableInfo.Column("versionCheck_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("versionCheck_build", new TableInfo.Column("versionCheck_build", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("versionCheck_store", new TableInfo.Column("versionCheck_store", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("facebookAppID", new TableInfo.Column("facebookAppID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfig.put("googleLoginClientID", new TableInfo.Column("googleLoginClientID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfig = new TableInfo("Config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final TableInfo _existingConfig = TableInfo.read(_db, "Config");
        if (!_infoConfig.equals(_existingConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "Config(com.valdadex.valdadex.data.entities.valdadex.config.Config).\n"
                  + " Expected:\n" + _infoConfig + "\n"
                  + " Found:\n" + _existingConfig);
        }
        // 34 entries. id has notNull false because its column was created without NOT NULL, yet it
        // keeps key position 1.
        final HashMap<String, TableInfo.Column> _columnsTogglesV2 = new HashMap<String, TableInfo.Column>(34);
        _columnsTogglesV2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("ads", new TableInfo.Column("ads", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("adsTop", new TableInfo.Column("adsTop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("adsDouble", new TableInfo.Column("adsDouble", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("adsGoogleShopping", new TableInfo.Column("adsGoogleShopping", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("picksForYou", new TableInfo.Column("picksForYou", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("appStoreReviewPrompt", new TableInfo.Column("appStoreReviewPrompt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("outage", new TableInfo.Column("outage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("funFact", new TableInfo.Column("funFact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("facebookLogin", new TableInfo.Column("facebookLogin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("appleLogin", new TableInfo.Column("appleLogin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("googleLogin", new TableInfo.Column("googleLogin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("loginVideo", new TableInfo.Column("loginVideo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("loginVideoV2", new TableInfo.Column("loginVideoV2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("youtubeCreate", new TableInfo.Column("youtubeCreate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("youtubeView", new TableInfo.Column("youtubeView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("messagingUi", new TableInfo.Column("messagingUi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("messagingRollout", new TableInfo.Column("messagingRollout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("listingFeatureInApp", new TableInfo.Column("listingFeatureInApp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("mopinion", new TableInfo.Column("mopinion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("mopinionData", new TableInfo.Column("mopinionData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("office", new TableInfo.Column("office", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("enrollBeta", new TableInfo.Column("enrollBeta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("exposeAdditionalProfileSettings", new TableInfo.Column("exposeAdditionalProfileSettings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("newSyi", new TableInfo.Column("newSyi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("disableSyiAttributes", new TableInfo.Column("disableSyiAttributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("imageSearch", new TableInfo.Column("imageSearch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("imageSearchSimilar", new TableInfo.Column("imageSearchSimilar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("promoteShippingEu", new TableInfo.Column("promoteShippingEu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("vipBoostPaynova", new TableInfo.Column("vipBoostPaynova", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("categoryBrowseRecommendations", new TableInfo.Column("categoryBrowseRecommendations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("valdadexLive", new TableInfo.Column("valdadexLive", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("barcodeScanning", new TableInfo.Column("barcodeScanning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTogglesV2.put("syiCauses", new TableInfo.Column("syiCauses", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTogglesV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTogglesV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTogglesV2 = new TableInfo("TogglesV2", _columnsTogglesV2, _foreignKeysTogglesV2, _indicesTogglesV2);
        final TableInfo _existingTogglesV2 = TableInfo.read(_db, "TogglesV2");
        if (!_infoTogglesV2.equals(_existingTogglesV2)) {
          return new RoomOpenHelper.ValidationResult(false, "TogglesV2(com.valdadex.valdadex.data.entities.valdadex.config.TogglesV2).\n"
                  + " Expected:\n" + _infoTogglesV2 + "\n"
                  + " Found:\n" + _existingTogglesV2);
        }
        // Positions 1 and 2 record the order of the composite key, categoryId then attributeId.
        // Swapping them here or in the CREATE statement would make validation fail.
        final HashMap<String, TableInfo.Column> _columnsGaldeTor = new HashMap<String, TableInfo.Column>(5);
        _columnsGaldeTor.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGaldeTor.put("attributeId", new TableInfo.Column("attributeId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGaldeTor.put("heading", new TableInfo.Column("heading", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGaldeTor.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGaldeTor.put("severity", new TableInfo.Column("severity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGaldeTor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGaldeTor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGaldeTor = new TableInfo("GaldeTor", _columnsGaldeTor, _foreignKeysGaldeTor, _indicesGaldeTor);
        final TableInfo _existingGaldeTor = TableInfo.read(_db, "GaldeTor");
        if (!_infoGaldeTor.equals(_existingGaldeTor)) {
          return new RoomOpenHelper.ValidationResult(false, "GaldeTor(com.valdadex.valdadex.syi.labels.entities.WarningLabel).\n"
                  + " Expected:\n" + _infoGaldeTor + "\n"
                  + " Found:\n" + _existingGaldeTor);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseShippingOptionsV2 = new HashMap<String, TableInfo.Column>(4);
        // purchaseId and provider take key positions 1 and 2. name and order below are outside the
        // key (position 0) but still required, so notNull is true for all four columns.
        _columnsPurchaseShippingOptionsV2.put("purchaseId", new TableInfo.Column("purchaseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseShippingOptionsV2.put("provider", new TableInfo.Column("provider", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseShippingOptionsV2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseShippingOptionsV2.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseShippingOptionsV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseShippingOptionsV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseShippingOptionsV2 = new TableInfo("PurchaseShippingOptionsV2", _columnsPurchaseShippingOptionsV2, _foreignKeysPurchaseShippingOptionsV2, _indicesPurchaseShippingOptionsV2);
        final TableInfo _existingPurchaseShippingOptionsV2 = TableInfo.read(_db, "PurchaseShippingOptionsV2");
        if (!_infoPurchaseShippingOptionsV2.equals(_existingPurchaseShippingOptionsV2)) {
          return new RoomOpenHelper.ValidationResult(false, "PurchaseShippingOptionsV2(com.valdadex.valdadex.screens.selling.sold.changeshipping.entities.PurchaseShippingOptionV2).\n"
                  + " Expected:\n" + _infoPurchaseShippingOptionsV2 + "\n"
                  + " Found:\n" + _existingPurchaseShippingOptionsV2);
        }
        // As in ContentfulOutageMessages, id is a NOT NULL autoincrement key at position 1, and
        // the other six columns may be null.
        final HashMap<String, TableInfo.Column> _columnsSystemMessages = new HashMap<String, TableInfo.Column>(7);
        _columnsSystemMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessages.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessages.put("group", new TableInfo.Column("group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessages.put("severity", new TableInfo.Column("severity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessages.put("heading", new TableInfo.Column("heading", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessages.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMessages.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemMessages = new TableInfo("SystemMessages", _columnsSystemMessages, _foreignKeysSystemMessages, _indicesSystemMessages);
        final TableInfo _existingSystemMessages = TableInfo.read(_db, "SystemMessages");
        if (!_infoSystemMessages.equals(_existingSystemMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "SystemMessages(com.valdadex.valdadex.models.user.SystemMessage).\n"
                  + " Expected:\n" + _infoSystemMessages + "\n"
                  + " Found:\n" + _existingSystemMessages);
        }
        final HashMap<String, TableInfo.Column> _columnsHeaders = new HashMap<String, TableInfo.Column>(5);
        // All five columns are declared NOT NULL, so every notNull flag in this table's map is
        // true.
        _columnsHeaders.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeaders.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeaders.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeaders.put("mediumImages_x2", new TableInfo.Column("mediumImages_x2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeaders.put("mediumImages_x3", new TableInfo.Column("mediumImages_x3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeaders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeaders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeaders = new TableInfo("Headers", _columnsHeaders, _foreignKeysHeaders, _indicesHeaders);
        final TableInfo _existingHeaders = TableInfo.read(_db, "Headers");
        if (!_infoHeaders.equals(_existingHeaders)) {
          return new RoomOpenHelper.ValidationResult(false, "Headers(com.valdadex.valdadex.data.entities.valdadex.content.Header).\n"
                  + " Expected:\n" + _infoHeaders + "\n"
                  + " Found:\n" + _existingHeaders);
        }
        final HashMap<String, TableInfo.Column> _columnsBlockedMembers = new HashMap<String, TableInfo.Column>(2);
        // id is an INTEGER key without AUTOINCREMENT, and alias is required, so both flags are
        // true.
        _columnsBlockedMembers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedMembers.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedMembers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockedMembers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockedMembers = new TableInfo("BlockedMembers", _columnsBlockedMembers, _foreignKeysBlockedMembers, _indicesBlockedMembers);
        final TableInfo _existingBlockedMembers = TableInfo.read(_db, "BlockedMembers");
        if (!_infoBlockedMembers.equals(_existingBlockedMembers)) {
          return new RoomOpenHelper.ValidationResult(false, "BlockedMembers(com.valdadex.valdadex.data.entities.valdadex.blockedmembers.BlockedMemberEntity).\n"
                  + " Expected:\n" + _infoBlockedMembers + "\n"
                  + " Found:\n" + _existingBlockedMembers);
        }
        final HashMap<String, TableInfo.Column> _columnsLiveReminders = new HashMap<String, TableInfo.Column>(1);
        // A single text key column, so the expected map holds one entry and no foreign keys or
        // indices.
        _columnsLiveReminders.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveReminders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveReminders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveReminders = new TableInfo("LiveReminders", _columnsLiveReminders, _foreignKeysLiveReminders, _indicesLiveReminders);
        final TableInfo _existingLiveReminders = TableInfo.read(_db, "LiveReminders");
        if (!_infoLiveReminders.equals(_existingLiveReminders)) {
          return new RoomOpenHelper.ValidationResult(false, "LiveReminders(com.valdadex.valdadex.data.entities.valdadex.live.LiveReminderEntity).\n"
                  + " Expected:\n" + _infoLiveReminders + "\n"
                  + " Found:\n" + _existingLiveReminders);
        }
        final HashMap<String, TableInfo.Column> _columnsContentSuggestions = new HashMap<String, TableInfo.Column>(4);
        // The parent of the cascade chain. It has no foreign keys of its own, although two other
        // tables point at it.
        _columnsContentSuggestions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentSuggestions.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentSuggestions.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentSuggestions.put("thumbnailImage", new TableInfo.Column("thumbnailImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentSuggestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentSuggestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentSuggestions = new TableInfo("ContentSuggestions", _columnsContentSuggestions, _foreignKeysContentSuggestions, _indicesContentSuggestions);
        final TableInfo _existingContentSuggestions = TableInfo.read(_db, "ContentSuggestions");
        if (!_infoContentSuggestions.equals(_existingContentSuggestions)) {
          return new RoomOpenHelper.ValidationResult(false, "ContentSuggestions(com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionsEntity).\n"
                  + " Expected:\n" + _infoContentSuggestions + "\n"
                  + " Found:\n" + _existingContentSuggestions);
        }
        final HashMap<String, TableInfo.Column> _columnsContentSuggestionAttributes = new HashMap<String, TableInfo.Column>(2);
        _columnsContentSuggestionAttributes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentSuggestionAttributes.put("contentSuggestionId", new TableInfo.Column("contentSuggestionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // One foreign key. ForeignKey takes the referenced table, the ON DELETE action, the ON
        // UPDATE action, the local columns and the referenced columns. These match the REFERENCES
        // clause in createAllTables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentSuggestionAttributes = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysContentSuggestionAttributes.add(new TableInfo.ForeignKey("ContentSuggestions", "CASCADE", "CASCADE", Arrays.asList("contentSuggestionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContentSuggestionAttributes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentSuggestionAttributes = new TableInfo("ContentSuggestionAttributes", _columnsContentSuggestionAttributes, _foreignKeysContentSuggestionAttributes, _indicesContentSuggestionAttributes);
        final TableInfo _existingContentSuggestionAttributes = TableInfo.read(_db, "ContentSuggestionAttributes");
        if (!_infoContentSuggestionAttributes.equals(_existingContentSuggestionAttributes)) {
          return new RoomOpenHelper.ValidationResult(false, "ContentSuggestionAttributes(com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttributesEntity).\n"
                  + " Expected:\n" + _infoContentSuggestionAttributes + "\n"
                  + " Found:\n" + _existingContentSuggestionAttributes);
        }
        final HashMap<String, TableInfo.Column> _columnsContentSuggestionAttributeValues = new HashMap<String, TableInfo.Column>(2);
        _columnsContentSuggestionAttributeValues.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // contentSuggestionAttributeId is NOT NULL here, unlike contentSuggestionId in the
        // attributes table, so its notNull flag is true.
        _columnsContentSuggestionAttributeValues.put("contentSuggestionAttributeId", new TableInfo.Column("contentSuggestionAttributeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentSuggestionAttributeValues = new HashSet<TableInfo.ForeignKey>(1);
        // Links each value row to ContentSuggestionAttributes.id, with CASCADE for both delete and
        // update, as created above.
        _foreignKeysContentSuggestionAttributeValues.add(new TableInfo.ForeignKey("ContentSuggestionAttributes", "CASCADE", "CASCADE", Arrays.asList("contentSuggestionAttributeId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContentSuggestionAttributeValues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentSuggestionAttributeValues = new TableInfo("ContentSuggestionAttributeValues", _columnsContentSuggestionAttributeValues, _foreignKeysContentSuggestionAttributeValues, _indicesContentSuggestionAttributeValues);
        final TableInfo _existingContentSuggestionAttributeValues = TableInfo.read(_db, "ContentSuggestionAttributeValues");
        if (!_infoContentSuggestionAttributeValues.equals(_existingContentSuggestionAttributeValues)) {
          return new RoomOpenHelper.ValidationResult(false, "ContentSuggestionAttributeValues(com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttributeValuesEntity).\n"
                  + " Expected:\n" + _infoContentSuggestionAttributeValues + "\n"
                  + " Found:\n" + _existingContentSuggestionAttributeValues);
        }
        // Reached only when all twelve tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d5de9f5358235d9768aa6adb34becc90", "19810e0f792668fdbe0a5297fff30ad3");
    // The helper is configured with the database name from the Room configuration and the callback
    // above. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the Room configuration builds the concrete helper that wraps the
    // callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here has full-text shadow tables and no views are
    // declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The twelve names must match the created tables. Writes to any of them are reported to
    // observers, while a table left out here would change without notice.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ContentfulOutageMessages","Config","TogglesV2","GaldeTor","PurchaseShippingOptionsV2","SystemMessages","Headers","BlockedMembers","LiveReminders","ContentSuggestions","ContentSuggestionAttributes","ContentSuggestionAttributeValues");
  }

  @Override
  public void clearAllTables() {
    // Guards against running on the main thread, because the deletes, checkpoint and VACUUM below
    // do disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // With checks deferred, deleting ContentSuggestions before its child tables cannot fail
        // partway. Violations are checked only at commit, and by then every table is empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deletes follow the createAllTables order, parents before children. The explicit deletes of
      // the child tables clear whatever a cascade did not, as on the older path where enforcement
      // is off.
      _db.execSQL("DELETE FROM `ContentfulOutageMessages`");
      _db.execSQL("DELETE FROM `Config`");
      _db.execSQL("DELETE FROM `TogglesV2`");
      _db.execSQL("DELETE FROM `GaldeTor`");
      _db.execSQL("DELETE FROM `PurchaseShippingOptionsV2`");
      _db.execSQL("DELETE FROM `SystemMessages`");
      _db.execSQL("DELETE FROM `Headers`");
      _db.execSQL("DELETE FROM `BlockedMembers`");
      _db.execSQL("DELETE FROM `LiveReminders`");
      _db.execSQL("DELETE FROM `ContentSuggestions`");
      _db.execSQL("DELETE FROM `ContentSuggestionAttributes`");
      _db.execSQL("DELETE FROM `ContentSuggestionAttributeValues`");
      // Without this call, endTransaction would roll back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws. The transaction ends, which rolls it back on failure, and
      // enforcement is switched back on for older devices whether or not the deletes succeeded.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file. The cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one. Otherwise it rebuilds the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContentfulDao.class, ContentfulDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigDao.class, ConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GaldeTorDao.class, GaldeTorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChangeShippingPriceDao.class, ChangeShippingPriceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SystemMessagesDao.class, SystemMessagesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentDao.class, ContentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BlockedMemberDao.class, BlockedMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiveRemindersDao.class, LiveRemindersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentSuggestionsDao.class, ContentSuggestionsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO on later calls. The
  // second null check inside synchronized(this) stops two threads that both saw null from building
  // two instances. Because the field is volatile, a thread that finds it non-null also sees the
  // finished construction.
  @Override
  public ContentfulDao contentfulDao() {
    if (_contentfulDao != null) {
      return _contentfulDao;
    } else {
      synchronized(this) {
        if(_contentfulDao == null) {
          _contentfulDao = new ContentfulDao_Impl(this);
        }
        return _contentfulDao;
      }
    }
  }

  // Same lazy pattern as contentfulDao. It shares the lock on this database object, so creating
  // one DAO briefly blocks creation of the others.
  @Override
  public ConfigDao configDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }

  // Lazily builds GaldeTorDao_Impl once against this database and returns that instance on every
  // later call.
  @Override
  public GaldeTorDao galdeTorDao() {
    if (_galdeTorDao != null) {
      return _galdeTorDao;
    } else {
      synchronized(this) {
        if(_galdeTorDao == null) {
          _galdeTorDao = new GaldeTorDao_Impl(this);
        }
        return _galdeTorDao;
      }
    }
  }

  // Builds ChangeShippingPriceDao_Impl on the first call, then returns it. The DAO is tied to this
  // database object.
  @Override
  public ChangeShippingPriceDao changeShippingPriceDao() {
    if (_changeShippingPriceDao != null) {
      return _changeShippingPriceDao;
    } else {
      synchronized(this) {
        if(_changeShippingPriceDao == null) {
          _changeShippingPriceDao = new ChangeShippingPriceDao_Impl(this);
        }
        return _changeShippingPriceDao;
      }
    }
  }

  // Fills _systemMessagesDao with the same double-checked locking as the other accessors.
  @Override
  public SystemMessagesDao systemMessageDao() {
    if (_systemMessagesDao != null) {
      return _systemMessagesDao;
    } else {
      synchronized(this) {
        if(_systemMessagesDao == null) {
          _systemMessagesDao = new SystemMessagesDao_Impl(this);
        }
        return _systemMessagesDao;
      }
    }
  }

  // One ContentDao_Impl per database instance, created on first use under the shared lock.
  @Override
  public ContentDao contentDao() {
    if (_contentDao != null) {
      return _contentDao;
    } else {
      synchronized(this) {
        if(_contentDao == null) {
          _contentDao = new ContentDao_Impl(this);
        }
        return _contentDao;
      }
    }
  }

  // Same lazy, lock-guarded creation for the BlockedMemberDao implementation.
  @Override
  public BlockedMemberDao blockedMemberDao() {
    if (_blockedMemberDao != null) {
      return _blockedMemberDao;
    } else {
      synchronized(this) {
        if(_blockedMemberDao == null) {
          _blockedMemberDao = new BlockedMemberDao_Impl(this);
        }
        return _blockedMemberDao;
      }
    }
  }

  // Creates LiveRemindersDao_Impl at most once. Concurrent first callers wait on the lock and
  // receive the same instance.
  @Override
  public LiveRemindersDao liveRemindersDao() {
    if (_liveRemindersDao != null) {
      return _liveRemindersDao;
    } else {
      synchronized(this) {
        if(_liveRemindersDao == null) {
          _liveRemindersDao = new LiveRemindersDao_Impl(this);
        }
        return _liveRemindersDao;
      }
    }
  }

  // Last accessor, with the same pattern. Its DAO works on the three cascading content-suggestion
  // tables.
  @Override
  public ContentSuggestionsDao contentSuggestionsDao() {
    if (_contentSuggestionsDao != null) {
      return _contentSuggestionsDao;
    } else {
      synchronized(this) {
        if(_contentSuggestionsDao == null) {
          _contentSuggestionsDao = new ContentSuggestionsDao_Impl(this);
        }
        return _contentSuggestionsDao;
      }
    }
  }
}
