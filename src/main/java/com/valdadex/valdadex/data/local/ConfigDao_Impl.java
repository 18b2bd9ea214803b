/*
 * Stores one app configuration record and one set of feature toggles in two SQLite tables through
 * Room, and exposes each as a Kotlin Flow that emits again when its table changes. Writes go
 * through insertion adapters that flatten an object into positional parameters, turning lists, the
 * toggles object and each enabled state into strings via the shared converter object, and
 * spreading two nested value objects across prefixed columns. Reads reverse that mapping from the
 * first cursor row only. Every insert and delete suspends and runs one statement in its own
 * transaction. Every member works on the RoomDatabase given to the constructor.
 */
package com.valdadex.valdadex.data.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valdadex.valdadex.data.entities.valdadex.config.Config;
import com.valdadex.valdadex.data.entities.valdadex.config.TogglesV2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The annotation quiets unchecked and deprecation warnings for the whole class, so warnings caused
 * by later edits here will not show up either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDao_Impl implements ConfigDao {
  // Every adapter, shared statement, transaction and flow in this class is tied to this one
  // database instance, which the constructor receives and never replaces.
  private final RoomDatabase __db;

  // Writes a whole Config as one row; its bind method fills 14 positional parameters whose order
  // must match the column list in its createQuery.
  private final EntityInsertionAdapter<Config> __insertionAdapterOfConfig;

  // Writes a whole TogglesV2 as one row through 34 positional parameters, one for each column
  // named in its createQuery.
  private final EntityInsertionAdapter<TogglesV2> __insertionAdapterOfTogglesV2;

  // Holds the compiled statement that empties Config; SharedSQLiteStatement lends out its cached
  // statement, so each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteConfig;

  // Same pairing rule as the Config delete statement, for the statement that empties TogglesV2.
  private final SharedSQLiteStatement __preparedStmtOfDeleteToggles;

  // Builds only the adapters and statement holders; each one compiles its SQL when first acquired,
  // so the constructor itself runs no query.
  public ConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfig = new EntityInsertionAdapter<Config>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a primary or unique key be deleted and
        // rewritten, so a repeated insertConfig overwrites instead of failing. The 14 placeholders
        // are filled by bind in the listed column order.
        return "INSERT OR REPLACE INTO `Config` (`id`,`outageMessages`,`dateLastListingDeleted`,`firebaseFunctionsRegion`,`paynovaIntroductionText`,`paynovaCostExamples`,`toggles`,`versionCheck_type`,`versionCheck_maintenance`,`versionCheck_version`,`versionCheck_build`,`versionCheck_store`,`facebookAppID`,`googleLoginClientID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indices are 1-based and follow the column list: 1 id, 2 outage messages, 3 to 5 plain
      // strings, 6 and 7 converted strings, 8 to 12 the VersionCheck parts and 13 to 14 the
      // Integrations parts. Every parameter is set on each call, as text or NULL, so none keeps
      // the previous row's value in the cached statement.
      @Override
      public void bind(SupportSQLiteStatement stmt, Config value) {
        // The id is bound with no null check, and getConfig reads it back with getInt into an int,
        // so this column is never treated as nullable.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // The outage message list is turned into one string by the shared converter; whenever the
        // converter returns null, the column is written as NULL.
        _tmp = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromValdadexOutageMessageList(value.getOutageMessages());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Plain string fields are written as text when present and NULL when absent; columns 4 and
        // 5 follow the same pattern.
        if (value.getDateLastListingDeleted() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateLastListingDeleted());
        }
        if (value.getFirebaseFunctionsRegion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirebaseFunctionsRegion());
        }
        if (value.getPaynovaIntroductionText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaynovaIntroductionText());
        }
        final String _tmp_1;
        // The cost example list is serialized like the outage messages, with a null converter
        // result stored as NULL in column 6.
        _tmp_1 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromPaynovaCostExamplesList(value.getPaynovaCostExamples());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        // The toggles object embedded in Config is stored as one converted string in column 7. It
        // is separate from the TogglesV2 table that insertToggles fills, and nothing in this class
        // keeps the two in step.
        _tmp_2 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggles(value.getToggles());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        // VersionCheck is flattened into the five versionCheck_ columns, 8 to 12; each part is
        // checked for null on its own.
        final Config.VersionCheck _tmpVersionCheck = value.getVersionCheck();
        if (_tmpVersionCheck != null) {
          if (_tmpVersionCheck.getType() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpVersionCheck.getType());
          }
          if (_tmpVersionCheck.getMaintenance() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpVersionCheck.getMaintenance());
          }
          if (_tmpVersionCheck.getVersion() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpVersionCheck.getVersion());
          }
          if (_tmpVersionCheck.getBuild() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpVersionCheck.getBuild());
          }
          if (_tmpVersionCheck.getStore() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpVersionCheck.getStore());
          }
        } else {
          // A missing VersionCheck writes NULL into all five columns. Because getConfig builds no
          // VersionCheck when all five are NULL, a VersionCheck whose five parts are all null is
          // also read back as null, not as an empty object.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // Integrations is flattened into columns 13 and 14 with the same per-part null handling as
        // VersionCheck.
        final Config.Integrations _tmpIntegrations = value.getIntegrations();
        if (_tmpIntegrations != null) {
          if (_tmpIntegrations.getFacebookAppID() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpIntegrations.getFacebookAppID());
          }
          if (_tmpIntegrations.getGoogleLoginClientID() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpIntegrations.getGoogleLoginClientID());
          }
        } else {
          // As with VersionCheck, an Integrations object whose two parts are both null reads back
          // as null.
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__insertionAdapterOfTogglesV2 = new EntityInsertionAdapter<TogglesV2>(__db) {
      @Override
      public String createQuery() {
        // Thirty-four columns: the id plus 33 toggles. Adding a toggle means extending this column
        // list, the placeholders, the bind sequence and the read in getToggles together, all in
        // the same order.
        return "INSERT OR REPLACE INTO `TogglesV2` (`id`,`ads`,`adsTop`,`adsDouble`,`adsGoogleShopping`,`picksForYou`,`appStoreReviewPrompt`,`outage`,`funFact`,`facebookLogin`,`appleLogin`,`googleLogin`,`loginVideo`,`loginVideoV2`,`youtubeCreate`,`youtubeView`,`messagingUi`,`messagingRollout`,`listingFeatureInApp`,`mopinion`,`mopinionData`,`office`,`enrollBeta`,`exposeAdditionalProfileSettings`,`newSyi`,`disableSyiAttributes`,`imageSearch`,`imageSearchSimilar`,`promoteShippingEu`,`vipBoostPaynova`,`categoryBrowseRecommendations`,`valdadexLive`,`barcodeScanning`,`syiCauses`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TogglesV2 value) {
        // Unlike Config, the id here is a nullable Integer, and a null id is bound as NULL rather
        // than as zero.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final String _tmp;
        // Each toggle's enabled state is turned into a string by fromToggleEnabled, and a null
        // result is stored as NULL; parameters 3 to 34 repeat this pattern with one field each.
        _tmp = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getAds());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getAdsTop());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getAdsDouble());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getAdsGoogleShopping());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getPicksForYou());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getAppStoreReviewPrompt());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getOutage());
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getFunFact());
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getFacebookLogin());
        if (_tmp_8 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getAppleLogin());
        if (_tmp_9 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getGoogleLogin());
        if (_tmp_10 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getLoginVideo());
        if (_tmp_11 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getLoginVideoV2());
        if (_tmp_12 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getYoutubeCreate());
        if (_tmp_13 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getYoutubeView());
        if (_tmp_14 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getMessagingUi());
        if (_tmp_15 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_15);
        }
        final String _tmp_16;
        _tmp_16 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getMessagingRollout());
        if (_tmp_16 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_16);
        }
        final String _tmp_17;
        _tmp_17 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getListingFeatureInApp());
        if (_tmp_17 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_17);
        }
        final String _tmp_18;
        _tmp_18 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getMopinion());
        if (_tmp_18 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_18);
        }
        final String _tmp_19;
        _tmp_19 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getMopinionData());
        if (_tmp_19 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_19);
        }
        final String _tmp_20;
        _tmp_20 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getOffice());
        if (_tmp_20 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_20);
        }
        final String _tmp_21;
        _tmp_21 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getEnrollBeta());
        if (_tmp_21 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_21);
        }
        final String _tmp_22;
        _tmp_22 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getExposeAdditionalProfileSettings());
        if (_tmp_22 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_22);
        }
        final String _tmp_23;
        _tmp_23 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getNewSyi());
        if (_tmp_23 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_23);
        }
        final String _tmp_24;
        _tmp_24 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getDisableSyiAttributes());
        if (_tmp_24 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_24);
        }
        final String _tmp_25;
        _tmp_25 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getImageSearch());
        if (_tmp_25 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_25);
        }
        final String _tmp_26;
        _tmp_26 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getImageSearchSimilar());
        if (_tmp_26 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_26);
        }
        final String _tmp_27;
        _tmp_27 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getPromoteShippingEu());
        if (_tmp_27 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_27);
        }
        final String _tmp_28;
        _tmp_28 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getVipBoostPaynova());
        if (_tmp_28 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_28);
        }
        final String _tmp_29;
        _tmp_29 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getCategoryBrowseRecommendations());
        if (_tmp_29 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_29);
        }
        final String _tmp_30;
        _tmp_30 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getValdadexLive());
        if (_tmp_30 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_30);
        }
        final String _tmp_31;
        _tmp_31 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getBarcodeScanning());
        if (_tmp_31 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_31);
        }
        final String _tmp_32;
        // Parameter 34 is the last placeholder; binding a 35th value without adding a placeholder
        // in createQuery makes the Android statement reject the index as out of range.
        _tmp_32 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.fromToggleEnabled(value.getSyiCauses());
        if (_tmp_32 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_32);
        }
      }
    };
    // The DELETE has no WHERE clause, so every row in Config is removed; after it commits,
    // getConfig's flow emits null.
    this.__preparedStmtOfDeleteConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Config";
        return _query;
      }
    };
    // Empties the whole TogglesV2 table; the toggles string embedded in any Config row is left as
    // it was.
    this.__preparedStmtOfDeleteToggles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TogglesV2";
        return _query;
      }
    };
  }

  // The Object return and Continuation parameter let Kotlin call this as a suspending function.
  // CoroutinesRoom.execute with true runs the callable on Room's transaction executor and suspends
  // the caller until the callable returns or throws.
  @Override
  public Object insertConfig(final Config config, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the insert all or nothing: if insert throws,
        // setTransactionSuccessful is skipped, endTransaction rolls back, and the exception
        // reaches the suspended caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfConfig.insert(config);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the suspended caller receives on success.
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs on every path, so no transaction is left open on the connection
          // after a failed insert.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Works like insertConfig but writes only the TogglesV2 table, with the same transaction and
  // failure handling.
  @Override
  public Object insertToggles(final TogglesV2 toggles, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTogglesV2.insert(toggles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspends like the insert methods, but runs the shared delete statement instead of an insertion
  // adapter.
  @Override
  public Object deleteConfig(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is borrowed before the transaction starts and handed back only after it
        // ends, so nothing else uses it while the delete is running.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConfig.acquire();
        __db.beginTransaction();
        try {
          // The row count that executeUpdateDelete returns is discarded; deleting from an already
          // empty table still succeeds and returns Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing in finally returns the cached statement even when the delete throws, so
          // later deleteConfig calls can reuse it.
          __preparedStmtOfDeleteConfig.release(_stmt);
        }
      }
    }, continuation);
  }

  // Same shape as deleteConfig: borrow, delete inside a transaction, then release in finally.
  @Override
  public Object deleteToggles(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteToggles.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteToggles.release(_stmt);
        }
      }
    }, continuation);
  }

  // The query object is acquired once per getConfig call and reused by every run of the callable.
  // createFlow runs the callable again whenever Room reports a change to the Config table and
  // emits the result, so each write above leads to a new emission.
  @Override
  public Flow<Config> getConfig() {
    final String _sql = "SELECT * FROM Config";
    // The argument count is zero because the query has no bind parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Config"}, new Callable<Config>() {
      @Override
      public Config call() throws Exception {
        // The false and null arguments ask for no copied cursor and no cancellation signal. With
        // inTransaction false, this read runs without the explicit transaction that getToggles
        // opens.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the SELECT * result may list columns in any
          // order; if a named column is absent, getColumnIndexOrThrow throws before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOutageMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "outageMessages");
          final int _cursorIndexOfDateLastListingDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastListingDeleted");
          final int _cursorIndexOfFirebaseFunctionsRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseFunctionsRegion");
          final int _cursorIndexOfPaynovaIntroductionText = CursorUtil.getColumnIndexOrThrow(_cursor, "paynovaIntroductionText");
          final int _cursorIndexOfPaynovaCostExamples = CursorUtil.getColumnIndexOrThrow(_cursor, "paynovaCostExamples");
          final int _cursorIndexOfToggles = CursorUtil.getColumnIndexOrThrow(_cursor, "toggles");
          final int _cursorIndexOfVersionCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCheck_type");
          final int _cursorIndexOfVersionCheckMaintenance = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCheck_maintenance");
          final int _cursorIndexOfVersionCheckVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCheck_version");
          final int _cursorIndexOfVersionCheckBuild = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCheck_build");
          final int _cursorIndexOfVersionCheckStore = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCheck_store");
          final int _cursorIndexOfFacebookAppID = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookAppID");
          final int _cursorIndexOfGoogleLoginClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "googleLoginClientID");
          final Config _result;
          // Only the first row is read. An empty table yields null, and any extra rows are
          // ignored; for example, after deleteConfig the flow emits null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // The id is read with no isNull check, matching the unchecked bindLong in the insert
            // adapter.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOutageMessages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOutageMessages);
            }
            final List<Config.ValdadexOutageMessage> _tmpOutageMessages;
            // The stored string, or null for a NULL column, goes to the shared converter, which
            // decides what list, if any, results from null.
            _tmpOutageMessages = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toValdadexOutageMessageList(_tmp);
            final String _tmpDateLastListingDeleted;
            if (_cursor.isNull(_cursorIndexOfDateLastListingDeleted)) {
              _tmpDateLastListingDeleted = null;
            } else {
              _tmpDateLastListingDeleted = _cursor.getString(_cursorIndexOfDateLastListingDeleted);
            }
            final String _tmpFirebaseFunctionsRegion;
            if (_cursor.isNull(_cursorIndexOfFirebaseFunctionsRegion)) {
              _tmpFirebaseFunctionsRegion = null;
            } else {
              _tmpFirebaseFunctionsRegion = _cursor.getString(_cursorIndexOfFirebaseFunctionsRegion);
            }
            final String _tmpPaynovaIntroductionText;
            if (_cursor.isNull(_cursorIndexOfPaynovaIntroductionText)) {
              _tmpPaynovaIntroductionText = null;
            } else {
              _tmpPaynovaIntroductionText = _cursor.getString(_cursorIndexOfPaynovaIntroductionText);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPaynovaCostExamples)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPaynovaCostExamples);
            }
            final List<Config.PaynovaCostExample> _tmpPaynovaCostExamples;
            // The cost example list is rebuilt from column 6 the same way as the outage messages.
            _tmpPaynovaCostExamples = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toPaynovaCostExamplesList(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfToggles)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfToggles);
            }
            final TogglesV2 _tmpToggles;
            // The toggles string from Config is rebuilt into its own TogglesV2 object, read
            // independently of the TogglesV2 table and of getToggles.
            _tmpToggles = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggles(_tmp_2);
            final Config.VersionCheck _tmpVersionCheck;
            // VersionCheck is null only when all five columns are NULL. If any one is set, for
            // example only versionCheck_version, an object is built holding that value and null
            // for the other four.
            if (_cursor.isNull(_cursorIndexOfVersionCheckType) && _cursor.isNull(_cursorIndexOfVersionCheckMaintenance) && _cursor.isNull(_cursorIndexOfVersionCheckVersion) && _cursor.isNull(_cursorIndexOfVersionCheckBuild) && _cursor.isNull(_cursorIndexOfVersionCheckStore)) {
              _tmpVersionCheck = null;
            } else {
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfVersionCheckType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfVersionCheckType);
              }
              final String _tmpMaintenance;
              if (_cursor.isNull(_cursorIndexOfVersionCheckMaintenance)) {
                _tmpMaintenance = null;
              } else {
                _tmpMaintenance = _cursor.getString(_cursorIndexOfVersionCheckMaintenance);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersionCheckVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersionCheckVersion);
              }
              final String _tmpBuild;
              if (_cursor.isNull(_cursorIndexOfVersionCheckBuild)) {
                _tmpBuild = null;
              } else {
                _tmpBuild = _cursor.getString(_cursorIndexOfVersionCheckBuild);
              }
              final String _tmpStore;
              if (_cursor.isNull(_cursorIndexOfVersionCheckStore)) {
                _tmpStore = null;
              } else {
                _tmpStore = _cursor.getString(_cursorIndexOfVersionCheckStore);
              }
              // Constructor arguments run type, maintenance, version, build, store, the same order
              // as the five columns.
              _tmpVersionCheck = new Config.VersionCheck(_tmpType,_tmpMaintenance,_tmpVersion,_tmpBuild,_tmpStore);
            }
            final Config.Integrations _tmpIntegrations;
            // Integrations follows the same rule: null only when both of its columns are NULL.
            if (_cursor.isNull(_cursorIndexOfFacebookAppID) && _cursor.isNull(_cursorIndexOfGoogleLoginClientID)) {
              _tmpIntegrations = null;
            } else {
              final String _tmpFacebookAppID;
              if (_cursor.isNull(_cursorIndexOfFacebookAppID)) {
                _tmpFacebookAppID = null;
              } else {
                _tmpFacebookAppID = _cursor.getString(_cursorIndexOfFacebookAppID);
              }
              final String _tmpGoogleLoginClientID;
              if (_cursor.isNull(_cursorIndexOfGoogleLoginClientID)) {
                _tmpGoogleLoginClientID = null;
              } else {
                _tmpGoogleLoginClientID = _cursor.getString(_cursorIndexOfGoogleLoginClientID);
              }
              _tmpIntegrations = new Config.Integrations(_tmpFacebookAppID,_tmpGoogleLoginClientID);
            }
            // The constructor order differs from the column order: id, then the two nested
            // objects, then the remaining fields. Positional arguments must keep this order when
            // fields change.
            _result = new Config(_tmpId,_tmpVersionCheck,_tmpIntegrations,_tmpOutageMessages,_tmpDateLastListingDeleted,_tmpFirebaseFunctionsRegion,_tmpPaynovaIntroductionText,_tmpPaynovaCostExamples,_tmpToggles);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a converter or
          // getColumnIndexOrThrow throws.
          _cursor.close();
        }
      }

      // The pooled query is returned to the RoomSQLiteQuery pool only when this callable is
      // garbage collected, because the flow may run it many times and no single run is known to be
      // the last.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the first TogglesV2 row, or null when the table is empty, and emits again after each
  // change to that table.
  @Override
  public Flow<TogglesV2> getToggles() {
    final String _sql = "SELECT * FROM TogglesV2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing true here, together with the explicit transaction inside call, keeps every run's
    // read within one database transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"TogglesV2"}, new Callable<TogglesV2>() {
      @Override
      public TogglesV2 call() throws Exception {
        // The transaction opens before the query, so the whole SELECT and every column read see
        // one consistent state of the table.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Thirty-four name lookups, one per column; a renamed or dropped column throws here
            // before any value is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAds = CursorUtil.getColumnIndexOrThrow(_cursor, "ads");
            final int _cursorIndexOfAdsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "adsTop");
            final int _cursorIndexOfAdsDouble = CursorUtil.getColumnIndexOrThrow(_cursor, "adsDouble");
            final int _cursorIndexOfAdsGoogleShopping = CursorUtil.getColumnIndexOrThrow(_cursor, "adsGoogleShopping");
            final int _cursorIndexOfPicksForYou = CursorUtil.getColumnIndexOrThrow(_cursor, "picksForYou");
            final int _cursorIndexOfAppStoreReviewPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "appStoreReviewPrompt");
            final int _cursorIndexOfOutage = CursorUtil.getColumnIndexOrThrow(_cursor, "outage");
            final int _cursorIndexOfFunFact = CursorUtil.getColumnIndexOrThrow(_cursor, "funFact");
            final int _cursorIndexOfFacebookLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookLogin");
            final int _cursorIndexOfAppleLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "appleLogin");
            final int _cursorIndexOfGoogleLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "googleLogin");
            final int _cursorIndexOfLoginVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "loginVideo");
            final int _cursorIndexOfLoginVideoV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "loginVideoV2");
            final int _cursorIndexOfYoutubeCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeCreate");
            final int _cursorIndexOfYoutubeView = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeView");
            final int _cursorIndexOfMessagingUi = CursorUtil.getColumnIndexOrThrow(_cursor, "messagingUi");
            final int _cursorIndexOfMessagingRollout = CursorUtil.getColumnIndexOrThrow(_cursor, "messagingRollout");
            final int _cursorIndexOfListingFeatureInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "listingFeatureInApp");
            final int _cursorIndexOfMopinion = CursorUtil.getColumnIndexOrThrow(_cursor, "mopinion");
            final int _cursorIndexOfMopinionData = CursorUtil.getColumnIndexOrThrow(_cursor, "mopinionData");
            final int _cursorIndexOfOffice = CursorUtil.getColumnIndexOrThrow(_cursor, "office");
            final int _cursorIndexOfEnrollBeta = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollBeta");
            final int _cursorIndexOfExposeAdditionalProfileSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "exposeAdditionalProfileSettings");
            final int _cursorIndexOfNewSyi = CursorUtil.getColumnIndexOrThrow(_cursor, "newSyi");
            final int _cursorIndexOfDisableSyiAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "disableSyiAttributes");
            final int _cursorIndexOfImageSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSearch");
            final int _cursorIndexOfImageSearchSimilar = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSearchSimilar");
            final int _cursorIndexOfPromoteShippingEu = CursorUtil.getColumnIndexOrThrow(_cursor, "promoteShippingEu");
            final int _cursorIndexOfVipBoostPaynova = CursorUtil.getColumnIndexOrThrow(_cursor, "vipBoostPaynova");
            final int _cursorIndexOfCategoryBrowseRecommendations = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryBrowseRecommendations");
            final int _cursorIndexOfValdadexLive = CursorUtil.getColumnIndexOrThrow(_cursor, "valdadexLive");
            final int _cursorIndexOfBarcodeScanning = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeScanning");
            final int _cursorIndexOfSyiCauses = CursorUtil.getColumnIndexOrThrow(_cursor, "syiCauses");
            final TogglesV2 _result;
            // Same first-row rule as getConfig: an empty table yields null and extra rows are
            // ignored.
            if (_cursor.moveToFirst()) {
              final Integer _tmpId;
              // A NULL id stays null in the result, mirroring the nullable bind in the insertion
              // adapter.
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              final TogglesV2.Enabled _tmpAds;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfAds)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfAds);
              }
              // Each column's string, or null for NULL, is passed to toToggleEnabled; the
              // remaining 32 toggles repeat this step in column order.
              _tmpAds = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp);
              final TogglesV2.Enabled _tmpAdsTop;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAdsTop)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfAdsTop);
              }
              _tmpAdsTop = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_1);
              final TogglesV2.Enabled _tmpAdsDouble;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfAdsDouble)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfAdsDouble);
              }
              _tmpAdsDouble = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_2);
              final TogglesV2.Enabled _tmpAdsGoogleShopping;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfAdsGoogleShopping)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfAdsGoogleShopping);
              }
              _tmpAdsGoogleShopping = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_3);
              final TogglesV2.Enabled _tmpPicksForYou;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPicksForYou)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfPicksForYou);
              }
              _tmpPicksForYou = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_4);
              final TogglesV2.Enabled _tmpAppStoreReviewPrompt;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfAppStoreReviewPrompt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfAppStoreReviewPrompt);
              }
              _tmpAppStoreReviewPrompt = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_5);
              final TogglesV2.Enabled _tmpOutage;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfOutage)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfOutage);
              }
              _tmpOutage = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_6);
              final TogglesV2.Enabled _tmpFunFact;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfFunFact)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfFunFact);
              }
              _tmpFunFact = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_7);
              final TogglesV2.Enabled _tmpFacebookLogin;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfFacebookLogin)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfFacebookLogin);
              }
              _tmpFacebookLogin = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_8);
              final TogglesV2.Enabled _tmpAppleLogin;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfAppleLogin)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfAppleLogin);
              }
              _tmpAppleLogin = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_9);
              final TogglesV2.Enabled _tmpGoogleLogin;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfGoogleLogin)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfGoogleLogin);
              }
              _tmpGoogleLogin = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_10);
              final TogglesV2.Enabled _tmpLoginVideo;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfLoginVideo)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfLoginVideo);
              }
              _tmpLoginVideo = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_11);
              final TogglesV2.Enabled _tmpLoginVideoV2;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfLoginVideoV2)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfLoginVideoV2);
              }
              _tmpLoginVideoV2 = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_12);
              final TogglesV2.Enabled _tmpYoutubeCreate;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfYoutubeCreate)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfYoutubeCreate);
              }
              _tmpYoutubeCreate = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_13);
              final TogglesV2.Enabled _tmpYoutubeView;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfYoutubeView)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfYoutubeView);
              }
              _tmpYoutubeView = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_14);
              final TogglesV2.Enabled _tmpMessagingUi;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfMessagingUi)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfMessagingUi);
              }
              _tmpMessagingUi = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_15);
              final TogglesV2.Enabled _tmpMessagingRollout;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfMessagingRollout)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfMessagingRollout);
              }
              _tmpMessagingRollout = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_16);
              final TogglesV2.Enabled _tmpListingFeatureInApp;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfListingFeatureInApp)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfListingFeatureInApp);
              }
              _tmpListingFeatureInApp = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_17);
              final TogglesV2.Enabled _tmpMopinion;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfMopinion)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfMopinion);
              }
              _tmpMopinion = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_18);
              final TogglesV2.Enabled _tmpMopinionData;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfMopinionData)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfMopinionData);
              }
              _tmpMopinionData = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_19);
              final TogglesV2.Enabled _tmpOffice;
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfOffice)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfOffice);
              }
              _tmpOffice = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_20);
              final TogglesV2.Enabled _tmpEnrollBeta;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfEnrollBeta)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfEnrollBeta);
              }
              _tmpEnrollBeta = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_21);
              final TogglesV2.Enabled _tmpExposeAdditionalProfileSettings;
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfExposeAdditionalProfileSettings)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfExposeAdditionalProfileSettings);
              }
              _tmpExposeAdditionalProfileSettings = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_22);
              final TogglesV2.Enabled _tmpNewSyi;
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfNewSyi)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfNewSyi);
              }
              _tmpNewSyi = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_23);
              final TogglesV2.Enabled _tmpDisableSyiAttributes;
              final String _tmp_24;
              if (_cursor.isNull(_cursorIndexOfDisableSyiAttributes)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getString(_cursorIndexOfDisableSyiAttributes);
              }
              _tmpDisableSyiAttributes = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_24);
              final TogglesV2.Enabled _tmpImageSearch;
              final String _tmp_25;
              if (_cursor.isNull(_cursorIndexOfImageSearch)) {
                _tmp_25 = null;
              } else {
                _tmp_25 = _cursor.getString(_cursorIndexOfImageSearch);
              }
              _tmpImageSearch = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_25);
              final TogglesV2.Enabled _tmpImageSearchSimilar;
              final String _tmp_26;
              if (_cursor.isNull(_cursorIndexOfImageSearchSimilar)) {
                _tmp_26 = null;
              } else {
                _tmp_26 = _cursor.getString(_cursorIndexOfImageSearchSimilar);
              }
              _tmpImageSearchSimilar = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_26);
              final TogglesV2.Enabled _tmpPromoteShippingEu;
              final String _tmp_27;
              if (_cursor.isNull(_cursorIndexOfPromoteShippingEu)) {
                _tmp_27 = null;
              } else {
                _tmp_27 = _cursor.getString(_cursorIndexOfPromoteShippingEu);
              }
              _tmpPromoteShippingEu = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_27);
              final TogglesV2.Enabled _tmpVipBoostPaynova;
              final String _tmp_28;
              if (_cursor.isNull(_cursorIndexOfVipBoostPaynova)) {
                _tmp_28 = null;
              } else {
                _tmp_28 = _cursor.getString(_cursorIndexOfVipBoostPaynova);
              }
              _tmpVipBoostPaynova = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_28);
              final TogglesV2.Enabled _tmpCategoryBrowseRecommendations;
              final String _tmp_29;
              if (_cursor.isNull(_cursorIndexOfCategoryBrowseRecommendations)) {
                _tmp_29 = null;
              } else {
                _tmp_29 = _cursor.getString(_cursorIndexOfCategoryBrowseRecommendations);
              }
              _tmpCategoryBrowseRecommendations = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_29);
              final TogglesV2.Enabled _tmpValdadexLive;
              final String _tmp_30;
              if (_cursor.isNull(_cursorIndexOfValdadexLive)) {
                _tmp_30 = null;
              } else {
                _tmp_30 = _cursor.getString(_cursorIndexOfValdadexLive);
              }
              _tmpValdadexLive = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_30);
              final TogglesV2.Enabled _tmpBarcodeScanning;
              final String _tmp_31;
              if (_cursor.isNull(_cursorIndexOfBarcodeScanning)) {
                _tmp_31 = null;
              } else {
                _tmp_31 = _cursor.getString(_cursorIndexOfBarcodeScanning);
              }
              _tmpBarcodeScanning = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_31);
              final TogglesV2.Enabled _tmpSyiCauses;
              final String _tmp_32;
              if (_cursor.isNull(_cursorIndexOfSyiCauses)) {
                _tmp_32 = null;
              } else {
                _tmp_32 = _cursor.getString(_cursorIndexOfSyiCauses);
              }
              // syiCauses is the last of the 33 toggles, matching placeholder 34 in the insert.
              _tmpSyiCauses = com.valdadex.valdadex.data.local.ValdadexTypeConverters.INSTANCE.toToggleEnabled(_tmp_32);
              // Unlike Config, the constructor arguments follow the column order exactly, id first
              // and then the toggles as listed in the insert.
              _result = new TogglesV2(_tmpId,_tmpAds,_tmpAdsTop,_tmpAdsDouble,_tmpAdsGoogleShopping,_tmpPicksForYou,_tmpAppStoreReviewPrompt,_tmpOutage,_tmpFunFact,_tmpFacebookLogin,_tmpAppleLogin,_tmpGoogleLogin,_tmpLoginVideo,_tmpLoginVideoV2,_tmpYoutubeCreate,_tmpYoutubeView,_tmpMessagingUi,_tmpMessagingRollout,_tmpListingFeatureInApp,_tmpMopinion,_tmpMopinionData,_tmpOffice,_tmpEnrollBeta,_tmpExposeAdditionalProfileSettings,_tmpNewSyi,_tmpDisableSyiAttributes,_tmpImageSearch,_tmpImageSearchSimilar,_tmpPromoteShippingEu,_tmpVipBoostPaynova,_tmpCategoryBrowseRecommendations,_tmpValdadexLive,_tmpBarcodeScanning,_tmpSyiCauses);
            } else {
              // The table is empty, so null is emitted; the transaction is still marked successful
              // below.
              _result = null;
            }
            // The read-only transaction is marked successful before returning, so endTransaction
            // commits it instead of rolling it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The inner finally closes the cursor before the outer finally ends the transaction,
            // on both normal and failing paths.
            _cursor.close();
          }
        } finally {
          // Runs even when a converter throws, so a failed read never leaves the transaction open.
          __db.endTransaction();
        }
      }

      // As in getConfig, the shared query goes back to the pool only when the flow's callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No converter has to be supplied when the database is built. The converters are reached through
  // ValdadexTypeConverters.INSTANCE directly.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns an immutable shared list, so callers cannot add to it.
    return Collections.emptyList();
  }
}
