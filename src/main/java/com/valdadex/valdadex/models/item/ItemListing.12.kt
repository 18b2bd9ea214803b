package com.valdadex.valdadex.models.item

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.toRealmList

import database.copyToRealmOrNull

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

import app.core.LocaleHelper
import app.core.MapWrapper
import core.getOrCreate
import core.logFailure
import core.runQueryOnIo

import push.AccountManager
import push.BlockedMemberCache

import com.valdadex.valdadex.data.entities.valdadex.causes.donation
import com.valdadex.valdadex.models.PaymentProvider
import com.valdadex.valdadex.models.paymentProvider
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.productCategoryFromJson
import com.valdadex.valdadex.models.productCategoryGetOrCreate
import com.valdadex.valdadex.models.attributes.attributeFromItemListingJson
import com.valdadex.valdadex.models.attributes.attributeValueFromJson
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.makeoffer.offerConfiguration
import com.valdadex.valdadex.models.makeoffer.purchaseOffer
import com.valdadex.valdadex.models.user.user

import api.ApiTools
import api.GsonObjectWrapper

import text.TextUtils

import android.os.Bundle

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * For fixed-price listings the end time of day is the current wall-clock time, so endHourInput
 * only matters for auctions. The time string is read as "HH:mm". For example, a start at 10:15
 * with 7 days and "18:30" gives seven days later at 18:30 in the start's zone. A value that cannot
 * be parsed keeps the start's time of day.
 */
private fun calculateEndDate(isAuction: Boolean, startDate: ZonedDateTime, durationDays: Int, endHourInput: String): Date {
    var endHourString = endHourInput
    if (!isAuction) {
        endHourString = SimpleDateFormat("HH:mm", LocaleHelper.currentLocale).format(Date())
    }
    val timeStringParts: Array<String> = endHourString.split(":").toTypedArray()
    // -1 means "keep the start's field". Each field is replaced only when a non-negative value was
    // parsed.
    var minutes = -1
    var hours = -1
    try {
        hours = timeStringParts[0].toInt()
        minutes = timeStringParts[1].toInt()
    } catch (e: NumberFormatException) {
        // If either part fails to parse, both hour and minute stay -1. A half-parsed time is
        // therefore never applied.
        hours = -1
    }

    var calendar = startDate.plusDays(durationDays.toLong())
    // Sets the end time to the given hour
    if (hours >= 0) {
        calendar = calendar.withHour(hours)
    }
    // And its minutes
    if (minutes >= 0) {
        calendar = calendar.withMinute(minutes)
    }

    return DateTimeUtils.toDate(calendar.toInstant())
}

suspend fun TypedRealm.getItemListingFromBundle(bundle: Bundle?): ItemListing? {
    // getInt returns 0 for a missing key, so 0 is treated as "no listing" rather than looked up.
    val itemListingId = bundle?.getInt("key-item-listing-id")?.takeIf { it != 0 }

    return itemListingId?.let { id ->
        query<ItemListing>("id == $0", id).first().runQueryOnIo()
    }
}

/**
 * Returns at most 5 categories, root first, because each step inserts at index 0. For category C
 * under A > B > C the result is [A, B, C]. Deeper chains keep only the 5 nearest levels, including
 * the listing's own category.
 */
fun ItemListing.getNavList(): List<ProductCategory> {
    var currentCat: ProductCategory? = category ?: return emptyList()
    val navList = ArrayList<ProductCategory>()
    for (i in 0..<5) {
        // Non-null here: the start is checked above, and the loop breaks as soon as a parent is
        // null.
        navList.add(0, currentCat!!)
        currentCat = currentCat.parentCategory
        if (currentCat == null) {
            break
        }
    }
    return navList
}

fun ItemListing.isMine(): Boolean {
    return seller?.isMe ?: false
}

/**
 * Withdrawal is allowed for buy-now listings, or for auctions that have no bids yet.
 */
fun ItemListing.isWithdrawEnabled(): Boolean = hasBuyNow() || bidCount == 0

