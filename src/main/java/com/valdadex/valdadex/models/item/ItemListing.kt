package com.valdadex.valdadex.models.item

import Cj.c_2

import Rj.e_2

import androidx.core.text.HtmlCompat

import com.valdadex.valdadex.data.entities.valdadex.causes.Donation
import com.valdadex.valdadex.models.PaymentProvider
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.attributes.AttributeValue
import com.valdadex.valdadex.models.makeoffer.OfferConfiguration
import com.valdadex.valdadex.models.makeoffer.PurchaseOffer
import com.valdadex.valdadex.models.user.User

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date
import kotlinx.datetime.Instant

/**
 * Realm-persisted listing. Each timestamp is stored in a private RealmInstant field and exposed
 * two ways: Instant accessors that read and write the field directly, and a lazily cached Date.
 */
open class ItemListing : RealmObject {
    enum class WackoVerificationType {
        BANKID, CARD, UNKNOWN
    }

    @PrimaryKey
    var id: Int = 0

    var titles: e_2<String> = c_2.a()
    open var tag: String? = null
    private var _endDate: RealmInstant? = null
    private var _addedToFavourites: RealmInstant? = null
    private var _lastViewed: RealmInstant? = null
    private var _updatedAt: RealmInstant? = null
    var buyNowPrice: Int = 0
    var bidCount: Int = 0
    open var type: Int = 0
    var reservePrice: Int = 0
    var reserve: Boolean = false
    var isFavourite: Boolean = false
    var displayInWishList: Boolean = false
    var isRecommendedLastChance: Boolean = false
    var isLastSearch: Boolean = false
    var isSecondLastSearch: Boolean = false
    var isFavoriteSellerItem: Boolean = false
    var isNotAvailable: Boolean = false
    var isOnDisplay: Boolean = false
    var showsMoreFromSameCampaign: Boolean = false
    var isCancelled: Boolean = false
    private var _startDate: RealmInstant? = null
    var description: String? = null
    var regionLock: String? = null
    var condition: String? = null
    var referenceString: String? = null
    var buyItNowValdadexLink: String? = null
    var preferredShipping: PreferredShipping? = null
    var stateString: String? = null
    var shippingText: String? = null
    var attributeValuesList: RealmList<AttributeValue> = realmListOf()
    var donations: RealmList<Donation> = realmListOf()
    var nextBid: Int = 0
    var viewCount: Int = 0
    var wishlistCount: Int? = null
    var quantity: Int = 0
    var vat: Float = 0.0f
    var isHighlighted: Boolean = false
    var isPromoted: Boolean = false
    var hasCustomEndDate: Boolean = false
    var hidden: Boolean = false
    var hiddenInProgress: Boolean = false
    var userHasBid: Boolean = false
    var canBuyItNow: Boolean = false
    open var isRemoved: Boolean = false
    var exclusiveSellerBlockCurrentUser: Boolean = false
    var hasValdadexPay: Boolean = false
    var hasCommitUpFront: Boolean = false
    var hasRestartedChild: Boolean = false
    var restartedChildId: Int = 0
    var transaction: Purchase? = null
    var seller: User? = null
    var isUnsold: Boolean = false
    var boughtForPrice: Int = 0
    var descriptionLanguageCode: String? = null
    var isCreatedFromKlarna: Boolean = false
    var canCreateOffer: Boolean = false
    var isSoldViaPurchaseOffer: Boolean = false
    var highestOfferByMe: PurchaseOffer? = null
    var highestOfferByOther: PurchaseOffer? = null
    var offerConfiguration: OfferConfiguration? = null
    var isInShoppingCart: Boolean = false
    var attributesPreview: RealmList<String> = realmListOf()
    var brandAttributeId: String? = null
    var brandDisplayName: String? = null
    var requiresAuthentication: Boolean = false
    var isAuthenticated: Boolean = false
    var paymentAmountForBid: Int = 0
    var paymentAmountForFixedPrice: Int = 0
    var brameLinCostForFixedPrice: Int = 0
    var isBrameLinMandatory: Boolean = false
    var isBrameLinAvailable: Boolean = false
    var restartedId: Int = 0

