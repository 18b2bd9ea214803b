/*
 * Holds a draft listing's editable content as a Realm embedded object. It turns that content into
 * request parameters with applyToParams and fills it back from a server JSON response with
 * updateDraftContent. It also derives display values such as the price text, the duration text and
 * the listing type. listing_isAuction, price, vat and hasEndHour drive the listing type, the
 * parameters that are sent and the duration logic. updateDraftContent sets didHaveReserve and
 * didHavePromoCode from the loaded state, and applyToParams later reads didHaveReserve to decide
 * whether to send or clear the reserve.
 */
package com.valdadex.valdadex.models.drafts

import com.valdadex.valdadex.data.entities.valdadex.causes.Donation
import com.valdadex.valdadex.models.attributes.Attribute
import com.valdadex.valdadex.models.attributes.AttributeValue

import api.ValueMap

import app.attributes.picker.AttributeValueMapper

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

import java.util.Calendar
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.annotations.Ignore
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import res.R
import app.text.TextResources as ResourceProvider
import com.valdadex.valdadex.models.item.ItemListing
import realm.RealmWriteScope
import android.text.Html
import api.GsonObjectWrapper
import app.text2.TextUtils2
import com.valdadex.valdadex.data.entities.valdadex.causes.donation
import com.valdadex.valdadex.models.attributes.attributeFromJson
import com.valdadex.valdadex.models.productCategoryFromJson

/**
 * The constructor properties are the stored draft fields, and their defaults describe an empty
 * draft. For example, categoryId 0 means no category (see hasCategory), selectedListingType -1
 * means no type was detected on load, and selectedSizeCategory starts as an empty string rather
 * than null.
 */
