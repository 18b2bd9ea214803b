package com.valdadex.valdadex.models.user

import Aj.j_2
import app.core.ItemListingRepository
import app.core.ThreadUtils
import app.realm.util.RealmInstantDelegates
import com.valdadex.valdadex.models.item.ItemListing
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date

class User : RealmObject {
    /**
     * Unique per realm; no two stored users share a userId.
     */
    @PrimaryKey
    var userId: Int = 0

    var favouriteId: Int = 0

    var profileImageUrl: String? = null
    var fullName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var alias: String? = ""
    var phoneNumber: String? = null
    var email: String? = null
    var birthDate: String? = null

    var accountState: Int = 0
    var addressStreet: String? = null
    var addressTown: String? = null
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
    var rating: Float = 0f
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

    private var _memberSince: RealmInstant? = null

    // Exposes the stored RealmInstant as a Date.
    @Ignore
    var memberSince: Date? by RealmInstantDelegates.nullableDate(this::_memberSince)

    var _updatedAt: RealmInstant? = null

    // Exposes the stored RealmInstant as a Date.
    @Ignore
    var updatedAt: Date? by RealmInstantDelegates.nullableDate(this::_updatedAt)

    var webpageUrl: String? = null

    /**
     * Setting this also recomputes suspensionStateType, so change it only through this setter to
     * keep the two in step.
     */
    var suspensionState: String? = ""
        set(value) {
            field = value

            this.suspensionStateType = SuspensionState.fromString(value)
        }

    /**
     * Not persisted; derived from suspensionState by that property's setter.
     */
    @Ignore
    var suspensionStateType: SuspensionState =
        SuspensionState.NONE

    var isBlocked: Boolean = false
    var sellerSummaries: RealmList<SellerSummary> = realmListOf()
    var trendingListings: RealmList<ItemListing> = realmListOf()
    var items: RealmList<UserItemListing> = realmListOf()

    var isVerified: Boolean = false
    var selectedShippingProviders: RealmList<UserSettingsShippingProvider> = realmListOf()
    var availableShippingProviders: RealmList<UserSettingsShippingProvider> =
        realmListOf()

    var valdadexPackageMeasurements: RealmList<ValdadexPackagingMeasurement> = realmListOf()

    var isOnboardedToTShirtShippingSizes: Boolean = false

    var packagingCost: Int? = 0

    var _latestPublishedDate: RealmInstant? = null

    // Exposes the stored RealmInstant as a Date.
    @Ignore
    var latestPublishedDate: Date? by RealmInstantDelegates.nullableDate(this::_latestPublishedDate)

    enum class Gender {
        FEMALE,

        MALE,

        NONE
    }

    /**
     * Must run inside a write transaction. findLatest fetches this object's current version there;
     * if that is null, nothing changes.
     */
    fun MutableRealm.setFavourite(favourite: Boolean) {
        val user = findLatest(this@User)

        user?.isFavourite = favourite
    }

    enum class SuspensionState {
        NONE,
        PARTIAL,
        TOTAL;

        companion object {
            /**
             * Null, or any string that does not exactly name a constant, gives NONE instead of
             * throwing. valueOf is case-sensitive, so "PARTIAL" gives PARTIAL but "partial" gives
             * NONE.
             */
            fun fromString(type: String?): SuspensionState = if (type == null) {
                NONE
            } else {
                try {
                    valueOf(type)
                } catch (e: Exception) {
                    NONE
                }
            }
        }
    }

    companion object {
        /**
         * Matches the alias exactly. The query runs through runQueryOnIo and yields the first
         * match, or null.
         */
        suspend fun fromAlias(alias: String, realm: j_2): User? {
            return ItemListingRepository.runQueryOnIo(
                realm.query<User>("alias == $0", alias).first()
            )
        }

        /**
         * Must not be called on the main thread. Returns the first user flagged isMe, or null if
         * there is none.
         */
        fun getMe(realm: MutableRealm): User? {
            ThreadUtils.checkNotOnMainThread()

            return realm.query<User>("isMe == $0", true).first().find()
        }
    }

}
