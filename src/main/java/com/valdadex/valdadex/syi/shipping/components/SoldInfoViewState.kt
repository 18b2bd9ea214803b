/*
 * Holds the display values for SoldInfoView and builds them from a PurchaseV2. fromPurchase takes
 * the title from the first row and counts all rows. It picks the shipping text as the shipping
 * range for multi-item purchases, otherwise as text for the selected shipping.
 */
package com.valdadex.valdadex.syi.shipping.components

import com.valdadex.valdadex.models.item.PurchaseV2
import push.DeveloperSettings
import app.resources2.ResourceIds2

data class SoldInfoViewState(
    val itemTitle: String = "",
    val itemCount: Int = 0,
    val shippingDescription: String = "",
    val shippingDescriptionCrossedOut: Boolean = false
) {
    /**
     * Counts rows, so both one row and the default zero give false.
     */
    val hasMultipleItems: Boolean
        get() = itemCount > 1
    
    companion object {
        fun emptyState(): SoldInfoViewState = SoldInfoViewState()
        fun fromPurchase(v: PurchaseV2?): SoldInfoViewState {
            if (v == null) return emptyState()
            // An empty rows list yields a blank title and an itemCount of 0.
            val firstRow = v.rows.firstOrNull()
            
            return SoldInfoViewState(
                itemTitle = firstRow?.item?.title ?: "",
                itemCount = v.rows.size,
                shippingDescription = shippingSummary(v),
                shippingDescriptionCrossedOut = v.isMultipleItems && v.selectedShipping != null
            )
        }
        
        private fun shippingRangeOrEmpty(v: PurchaseV2) = v.getShippingRangeString() ?: ""
        private fun shippingSummary(v: PurchaseV2): String {
            return if (v.isMultipleItems) {
                shippingRangeOrEmpty(v)
            } else {
                getShippingText(v)
            }
        }
        
        /**
         * No selected shipping gives the "---" placeholder, and pickup uses the pickupLabel
         * resource. Any other option asks selectedShipping for its string given the seller,
         * falling back to blank if that is null.
         */
        private fun getShippingText(v: PurchaseV2): String {
            return v.selectedShipping?.let {
                if (it.isPickup()) {
                    DeveloperSettings.getString(ResourceIds2.pickupLabel)
                } else {
                    v.selectedShipping?.getShippingString(v.seller) ?: ""
                }
            } ?: "---"
        }
    }
}
