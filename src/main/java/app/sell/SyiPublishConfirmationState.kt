/*
 * Immutable state for the publish confirmation screen; updated states come from data-class copy().
 */
package app.sell

import com.valdadex.valdadex.models.item.ItemListing

/**
 * Both feedback flags lack defaults, so every construction must pass them.
 */
data class SyiPublishConfirmationState(
    val itemListing: ItemListing? = null,
    val fetchedItemListing: ItemListing? = null,
    val loading: Boolean = false,
    val shippingBagsShown: Boolean = false,
    val isUpsell: Boolean = false,
    val hasShownMagicalSyiFeedback: Boolean,
    val magicalSyiFeedbackPending: Boolean
)
