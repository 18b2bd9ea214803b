/*
 * Lists the validation outcomes for a listing draft. Each constant pairs a string resource id for
 * a notification title with one for its message. The extension showError in DraftErrorKt turns a
 * constant into an error dropdown, using attributeType, when it is set, in place of the message.
 * The last two constants carry 0 in place of one or both ids.
 */
package com.valdadex.valdadex.syi.errormessages

import com.valdadex.valdadex.R

/**
 * attributeType defaults to empty. Each constant is one shared instance, so a value assigned to it
 * stays on that constant for every later use until it is reassigned.
 */
enum class DraftError(val title: Int, val message: Int, var attributeType: String = "") {

    MissingPromo(R.string.make_listing_extras_promo_title, R.string.make_listing_extras_promo_error_empty),
    InvalidPromo(R.string.make_listing_extras_promo_title, R.string.make_listing_extras_promo_error_not_valid),
    MissingMyOwnReference(R.string.make_listing_extras_ref_title, R.string.make_listing_extras_ref_error_empty),
    MissingPayment(R.string.make_listing_payment_error_title, R.string.make_listing_payment_error_none),
    /**
     * FreightCostLow and FreightCostMissing show the same title and message, so only code
     * comparing the constants themselves can tell them apart.
     */
    FreightCostLow(R.string.make_listing_shipping_error_title_cost, R.string.make_listing_shipping_error_cost_invalid),
    FreightCostAboveMax(R.string.make_listing_shipping_error_title_cost, R.string.make_listing_shipping_error_cost_high),
    FreightCostMissing(R.string.make_listing_shipping_error_title_cost, R.string.make_listing_shipping_error_cost_invalid),
    FreightOptionMissing(R.string.make_listing_shipping_error_title, R.string.make_listing_shipping_error_none),
    InvalidStartingPrice(R.string.make_listing_price_starting_error_title, R.string.make_listing_price_starting_error_invalid),
    InvalidStartingPriceAboveMax(R.string.make_listing_price_starting_error_title, R.string.make_listing_price_starting_error_large),
    InvalidBuyNowPrice(R.string.make_listing_price_buynow_error_title, R.string.make_listing_price_buynow_error_invalid),
    InvalidBuyNowPriceLow(R.string.make_listing_price_buynow_error_title, R.string.make_listing_price_buynow_error_low),
    InvalidBuyNowPriceHigh(R.string.make_listing_price_buynow_error_title, R.string.make_listing_price_buynow_error_large),
    InvalidReservePrice(R.string.make_listing_price_reserve_error_title, R.string.make_listing_price_reserve_error_invalid),
    InvalidReservePriceLow(R.string.make_listing_price_reserve_error_title, R.string.make_listing_price_reserve_error_low),
    InvalidReservePriceHigh(R.string.make_listing_price_reserve_error_title, R.string.make_listing_price_reserve_error_high),
    InvalidFixedPrice(R.string.make_listing_price_fixed_value_error_title, R.string.make_listing_price_fixed_value_error_invalid),
    InvalidPhotoAtLeastOne(R.string.make_listing_photo_error_title, R.string.make_listing_photo_error_message),
    InvalidTitle(R.string.make_listing_details_title_error_title, R.string.make_listing_details_title_error_empty),
    InvalidDescription(R.string.make_listing_details_description_error_title, R.string.make_listing_details_description_error_empty),
    InvalidCategory(R.string.make_listing_details_category, R.string.make_listing_details_category_error_empty),
    InvalidDescriptionState(R.string.make_listing_details_condition, R.string.syi_missing_condition_title),
    /**
     * These three share one title. showError shows a formatted string instead of their message
     * whenever attributeType is set.
     */
    InvalidColorAttribute(R.string.syi_attributes_error_title, R.string.syi_attributes_color_error),
    InvalidButtonsAttribute(R.string.syi_attributes_error_title, R.string.syi_attributes_buttons_error),
    InvalidBrandsAttribute(R.string.syi_attributes_error_title, R.string.syi_attributes_brands_error),

    /**
     * Android never issues 0 as a resource id, so this constant carries only a message and no
     * title.
     */
    InvalidGeneric(0,R.string.error_generic),

    /**
     * Both ids are 0, so this constant names neither a title nor a message resource.
     */
    AllOk(0, 0);

}