fun MutableRealm.itemListingFromDraftListing(
    draftListing: ListingDraft?,
    isForceFreeShipping: Boolean,
    itemId: Int = 0,
    accountManager: AccountManager,
): ItemListing? {
    if (draftListing == null) {
        return null
    }

    // Resolves the draft inside this write transaction. Returns null when the draft no longer
    // exists.
    val listingDraft = findLatest(draftListing)
    val draftContent = listingDraft?.draftContent ?: return null

    // UpdatePolicy.ALL overwrites any stored listing with the same id. Callers that omit itemId
    // all write to id 0.
    return copyToRealm(ItemListing().apply {
        val listingId = itemId
        id = listingId

        seller = copyToRealmOrNull(accountManager.currentUser)

        val title = draftContent.title ?: ""
        val languageCode = draftListing.languageCode ?: "sv"
        titles[languageCode] = title

        description = draftContent.description

        category = productCategoryGetOrCreate(draftContent.categoryId)

        val now = Instant.now().atZone(ZoneId.systemDefault())
        startDate = DateTimeUtils.toDate(now.toInstant())

        // Auctions use the draft's duration when it is positive and 7 days otherwise. Fixed-price
        // listings always run 30 days.
        val durationDays = if (draftContent.hasAuction) {
            draftContent.durationDays?.takeIf { it > 0 } ?: 7
        } else {
            30
        }

        endDate = calculateEndDate(draftContent.hasAuction, now, durationDays, draftContent.endHour.orEmpty())

        buyNowPrice = draftContent.price
        canBuyItNow = draftContent.hasBuyNowPrice
        type = ItemListing.determineType(draftContent)
        openingBid = draftContent.openingBid
        reserve = draftContent.isHasReserve
        reservePrice = draftContent.reserve
        regionLock = draftContent.regionLock.name
        vat = draftContent.vat
        condition = if (draftContent.isUsed) "Used" else "New"

        attributeValuesList = draftContent.appliedAttributeValues

        paymentProviders = draftContent.paymentMethods.map {
            PaymentProvider().apply {
                this.provider = it.provider
                this.name = it.name
            }
        }.toRealmList()

        shippingOptions = draftContent.shippingSelections.map {
            ShippingMethod().apply {
                // The identifier uses the draft price even when free shipping is forced. Provider
                // "x" at 49 yields "x_49" with a price of 0.
                this.identifier = it.provider + "_" + it.price
                this.provider = it.provider
                this.name = it.name
                this.price = if (isForceFreeShipping) 0 else it.price
            }
        }.toRealmList()

        // Pickup is appended after the drafted options and is always free.
        if (draftContent.isPickup) {
            shippingOptions.add(ShippingMethod().apply {
                this.identifier = "takeaway_0"
                this.provider = "takeaway"
                this.price = 0
                this.name = "Avhämtning"
            })
        }

        photos = draftContent.images.map {
            PhotoResource().apply {
                this.identifier = it.imageId ?: ""
                this.mediumUrl = it.serverUrl ?: ""
                this.imageRotation = it.imageRotation
            }
        }.toRealmList()

        donations = draftContent.donations.toRealmList()
    }, UpdatePolicy.ALL)
}

fun MutableRealm.itemListingFromFirebase(map: MapWrapper): ItemListing {
    val listingId = map.getInt("listingId", 0)
    val listing = itemListingFromId(listingId)

    // Missing keys fall back to the stored values, so a sparse push payload leaves the other
    // fields unchanged.
    val restartedListingId = map.getInt("restartedId", listing.restartedId)
    listing.restartedId = restartedListingId

    val sellerId = map.getInt("sellerId", 0)
    if (sellerId != 0) {
        listing.seller = user(sellerId)
    }

    val title = map.getString("title", listing.title) ?: ""
    val languageCode = map.getStringOrNull("titleLanguageCode") ?: listing.getLanguageCodeForTitle(title)
    listing.titles[languageCode] = title

    return listing
}

fun MutableRealm.itemListingFromId(itemId: Int): ItemListing {
    val products = query<ItemListing>("id == $0", itemId).first()
    return getOrCreate(products) {
        val listing = copyToRealm(ItemListing().apply {
            id = itemId
        }, UpdatePolicy.ALL)
        // The updated-at stamp is set only when the listing is first created here.
        listing.setUpdatedAt(this)
        listing
    }
}

