/*
 * Checks a listing draft one section at a time (details, price, shipping, payments and extras) and
 * returns the first problem as a DraftError, or AllOk. Most sections have two overloads: one reads
 * fields from the ListingDraft, and the other takes plain values and holds the rules. Each check
 * returns on its first failure, so the order of the if statements decides which error is reported.
 * validateAttributes packs a missing required attribute into a wrapper, which validateDetails then
 * turns into an error.
 */
package com.valdadex.valdadex.syi

import com.evdelix.toolkit.string.StringHelper
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.attributes.Attribute
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.syi.attributes.AttributeErrorWrapper
import com.valdadex.valdadex.syi.errormessages.DraftError
import com.valdadex.valdadex.util.RealmUtils
import java.util.Locale

object DraftValidator {
    const val MAX_PRICE = 10000000 // 10 000 000
    const val MAX_SHIPPING_COST = 10000 // 10 000

    fun validateDetails(draft: ListingDraft): DraftError {
        // Both the draft and its content must pass RealmUtils.isValid before the !! dereferences
        // below run; otherwise the result is InvalidGeneric. A null image list counts as zero
        // photos, and a condition counts as chosen whenever isUsed() returns non-null, whether
        // true or false.
        return if (RealmUtils.isValid(draft) && RealmUtils.isValid(draft.draftContent)) {
            validateDetails(
                if (draft.draftContent!!.images == null) 0 else draft.draftContent!!.images.size,
                draft.draftContent!!.title,
                draft.draftContent!!.description,
                draft.draftContent!!.category,
                draft.draftContent!!.isUsed() != null,
                validateAttributes(
                    draft.draftContent!!.possibleAttributes,
                    draft.draftContent!!.appliedAttributes
                )
            )
        } else {
            DraftError.InvalidGeneric
        }
    }

    fun validateAttributes(
        possibleAttributes: List<Attribute>,
        appliedAttributes: List<Attribute>
    ): AttributeErrorWrapper {
        // Only attributes with a minimum above zero are required. With an empty list, or none
        // required, the result is the success wrapper with empty strings.
        for (possibleAttribute in possibleAttributes.filter { it.minValueAmount > 0 }) {
            val hit = appliedAttributes.firstOrNull { it.id == possibleAttribute.id }
            // The check fails if no applied attribute has the same id, or if the match has too few
            // values. Example: minValueAmount 2 and one applied value gives the error.
            if (hit == null || hit.attributeValues.size < possibleAttribute.minValueAmount) {
                // Stops at the first failing attribute. Its display name is lowercased with the
                // default locale so that validateDetails can attach it to the error.
                return AttributeErrorWrapper(false, "BUTTON", possibleAttribute.displayName.lowercase(Locale.getDefault()))
            }
        }
        return AttributeErrorWrapper(true, "", "")
    }

    fun validateDetails(
        photoCount: Int,
        title: String?,
        description: String?,
        category: ProductCategory?,
        hasChosenCondition: Boolean?,
        attributeErrorWrapper: AttributeErrorWrapper
    ): DraftError {
        // The order of these checks is photos, title, description, condition, category, then
        // attributes. A null hasChosenCondition is treated as not chosen.
        if (photoCount == 0) return DraftError.InvalidPhotoAtLeastOne
        if (StringHelper.isNull(title)) return DraftError.InvalidTitle
        if (StringHelper.isNull(description)) return DraftError.InvalidDescription
        if (hasChosenCondition == null || !hasChosenCondition) return DraftError.InvalidDescriptionState
        if (category == null) return DraftError.InvalidCategory
        if (attributeErrorWrapper.hasErrors()) {
            // An attributeError tag other than the two listed falls through to AllOk.
            when (attributeErrorWrapper.attributeError) {
                "BUTTON" -> {
                    val buttonAttribute = DraftError.InvalidButtonsAttribute
                    // The returned error carries the name of the offending attribute.
                    buttonAttribute.attributeType = attributeErrorWrapper.regardingThisButtonType
                    return buttonAttribute
                }
                "BRAND" -> return DraftError.InvalidBrandsAttribute
            }
        }
        return DraftError.AllOk
    }

    fun validatePrice(draft: ListingDraft): DraftError {
        return validatePrice(
                draft.draftContent!!.listing_isAuction,
                draft.draftContent!!.hasBuyNowPrice,
                draft.draftContent!!.isHasReserve,
                draft.draftContent!!.openingBid,
                draft.draftContent!!.price,
                draft.draftContent!!.reserve
            )
    }