open class DraftContent(
        
        var title: String? = null,
        var description: String? = null,
        
        var reference: String? = null,
        var dateCreated: RealmInstant? = null,
        var promoCodeEnabled: Boolean = false,
        var charityEnabled: Boolean = false,
        var myOwnReferenceEnabled : Boolean = false,
        var promoCode: String? = null,
        var promoCodeErrorMessage: String? = null,
        
        var categoryId: Int = 0,
        var categoryName: String = "",
        var categoryPath: String = "",
        var isCategorySelectedByUser: Boolean = false,
        
        var durationDays: Int = 0,
        var hasEndHour: Boolean = false,
        var endHour: String? = null,
        
        var openingBid: Int = 0,
        var price: Int = 0,
        var reserve: Int = 0,
        var vat: Int = 0,
        
        var restart: Boolean = false,
        var isPickup: Boolean = false,
        var wasAlreadyPromoted: Boolean = false,
        var promoted: Boolean = false,
        
        var wasAlreadyHighlighted: Boolean = false,
        var highlighted: Boolean = false,
        
        var isUserTypedUsed: Boolean? = null,
        var isSuggestedUsed: Boolean? = null,
        
        var regionLock: String? = null,
        var selectedListingType: Int = -1,
        var suggestedListingType: Int = -1,
        
        var didHaveReserve: Boolean = false,
        var didHavePromoCode: Boolean = false,
        var isHasReserve : Boolean = false,
        
        var paymentMethods: RealmList<DraftPayment> = realmListOf(),
        var shippingSelections: RealmList<DraftShippingSelection> = realmListOf(),
        var images: RealmList<DraftImage> = realmListOf(),
        
        var possibleAttributes: RealmList<Attribute> = realmListOf(),
        var suggestedAttributeValues: RealmList<AttributeValue> = realmListOf(),
        var appliedAttributeValues: RealmList<AttributeValue> = realmListOf(),

        var campaign: DraftCampaign? = null,
        
        var donations: RealmList<Donation> = realmListOf(),
        
        var selectedSizeCategory: String? = "",
        var imageClassification: String? = null,
        
        var aiTooltipTitle: String? = null,
        var aiTooltipText: String? = null,
        
        var aiHint: String? = null,
        var aiTitle: String? = null,
        var aiDescription: String? = null,

        var metricTitleAndDescriptionProcessingDuration: Double? = null,
        var metricTitleAndDescriptionProcessingImagesCount: Int? = null,

        var isShippingPreselected: Boolean = false
) : EmbeddedRealmObject {
    
    // Clears both fields together so that hasEndHour never reports an hour while endHour is null.
    // maybeUpdateDuration calls this when publishing.
    private fun resetEndHour() {
        endHour = null
        hasEndHour = false
    }
    
    // Reads hasAuction, so listing_isAuction must already be set. An auction gets 7 days and any
    // other listing gets 30.
    private fun setDefaultDuration() {
        if (hasAuction) durationDays = 7 else durationDays = 30
    }

    private fun setEndHourToNow() {
        val calendar = Calendar.getInstance()

        // Hour and minute are not zero-padded, so 9:05 is stored as "9:5".
        endHour = calendar.get(Calendar.HOUR_OF_DAY).toString() + ":" + calendar.get(Calendar.MINUTE).toString()
        hasEndHour = true
    }
    
    /** Same flag as [promoCodeEnabled] (no stored field of its own). */
    @set:JvmName("setIsPromoCodeEnabled")
    var isPromoCodeEnabled: Boolean
        get() = promoCodeEnabled
        set(value) { promoCodeEnabled = value }

    // Writes the draft into the given map, or into a new one when the map is null, and returns
    // that same map. Keys whose value depends on the listing type are written after the common
    // fields.
    fun applyToParams(_params: ValueMap?): ValueMap {
        val params = _params ?: ValueMap()

        params.with("title", title)
                .with("reference", reference)
                .with("categoryId", categoryId)
                .with("vat", vat)
                .with("restart", restart)
                .with("pickup", isPickup)
                .with("promoted", promoted)
                .with("highlighted", highlighted)
                .with("regionLock", regionLock)
                .with("campaign", campaign?.asJson())
                .with("duration", ValueMap.of("days", durationDays).withIf(hasEndHour, "end", endHour))
                .with("imageClassification", imageClassification)
                .with("selectedSizeCategory", selectedSizeCategory)
        // isUsed falls back to true when neither the user nor a suggestion has decided, so an
        // unknown condition is sent as "Used".
        params.with("condition", if(isUsed()) "Used" else "New")

        // A null description leaves the key out. updateDraftContent reverses the line-break
        // conversion with Html.fromHtml.
        description?.let {
            // convert line breaks to HTML
            params.with("description", it.replace("\n", "<br>"))
        }

        // auction-specific
        if (hasAuction) {
            params.with("openingBid", openingBid)
            // A buy-now price is sent alongside the auction only when it is positive. Price 0
            // sends null.
            params.with("price", if (hasBuyNowPrice) price else null)

            // The reserve key is written only when the draft had a reserve on load. If the reserve
            // has since been switched off, null is sent so that it is cleared. A draft that never
            // had a reserve omits the key entirely.
            if (didHaveReserve)
                params.with("reservePrice", if (isHasReserve) reserve else null)
        } else {
            // no auction
            params.with("openingBid", null).with("price", price)

            // A non-auction listing clears a reserve it had when loaded, and the opening bid above
            // is sent as null.
            if (didHaveReserve) params.with("reservePrice", null)
        }
        
        params.put("payment", paymentMethods.map { it.provider })
        params.put("shipping", shippingSelections.map { it.asParams() })
        // Only images that already have a server URL are sent. imagesToUpload returns the
        // remaining ones.
        params.put("images", images.filter { !it.serverUrl.isNullOrEmpty() }.map { it.asParams() })

        // The attribute filters are built by AttributeValueMapper from the applied values together
        // with the list of possible attributes.
        params.put("attributes", AttributeValueMapper.buildAttributeFilters(appliedAttributeValues, possibleAttributes))

        params.put("donations", donations.map { it.asJson() })
        
        return params
    }
    
    // @Ignore keeps this flag out of Realm storage. The getter returns false while both
    // endHourReferenceTime and activeDurationInDays are null, and returns the stored value
    // otherwise.
    @Ignore
    var dontDelete: Boolean = false
        get() {
            return if (endHourReferenceTime == null && activeDurationInDays == null) {
                false
            } else {
                field
            }
        }

    // Read by the dontDelete getter. This field and activeDurationInDays must not both be null for
    // dontDelete to return its stored value.
    private var endHourReferenceTime: Long? = null

    private var activeDurationInDays: Int? = null

    var categoryIds: RealmList<Int> = listOf<Int>().toRealmList()

    var listing_isAuction = false

    var pictureBitmapIds: RealmList<String> = listOf<String>().toRealmList()

    var reservationFee: Int? = null

    var packagePresets: RealmList<DraftPackagePreset> = listOf<DraftPackagePreset>().toRealmList()

    var isSuggestedListing = false

    /** The first image's picture: the uploaded one, else the local one. */
    val displayImageUrl: String?
        get() = images.sortedBy { it.imageOrder }.firstOrNull()?.let { it.serverUrl ?: it.localUrl ?: it.internalUrl }

    /** The first image's rotation in degrees, as a view takes it. */
    val displayImageRotation: Float
        get() = images.sortedBy { it.imageOrder }.firstOrNull()?.imageRotation?.toFloat() ?: 0f

    /** The price a list cell shows: the buy-now price, else the opening bid; empty with neither. */
    val cellPrice: String
        get() = when {
            // Price is checked first. Price 500 with openingBid 100 shows the formatted 500, and
            // price 0 with openingBid 100 shows the formatted 100.
            price > 0 -> app.core.PriceFormatter.formatCount(price)
            openingBid > 0 -> app.core.PriceFormatter.formatCount(openingBid)
            else -> ""
        }

    val hasShipping: Boolean
        get() = shippingSelections.isNotEmpty()

    val hasCategory: Boolean
        get() = categoryId > 0

    /** The stored category with categoryId, or null when there is none. */
    val category: com.valdadex.valdadex.models.ProductCategory?
        get() = if (hasCategory) com.valdadex.valdadex.models.ProductCategory.fromId(categoryId) else null

    /** The attributes applied to the draft, with their chosen values. */
    var appliedAttributes: RealmList<Attribute> = realmListOf()

    var isCompleteListing = false

    var isNewListing: Boolean = true

    var aiTitleAlternatives: RealmList<String> = listOf<String>().toRealmList()

    var aiDescriptionAlternatives: RealmList<String> = listOf<String>().toRealmList()

    /** Alternative suggestions for categories **/
    var categorySuggestionAlternatives: RealmList<String> = listOf<String>().toRealmList()

    /**
     * If the user has additionally confirmed an attribute value before publishing it
     * */
    var attributeValuesConfirmedByUser: RealmList<AttributeValue> = listOf<AttributeValue>().toRealmList()

    var autoFillStepWasManuallyChanged = false

    var generatedWithApplicationTypeName: String? = null

    var generatedWithApplicationVersion: String? = null

    var packagePresetIdsSuggestions: RealmList<String> = listOf<String>().toRealmList()

    // Compares the scalar fields first. It then compares list sizes as a cheap early exit before
    // comparing the list contents.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DraftContent) return false

        if (dontDelete != other.dontDelete) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (categoryIds != other.categoryIds) return false
        if (campaign != other.campaign) return false
        if (durationDays != other.durationDays) return false
        if (hasEndHour != other.hasEndHour) return false
        if (endHour != other.endHour) return false
        if (listing_isAuction != other.listing_isAuction) return false
        if (vat != other.vat) return false
        if (openingBid != other.openingBid) return false
        if (price != other.price) return false
        if (reserve != other.reserve) return false
        if (charityEnabled != other.charityEnabled) return false
        if (promoCodeEnabled != other.promoCodeEnabled) return false
        if (myOwnReferenceEnabled != other.myOwnReferenceEnabled) return false
        if (promoCode != other.promoCode) return false
        if (restart != other.restart) return false
        if (isPickup != other.isPickup) return false
        if (wasAlreadyPromoted != other.wasAlreadyPromoted) return false
        if (promoted != other.promoted) return false
        if (wasAlreadyHighlighted != other.wasAlreadyHighlighted) return false
        if (highlighted != other.highlighted) return false
        if (isUserTypedUsed != other.isUserTypedUsed) return false
        if (isSuggestedUsed != other.isSuggestedUsed) return false
        if (regionLock != other.regionLock) return false
        if (isSuggestedListing != other.isSuggestedListing) return false
        if (isCompleteListing != other.isCompleteListing) return false
        if (suggestedListingType != other.suggestedListingType) return false
        if (isNewListing != other.isNewListing) return false
        if (isCategorySelectedByUser != other.isCategorySelectedByUser) return false
        if (autoFillStepWasManuallyChanged != other.autoFillStepWasManuallyChanged) return false
        if (generatedWithApplicationTypeName != other.generatedWithApplicationTypeName) return false
        if (generatedWithApplicationVersion != other.generatedWithApplicationVersion) return false
        if (imageClassification != other.imageClassification) return false
        if (selectedSizeCategory != other.selectedSizeCategory) return false

        if (pictureBitmapIds.size != other.pictureBitmapIds.size) return false
        if (aiTitleAlternatives.size != other.aiTitleAlternatives.size) return false
        if (aiDescriptionAlternatives.size != other.aiDescriptionAlternatives.size) return false
        if (categorySuggestionAlternatives.size != other.categorySuggestionAlternatives.size) return false
        if (attributeValuesConfirmedByUser.size != other.attributeValuesConfirmedByUser.size) return false
        if (suggestedAttributeValues.size != other.suggestedAttributeValues.size) return false
        if (packagePresetIdsSuggestions.size != other.packagePresetIdsSuggestions.size) return false

        if (categoryIds != other.categoryIds) return false
        if (paymentMethods != other.paymentMethods) return false
        if (packagePresets != other.packagePresets) return false
        if (pictureBitmapIds != other.pictureBitmapIds) return false
        if (aiTitleAlternatives != other.aiTitleAlternatives) return false
        if (aiDescriptionAlternatives != other.aiDescriptionAlternatives) return false
        if (categorySuggestionAlternatives != other.categorySuggestionAlternatives) return false
        if (attributeValuesConfirmedByUser != other.attributeValuesConfirmedByUser) return false
        if (suggestedAttributeValues != other.suggestedAttributeValues) return false
        if (packagePresetIdsSuggestions != other.packagePresetIdsSuggestions) return false

        return true
    }

    // Folds values into a 31-based hash starting from 0. Each value folded in is either compared
    // by equals or derived from a compared field: hasAuction comes from listing_isAuction and
    // hasBuyNowPrice from price. So drafts that are equal produce equal hashes.
    override fun hashCode(): Int {
        fun Int.combine(fieldHash: Int): Int = 31 * this + fieldHash
        fun Int.combine(fieldHash: Boolean): Int = 31 * this + (if (fieldHash) 1 else 0)
        fun Int.combine(fieldHash: String?): Int = 31 * this + (fieldHash?.hashCode() ?: 0)
        // A missing value hashes as 2, true as 1 and false as 0
        fun Int.combine(fieldHash: Boolean?): Int = 31 * this + when (fieldHash) {
            null -> 2
            true -> 1
            false -> 0
        }
        // Lists and the campaign use their own hashCode, and null counts as 0.
        fun Int.combine(fieldHash: Any?): Int = 31 * this + (fieldHash?.hashCode() ?: 0)
        return 0
            .combine(dontDelete)
            .combine(title)
            .combine(description)
            .combine(charityEnabled)
            .combine(promoCodeEnabled)
            .combine(myOwnReferenceEnabled)
            .combine(promoCode)
            .combine(durationDays)
            .combine(hasEndHour)
            .combine(endHour)
            .combine(categoryId)
            .combine(openingBid)
            .combine(price)
            .combine(reserve)
            .combine(vat)
            .combine(restart)
            .combine(isPickup)
            .combine(wasAlreadyPromoted)
            .combine(promoted)
            .combine(wasAlreadyHighlighted)
            .combine(highlighted)
            .combine(isUserTypedUsed)
            .combine(isSuggestedUsed)
            .combine(regionLock)
            .combine(hasAuction)
            .combine(hasBuyNowPrice)
            .combine(paymentMethods)
            .combine(campaign)
            .combine(selectedSizeCategory)
    }

    // Derived from listing_isAuction, hasEndHour and vat, not from selectedListingType. The
    // auction flag is checked first, then the end hour, then VAT. For example, a non-auction with
    // vat 25 gives BUY_NOW_WITH_VAT, and an auction with an end hour gives
    // AUCTION_WITH_FIXED_ENDING_DATE.
    @Ignore
    val activeListingType: Int
        get() {
            val vat1 = this.vat
            return when {
                listing_isAuction && hasEndHour -> {
                    ListingType.AUCTION_WITH_FIXED_ENDING_DATE.value
                }
                listing_isAuction && !hasEndHour -> {
                    ListingType.AUCTION_WITH_FIXED_ENDING_TIME.value
                }
                vat1 == 0 -> {
                    ListingType.BUY_NOW.value
                }
                else -> {
                    ListingType.BUY_NOW_WITH_VAT.value
                }
            }
        }

    fun isBuyNowRequired(): Boolean {
        return listOf(1, 2, 3).contains(activeListingType)
    }

    fun isAiClassified(): Boolean {
        return imageClassification != null
    }

    fun isAiTitle(): Boolean {
        // True only while the current title still matches the AI title exactly. Any edit makes it
        // false, and a null title never counts as AI-produced.
        return title != null && title == aiTitle
    }

    fun isAiDescription(): Boolean {
        return description != null && description == aiDescription
    }

    fun isAiProduced(): Boolean {
        return isAiTitle() || isAiDescription()
    }

    fun isUsed(): Boolean {
        // A value the user typed wins over a suggestion. When both are null the item counts as
        // used.
        return isUserTypedUsed ?: isSuggestedUsed ?: true
    }

    val hasAuction: Boolean
        get() = listing_isAuction

    val hasBuyNowPrice: Boolean
        get() {
            return price > 0
        }

    @Ignore
    val openingBidString: String
        get() = (openingBid?.toString()).orEmpty()

    fun getTemplateListSubtitle(resourceProvider: ResourceProvider): String {
        // Shows the buy-now label when price is above 0. Otherwise it shows the opening-bid label
        // followed by the amount, so price 0 with openingBid 150 gives the label followed by "
        // 150".
        return if (hasBuyNowPrice) {
            resourceProvider.getString(R.string.buy_now)
        } else if (openingBidString.length > 0) {
            resourceProvider.getString(R.string.opening_bid) + " " + openingBidString
        } else {
            ""
        }
    }

    /**
     * @return the active listing type as a string
     */
    val getListingInfo: String?
        get() {
            // Maps each of the four ListingType values to a fixed name and returns null for any
            // other value.
            return when (activeListingType) {
                ListingType.BUY_NOW.value -> "BuyNow"
                ListingType.BUY_NOW_WITH_VAT.value -> "BuyNowWithVAT"
                ListingType.AUCTION_WITH_FIXED_ENDING_DATE.value -> "AuktionWithFixedEndingDate"
                ListingType.AUCTION_WITH_FIXED_ENDING_TIME.value -> "AuktionWithFixedEndingTime"
                else -> null
            }
        }

    var size: String? = null

    // Joins the shipping names in alphabetical order, separated by ", ". Names "B" and "A" give
    // "A, B", and no selections give an empty string.
    val sortedShippingString: String get() {
        if (shippingSelections.isEmpty()) return ""

        var isFirst = true
        val builder = StringBuilder()

        shippingSelections.sortedBy { it.name }.forEach {
            if (!isFirst) builder.append(", ")
            isFirst = false

            builder.append(it.name)
        }

        return builder.toString()
    }

    /**
     * Resets the end hour when an auction's end hour no longer fits its duration.
     * @return true if the end hour was changed
     */
    fun maybeUpdateDuration(isPublishing: Boolean): Boolean {
        // The default duration is filled in before the early returns, so a non-auction or an
        // auction without an end hour still gets a duration.
        if (durationDays == 0) {
            setDefaultDuration()
        }
        if (!hasAuction) {
            return false
        }
        if (!hasEndHour) {
            return false
        }
        // Both the stored end hour and the current hour:minute are parsed by TimeUtils.parseTime
        // and then compared.
        val endDate = TimeUtils.parseTime(endHour)
        val calendar = Calendar.getInstance()
        val now = TimeUtils.parseTime("${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE)}")
        // Handles a 3-day auction whose end hour is at or before the current time. For example, an
        // end of "09:00" at 10:30 counts as changed.
        if (durationDays == 3 && (endDate.before(now) || endDate == now)) {
            // When publishing, the end hour is cleared. While editing, it is moved to the current
            // time instead.
            if (isPublishing) {
                resetEndHour()
            } else {
                setEndHourToNow()
            }
            return true
        }
        // Handles a 14-day auction whose end hour is at or after the current time.
        if (durationDays == 14 && (endDate.after(now) || endDate == now)) {
            if (isPublishing) {
                resetEndHour()
            } else {
                setEndHourToNow()
            }
            return true
        }
        return false
    }

    /**
     * @return The time the item will go for sale on this listing
     */
    @Ignore
    val durationText: String?
        get () {
            val durationDays = durationDays ?: return null
            val hasEndHour = this.hasEndHour
            val endHour = this.endHour
            val activeListingType = activeListingType

            // An auction with a fixed ending date and a set end hour shows the day count and that
            // hour, for example "5 <days> 18:30".
            if (activeListingType == ListingType.AUCTION_WITH_FIXED_ENDING_DATE.value
                && hasEndHour
                && endHour != null
            )
                return "$durationDays ${Strings.days} $endHour"

            val addedDate: String

            val cal = Calendar.getInstance()
            // The calendar date durationDays ahead of today, used by the general case below.
            cal.add(Calendar.DATE, durationDays)

            val formatter = SimpleDateFormat("dd/M/yyyy")
            val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

            // Durations 2 and 3 use the today and tomorrow labels with the current time. Any other
            // duration shows the date that many days ahead as dd/M/yyyy, followed by the current
            // time as HH:mm.
            when (durationDays) {
                2 -> addedDate = "${Strings.today}  ${LocalTime.now().format(timeFormatter)} + 2 ${Strings.days}"
                3 -> addedDate = "${Strings.tomorrow}  ${LocalTime.now().format(timeFormatter)} + 2 ${Strings.days}"
                else -> addedDate = "${formatter.format(cal.timeInMillis)} ${Strings.at} ${LocalTime.now().format(timeFormatter)}"
            }

            // The day count comes first, with the computed end in parentheses. For example, 7 days
            // gives "7 <days> (<date> <at> 14:05)".
            return "$durationDays ${Strings.days} ($addedDate)"
        }

    // Maps the stored region lock string to its ItemListing.RegionLock value.
    fun getRegionLock(): ItemListing.RegionLock {
        // The lookup receives regionLock as stored, which may be null.
        return ItemListing.RegionLock.Companion.getRegionLock(regionLock)
    }

    /** The local files of the images not yet on the server, in image order. */
    @Ignore
    val imagesToUpload: List<android.net.Uri>
        get() = images.filter { it.serverUrl.isNullOrEmpty() }.sortedBy { it.imageOrder }.mapNotNull { it.internalUri }
}