fun MutableRealm.itemListingFromJson(
    accountManager: AccountManager,
    json: GsonObjectWrapper? = null,
    page: String? = null,
    tag: String = "",
    forceImagesUpdate: Boolean = false,
): ItemListing? {
    if (json == null) {
        return null
    }

    val itemId = json.getInt("id", 0)
    if (itemId == 0) {
        return null
    }

    // An unresolvable or blocked seller drops the whole listing. This happens before any field is
    // written.
    if (json.hasKey("seller")) {
        val seller = user(json.getSafeObject("seller"), accountManager)

        if (seller == null) {
            return null
        }

        if (BlockedMemberCache.isBlocked(seller.id)) {
            return null
        }
    }

    val rawListing = query<ItemListing>("id == $0", itemId).first()
    val result = getOrCreate(
        products = rawListing,
        factory = {
            ItemListing().apply { id = itemId }
        },
    )

    val title: String? = json.getStringOrNull("title") ?: result.title
    val languageCode = json.getStringOrNull("titleLanguageCode") ?: result.getLanguageCodeForTitle(title)
    result.titles[languageCode] = title.orEmpty()

    // Most fields pass the stored value as the fallback, so a key missing from the response keeps
    // what was stored.
    result.bidCount = json.getInt("bidCount", result.bidCount)
    result.nextBid = json.getInt("nextBid", result.nextBid)
    result.maxBid = json.getInt("maxBid", result.maxBid)
    result.viewCount = json.getInt("views", result.viewCount)

    if (json.hasKey("wishlistCount")) {
        result.wishlistCount = json.optInt("wishlistCount")
    }

    result.quantity = json.getInt("quantity", result.quantity)

    // This only ever sets the flag. A later response with maxBid 0 does not clear it.
    if (result.maxBid != 0) {
        result.userHasBid = true
    }
    result.tag = tag

    result.setUpdatedAt(this)

    if (json.hasKey("openingBid")) {
        result.openingBid = json.optInt("openingBid")
    }
    // Bid parsing runs after openingBid is set and before end/type are updated.
    parseBidInfo(result, json, accountManager)
    if (json.hasKey("end")) {
        val end = ApiTools.parseDate(json.getString("end"))
        if (end != null) result.endDate = end
    }
    if (json.hasKey("type")) {
        result.type = ListingType.fromString(json.getString("type"))
    }
    // An invalid or missing start keeps the stored start date.
    val startDateString = json.getString("start")
    if (TextUtils.isValid(startDateString)) {
        result.startDate = ApiTools.parseDate(startDateString)
    }
    result.isHighlighted = json.getBoolean("highlighted", result.isHighlighted)
    result.isPromoted = json.getBoolean("promoted", result.isPromoted)
    result.hasCustomEndDate = json.getBoolean("hasCustomEndDate", result.hasCustomEndDate)

    result.vat = json.getDouble("vat", result.vat.toDouble()).toFloat()
    result.reserve = json.getBoolean("reserve", result.reserve)
    result.isFavourite = json.getBoolean("inWishlist", result.isFavourite)
    result.isNotAvailable = json.getBoolean("isNotAvailable", result.isNotAvailable)
    result.addedToFavourites = json.getDate("addedToWishlist", result.addedToFavourites)

    if (json.hasKey("reference")) {
        result.referenceString = json.getString("reference")
    }

    if (json.hasKey("reservePrice")) {
        result.reservePrice = json.getInt("reservePrice", 0)
    }
    result.stateString = json.getStringOrFallback("state", result.stateString)
    result.isRemoved = json.getBoolean("removed", result.isRemoved)

    result.boughtForPrice = json.getInt("boughtForPrice", result.boughtForPrice)

    // In search results
    if (json.hasKey("onDisplay")) {
        result.onDisplay = json.optBoolean("onDisplay")
    }

    if (json.hasKey("showsMoreFromSameCampaign")) {
        result.showsMoreFromSameCampaign = json.optBoolean("showsMoreFromSameCampaign")
    }

    if (json.hasKey("isCreatedFromKlarna")) {
        result.createdFromKlarna = json.optBoolean("isCreatedFromKlarna")
    }

    if (json.hasKey("isCancelled")) {
        result.cancelled = json.optBoolean("isCancelled")
    }

    if (json.hasKey("authenticatedItem")) {
        val authenticatedJo = json.getSafeObject("authenticatedItem")
        result.requiresAuthentication = authenticatedJo.getBoolean("requiresAuthentication", result.requiresAuthentication)
        result.isAuthenticated = authenticatedJo.getBoolean("isAuthenticated", result.isAuthenticated)
    }

    if (json.hasKey("paymentCalculation")) {
        val paymentCalculationJo = json.getSafeObject("paymentCalculation")
        result.paymentAmountForBid = paymentCalculationJo.optInt("paymentAmountForBid")
        result.paymentAmountForFixedPrice = paymentCalculationJo.optInt("paymentAmountForFixedPrice")
        result.brameLinCostForFixedPrice = paymentCalculationJo.optInt("brameLinCostForFixedPrice")
        result.brameLinMandatory = paymentCalculationJo.optBoolean("isBrameLinMandatory")
        result.brameLinAvailable = paymentCalculationJo.optBoolean("isBrameLinAvailable")
    }

    readAllowedValuesFromRelistedAuction(
        listing = result,
        json = json,
        accountManager = accountManager,
    )

    if (json.hasKey("images")) {
        val imageArray = json.getArray("images")
        // A single-image response does not replace a stored gallery of more than one photo unless
        // forceImagesUpdate is set. Any other image payload replaces all photos.
        if (imageArray.size2() != 1 || result.photos.size <= 1 || forceImagesUpdate) {
            // Un-attach old photos
            for (photoResource in result.photos) {
                // Old photos are marked detached before the list is cleared.
                photoResource.attached = false
            }
            result.photos.clear()
            for (i in 0..<imageArray.size2()) {
                photoResource(itemId, imageArray.getObjectOrEmpty(i), replaceViews = true)?.apply {
                    result.photos.add(this)
                    this.itemListing = result
                }
            }
        }
    }

    val extendedDescriptions = json.getArray("additionalDescriptions")

    for (i in 0..<extendedDescriptions.size2()) {
        extendedDescription(result, extendedDescriptions.getObjectOrEmpty(i))?.also {
            // Extended descriptions are only appended, with duplicates skipped. Entries missing
            // from the response are kept.
            if (!result.extendedDescriptions.contains(it)) {
                result.extendedDescriptions.add(it)
            }
        }
    }

    if (json.hasKey("descriptionLanguageCode")) {
        result.descriptionLanguageCode = json.getString("descriptionLanguageCode")
    }
    productCategoryFromJson(json.getSafeObject("category"))?.let { category ->
        result.category = category
    }
    // Always overwritten, so a response without this key sets it to false. The same applies to
    // wackoLimitReached below.
    result.canBuyItNow = json.optBoolean("canBuyItNow")
    result.buyItNowValdadexLink = json.getStringOrFallback("buyItNowValdadexLink", result.buyItNowValdadexLink)

    result.isBuyerVerificationRequired = json.getBoolean("buyerVerificationRequired", result.isBuyerVerificationRequired)

    if (json.hasKey("exclusiveSellerBlockCurrentUser")) {
        result.exclusiveSellerBlockCurrentUser = json.getBoolean("exclusiveSellerBlockCurrentUser", false)
    }

    result.hasValdadexPay = json.getBoolean("hasValdadexPay", result.hasValdadexPay)
    result.hasCommitUpFront = json.getBoolean("hasCommitUpFront", result.hasCommitUpFront)
    result.hasRestartedChild = json.getBoolean("hasRestartedChild", result.hasRestartedChild)

    purchase(json.getSafeObject("transaction"), accountManager)?.let { transaction ->
        result.transaction = transaction
    }

    itemListingCampaign(json.getSafeObject("campaign"))?.let { campaign ->
        result.campaign = campaign
    }

    // Attributes are rebuilt from scratch. Attributes with no values are skipped. The first value
    // of the "attr_brand" attribute supplies the brand id and name.
    if (json.hasKey("attributes")) {
        result.attributeValuesList.clear()
        val attributesJa = json.getArray("attributes")
        for (j in 0..<attributesJa.size2()) {
            val attribute = attributeFromItemListingJson(attributesJa.getObjectOrEmpty(j))
            val attributeValueJa = attributesJa.getObjectOrEmpty(j).getArray("values")
            val realmListOfAttributeValue = attributeValueFromJson(attribute.id, attributeValueJa)
            if (realmListOfAttributeValue.isNotEmpty()) {
                result.attributeValuesList.addAll(realmListOfAttributeValue)
                if (attribute.searchRefinement == "attr_brand") {
                    result.brandAttributeId = realmListOfAttributeValue.firstOrNull()?.id
                    result.brandDisplayName = realmListOfAttributeValue.firstOrNull()?.displayName
                }
            }
        }
    }
    result.wackoLimitReached = json.getBoolean("isWackoLimitReached", false)
    result.wackoVerificationType = json.getStringOrDefault(
        "wackoVerificationTypeRequired",
        ItemListing.WackoVerificationType.UNKNOWN.toString(),
    )

    if (json.hasKey("donations")) {
        result.donations.clear()

        val donationsJa = json.getArray("donations")
        for (i in 0..<donationsJa.size2()) {
            donation(json = donationsJa.getObjectOrEmpty(i)).also { donation ->
                result.donations.add(donation)
            }
        }
    }

    if (json.hasKey("price")) {
        result.setPrice(this, json.getInt("price", result.buyNowPrice))
    }

    if (json.hasKey("shippingText")) {
        result.shippingText = json.getStringOrFallback("shippingText", result.shippingText)
    }

    if (json.hasKey("canCreateOffer")) {
        result.canCreateOffer = json.getBoolean("canCreateOffer", false)
    }

    if (json.hasKey("isSoldViaPurchaseOffer")) {
        result.soldViaPurchaseOffer = json.getBoolean("isSoldViaPurchaseOffer", false)
    }

    if (json.hasKey("highestOfferByMe")) {
        result.highestOfferByMe = purchaseOffer(json.getSafeObject("highestOfferByMe"))
    }

    if (json.hasKey("highestOfferByOther")) {
        result.highestOfferByOther = purchaseOffer(json.getSafeObject("highestOfferByOther"))
    }

    if (json.hasKey("offerConfiguration")) {
        // The old configuration is deleted before it is replaced, so the earlier object does not
        // stay in the realm unreferenced. findLatest returns null if it is already gone.
        result.offerConfiguration?.apply {
            findLatest(this)?.let { this@itemListingFromJson.delete(it) }
        }
        result.offerConfiguration = offerConfiguration(json.getSafeObject("offerConfiguration"))
    }

    if (json.hasKey("attributesPreview")) {
        val attributesPreviewArray = json.getArray("attributesPreview")
        result.attributesPreview.clear()
        result.attributesPreview.addAll(attributesPreviewArray.strings())
    }

    // An unknown or missing origin name sets searchResultOrigin to null.
    json.getStringOrFallback("searchResultOrigin", null).let { searchResultOriginString ->
        SearchResultOrigin.entries.firstOrNull { origin ->
            origin.name == searchResultOriginString
        }
    }.let { searchResultOrigin ->
        result.searchResultOrigin = searchResultOrigin
    }

    // page is always overwritten, including with null.
    result.page = page

    return result
}

