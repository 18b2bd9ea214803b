package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.models.PaymentProvider
import com.valdadex.valdadex.models.makeoffer.OfferConfiguration
import formatting.PriceFormatter
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

open class ItemListing : RealmObject {
    var maxBid: Int = 0
    val maxBidLocal get() = PriceFormatter.format(maxBid)

    var nextBid: Int = 0
    val nextBidLocal get() = PriceFormatter.format(nextBid)

    var openingBid: Int = 0

    var page: String? = null
    var paymentAmountForBid: Int = 0

    var paymentAmountForFixedPrice: Int = 0

    var quantity: Int = 0

    var referenceString: String? = null

    var regionLock: String? = null

    var requiresAuthentication: Boolean = false

    var reserve: Boolean = false

    var reservePrice: Int = 0

    var preferredShipping: PreferredShipping? = null

    // Falls back to the medium url when the medium-fit url is blank.
    val photoThumbnailUrl: String? get() =
        photos.firstOrNull()?.let { photo ->
            photo.mediumFitUrl.takeUnless { it.isBlank() } ?: photo.mediumUrl
        }
    val photoThumbnailRotation get() =
        photos.firstOrNull()?.imageRotation ?: 0f

    var offerConfiguration: OfferConfiguration? = null

    var photos: RealmList<PhotoResource> = realmListOf()

    // Types 2 and 3 use the higher of reserve and buy-now price; other types fall back
    // through opening bid, buy-now price and next bid, or -1 when none is set.
    val priceAmount: Int get() = leadingBid?.amount?.takeIf {
        // A leading bid of zero or less is ignored, so the type-based price applies instead.
        it > 0
    } ?: when (type) {
        // Reserve 500 and buy-now 300 give 500; both zero give 0, not -1.
        3, 2 -> maxOf(reservePrice, buyNowPrice)

        else -> when {
            // Order matters: opening bid 0, buy-now 250 and next bid 260 give 250.
            openingBid > 0 -> openingBid
            buyNowPrice > 0 -> buyNowPrice
            nextBid > 0 -> nextBid
            else -> -1
        }
    }

    /**
     * The raw buy-now price, unlike priceAmount, which prefers a leading bid.
     */
    val price get() = buyNowPrice
    val mediumFitUrl get() = photos.firstOrNull()?.mediumFitUrl

    var paymentProviders: RealmList<PaymentProvider> = realmListOf()

    var paymentFeatures: RealmList<String> = realmListOf()

    var purchases: RealmList<Purchase> = realmListOf()
}
