/*
 * Checks a listing draft section by section. Each draft-level method pulls fields from
 * ListingDraft, turns missing content into empty lists, nulls, zeros or false, and passes them to
 * a helper. The helper tests its rules in a fixed order and returns the first failing
 * ListingError, or AllOk. The object keeps no state, so sections can be checked in any order;
 * checkAttributes builds the attribute result that validateContent reads.
 */
package app.listing2

import app.attributes.picker.AttributeErrorWrapper
import app.text2.TextUtils2
import com.valdadex.valdadex.models.attributes.Attribute
import com.valdadex.valdadex.models.attributes.AttributeValue
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.models.drafts.ListingDraft
import listing.error.ListingError
import push.AccountManager
import java.util.Locale

object DraftValidator {

    fun checkAttributes(
            possibleAttributes: List<Attribute>,
            appliedAttributeValues: List<AttributeValue>
    ): AttributeErrorWrapper {
        // Only attributes with a positive minimum are checked; the rest are optional.
        val attributesRequiringAttention = possibleAttributes
                .filter { it.minValueAmount > 0 }

        // The first failing attribute in list order decides the result, and its display name is
        // lowercased with the default locale.
        for (next in attributesRequiringAttention) {
            val attrValOrNull = appliedAttributeValues.find { it.attributeId == next.id }
            // Fails when no applied value carries this attribute's id, or when fewer applied values
            // carry this attribute's id than this attribute's minimum.
            if (attrValOrNull == null || appliedAttributeValues.count { it.attributeId == next.id } < next.minValueAmount)
                return AttributeErrorWrapper(
                        false,
                        "BUTTON",
                        next.displayName.lowercase(Locale.getDefault())
                )
        }

        return AttributeErrorWrapper(
                true,
                "",
                ""
        )
    }

    fun validateDraft(draft: ListingDraft): ListingError {

        val images = draft.draftContent?.images ?: emptyList()
        val title = draft.draftContent?.title
        val description = draft.draftContent?.description
        val categoryId = draft.draftContent?.categoryId ?: 0
        // isUsed is only whether content exists, so a draft without content always ends at
        // InvalidDescriptionState if it gets that far.
        val isUsed = draft.draftContent != null
        val attributeErrorWrapper = checkAttributes(
                (draft.draftContent?.possibleAttributes ?: emptyList()),
                (draft.draftContent?.appliedAttributeValues ?: emptyList())
        )


        return validateContent(
                images,
                title,
                description,
                categoryId,
                isUsed,
                attributeErrorWrapper
        )
    }

    fun validateContent(
            images: List<DraftImage>,
            title: String?,
            description: String?,
            categoryId: Int,
            isUsed: Boolean?,
            attributeErrorWrapper: AttributeErrorWrapper
    ): ListingError {
        // At least one image must not be imported
        var allFiles = true
        // allFiles stays true only when every image is imported; an empty list also leaves it
        // true, which is why the size check comes first. Example: two imported images give
        // InvalidPhotoAtLeastOneSelfTaken, while one imported plus one not passes.
        images.forEach {
            if (!it.isImported) {
                allFiles = false
            }
        }
        if (images.size < 1) return ListingError.InvalidPhotoAtLeastOne
        if (allFiles) return ListingError.InvalidPhotoAtLeastOneSelfTaken

        // Title
        if (android.text.TextUtils.isEmpty(title)) return ListingError.InvalidTitle

        // Description
        if (android.text.TextUtils.isEmpty(description)) return ListingError.InvalidDescription

        // Category
        if (categoryId == 0) return ListingError.InvalidCategory

        // Null and false are treated alike and reject before any attribute check.
        if (isUsed == null || !isUsed)
        {
            return ListingError.InvalidDescriptionState
        }

        // Used item
        if (attributeErrorWrapper.isAttributeChoicesUnfulfilled) {
            // Only the "BUTTON" and "BRAND" codes map to an error; any other code falls through to
            // AllOk.
            if (attributeErrorWrapper.attributeError == "BUTTON") {
                val error = ListingError.InvalidButtonsAttribute
                // The offending attribute's name is attached to the returned error.
                error.attributeType = attributeErrorWrapper.regardingThisButtonType
                return error
            } else if (attributeErrorWrapper.attributeError == "BRAND") {
                return ListingError.InvalidBrandsAttribute
            }
        }

        return ListingError.AllOk
    }


    /**
     * A promo code is required only when promo is enabled; for a published draft, also only if it
     * had no promo code before, while an unpublished one always needs it.
     */
    fun validatePromo(draft: ListingDraft): ListingError {
        // Promotion
        val isPromoCodeRequired = (draft.draftContent?.promoCodeEnabled == true)
            && run {
                if (draft.isPublished()) {
                    !(draft.draftContent?.didHavePromoCode ?: false)
                } else {
                    true
                }

            }
        return validatePromoCode(
                isPromoCodeRequired,
                draft.draftContent?.promoCode,
                draft.draftContent?.myOwnReferenceEnabled ?: false,
                draft.draftContent?.reference,
                draft.draftContent?.campaign != null
        )

    }