/**
 * Returns the parsed bid even when it does not become the leading bid. Returns null when there is
 * no "bid" key, the bid cannot be parsed, or it is a redundant placeholder.
 */
fun MutableRealm.parseBidInfo(listing: ItemListing?, json: GsonObjectWrapper, accountManager: AccountManager): Bid? {
    val listing = copyToRealmOrNull(listing) ?: return null

    if (json.hasKey("bid")) {
        val bid = bid(listing, json.getSafeObject("bid"), accountManager) ?: return null
        val listingMaxBid = listing.leadingBid?.amount ?: 0
        val listingLeadingBid = listing.leadingBid

        // Parsed bid is a placeholder and not higher than existing max bid => can be ignored
        if (bid.isPlaceHolder && (listingLeadingBid != null && listingMaxBid == bid.amount)) {
            return null
        }
        // No max bid standing or this bid is latest => overwrite existing max bid
        if (listingLeadingBid == null || (bid.isLaterThan(listingLeadingBid))) {
            listing.leadingBid = bid
            // If the logged-in user has bid, mark it on the listing
            if (accountManager.isEligible(bid.user)) {
                listing.userHasBid = true
            }
        }
        val nextBidFromJo: Int = json.optInt("nextBid")
        // nextBid is updated only by positive values, so 0 or a missing key keeps the stored
        // value.
        if (nextBidFromJo > 0) {
            listing.nextBid = nextBidFromJo
        }

        return bid
    }

    return null
}

