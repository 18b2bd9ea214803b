/*
 * A Realm-stored user record whose mutable fields hold profile, address, shop, review-count,
 * shipping and account data. Read-only properties derive values from those fields: gender from the
 * SSN, a masked SSN, a formatted town, seller-rating and shop-info flags, and Dates built from
 * stored RealmInstants. Writes that touch the favourite and signed-in flags resolve this object to
 * its live copy with findLatest inside a MutableRealm and change that copy. Companion helpers find
 * or create users by id, alias or bundle through the modelWrite and modelRealm helpers. asBundle
 * and fromBundle carry only the userId, under the key "user_id".
 */
package com.valdadex.valdadex.models.user

import android.os.Bundle
import com.valdadex.valdadex.models.item.ItemListing
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date
import android.text.TextUtils
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.StoredMe
import com.valdadex.valdadex.models.modelChange
import com.valdadex.valdadex.models.modelRealm
import com.valdadex.valdadex.models.modelWrite
import com.valdadex.valdadex.models.wrapped
import com.google.common.base.MoreObjects.firstNonNull
import io.realm.kotlin.Realm
import app.core.runQueryOnIo
import app.core.ThreadUtils
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.annotations.Ignore

@Suppress("unused")
open class User : RealmObject {
    @PrimaryKey
    var userId: Int = 0

    var favouriteId: Int = 0

    var profileImageUrl: String? = null

    var fullName: String? = null

    /**
     * Attempts to derive gender from SSN.
     * An even second to last digit of the SSN means female, an odd one male.
     */
    val gender: Gender
        get() {
        // A null SSN counts as length 0, so null and anything shorter than 8 characters give NONE.
        val length = formattedSSN?.length ?: 0
        if (length < 8) return Gender.NONE

        // Only the character at index length - 2 is read. For "12345678" that is '7', which is
        // odd, so the result is MALE. If that character is not a digit, such as a hyphen, the let
        // is skipped and the getter falls through to NONE.
        formattedSSN?.getOrNull(length - 2)?.digitToIntOrNull()?.let { digit ->

            return if (digit % 2 == 0) Gender.FEMALE else Gender.MALE
        }

        return Gender.NONE
    }
    @get:JvmName("hasAnyRatingsAsSeller")
    val hasAnyRatingsAsSeller: Boolean
        get() {
        // True as soon as any summary has an average above zero. An empty list, or one where every
        // average is 0, gives false.
        return sellerSummaries?.firstOrNull { it.average > 0f } != null
    }

    var firstName: String? = null

    var lastName: String? = null

    enum class Gender {
        FEMALE,
        MALE,
        NONE
    }

    @JvmName("setFavouriteInRealm")
    fun MutableRealm.setFavourite(favourite: Boolean) {
        // The flag is set on the copy that findLatest returns for this write. When findLatest
        // gives null, nothing is changed.
        val user = findLatest(this@User)

        user?.isFavourite = favourite
    }

    var alias: String = ""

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
    val id: Int
        get() {
                return userId
        }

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
    val hasShopInfo: Boolean
        get() {
        // TextUtils.isEmpty treats null and "" alike. The result is true if at least one of the
        // three shop texts has content.
        return !TextUtils.isEmpty(shopInfoText) || !TextUtils.isEmpty(shopContactText) || !TextUtils.isEmpty(shopTermsText)
    }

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

    internal var _memberSince: RealmInstant? = null

