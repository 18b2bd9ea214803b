/*
 * Room database holding ten entity tables, from blocked members and warning labels to config,
 * headers and live reminders, and handing out one DAO per area. Room generates the subclass, so
 * each abstract getter returns a generated DAO bound to this database. Room checks the DAO queries
 * at build time against only the entities listed here.
 */
package com.valdadex.valdadex.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.valdadex.valdadex.data.entities.Contentful
import com.valdadex.valdadex.data.entities.valdadex.blockedmembers.BlockedMemberEntity
import com.valdadex.valdadex.data.entities.valdadex.config.Config
import com.valdadex.valdadex.data.entities.valdadex.config.TogglesV2
import com.valdadex.valdadex.data.entities.valdadex.content.Header
import com.valdadex.valdadex.data.entities.valdadex.live.LiveReminderEntity
import com.valdadex.valdadex.models.user.SystemMessage
import com.valdadex.valdadex.screens.selling.sold.changeshipping.local.ChangeShippingPriceDao
import com.valdadex.valdadex.screens.selling.sold.changeshipping.entities.PurchaseShippingOptionV2 as ShippingChange
import com.valdadex.valdadex.syi.labels.entities.WarningLabel
import com.valdadex.valdadex.syi.labels.local.GaldeTorDao
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionsEntity as ContentSuggestions
import com.valdadex.valdadex.syi.suggestions.local.ContentSuggestionsDao

/**
 * Room compares this version with the one stored on the device, so any change to an entity's
 * columns needs it raised. Setting exportSchema to false means no schema file is written at build
 * time.
 */
@Database(
    entities = [
        BlockedMemberEntity::class,
        ContentSuggestions::class,
        Contentful.OutageMessage::class,
        WarningLabel::class,
        SystemMessage::class,
        ShippingChange::class,
        Config::class,
        TogglesV2::class,
        Header::class,
        LiveReminderEntity::class,
    ],
    version = 7,
    exportSchema = false,
)
/**
 * Lets columns hold toggles, parts of links, and lists as JSON text through the converters object.
 */
@TypeConverters(ValdadexTypeConverters::class)
abstract class ValdadexDatabase : RoomDatabase() {

    abstract fun blockedMemberDao(): BlockedMemberDao

    abstract fun contentSuggestionsDao(): ContentSuggestionsDao

    abstract fun contentfulDao(): ContentfulDao

    abstract fun galdeTorDao(): GaldeTorDao

    abstract fun systemMessageDao(): SystemMessagesDao

    abstract fun changeShippingPriceDao(): ChangeShippingPriceDao

    abstract fun configDao(): ConfigDao

    abstract fun contentDao(): ContentDao

    abstract fun liveRemindersDao(): LiveRemindersDao
}