    /**
     * Fixed-price listings need only a price of at least 1 and get no upper bound. Auctions need a
     * start value from 1 to MAX_PRICE.
     */
    fun validatePrice(isAuction: Boolean, hasBuyNow: Boolean,
        hasReserve: Boolean, startValue: Int, priceValue: Int, reserveIntValue: Int): DraftError {
        if (!isAuction && priceValue < 1) return DraftError.InvalidFixedPrice
        if (!isAuction) return DraftError.AllOk

        if (startValue < 1) return DraftError.InvalidStartingPrice
        if (startValue > MAX_PRICE) return DraftError.InvalidStartingPriceAboveMax

        if (hasBuyNow) {
            when {
                priceValue < 1 -> return DraftError.InvalidBuyNowPrice
                // The buy-now price must be strictly above the start value. Example: start 100
                // with buy now 100 gives InvalidBuyNowPriceLow.
                priceValue <= startValue -> return DraftError.InvalidBuyNowPriceLow
                priceValue > MAX_PRICE -> return DraftError.InvalidBuyNowPriceHigh
            }
        }

        if (hasReserve) {
            when {
                reserveIntValue < 1 -> return DraftError.InvalidReservePrice
                reserveIntValue <= startValue -> return DraftError.InvalidReservePriceLow
                // The reserve must lie strictly between the start value and any buy-now price.
                // Example: start 100 and buy now 500 reject a reserve of 500 but accept 499.
                hasBuyNow && reserveIntValue >= priceValue -> return DraftError.InvalidReservePriceHigh
            }
        }
        return DraftError.AllOk
    }

    fun validateShipping(draft: ListingDraft): DraftError {
        // draftContent must be non-null; the !! throws otherwise.
        val draftContent = draft.draftContent
        // Pickup needs no shipping selections
        if (draftContent!!.isPickup
            && (draftContent!!.shippingSelections == null
                    || draftContent!!.shippingSelections.isEmpty())
        ) {
            return DraftError.AllOk
        }
        // Only the first two shipping selections are examined, and any further ones are ignored.
        val s1 = if (draftContent!!.shippingSelections == null
            || draftContent!!.shippingSelections.size <= 0
        ) null else draftContent!!.shippingSelections[0] as DraftShippingSelection?
        val s2 = if (draftContent!!.shippingSelections == null
            || draftContent!!.shippingSelections.size <= 1
        ) null else draftContent!!.shippingSelections[1] as DraftShippingSelection?

        // First safety check
        if (s1 == null) return DraftError.FreightOptionMissing
        // A pickup-only first selection ends the check before the second selection is looked at.
        if (s1.isPickupOnly) return DraftError.AllOk
        // Free options skip the price check. A paid option needs a price from 1 to
        // MAX_SHIPPING_COST: 10001 gives FreightCostAboveMax and 0 gives FreightCostMissing.
        if (!s1.isPriceFree) {
            when {
                s1.price > MAX_SHIPPING_COST -> return DraftError.FreightCostAboveMax
                s1.price <= 0 -> return DraftError.FreightCostMissing
            }
        }
        if (s2 != null && !s2.isPriceFree) {
            when {
                s2.price > MAX_SHIPPING_COST -> return DraftError.FreightCostAboveMax
                s2.price <= 0 -> return DraftError.FreightCostMissing
            }
        }
        return DraftError.AllOk
    }

    /**
     * A signed-in user with integrated payment needs no selected method. With no user, or without
     * integrated payment, atLeastOne must be 1 or more.
     */
    fun validatePayments(atLeastOne: Int): DraftError {
        val user = AccountManager.getInstance().currentUser
        return if (user == null) {
            if (atLeastOne < 1) DraftError.MissingPayment else DraftError.AllOk
        } else if (user.hasIntegratedPayment) {
            DraftError.AllOk
        } else {
            if (atLeastOne < 1) DraftError.MissingPayment else DraftError.AllOk
        }
    }

    fun validatePayments(selectedOne: Boolean): DraftError {
        return if (!selectedOne) DraftError.MissingPayment else DraftError.AllOk
    }

    fun validateExtras(draft: ListingDraft): DraftError {
        return validateExtras(
            draft.draftContent!!.promoCodeEnabled,
            draft.draftContent!!.promoCode,
            draft.draftContent!!.myOwnReferenceEnabled,
            draft.draftContent!!.reference,
            draft.draftContent!!.campaign != null)
    }

    /**
     * The promo checks run before the reference check, so a draft with both problems reports the
     * promo error.
     */
    fun validateExtras(
            hasPromoCodeEnabled: Boolean, promoString: String?,
            hasReference: Boolean, referenceString: String?,
                       hasCampaign: Boolean
    ): DraftError {
        if (hasPromoCodeEnabled) {
            // isNullOrBlank rejects a promo code that is only whitespace.
            if (promoString.isNullOrBlank()) return DraftError.MissingPromo
            // A filled-in promo code is still invalid unless the draft has a campaign.
            if (!hasCampaign) return DraftError.InvalidPromo
        }
        if (hasReference) {
            if (StringHelper.isNull(referenceString)) return DraftError.MissingMyOwnReference
        }
        return DraftError.AllOk
    }
}