    // Read from the stored Realm timestamp
    val memberSince: Date?
        // Whole milliseconds from the Realm timestamp, with the sub-millisecond nanoseconds
        // truncated: 1 s plus 500_000_000 ns gives Date(1500).
        get() = _memberSince?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }

    internal var _updatedAt: RealmInstant? = null

    var updatedAt: Date?
        get() = _updatedAt?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
        set(value) {
            // floorDiv and floorMod keep the nanosecond part non-negative. Date(1500) becomes 1 s
            // plus 500_000_000 ns, and Date(-1) becomes -1 s plus 999_000_000 ns.
            _updatedAt = value?.let { RealmInstant.from(Math.floorDiv(it.time, 1000L), (Math.floorMod(it.time, 1000L) * 1_000_000).toInt()) }
        }

    val suspensionStateEnum: SuspensionState
        get() = firstNonNull(SuspensionState.fromString(suspensionState), SuspensionState.NONE)

    enum class SuspensionState {
        NONE,
        PARTIAL,
        TOTAL;

        companion object {
            fun fromString(type: String?): SuspensionState {
                return if (type == null) NONE
                else try {
                    // valueOf matches exact constant names. "TOTAL" gives TOTAL, while "total" or
                    // "" throws and is mapped to NONE.
                    valueOf(type)
                } catch (e: Exception) {
                    NONE
                }
            }
        }
    }

    var webpageUrl: String? = null

    /**
     * The setter keeps suspensionStateType in step with the string. The "" initializer sets the
     * backing field directly, so suspensionStateType keeps its own NONE default.
     */
    var suspensionState: String? = ""
        set(value) {
            field = value

            this.suspensionStateType = SuspensionState.fromString(value)
        }

    /**
     * Realm does not store this field. It changes only when the suspensionState setter runs on
     * this instance.
     */
    @Ignore
    var suspensionStateType: SuspensionState =
        SuspensionState.NONE

    var isBlocked: Boolean = false

    /**
     * Every list starts empty rather than null, so callers can iterate it without null checks.
     */
    var sellerSummaries: RealmList<SellerSummary> = realmListOf()

    var trendingListings: RealmList<ItemListing> = realmListOf()

    var items: RealmList<UserItemListing> = realmListOf()

    var isVerified: Boolean = false

    var selectedShippingProviders: RealmList<UserSettingsShippingProvider> = realmListOf()

    var availableShippingProviders: RealmList<UserSettingsShippingProvider> = realmListOf()

    var valdadexPackageMeasurements: RealmList<ValdadexPackagingMeasurement> = realmListOf()

    var isOnboardedToTShirtShippingSizes: Boolean = true

    /**
     * Null is a separate state from 0 and means no cost has been set.
     */
    var packagingCost: Int? = null

    internal var _latestPublishedDate: RealmInstant? = null

    val latestPublishedDate: Date?
        get() = _latestPublishedDate?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }

    // Capitalizes the first letter and lowercases the rest
    private fun formatCity(city: String?): String? {
        var returnCity: String? = null

        // A null city stays null and an empty one gives "". Otherwise only index 0 is uppercased:
        // "sTOCKHOLM" becomes "Stockholm". Letters after spaces are lowercased too, so "NEW YORK"
        // becomes "New york".
        if (city != null) {
            val tempCity = StringBuilder()
            val length: Int = city.length

            for (i in 0 until length) {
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


    // ---- What the managers and screens read and call ----

    fun interface Callback {
        fun onResult(success: Boolean, httpCode: Int, message: String?, user: User?)
    }

    interface ListCallback {
        fun onResult(success: Boolean, httpCode: Int, message: String?, hasMore: Boolean, users: List<User>)
    }

    /** Takes part in messaging (the chat participation document). */
    var messagingParticipates: Boolean = false

    /** The town with the first letter capitalised and the rest lower case. */
    val addressTownFormatted: String?
        get() = formatCity(addressTown)

    /** The SSN with all but its first [REVEAL_COUNT] characters masked. */
    val maskedSocialSecurityNumber: String?
        get() = formattedSSN?.let { ssn -> ssn.take(REVEAL_COUNT) + "*".repeat((ssn.length - REVEAL_COUNT).coerceAtLeast(0)) }

    /** Realm-java style: with [commit] in a transaction of its own. */
    fun setFavourite(favourite: Boolean, commit: Boolean) = modelChange(commit) { isFavourite = favourite }

    /**
     * This delegates to the MutableRealm extension declared above, so the change lands on the
     * findLatest copy within the caller's transaction.
     */
    fun setFavourite(writeScope: MutableRealm, favourite: Boolean) = writeScope.setFavourite(favourite)

    /** Makes this the signed-in user; any other user flagged so is cleared. */
    fun setAsMe(writeScope: MutableRealm, isMe: Boolean): User? {
        // With no live copy, it returns null before any other user's flag is touched.
        val user = writeScope.findLatest(this) ?: return null
        // Other flags are cleared before this one is set, so the clearing cannot undo it. Passing
        // false clears only this user.
        if (isMe) writeScope.removeAllMes()
        user.isMe = isMe
        return user
    }

    fun setAsMe(isMe: Boolean, realm: io.realm.Realm?) {
        // The receiver of the modelWrite block serves as the write scope, and the returned user is
        // discarded.
        modelWrite { setAsMe(this, isMe) }
    }

    companion object {
        /**
         * The first 8 characters stay visible. "123456789012" becomes "12345678****", and a string
         * of 8 characters or fewer is shown whole, since coerceAtLeast(0) stops a negative repeat
         * count.
         */
        private const val REVEAL_COUNT = 8

        /** Parses a user of the API into the store, inside the caller's transaction or one of its own. */
        @JvmStatic
        fun fromJson(realm: io.realm.Realm?, json: GsonObject?, isProfile: Boolean): User? =
            modelWrite { user(json.wrapped(), StoredMe) }

        /** The stored user with this id, created holding only the id when there is none. */
        @JvmStatic
        fun fromId(userId: Int, realm: io.realm.Realm?): User = modelWrite { user(userId) }

        @JvmStatic
        fun fromId(userId: Int, create: Boolean, realm: io.realm.Realm?): User? =
            if (create) fromId(userId, realm) else modelRealm.query<User>("userId == $0", userId).first().find()

        /** The stored user whose id the bundle holds under "user_id", or null. */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): User? {
            // A missing key and an explicit 0 both read as 0 and return null, so a user with id 0
            // can never be found this way. A null bundle also returns null.
            val userId = bundle?.getInt("user_id", 0)?.takeIf { it != 0 } ?: return null
            return modelRealm.query<User>("userId == $0", userId).first().find()
        }

        /** No stored user stays the signed-in user. */
        @JvmStatic
        fun removeAllMes() {
            modelWrite { this.removeAllMes() }
        }

        /**
         * The object is built unmanaged and is not written to any realm. Only five fields are set
         * and the rest keep their defaults.
         */
        fun previewInstance(): User = User().apply {
            userId = 123456
            alias = "Preview"
            firstName = "Preview"
            lastName = "User"
            addressTown = "Stockholm"
        }


        const val STATE_ACTIVE = 0
        const val STATE_TEMPORARY_SUSPENDED = 1
        const val STATE_PERMANENTLY_SUSPENDED = 2

        suspend fun fromAlias(alias: String, realm: Realm): User? {
            // Only the first exact match on alias is returned, so any duplicates beyond it are not
            // seen.
            return realm.query<User>("alias == $0", alias).first().runQueryOnIo()
        }

        fun getMe(realm: MutableRealm): User? {
            // The thread guard runs before the query is built.
            ThreadUtils.checkNotOnMainThread()

            // This returns the first user with isMe set. If several are flagged, which one comes
            // back depends on query order.
            return realm.query<User>("isMe == $0", true).first().find()
        }
    }

    /*******************************
    ** Conversion methods (bundle)
    ********************************/

    fun asBundle(bundle: Bundle = Bundle()): Bundle {
        // Only userId is written, under the same key that fromBundle reads. Entries already in a
        // bundle passed in are kept.
        bundle.putInt("user_id", userId)
        return bundle
    }
}