    var photos: RealmList<PhotoResource> = realmListOf()
    var category: ProductCategory? = null
    var extendedDescriptions: RealmList<ExtendedDescription> = realmListOf()
    var shippingOptions: RealmList<ShippingMethod> = realmListOf()
    var shippingTerms: String? = null


    var paymentProviders: RealmList<PaymentProvider> = realmListOf()
    var paymentFeatures: RealmList<String> = realmListOf()
    var purchases: RealmList<Purchase> = realmListOf()
    var recommendedCategories: RealmList<Int> = realmListOf()


    var leadingBid: Bid? = null
    var bids: RealmList<Bid> = realmListOf()
    var openingBid: Int = 0
    var maxBid: Int = 0
    var markedAsClosingSoon: Boolean = false
    var campaign: ItemListingCampaign? = null
    var isBuyerVerificationRequired: Boolean = false
    var isWackoLimitReached: Boolean = false
    /**
     * Holds the enum constant's name, because verificationType parses it back with valueOf. Any
     * other string makes that getter throw IllegalArgumentException.
     */
    var wackoVerificationType: String = WackoVerificationType.UNKNOWN.toString()
    var searchResultOriginString: String? = null
    var page: String? = null

    val imageCount: Int get() = photos.size


    // Converted once from the stored RealmInstant and cached afterwards
    val endDate: Date by lazy {
        // Whole milliseconds come from seconds plus truncated nanoseconds, so 10 s and 500_000_000
        // ns give 10_500 ms. A null field gives Date(0), the epoch.
        Date(_endDate?.let { it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000 } ?: 0L)
    }

    fun getEndDateInstant(): Instant? = _endDate?.toInstant()

    /**
     * Once endDate has been read, later calls here change the Instant getter but not the cached
     * endDate Date.
     */
    fun setEndDateInstant(instant: Instant?) {
        _endDate = instant?.toRealmInstant()
    }

    /**
     * Same conversion and caching as endDate, so setAddedToFavouritesInstant after the first read
     * is not reflected. Null gives Date(0).
     */
    val addedToFavourites: Date by lazy {
        Date(_addedToFavourites?.let { it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000 } ?: 0L)
    }

    fun getAddedToFavouritesInstant(): Instant? = _addedToFavourites?.toInstant()

    fun setAddedToFavouritesInstant(instant: Instant?) {
        _addedToFavourites = instant?.toRealmInstant()
    }

    /**
     * Cached on first read like endDate, so later setLastViewedInstant calls are not reflected.
     * Null gives Date(0).
     */
    val lastViewed: Date by lazy {
        Date(_lastViewed?.let { it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000 } ?: 0L)
    }

    fun getLastViewedInstant(): Instant? = _lastViewed?.toInstant()

    fun setLastViewedInstant(instant: Instant?) {
        _lastViewed = instant?.toRealmInstant()
    }

    /**
     * Cached on first read like endDate, so later setUpdatedAtInstant calls are not reflected.
     * Null gives Date(0).
     */
    val updatedAt: Date by lazy {
        Date(_updatedAt?.let { it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000 } ?: 0L)
    }

    fun getUpdatedAtInstant(): Instant? = _updatedAt?.toInstant()

    fun setUpdatedAtInstant(instant: Instant?) {
        _updatedAt = instant?.toRealmInstant()
    }

    /**
     * Cached on first read like endDate, so later setStartDateInstant calls are not reflected.
     * Null gives Date(0).
     */
    val startDate: Date by lazy {
        Date(_startDate?.let { it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000 } ?: 0L)
    }

    fun getStartDateInstant(): Instant? = _startDate?.toInstant()

    fun setStartDateInstant(instant: Instant?) {
        _startDate = instant?.toRealmInstant()
    }

    val cleanTitle: String
        get() = titles.getTitleBySystemLanguage(true, HtmlCompat.FROM_HTML_MODE_COMPACT)

    /**
     * One is subtracted whenever there is an opening bid, so bidCount 5 with openingBid 100 gives
     * 4. The result is not clamped, so bidCount 0 with an opening bid gives -1.
     */
    val numberOfBids: Int
        get() = bidCount - if (openingBid > 0) 1 else 0

