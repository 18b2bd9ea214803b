/*
 * Makes every Room step from 1 up to 18 out of one class, whose work depends only on the target
 * version. A device at version 5, for example, runs 5→6 through 16→17 as no-ops and then does all
 * its work in 17→18. That last step drops both the legacy table names and the current ones, so it
 * also succeeds on a file that already holds some current tables. Cached rows are lost on the way;
 * only the table shapes come through.
 */
package com.valdadex.valdadex.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The Room migrations that AppModule registers. The tree keeps no step-by-step history of the
 * schema, only the current one (version 18, ValdadexDatabase_Impl). The tables hold server caches
 * (config, toggles, headers, outage and system messages, suggestions, labels, shipping options,
 * blocked members) and live reminders, so the step into the current version rebuilds every table
 * in the current shape; the steps before it leave the file as it is.
 */
private const val CURRENT_VERSION = 18

/**
 * Listed parent before child, so the reversed list used for dropping reaches
 * content_suggestion_attribute_values before the tables it may point to.
 */
private val OLD_TABLES = listOf(
    "contentful", "config", "toggles", "warning_labels", "PurchaseShippingOptionV2", "system_messages",
    "blocked_members", "live_reminders", "content_suggestions", "content_suggestion_attributes",
    "content_suggestion_attribute_values",
)

/**
 * Room compares the tables with the version 18 schema after migrating and fails on a mismatch, so
 * these strings must match that schema exactly. List order also matters: ContentSuggestions is
 * created before the tables whose foreign keys point to it.
 */
private val CURRENT_TABLES = listOf(
    "CREATE TABLE IF NOT EXISTS `ContentfulOutageMessages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `heading` TEXT, `text` TEXT, `webpageURL` TEXT)",
    "CREATE TABLE IF NOT EXISTS `Config` (`id` INTEGER NOT NULL, `outageMessages` TEXT, `dateLastListingDeleted` TEXT, `firebaseFunctionsRegion` TEXT, `paynovaIntroductionText` TEXT, `paynovaCostExamples` TEXT, `toggles` TEXT, `versionCheck_type` TEXT, `versionCheck_maintenance` TEXT, `versionCheck_version` TEXT, `versionCheck_build` TEXT, `versionCheck_store` TEXT, `facebookAppID` TEXT, `googleLoginClientID` TEXT, PRIMARY KEY(`id`))",
    "CREATE TABLE IF NOT EXISTS `TogglesV2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `ads` TEXT, `adsTop` TEXT, `adsDouble` TEXT, `adsGoogleShopping` TEXT, `picksForYou` TEXT, `appStoreReviewPrompt` TEXT, `outage` TEXT, `funFact` TEXT, `facebookLogin` TEXT, `appleLogin` TEXT, `googleLogin` TEXT, `loginVideo` TEXT, `loginVideoV2` TEXT, `youtubeCreate` TEXT, `youtubeView` TEXT, `messagingUi` TEXT, `messagingRollout` TEXT, `listingFeatureInApp` TEXT, `mopinion` TEXT, `mopinionData` TEXT, `office` TEXT, `enrollBeta` TEXT, `exposeAdditionalProfileSettings` TEXT, `newSyi` TEXT, `disableSyiAttributes` TEXT, `imageSearch` TEXT, `imageSearchSimilar` TEXT, `promoteShippingEu` TEXT, `vipBoostPaynova` TEXT, `categoryBrowseRecommendations` TEXT, `valdadexLive` TEXT, `barcodeScanning` TEXT, `syiCauses` TEXT)",
    "CREATE TABLE IF NOT EXISTS `GaldeTor` (`categoryId` TEXT NOT NULL, `attributeId` TEXT NOT NULL, `heading` TEXT, `body` TEXT, `severity` TEXT, PRIMARY KEY(`categoryId`, `attributeId`))",
    "CREATE TABLE IF NOT EXISTS `PurchaseShippingOptionsV2` (`purchaseId` TEXT NOT NULL, `provider` TEXT NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`purchaseId`, `provider`))",
    "CREATE TABLE IF NOT EXISTS `SystemMessages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `group` TEXT, `severity` TEXT, `heading` TEXT, `body` TEXT, `url` TEXT)",
    "CREATE TABLE IF NOT EXISTS `Headers` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `mediumImages_x2` TEXT NOT NULL, `mediumImages_x3` TEXT NOT NULL, PRIMARY KEY(`id`))",
    "CREATE TABLE IF NOT EXISTS `BlockedMembers` (`id` INTEGER NOT NULL, `alias` TEXT NOT NULL, PRIMARY KEY(`id`))",
    "CREATE TABLE IF NOT EXISTS `LiveReminders` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))",
    "CREATE TABLE IF NOT EXISTS `ContentSuggestions` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `thumbnailImage` TEXT, PRIMARY KEY(`id`))",
    "CREATE TABLE IF NOT EXISTS `ContentSuggestionAttributes` (`id` INTEGER NOT NULL, `contentSuggestionId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`contentSuggestionId`) REFERENCES `ContentSuggestions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
    "CREATE TABLE IF NOT EXISTS `ContentSuggestionAttributeValues` (`id` TEXT NOT NULL, `contentSuggestionAttributeId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contentSuggestionAttributeId`) REFERENCES `ContentSuggestionAttributes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
)

/**
 * Takes the name between the first backticks after EXISTS; for example "CREATE TABLE IF NOT EXISTS
 * `Headers` (" gives Headers. A statement written without that exact prefix would give a wrong
 * name.
 */
private val CURRENT_TABLE_NAMES = CURRENT_TABLES.map { it.substringAfter("EXISTS `").substringBefore('`') }

/**
 * Room chains migrations by their start and end versions, so every step from 1 to 18 needs one
 * instance below.
 */
private class ValdadexMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Any step that does not end at 18, such as 9→10, returns here untouched.
        if (endVersion != CURRENT_VERSION) return
        // Children before parents, so no foreign key blocks a drop.
        (OLD_TABLES + CURRENT_TABLE_NAMES).asReversed().forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
        // Runs only after all the drops, so the IF NOT EXISTS clauses never meet a leftover table.
        CURRENT_TABLES.forEach { db.execSQL(it) }
    }
}

/**
 * Each value must be registered with Room, or a database at that start version has no path
 * forward.
 */
val MIGRATION_1_2: Migration = ValdadexMigration(1, 2)
val MIGRATION_2_3: Migration = ValdadexMigration(2, 3)
val MIGRATION_3_4: Migration = ValdadexMigration(3, 4)
val MIGRATION_4_5: Migration = ValdadexMigration(4, 5)
val MIGRATION_5_6: Migration = ValdadexMigration(5, 6)
val MIGRATION_6_7: Migration = ValdadexMigration(6, 7)
val MIGRATION_7_8: Migration = ValdadexMigration(7, 8)
val MIGRATION_8_9: Migration = ValdadexMigration(8, 9)
val MIGRATION_9_10: Migration = ValdadexMigration(9, 10)
val MIGRATION_10_11: Migration = ValdadexMigration(10, 11)
val MIGRATION_11_12: Migration = ValdadexMigration(11, 12)
val MIGRATION_12_13: Migration = ValdadexMigration(12, 13)
val MIGRATION_13_14: Migration = ValdadexMigration(13, 14)
val MIGRATION_14_15: Migration = ValdadexMigration(14, 15)
val MIGRATION_15_16: Migration = ValdadexMigration(15, 16)
val MIGRATION_16_17: Migration = ValdadexMigration(16, 17)
/**
 * The only step here that drops and recreates tables.
 */
val MIGRATION_17_18: Migration = ValdadexMigration(17, 18)
