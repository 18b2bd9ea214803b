/*
 * Draft action that requests a new listing, with an optional promo code and cause.
 */
package app.listing4

import com.valdadex.valdadex.data.entities.valdadex.causes.Cause

data class CreateNewListing(
    val promoCode: String?,
    val cause: Cause?
) : DraftAction