    val listingLiveStatus: ListingLiveStatus
        get() = ListingLiveStatus.LIVE_AUCTION

    val subtitle: CharSequence?
        get() = null

    val condition_string: String?
        get() = conditionTranslate(condition)

    val userHasBids: Boolean
        get() = userHasBid

    val canCreateDonation: Boolean get() = false
    val isUserSeller: Boolean get() = false
    val isFixed: Boolean get() = false
    val timeToDonate: Boolean get() = false
    val donationUser: String? get() = null

    /**
     * Throws if wackoVerificationType does not exactly match BANKID, CARD or UNKNOWN.
     */
    val verificationType: ItemListing.WackoVerificationType
        get() =
            ItemListing.WackoVerificationType.valueOf(wackoVerificationType)

    /**
     * Never null despite the type. It returns an empty list when there are no photos.
     */
    val photosUrls: List<String>?
        get() = photos.map { it.zoomSmall }


    companion object {
        fun previewInstance(): ItemListing {
            return ItemListing().apply {
                tag = "123456"
                // 72_000_000 ms is 20 hours after creation. The field is set inside apply, before
                // any read of endDate, so the cached Date picks it up.
                _endDate =
                    Instant.fromEpochMilliseconds((System.currentTimeMillis() + 72000000)).toRealmInstant()
                buyNowPrice = 999
                bidCount = 0
                reservePrice = 0
                description =
                    "Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Aliquam tincidunt mauris eu risus. Morbi leo mi, nonummy eget tristique non, rhoncus non leo. Nullam faucibus mi quis velit. Integer in sapien. Fusce tellus odio, dapibus id fermentum quis, suscipit id erat. Fusce fermentum odio nec arcu. Nunc nonummy metus. Nullam rhoncus aliquam metus. Morbi leo mi, nonummy eget tristique non, rhoncus non leo. Sed in libero ut nibh placerat accumsan. Cras pede libero, dapibus nec, pretium sit amet, tempor quis.</p><p>Vivamus euismod mauris. Pellentesque pretium lectus id turpis. In laoreet, magna id viverra tincidunt, sem odio bibendum justo, vel imperdiet sapien wisi sed libero. Fusce suscipit libero eget elit. Praesent vitae arcu tempor neque lacinia pretium. Nunc nonummy metus. Suspendisse sagittis ultrices augue. Morbi leo mi, nonummy eget tristique non, rhoncus non leo. Sed in libero ut nibh placerat accumsan. Mauris metus. Mauris dolor felis, sagittis at, luctus sed, aliquam non, tellus. Nullam sit amet pede vel arcu aliquet pretium. Curabitur bibendum justo non orci. Aliquam erat volutpat. In laoreet, magna id viverra tincidunt, sem odio bibendum justo, vel imperdiet sapien wisi sed libero. Etiam dictum tincidunt diam."
                regionLock = "SE"
                condition = "1"
                referenceString = "Flmp012"
                id = 123456
                hasValdadexPay = true
                photos =
                    realmListOf(PhotoResource.previewInstance())
                quantity = 1
                requiresAuthentication = true
                isAuthenticated = false
                category = ProductCategory.previewInstance()
                seller = User.previewInstance()

                attributesPreview =
                    realmListOf("Brand", "Size")
            }

        }

        fun debugInstance(): ItemListing {
            return ItemListing().apply {
                tag = "sampletag"
                // 48 * 3600 * 1000 is 172_800_000 ms, two days. That product fits in Int before it
                // is added to the Long timestamp.
                _endDate =
                    Instant.fromEpochMilliseconds(System.currentTimeMillis() + (48 * 3600 * 1000))
                        .toRealmInstant()
                buyNowPrice = 999
                bidCount = 20
                reservePrice = 0
            }
        }
    }

    /**
     * Returns a new list of this member's bids in stored order, or an empty list if there are
     * none.
     */
    fun getBidBy(memberId: Int): List<Bid> {
        return bids.filter { it.buyerMemberId == memberId }
    }
}
