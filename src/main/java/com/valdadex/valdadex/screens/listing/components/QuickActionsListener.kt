/*
 * Callbacks that QuickActions fires for its share, edit and withdraw buttons.
 */
package com.valdadex.valdadex.screens.listing.components

interface QuickActionsListener {
    fun onShareButtonClick()
    fun onEditListingButtonClick()
    fun onWithdrawButtonClick()
}
