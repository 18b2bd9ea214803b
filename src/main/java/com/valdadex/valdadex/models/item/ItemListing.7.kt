package com.valdadex.valdadex.models.item

import android.text.style.ForegroundColorSpan
import com.valdadex.valdadex.models.user.User
import delegates.realmNullableInstant
import app.extensions.lastPurchaseLabel
import app.core.TimeFormatter
import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import app.language.AppLanguageManager
import push.Clock
import java.util.Date

// Realm model of an item listing. When the object is managed, the Realm compiler plugin
// reads each persisted property from the stored object instead of the backing field.
open class ItemListing : RealmObject {

    var seller: User? = null

    var tag: String? = null

    var titles: RealmDictionary<String> = realmDictionaryOf()

    // Title in the current app language, falling back to the first stored title.
    val title: String?
        get() {
            // This is null only when no titles are stored at all.
            return titles[AppLanguageManager.currentLanguageTag()] ?: titles.values.firstOrNull()
        }

    var showsMoreFromSameCampaign: Boolean = false

    var transaction: Purchase? = null
        private set

    var type: Int = 0
        private set

    var shippingText: String? = null
        private set

    var shippingTerms: String? = null
        private set

    var viewCount: Int = 0

    var stateString: String? = null

    var userHasBid: Boolean = false

    var vat: Float = 0.toFloat()

    var wishlistCount: Int? = null
        private set

    var shippingOptions: RealmList<ShippingMethod> = realmListOf()
        private set

    var wackoVerificationType: String? = WackoVerificationType.UNKNOWN.toString()

    var restartedChildId : Int = 0

    var restartedId : Int = 0

    var _updatedAt: RealmInstant? = null

    val updatedAt : Date? by realmNullableInstant(this::_updatedAt)

    var startDate: Date? by realmNullableInstant(this::_startDate)

    fun hasBeenViewed(): Boolean = lastViewed != null

    val smallFitUrl: String?
        get() = photos.firstOrNull()?.smallFitUrl

    val reserveString: String?
        get() = if (reservePrice > 0) TimeFormatter.formatCount(reservePrice) else null

    val searchResultOrigin: SearchResultOrigin?
        get() = searchResultOriginString?.let { SearchResultOrigin.valueOf(it) }

    val shippingOptionsString: String
        get() = lastPurchaseLabel()

    fun getShortTimeRemainingString(textColor: ForegroundColorSpan?, serverTimeProvider: Clock): CharSequence {
        // A pre-check text, when present, replaces the countdown entirely.
        val preCheckDate = preCheckDate()
        if (preCheckDate != null) return preCheckDate

        // Without an end date there is nothing to count down, so empty text is shown.
        val date = endDate ?: return ""
        // This is measured against the server clock, not the device clock, and turns negative once
        // the end date has passed.
        val remaining = date.time - serverTimeProvider.currentMillis()
        return TimeFormatter.formatTimeRemaining(remaining, date, textColor = textColor)
    }
}
