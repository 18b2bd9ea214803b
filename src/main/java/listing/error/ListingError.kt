/*
 * Lists the validation failures a listing can have. Each one pairs a title string resource with a
 * message string resource, which showListingError looks up and shows. Two mutable properties let a
 * caller change the shown text: messageString replaces the message resource, and a non-empty
 * attributeType switches to an attribute-detail message. Both are var on enum constants, so a
 * value written stays on that constant for every later use until it is written again.
 */
package listing.error

import app.resources2.R

/**
 * title and message are resource ids, resolved only at display time. attributeType defaults to an
 * empty string, not null, and the presenter's TextUtils.isEmpty check treats either one as unset.
 */
enum class ListingError(val title: Int, val message: Int, var messageString: String? = null, var attributeType: String? = "") {
    MissingPromo(title = R.string.promo_title, message = R.string.promo_missing_msg),
    InvalidPromo(title = R.string.promo_title, message = R.string.promo_invalid_msg),
    MissingMyOwnReference(title = R.string.my_own_reference_title, message = R.string.my_own_reference_missing_msg),
    MissingPayment(title = R.string.payment_title, message = R.string.payment_missing_msg),
    FreightCostLow(title = R.string.freight_price_title, message = R.string.freight_price_low_msg),
    FreightCostAboveMax(title = R.string.freight_price_title, message = R.string.freight_price_high_msg),
    /**
     * Uses the same message resource as FreightCostLow, so both show the same text unless
     * messageString is set.
     */
    FreightCostMissing(title = R.string.freight_price_title, message = R.string.freight_price_low_msg),
    FreightOptionMissing(title = R.string.delivery_method_title, message = R.string.delivery_method_missing_msg),

    InvalidStartingPrice(title = R.string.starting_price_title, message = R.string.starting_price_low_msg),
    InvalidStartingPriceAboveMax(title = R.string.starting_price_title, message = R.string.starting_price_high_msg),

    InvalidBuyNowPrice(title = R.string.buy_now_price_title, message = R.string.buy_now_price_msg),
    InvalidBuyNowPriceLow(title = R.string.buy_now_price_title, message = R.string.buy_now_price_low_msg),
    InvalidBuyNowPriceHigh(title = R.string.buy_now_price_title, message = R.string.buy_now_price_high_msg),

    InvalidReservePrice(title = R.string.reserve_price_title, message = R.string.reserve_price_msg),
    InvalidReservePriceLow(title = R.string.reserve_price_title, message = R.string.reserve_price_low_msg),
    InvalidReservePriceHigh(title = R.string.reserve_price_title, message = R.string.reserve_price_high_msg),

    InvalidFixedPrice(title = R.string.fixed_price_title, message = R.string.fixed_price_msg),

    InvalidPhotoAtLeastOne(title = R.string.photo_title, message = R.string.must_add_one_photo_msg),
    InvalidPhotoAtLeastOneSelfTaken(title = R.string.photo_title, message = R.string.must_add_one_photo_for_vehicle_msg),

    InvalidTitle(title = R.string.title_msg_title, message = R.string.title_msg),
    InvalidDescription(title = R.string.description_msg_title, message = R.string.description_msg),
    InvalidCategory(title = R.string.category_msg_title, message = R.string.category_msg),

    InvalidDescriptionState(title = R.string.unable_to_save_description, message = R.string.unable_to_save_description_message),

    InvalidColorAttribute(title = R.string.invalid_attribute_title, message = R.string.invalid_attribute_details),
    /**
     * Its message is the attribute_details resource that the presenter formats with attributeType,
     * but on the default path it is read through getString with no format argument.
     */
    InvalidButtonsAttribute(title = R.string.invalid_attribute_title, message = R.string.attribute_details),
    InvalidBrandsAttribute(title = R.string.invalid_attribute_title, message = R.string.invalid_brands_attribute_details),

    InvalidNeedToAcceptTerms(title = R.string.one_accept_is_required, message = R.string.please_accept_terms),
    InvalidNeedToConfirmCheckedListing(title = R.string.SelfTakenList_can_only_perform, message = R.string.Please_confirm_that_the_ad_is_selftaken),

    /**
     * Marks the no-error case, with 0 for both ids, which names no string resource.
     */
    AllOk(0, 0)
}
