/*
 * Dispatches the withdraw event to the activity's listing view-model bridge, and
 * ListingActionListener uses it as the confirm action of its sheet.
 */
package com.valdadex.valdadex.screens.listing

// Lambda de confirmación de retirada: () -> Unit
internal class WithdrawConfirmCallback(
    private val activity: ItemListingActivity
) : () -> Unit {

    override fun invoke() {
        ItemListingActivity.getListingViewModelBridge(activity).dispatch(
            ListingEvent.WithdrawItemListingClick
        )
    }
}
