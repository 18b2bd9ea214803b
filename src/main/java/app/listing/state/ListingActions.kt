/*
 * Listing-screen events: two toggles, exit, and a purchase that carries its Activity.
 */
package app.listing.state

import android.app.Activity

data object TogglePromotedAction : ListingEvent()
data object ToggleHighlightedAction : ListingEvent()
data object ExitAction : ListingEvent()
data class PurchaseAction(val activity: Activity) : ListingEvent()