/**
 * Produces a flat map keyed mostly by property name, except that "category" holds categoryId. It
 * also adds the computed isAiTitle and isAiDescription results. The list values are the draft's
 * own list objects placed into the map.
 */
fun DraftContent.toHashMap(): HashMap<String, Any?> {
    return hashMapOf(
        "dontDelete" to this.dontDelete,
        "title" to this.title,
        "description" to this.description,
        "category" to this.categoryId,
        "categoryName" to this.categoryName,
        "categoryIds" to this.categoryIds,
        "campaign" to this.campaign,
        "durationDays" to this.durationDays,
        "hasEndHour" to this.hasEndHour,
        "endHour" to this.endHour,
        "listing_isAuction" to this.listing_isAuction,
        "vat" to this.vat,
        "openingBid" to this.openingBid,
        "price" to this.price,
        "promoCode" to this.promoCode,
        "dateCreated" to this.dateCreated,
        "reserve" to this.reserve,
        "charityEnabled" to this.charityEnabled,
        "promoCodeEnabled" to this.promoCodeEnabled,
        "myOwnReferenceEnabled" to this.myOwnReferenceEnabled,
        "restart" to this.restart,
        "isPickup" to this.isPickup,
        "wasAlreadyPromoted" to this.wasAlreadyPromoted,
        "promoted" to this.promoted,
        "wasAlreadyHighlighted" to this.wasAlreadyHighlighted,
        "highlighted" to this.highlighted,
        "pictureBitmapIds" to this.pictureBitmapIds,
        "isUserTypedUsed" to this.isUserTypedUsed,
        "isSuggestedUsed" to this.isSuggestedUsed,
        "reservationFee" to this.reservationFee,
        "regionLock" to this.regionLock,
        "packagePresets" to this.packagePresets,
        "isSuggestedListing" to this.isSuggestedListing,
        "isCompleteListing" to this.isCompleteListing,
        "suggestedListingType" to this.suggestedListingType,
        "isNewListing" to this.isNewListing,
        "isAiTitle" to this.isAiTitle(),
        "aiTitleAlternatives" to this.aiTitleAlternatives,
        "isAiDescription" to this.isAiDescription(),
        "aiDescriptionAlternatives" to this.aiDescriptionAlternatives,
        "isCategorySelectedByUser" to this.isCategorySelectedByUser,
        "categorySuggestionAlternatives" to this.categorySuggestionAlternatives,
        "attributeValuesConfirmedByUser" to this.attributeValuesConfirmedByUser,
        "suggestedAttributeValues" to this.suggestedAttributeValues,
        "autoFillStepWasManuallyChanged" to this.autoFillStepWasManuallyChanged,
        "generatedWithApplicationTypeName" to this.generatedWithApplicationTypeName,
        "generatedWithApplicationVersion" to this.generatedWithApplicationVersion,
    )
}