/**
 * Reads description, condition, region lock, seller, payment and shipping values from [json] into [listing].
 */
fun MutableRealm.readAllowedValuesFromRelistedAuction(listing: ItemListing?, json: GsonObjectWrapper, accountManager: AccountManager) {
    if (listing == null) {
        return
    }

    listing.description = json.getStringOrFallback("description", listing.description)
    listing.condition = json.getStringOrFallback("condition", listing.condition)
    listing.regionLock = json.getStringOrFallback("regionLock", listing.regionLock)
    if (json.hasKey("seller")) {
        listing.seller = user(json.getSafeObject("seller"), accountManager)
    }

    val paymentOptions = json.getArray("paymentOptions")
    // The lists are cleared only when the response carries a non-empty array. An empty or missing
    // array keeps the previous providers.
    if (paymentOptions.size2() > 0) {
        listing.paymentProviders.clear()
    }

    for (j in 0..<paymentOptions.size2()) {
        val paymentProvider = paymentProvider(paymentOptions.getObjectOrEmpty(j))
        if (paymentProvider != null) {
            listing.paymentProviders.add(paymentProvider)
        }
    }

    val paymentFeaturesJa = json.getArray("paymentFeatures")
    if (paymentFeaturesJa.size2() > 0) {
        listing.paymentFeatures.clear()
    }

    for (j in 0..<paymentFeaturesJa.size2()) {
        val paymentFeature = paymentFeaturesJa.getObjectOrEmpty(j)
        val name = paymentFeature.getStringOrFallback("name", null)
        if (name != null) {
            listing.paymentFeatures.add(name)
        }
    }

    val shippingOptions = json.getArray("shippingOptions")
    if (shippingOptions.size2() != 0) {
        // A failed clear is logged and parsing continues. The new options are then appended to
        // whatever remained. Cancellation is rethrown so coroutine cancellation still propagates.
        val clearResult: Result<Unit> = try {
            listing.shippingOptions.clear()
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        clearResult.logFailure("ItemListing")
    }

    shippingOptions.objects()
        .mapNotNull { shippingMethod(it) }
        .onEach { listing.shippingOptions.add(it) }

    if (json.hasKey("shippingTerms")) {
        listing.shippingTerms = json.getString("shippingTerms")
    }

    if (json.hasKey("preferredShipping")) {
        // The previous preferred shipping object is deleted before replacement, as with
        // offerConfiguration.
        listing.preferredShipping?.apply {
            findLatest(this)?.let { this@readAllowedValuesFromRelistedAuction.delete(it) }
        }
        listing.preferredShipping = preferredShipping(json.getSafeObject("preferredShipping"))
    }
}

/** @return the [RemainingTimeState] for this item */
fun ItemListing.remainingTimeState(currentTime: Long, isOnVip: Boolean = false, isEnding: Boolean = false): RemainingTimeState {
    // A listing without an end date is shown as Black.
    val endDate = endDate ?: return RemainingTimeState.Black
    val timerDuration = endDate.time - currentTime
    // Red when between 1 ms and just under 12 h remain. For example, 3 h left gives Red. Ended
    // listings (0 or less remaining) fall through to the flags below.
    return if (timerDuration in 1..<TimeUnit.HOURS.toMillis(12L)) {
        RemainingTimeState.Red
    } else if (isEnding) {
        RemainingTimeState.Red
    } else if (isOnVip) {
        RemainingTimeState.Secondary
    } else if (isHighlighted) {
        RemainingTimeState.Black
    } else {
        RemainingTimeState.Secondary
    }
}

/**
 * A categoryId of 0 leaves the listing's category as stored.
 */
fun MutableRealm.itemListingFromId(itemId: Int, categoryId: Int = 0): ItemListing =
    itemListingFromId(itemId).apply {
        if (categoryId != 0) {
            this.category = productCategoryGetOrCreate(categoryId)
        }
    }
