package com.valdadex.valdadex.models.drafts

import Rj.b_2

import com.valdadex.valdadex.data.entities.valdadex.causes.Donation
import com.valdadex.valdadex.models.attributes.Attribute
import com.valdadex.valdadex.models.attributes.AttributeValue
import com.valdadex.valdadex.models.item.ItemListing

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList

/**
 * The constructor takes no arguments and every field has a default, so an empty draft can be
 * created and filled in later, as Realm model classes require.
 */
class DraftContent() : b_2 {
    var dontDelete: Boolean = false

    var title: String? = null

    var description: String? = null

    var reference: String? = null

    var promoCodeEnabled: Boolean = false

    var charityEnabled: Boolean = false

    var myOwnReferenceEnabled: Boolean = false

    var promoCode: String? = null

    var promoCodeErrorMessage: String? = null

    var categoryId: Int = 0

    var categoryName: String = ""

    var categoryPath: String = ""

    var isCategorySelectedByUser: Boolean = false

    var durationDays: Int = 0

    var hasEndHour: Boolean = false

    var endHour: String? = null

    var openingBid: Int = 0

    var price: Int = 0

    var reserve: Int = 0

    var vat: Int = 0

    var restart: Boolean = false

    var isPickup: Boolean = false

    var wasAlreadyPromoted: Boolean = false

    var promoted: Boolean = false

    var wasAlreadyHighlighted: Boolean = false

    var highlighted: Boolean = false

    /**
     * Nullable so that null, meaning not yet set, is kept apart from an explicit false.
     */
    var isUserTypedUsed: Boolean? = null

    var isSuggestedUsed: Boolean? = null

    var regionLock: String? = null

    var selectedListingType: Int = 0

    /**
     * Starts at -1, unlike selectedListingType's 0, so an unset suggestion never equals the
     * default selection.
     */
    var suggestedListingType: Int = -1

    var didHaveReserve: Boolean = false

    var didHavePromoCode: Boolean = false

    var isHasReserve: Boolean = false

    /**
     * Lists start empty, never null, so callers can add to them without a null check.
     */
    var paymentMethods: RealmList<DraftPayment> = realmListOf()

    var shippingSelections: RealmList<DraftShippingSelection> = realmListOf()

    var images: RealmList<DraftImage> = realmListOf()

    var possibleAttributes: RealmList<Attribute> = realmListOf()

    var suggestedAttributeValues: RealmList<AttributeValue> = realmListOf()

    var appliedAttributeValues: RealmList<AttributeValue> = realmListOf()

    var campaign: DraftCampaign? = null

    var donations: RealmList<Donation> = realmListOf()

    var selectedSizeCategory: String = ""

    var imageClassification: String? = null

    var aiTooltipTitle: String? = null

    var aiTooltipText: String? = null

    var aiHint: String? = null

    var aiTitle: String? = null

    var aiDescription: String? = null

    var metricTitleAndDescriptionProcessingDuration: Double? = null

    var metricTitleAndDescriptionProcessingImagesCount: Int? = null

    var isShippingPreselected: Boolean = false

    // Maps the stored region lock string to its ItemListing.RegionLock value.
    fun getRegionLock(): ItemListing.RegionLock {
        // regionLock may be null; it is passed on unchanged.
        return ItemListing.RegionLock.Companion.getRegionLock(regionLock)
    }
}
