package com.valdadex.valdadex.models.drafts

import com.valdadex.valdadex.models.attributes.AttributeValue
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.UUID
import res.R
import resources.ResourceProvider
import utils.TimeUtils

open class DraftContent(
    @PrimaryKey
    var reference: String? = UUID.randomUUID().toString(),

    var dateCreated: RealmInstant? = null,
) : RealmObject {

    @Ignore
    var dontDelete: Boolean = false
        get() {
            // The stored flag only takes effect once one of the two fields below is set. While
            // both are null this reads false whatever was assigned.
            return if (endHourReferenceTime == null && activeDurationInDays == null) {
                false
            } else {
                field
            }
        }

    /**
     * Persisted but private. In this class they are read only by the dontDelete getter.
     */
    private var endHourReferenceTime: Long? = null
    private var activeDurationInDays: Int? = null

    var title: String? = null
    var description: String? = null
    var categoryId: Int = 0
    var categoryName: String? = null
    var categoryIds: RealmList<Int> = listOf<Int>().toRealmList()
    var campaign: DraftCampaign? = null
    var durationDays: Int = 0
    var hasEndHour = false
    var endHour: String? = null

    var listing_isAuction = false

    var vat: Int = 0
    var openingBid: Int = 0
    var price: Int = 0

    /**
     * Not stored, so after a reload this reads 0 and the ignored flags below read false.
     */
    @Ignore
    var reserve: Int = 0

    @Ignore
    var charityEnabled = false

    @Ignore
    var promoCodeEnabled = false

    @Ignore
    var myOwnReferenceEnabled = false

    @Ignore
    var promoCode: String? = null

    var restart = false

    // If the item is picked up in person or not
    var isPickup: Boolean = false

    /**
     * If this was already promoted or not
     * */
    var wasAlreadyPromoted: Boolean = false

    /**
     * If this draft is going to be created as a promoted listing
     * */
    var promoted: Boolean = false

    /**
     * If this was already highlighted or not
     * */
    var wasAlreadyHighlighted: Boolean = false

    /**
     * If this draft is going to be created as a highlighted listing
     * */
    var highlighted: Boolean = false

    var isHasReserve: Boolean = false

    var isShippingPreselected: Boolean = false

    var pictureBitmapIds: RealmList<String> = listOf<String>().toRealmList()
    
    /** If the user selected whether the item is used **/
    var isUserTypedUsed: Boolean? = null
    
    /** If the item was suggested to be used **/
    var isSuggestedUsed: Boolean? = null

    var reservationFee: Int? = null

    /**
     * The regionLock that forces the item to be sold within, or to, a certain region
     * */
    var regionLock: String? = null
    var packagePresets: RealmList<DraftPackagePreset> = listOf<DraftPackagePreset>().toRealmList()

    var isSuggestedListing = false
    var isCompleteListing = false
    var suggestedListingType: Int = -1
    var isNewListing: Boolean = true
    
    var aiTitleAlternatives: RealmList<String> = listOf<String>().toRealmList()
    
    var aiDescriptionAlternatives: RealmList<String> = listOf<String>().toRealmList()

    /** If the category was selected by the user **/
    var isCategorySelectedByUser: Boolean = false

    /** Alternative suggestions for categories **/
    var categorySuggestionAlternatives: RealmList<String> = listOf<String>().toRealmList()

    /**
     * If the user has additionally confirmed an attribute value before publishing it
     * */
    var attributeValuesConfirmedByUser: RealmList<AttributeValue> = listOf<AttributeValue>().toRealmList()

    /**
     * Suggested attribute values
     * */
    var suggestedAttributeValues: RealmList<AttributeValue> = realmListOf()

    var autoFillStepWasManuallyChanged = false

    var generatedWithApplicationTypeName: String? = null
    var generatedWithApplicationVersion: String? = null

    var imageClassification: String? = null
    var packagePresetIdsSuggestions: RealmList<String> = listOf<String>().toRealmList()

    /** The size category of the item, where one exists, eg "S" or "60x30"
     */
    var selectedSizeCategory: String = ""

    /** Attached payment methods **/
    var paymentMethods: RealmList<DraftPaymentMethod> = realmListOf()

    /**
     * Equality is by content. Reference, dateCreated, reservationFee, size, isHasReserve,
     * isShippingPreselected and shippingSelections are not compared, so drafts with different
     * primary keys can be equal.
     */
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

        // Comparing sizes first lets lists of different lengths return before any
        // element-by-element comparison.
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

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the field's hash. For example,
        // 0.combine(true) gives 1, and a following combine("a") gives 31 * 1 + 97 = 128.
        fun Int.combine(fieldHash: Int): Int = 31 * this + fieldHash
        fun Int.combine(fieldHash: Boolean): Int = 31 * this + (if (fieldHash) 1 else 0)
        fun Int.combine(fieldHash: String?): Int = 31 * this + (fieldHash?.hashCode() ?: 0)
        // A missing value hashes as 2, true as 1 and false as 0
        fun Int.combine(fieldHash: Boolean?): Int = 31 * this + when (fieldHash) {
            null -> 2
            true -> 1
            false -> 0
        }
        // Covers lists and nested objects. A null value adds 0.
        fun Int.combine(fieldHash: Any?): Int = 31 * this + (fieldHash?.hashCode() ?: 0)
        return 0
            .combine(dontDelete)
            .combine(title)
            .combine(description)
            .combine(reference)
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
            .combine(didHaveReserve)
            .combine(isHasReserve)
            .combine(paymentMethods)
            .combine(shippingSelections)
            .combine(images)
            .combine(campaign)
            .combine(donations)
            .combine(selectedSizeCategory)
    }

    @Ignore
    val activeListingType: Int
        get() {
            val vat1 = this.vat
            // The auction checks come before vat, so an auction with a non-zero vat still maps to
            // an auction type. Vat only chooses between the two buy-now types.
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
        // Matches the raw numbers 1, 2 and 3 rather than ListingType constants, so it follows
        // whichever types carry those values.
        return listOf(1, 2, 3).contains(activeListingType)
    }

    fun isAiClassified(): Boolean {
        return imageClassification != null
    }

    fun isAiTitle(): Boolean {
        // A null title never counts as AI-produced, even when aiTitle is also null.
        return title != null && title == aiTitle
    }

    fun isAiDescription(): Boolean {
        return description != null && description == aiDescription
    }

    fun isAiProduced(): Boolean {
        return isAiTitle() || isAiDescription()
    }

    fun isUsed(): Boolean {
        // The user's choice wins over the suggestion. With neither set, the item counts as used.
        return isUserTypedUsed ?: isSuggestedUsed ?: true
    }

    val hasAuction: Boolean
        get() = listing_isAuction

    val hasBuyNowPrice: Boolean
        get() {
            // A price of 0 or below means there is no buy-now price.
            return price > 0
        }

    @Ignore
    val openingBidString: String
        get() = (openingBid?.toString()).orEmpty()

    /**
     * A buy-now price takes precedence. Otherwise the opening bid is shown, and an opening bid of
     * 0 still produces the opening-bid text followed by "0".
     */
    fun getTemplateListSubtitle(resourceProvider: ResourceProvider): String {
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
            return when (activeListingType) {
                ListingType.BUY_NOW.value -> "BuyNow"
                ListingType.BUY_NOW_WITH_VAT.value -> "BuyNowWithVAT"
                ListingType.AUCTION_WITH_FIXED_ENDING_DATE.value -> "AuktionWithFixedEndingDate"
                ListingType.AUCTION_WITH_FIXED_ENDING_TIME.value -> "AuktionWithFixedEndingTime"
                else -> null
            }
        }

    var size: String? = null

    var shippingSelections: RealmList<DraftShippingSelection> = realmListOf()

    val sortedShippingString: String get() {
        // No selections gives an empty string, not a separator.
        if (shippingSelections.isEmpty()) return ""

        var isFirst = true
        val builder = StringBuilder()

        // Sorts a copy by name, so the stored order is unchanged. Names "B" and "A" give "A, B".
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
        // A zero duration counts as unset. This runs before the auction checks, so every listing
        // type gets a default, and the method can still return false after changing it.
        if (durationDays == 0) {
            setDefaultDuration()
        }
        if (!hasAuction) {
            return false
        }
        if (!hasEndHour) {
            return false
        }
        val endDate = TimeUtils.parseTime(endHour)
        val calendar = Calendar.getInstance()
        // Hour and minute are not zero-padded, so 9:05 becomes "9:5" before parsing.
        val now = TimeUtils.parseTime("${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE)}")
        // A 3-day auction whose end hour is at or before the current time has its end hour
        // changed. When publishing, resetEndHour is used; otherwise setEndHourToNow.
        if (durationDays == 3 && (endDate.before(now) || endDate == now)) {
            if (isPublishing) {
                resetEndHour()
            } else {
                setEndHourToNow()
            }
            return true
        }
        // A 14-day auction is changed when the end hour is at or after the current time. Durations
        // other than 3 and 14 never change the end hour.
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

            // An auction with a fixed ending date and a known end hour shows the duration and end
            // hour with no computed date, for example "7 <days> 18:00".
            if (activeListingType == ListingType.AUCTION_WITH_FIXED_ENDING_DATE.value
                && hasEndHour
                && endHour != null
            )
                return "$durationDays ${Strings.days} $endHour"

            val addedDate: String

            // The shifted calendar is only used by the else branch below. Durations 2 and 3 use
            // relative wording built from the current time.
            val cal = Calendar.getInstance()
            cal.add(Calendar.DATE, durationDays)

            // Day is zero-padded, month is not, and the year has four digits.
            val formatter = SimpleDateFormat("dd/M/yyyy")
            val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

            when (durationDays) {
                2 -> addedDate = "${Strings.today}  ${LocalTime.now().format(timeFormatter)} + 2 ${Strings.days}"
                3 -> addedDate = "${Strings.tomorrow}  ${LocalTime.now().format(timeFormatter)} + 2 ${Strings.days}"
                else -> addedDate = "${formatter.format(cal.timeInMillis)} ${Strings.at} ${LocalTime.now().format(timeFormatter)}"
            }

            return "$durationDays ${Strings.days} ($addedDate)"
        }
}

/**
 * Keys follow the field names, except that categoryId is stored under "category". isAiTitle and
 * isAiDescription are computed at call time. Reference, paymentMethods, shippingSelections,
 * imageClassification, packagePresetIdsSuggestions, selectedSizeCategory, size, isHasReserve and
 * isShippingPreselected are left out. Lists go in as the draft's own RealmList instances, not
 * copies.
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
