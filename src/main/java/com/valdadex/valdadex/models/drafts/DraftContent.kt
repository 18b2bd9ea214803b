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

/**
 * Embedded Realm object holding a listing draft's editable fields. applyToParams turns them into
 * request parameters, and equals compares only part of them.
 */
open class DraftContent(
        var dontDelete: Boolean = false,
        
        var title: String? = null,
        var description: String? = null,
        
        var reference: String? = null,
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
    
    // Clears both together so hasEndHour is never left true while endHour is null.
    private fun resetEndHour() {
        endHour = null
        hasEndHour = false
    }
    
    private fun setDefaultDuration() {
        // Auctions default to 7 days and other listing types to 30.
        if (hasAuction) durationDays = 7 else durationDays = 30
    }

    private fun setEndHourToNow() {
        val calendar = Calendar.getInstance()

        // Hour and minute are not zero-padded, so 9:05 becomes "9:5".
        endHour = calendar.get(Calendar.HOUR_OF_DAY).toString() + ":" + calendar.get(Calendar.MINUTE).toString()
        hasEndHour = true
    }
    
    // When _params is null a new map is built; otherwise the given map is filled in and returned.
    fun applyToParams(_params: ValueMap?): ValueMap {
        val params = _params ?: ValueMap()

        // The "end" key goes into "duration" only when hasEndHour is set, e.g. {days: 7, end:
        // "14:30"}.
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
                .with("duration", ValueMap.single("days", durationDays).withIf(hasEndHour, "end", endHour))
                .with("imageClassification", imageClassification)
                .with("selectedSizeCategory", selectedSizeCategory)
        // Sends "Used" when isUsed is true and "New" otherwise.
        params.with("condition", if(isUsed) "Used" else "New")

        description?.let {
            // convert line breaks to HTML
            params.with("description", it.replace("\n", "<br>"))
        }

        // auction-specific
        if (hasAuction) {
            params.with("openingBid", openingBid)
            // An auction without a buy-now price sends price as null.
            params.with("price", if (hasBuyNowPrice) price else null)

            // reservePrice is sent only if the draft had a reserve before. With the reserve turned
            // off it is sent as null; otherwise the key is left out.
            if (didHaveReserve)
                params.with("reservePrice", if (isHasReserve) reserve else null)
        } else {
            // no auction
            params.with("openingBid", null).with("price", price)

            // A reserve that existed before is cleared when the listing is no longer an auction.
            if (didHaveReserve) params.with("reservePrice", null)
        }
        
        params.put("payment", paymentMethods.map { it.provider })
        params.put("shipping", shippingSelections.map { it.asParams() })
        // Images whose serverUrl is null or empty are left out of the request.
        params.put("images", images.filter { !it.serverUrl.isNullOrEmpty() }.map { it.asParams() })

        params.put("attributes", AttributeValueMapper.buildAttributeFilters(appliedAttributeValues, possibleAttributes))

        params.put("donations", donations.map { it.asJson() })
        
        return params
    }
    
    // Only the fields below are compared. Category name and path, attributes, AI texts, metrics,
    // listing types, imageClassification and promoCodeErrorMessage are ignored, so drafts that
    // differ only in those count as equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is open, so a subclass instance never equals a DraftContent.
        if (javaClass != other?.javaClass) return false

        other as DraftContent

        if (dontDelete != other.dontDelete) return false
        if (promoCodeEnabled != other.promoCodeEnabled) return false
        if (charityEnabled != other.charityEnabled) return false
        if (myOwnReferenceEnabled != other.myOwnReferenceEnabled) return false

        if (durationDays != other.durationDays) return false
        if (hasEndHour != other.hasEndHour) return false
        if (categoryId != other.categoryId) return false
        if (openingBid != other.openingBid) return false
        if (price != other.price) return false
        if (reserve != other.reserve) return false
        if (vat != other.vat) return false
        if (restart != other.restart) return false
        if (isPickup != other.isPickup) return false
        if (wasAlreadyPromoted != other.wasAlreadyPromoted) return false
        if (promoted != other.promoted) return false
        if (wasAlreadyHighlighted != other.wasAlreadyHighlighted) return false
        if (highlighted != other.highlighted) return false
        if (isUserTypedUsed != other.isUserTypedUsed) return false
        if (isSuggestedUsed != other.isSuggestedUsed) return false
        if (hasAuction != other.hasAuction) return false
        if (hasBuyNowPrice != other.hasBuyNowPrice) return false
        if (didHaveReserve != other.didHaveReserve) return false
        if (isHasReserve != other.isHasReserve) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (reference != other.reference) return false
        if (promoCode != other.promoCode) return false
        if (endHour != other.endHour) return false
        if (regionLock != other.regionLock) return false
        if (paymentMethods != other.paymentMethods) return false
        if (shippingSelections != other.shippingSelections) return false
        if (images != other.images) return false
        if (donations != other.donations) return false
        if (selectedSizeCategory != other.selectedSizeCategory) return false
        if (campaign != other.campaign) return false

        return true
    }
    
    // -1 means no listing type is set. The selected type wins, then the suggested one, then 0. For
    // example, selected -1 and suggested 2 gives 2, and both -1 gives 0.
    fun getActiveListingType(): Int {
        return if(selectedListingType == -1)
            if (suggestedListingType == -1) 0 else suggestedListingType
        else
            selectedListingType
    }
}
