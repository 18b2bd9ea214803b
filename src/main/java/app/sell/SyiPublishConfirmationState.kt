package app.sell

import com.valdadex.valdadex.models.item.ItemListing

data class SyiPublishConfirmationState(
    val itemListing: ItemListing? = null,
    val fetchedItemListing: ItemListing? = null,
    val loading: Boolean = false,
    val shippingBagsShown: Boolean = false,
    val isUpsell: Boolean = false,
    val hasShownMagicalSyiFeedback: Boolean = false,
    val shownMagicalSyiFeedback: Boolean = false
) {
    /**
     * True only when the feedback is shown but not yet marked as shown. copy() recomputes it.
     */
    val magicalSyiFeedbackPending: Boolean = !hasShownMagicalSyiFeedback && shownMagicalSyiFeedback
}