/**
 * Overwrites draftContent from a server JSON object, mirroring applyToParams. The did* and
 * wasAlready* flags record the state as it was loaded, so later edits can be told apart from that
 * state.
 */
fun RealmWriteScope.updateDraftContent(draftContent: DraftContent, json: GsonObjectWrapper) {
    // Having a campaign turns the promo code on. didHavePromoCode keeps that load-time state.
    draftContent.campaign = draftCampaign(null, json.getSafeObject("campaign"))
    draftContent.promoCodeEnabled = draftContent.campaign != null
    draftContent.didHavePromoCode = draftContent.promoCodeEnabled

    draftContent.title = json.getString("title")
    // Turns the HTML description back into plain text, undoing the line-break conversion done in
    // applyToParams.
    draftContent.description = Html.fromHtml(json.getString("description"), 0).toString()
    draftContent.reference = json.getString("reference")
    // The own-reference option is enabled whenever the reference has text.
    draftContent.myOwnReferenceEnabled = TextUtils2.hasText(draftContent.reference)

    // A missing category leaves id 0, an empty name and an empty path, so hasCategory is false.
    // isCategorySelectedByUser becomes true whenever a name is present.
    val category = productCategoryFromJson(json.getSafeObject("category"))
    val categoryId = category?.categoryId ?: 0
    val categoryName = category?.name ?: ""
    val categoryPath = category?.buildCategoryPath() ?: ""
    draftContent.categoryId = categoryId
    draftContent.categoryName = categoryName
    draftContent.categoryPath = categoryPath
    draftContent.isCategorySelectedByUser = categoryName.isNotEmpty()

    val durationJson = json.getSafeObject("duration")
    draftContent.durationDays = durationJson.getInt("days")
    // endHour is null when "end" is absent. hasEndHour is computed before the null is replaced
    // with an empty string, so such a draft stores "" while hasEndHour stays false.
    draftContent.endHour = durationJson.getStringOrFallback("end", null)
    draftContent.hasEndHour = draftContent.endHour != null

    if (!draftContent.hasEndHour) draftContent.endHour = ""
    else {
        val endHour = draftContent.endHour
        // A four-character end hour gets a leading zero, so "9:30" becomes "09:30".
        if (endHour != null && endHour.length == 4) {
            draftContent.endHour = "0${draftContent.endHour.orEmpty()}"
        }
    }

    // Both reserve flags come from whether reservePrice is null. applyToParams later uses
    // didHaveReserve to decide whether to send reservePrice at all.
    draftContent.isHasReserve = !json.isNull("reservePrice")
    draftContent.didHaveReserve = draftContent.isHasReserve
    draftContent.reserve = json.getInt("reservePrice")

    val priceIsNull = json.isNull("price")
    val openingBidIsNull = json.isNull("openingBid")
    // The type is chosen from the null checks, made before the numbers are read. Both null gives
    // -1, only a price gives 2, only an opening bid gives 0, and both present gives 1.
    draftContent.selectedListingType =
        if (openingBidIsNull && priceIsNull) -1
        else if (openingBidIsNull && !priceIsNull) 2
        else if (!openingBidIsNull && priceIsNull) 0
        else 1
    draftContent.openingBid = json.getInt("openingBid")
    draftContent.price = json.getInt("price")

    draftContent.vat = json.getInt("vat")
    draftContent.restart = json.getBoolean("restart")
    draftContent.isPickup = json.getBoolean("pickup")

    draftContent.promoted = json.getBoolean("promoted")
    // wasAlreadyPromoted and wasAlreadyHighlighted keep the loaded values for later comparison
    // with the current flags.
    draftContent.wasAlreadyPromoted = draftContent.promoted
    draftContent.highlighted = json.getBoolean("highlighted")
    draftContent.wasAlreadyHighlighted = draftContent.highlighted

    // The condition is applied only when the key is present. Otherwise isUserTypedUsed keeps
    // whatever value it already had.
    if (json.hasKey("condition")) {
        draftContent.isUserTypedUsed = json.getString("condition") == "Used"
    }

    draftContent.regionLock = json.getString("regionLock")

    val paymentArray = json.getArray("payment")
    // Each list is cleared before it is refilled, so calling this again replaces the entries
    // rather than appending duplicates.
    draftContent.paymentMethods.clear()
    for(i in 0 until paymentArray.size2()) {
        draftPayment(paymentArray.getObjectOrEmpty(i))?.let { draftContent.paymentMethods.add(it) }
    }

    draftContent.shippingSelections.clear()
    val shippingArray = json.getArray("shipping")
    for (i in 0 until shippingArray.size2()) {
        val shippingJson = shippingArray.getObjectOrEmpty(i)
        // The array index is passed to draftShippingSelection along with the JSON object.
        val shippingSelection = draftShippingSelection(shippingJson, i)
        if (shippingSelection != null) {
            // A "TakeawayOnly" entry is not kept as a shipping option. Instead it turns isPickup
            // on, overriding the pickup flag read earlier.
            if ("TakeawayOnly" == shippingSelection.provider) {
                draftContent.isPickup = true
                continue
            }
            draftContent.shippingSelections.add(shippingSelection)
        }
    }

    draftContent.images.clear()
    val imageArray = json.getArray("images")
    for(i in 0 until imageArray.size2()) {
        val image = draftImage(imageArray.getObjectOrEmpty(i))
        // Skips images that failed to parse and images equal to one already added.
        if (image != null && !draftContent.images.contains(image)) draftContent.images.add(image)
    }

    val donationArray = json.getArray("donations")
    draftContent.donations.clear()
    for(i in 0 until donationArray.size2()) {
        // Every donation object is added as returned, without a null check.
        draftContent.donations.add(donation(donationArray.getObjectOrEmpty(i)))
    }

    draftContent.appliedAttributeValues.clear()
    val attributeArray = json.getArray("attributes")
    for (i in 0 until attributeArray.size2()) {
        val attribute = attributeFromJson(attributeArray.getObjectOrEmpty(i))
        // Only the attribute values are kept. An attribute with no values adds nothing, and
        // appliedAttributes is not changed here.
        val attributeValues = attribute.attributeValues
        if (!attributeValues.isEmpty()) {
            draftContent.appliedAttributeValues.addAll(
                attributeValues
            )
        }
    }

    draftContent.selectedSizeCategory = json.getString("selectedSizeCategory")
}
