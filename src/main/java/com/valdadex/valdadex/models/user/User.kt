package com.valdadex.valdadex.models.user

import android.os.Bundle
import com.valdadex.valdadex.models.item.ItemListing
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date

@Suppress("unused")
class User() : RealmObject {
    /**
     * Realm identifies each stored User by userId, so it must be unique within the realm.
     */
    @PrimaryKey
    var userId: Int = 0

    var favouriteId: Int = 0

    var profileImageUrl: String? = null

    var fullName: String? = null

    var firstName: String? = null

    var lastName: String? = null

    var alias: String = ""

    var phoneNumber: String? = null

    var email: String? = null

    var birthDate: String? = null

    var accountState: Int = 0

    var addressStreet: String? = null

    private var addressTown: String? = null

    var addressZip: String? = null

    var addressCountry: String? = null

    var addressCountryCode: String? = null

    var localizationCurrencyCode: String? = null

    var lat: Double = 0.0
    var lng: Double = 0.0

    var heroImage: String? = null

    var text: String? = null

    var infoUrl: String? = null

    var termsUrl: String? = null

    var contactUrl: String? = null

    var shopInfoText: String? = null

    var shopTermsText: String? = null

    var shopContactText: String? = null

    var rating: Float = 0F

    var totalRating: Int = 0

    var itemCount: Int = 0

    var combinedShippingDays: Int = 0

    var freeShippingCostLimit: Int = 0

    var isFavourite: Boolean = false

    var isSuggested: Boolean = false

    var notificationsEnabled: Boolean = false

    var isShop: Boolean = false

    var isCompany: Boolean = false

    var hasShop: Boolean = false

    var isCombinedShippingEnabled: Boolean = false

    var isSwedish: Boolean = false

    var reviewCountMonthPositive: Int = 0

    var reviewCountMonthNegative: Int = 0

    var reviewCountHalfPositive: Int = 0

    var reviewCountHalfNegative: Int = 0

    var reviewCountYearPositive: Int = 0

    var reviewCountYearNegative: Int = 0

    var reviewCountTotalPositive: Int = 0

    var reviewCountTotalNegative: Int = 0

    var reviewCountUniquePositive: Int = 0

    var reviewCountUniqueNegative: Int = 0

    var hasIntegratedPayment: Boolean = false

    var hasFeeNetting: Boolean = false

    var isMe: Boolean = false

    var formattedSSN: String? = null

    var needsInitialAuthentication: Boolean = false

    var supportsAuthentication: Boolean = false

    var showVerificationOnDemand: Boolean = false

    var startPageTheme: String? = null

    var isStartPageThemeChangeAllowed: Boolean = false

    /**
     * Realm stores the private RealmInstant. The public Date below is derived from it and is null
     * while this is null.
     */
    private var _memberSince: RealmInstant? = null

    // Converted once from the stored Realm timestamp
    val memberSince: Date? by lazy {
        // Whole milliseconds from the Realm timestamp, with the sub-millisecond nanoseconds
        // truncated: 1 s plus 500_000_000 ns gives Date(1500). Because of lazy, the Date is built
        // on first read and later reads return that same value.
        _memberSince?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
    }

    private var _updatedAt: RealmInstant? = null

    val updatedAt: Date? by lazy {
        // Same conversion as memberSince, e.g. 2 s plus 999_999 ns gives Date(2000).
        _updatedAt?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
    }

    var webpageUrl: String? = null

    var suspensionState: String? = null

    var isBlocked: Boolean = false

    /**
     * Starts as an empty list, so it is never null.
     */
    var sellerSummaries: RealmList<SellerSummary> = realmListOf()

    var trendingListings: RealmList<ItemListing> = realmListOf()

    var items: RealmList<UserItemListing> = realmListOf()

    var isVerified: Boolean = false

    var selectedShippingProviders: RealmList<UserSettingsShippingProvider> = realmListOf()

    var availableShippingProviders: RealmList<UserSettingsShippingProvider> = realmListOf()

    var valdadexPackageMeasurements: RealmList<ValdadexPackagingMeasurement> = realmListOf()

    /**
     * Defaults to true, unlike the other Boolean flags here, which default to false.
     */
    var isOnboardedToTShirtShippingSizes: Boolean = true

    /**
     * Nullable, so null can mean no cost is set, as distinct from a cost of 0.
     */
    var packagingCost: Int? = null

    private var _latestPublishedDate: RealmInstant? = null

    val latestPublishedDate: Date? by lazy {
        _latestPublishedDate?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
    }

    // Capitalizes the first letter and lowercases the rest
    private fun formatCity(city: String?): String? {
        var returnCity: String? = null

        // A null city returns null and an empty string returns an empty string.
        if (city != null) {
            val tempCity = StringBuilder()
            val length: Int = city.length

            for (i in 0 until length) {
                // Only the first character is uppercased and every later character is lowercased,
                // so "nEW YORK" becomes "New york".
                if (i == 0) {
                    tempCity.append(city[0].uppercaseChar())
                } else {
                    tempCity.append(city[i].lowercaseChar())
                }
            }

            returnCity = tempCity.toString()
        }

        return returnCity
    }

    companion object {
        private const val REVEAL_COUNT = 8

        const val STATE_ACTIVE = 0
        const val STATE_TEMPORARY_SUSPENDED = 1
        const val STATE_PERMANENTLY_SUSPENDED = 2
    }

    /*******************************
    ** Conversion methods (bundle)
    ********************************/

    fun asBundle(bundle: Bundle = Bundle()): Bundle {
        return bundle
    }
}