    fun validatePromoCode(
            isPromoCodeRequired: Boolean,
            promoCode: String?,
            isMyOwnReferenceEnabled: Boolean,
            reference: String?,
            hasCampaign: Boolean
    ): ListingError {
        if (isPromoCodeRequired) {
            // A blank code yields MissingPromo before the campaign is checked; a non-blank code
            // with no campaign yields InvalidPromo.
            if (promoCode.isNullOrBlank()) return ListingError.MissingPromo
            if (!hasCampaign) {
                return ListingError.InvalidPromo
            }
        }

        // The reference check runs whether or not a promo code is required.
        if (isMyOwnReferenceEnabled) {
            // TextUtils.isEmpty is true for null or empty, so a whitespace-only reference passes,
            // unlike the promo code's blank check.
            if (android.text.TextUtils.isEmpty(reference))
                return ListingError.MissingMyOwnReference
        }

        return ListingError.AllOk

    }

    fun validatePayment(paymentCount: Int, accountManager: AccountManager): ListingError {
        val user = accountManager.currentUser
        // A null user is treated like one without integrated payment, so the count then must be at
        // least 1.
        if (user?.hasIntegratedPayment != true) {
            if (paymentCount < 1) {
                return ListingError.MissingPayment
            }
        }
        return ListingError.AllOk
    }

    // Auction
    fun validateAuction(draft: ListingDraft): ListingError {
        val hasAuction = draft.draftContent?.hasAuction == true
        val isBuyNowRequired = draft.draftContent?.isBuyNowRequired() == true
        val hasReserve = draft.draftContent?.isHasReserve == true
        // Missing content gives zero prices and false flags, so it ends at InvalidFixedPrice.
        val openingBid = draft.draftContent?.openingBid ?: 0
        val price = draft.draftContent?.price ?: 0
        val reserve = draft.draftContent?.reserve ?: 0

        return validateAuctionPrices(hasAuction, isBuyNowRequired, hasReserve, openingBid, price, reserve)
    }

    fun validateAuctionPrices(
            hasAuction: Boolean,
            isBuyNowRequired: Boolean,
            hasReserve: Boolean,
            openingBid: Int,
            price: Int,
            reservePrice: Int
    ): ListingError {

        // Fixed price
        if (!hasAuction) {
            // A fixed-price listing only needs a price of at least 1; the other arguments are
            // ignored.
            if (price < 1) return ListingError.InvalidFixedPrice
        }

        if (!hasAuction) {
            return ListingError.AllOk
        }

        // The opening bid must lie in 1..10000000 inclusive.
        if (openingBid < 1) return ListingError.InvalidStartingPrice
        if (openingBid > 10000000) {
            return ListingError.InvalidStartingPriceAboveMax
        }

        if (isBuyNowRequired) {
            if (price < 1) return ListingError.InvalidBuyNowPrice
            // The buy-now price must be strictly above the opening bid and at most 10000000.
            if (price <= openingBid) return ListingError.InvalidBuyNowPriceLow
            if (price > 10000000) {
                return ListingError.InvalidBuyNowPriceHigh
            }
        }

        // Example: opening bid 100 and buy-now 500 reject a reserve of 100 or 500, but accept 499.
        if (hasReserve) {
            if (reservePrice < 1) return ListingError.InvalidReservePrice
            if (reservePrice <= openingBid) return ListingError.InvalidReservePriceLow
            if (isBuyNowRequired) {
                if (reservePrice >= price) return ListingError.InvalidReservePriceHigh
            }
        }

        return ListingError.AllOk

    }

    // Shipping
    fun validateShipping(draft: ListingDraft): ListingError {


        // Pickup with an empty selection list passes; pickup with a null list falls through to
        // FreightOptionMissing.
        if (draft.draftContent?.isPickup == true
                && draft?.draftContent?.shippingSelections?.isEmpty() == true) {

            return ListingError.AllOk
        }
        // Only the first two selections are checked; any later ones are ignored.
        var shipping1: DraftShippingSelection? = draft.draftContent?.shippingSelections?.getOrNull(0)
        var shipping2: DraftShippingSelection? =  draft.draftContent?.shippingSelections?.getOrNull(1)



        shipping1?.let {shipping ->
            if (shipping.isPickupOnly) {
                return ListingError.AllOk
            }

            if (!shipping.isPriceFree) {
                // A non-free price must lie in 1..10000 inclusive: 0 gives FreightCostMissing,
                // 10001 gives FreightCostAboveMax.
                if (shipping.price > 10000) {
                    return ListingError.FreightCostAboveMax
                }
                if (shipping.price <= 0) {
                    return ListingError.FreightCostMissing
                }
            }
            shipping2?.let {
                if (!it.isPriceFree) {
                    if (it.price > 10000) {
                        return ListingError.FreightCostAboveMax
                    }
                    if (it.price <= 0) {
                        return ListingError.FreightCostMissing
                    }
                }
            }
            return ListingError.AllOk
        } ?: kotlin.run {
            return ListingError.FreightOptionMissing
        }

    }

}
