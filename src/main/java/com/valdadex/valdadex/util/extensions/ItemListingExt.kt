/*
 * Adds helpers to ItemListing. One chains two bottom sheets that end in the buy-now screen, and
 * the other picks the shipping label shown for a listing.
 */
package com.valdadex.valdadex.util.extensions

import androidx.appcompat.app.AppCompatActivity
import com.evdelix.toolkit.`object`.SC
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.listing.BuyNowActivity
import com.valdadex.valdadex.screens.listing.lordano.LordaNoBottomSheet
import com.valdadex.valdadex.screens.listing.lordano.result.LordaNoResultBottomSheet
import com.valdadex.valdadex.util.ValdadexFormatter

fun ItemListing.showLordaNo(activity: AppCompatActivity?) {
    if (activity == null) return
    val sheet = LordaNoBottomSheet.newInstance(id)
    // The result sheet is told whether the first sheet returned a committed value. Its own
    // callback opens BuyNowActivity with that value, which may be null.
    sheet.setCallback { committed: String? ->
        val resultSheet = LordaNoResultBottomSheet.newInstance(id, committed != null)
        resultSheet.setCallback {
            BuyNowActivity.show(SC.astActivity(activity), committed)
        }
        resultSheet.show(activity.supportFragmentManager, null)
    }
    sheet.show(activity.supportFragmentManager, null)
}

/**
 * Prefers shippingText, but swaps it for the pickup label when it ends in "0kr" and
 * hasPickupOnly() holds. Otherwise it uses the last purchase's shipping, which gives a price, a
 * free-shipping label, a name plus price, or a no-shipping label for a paid purchase. Failing all
 * of those it returns null.
 */
fun ItemListing.calculateShippingOptionsString(): String? {
    var shippingString: String? = this.shippingText
    if (shippingString != null) {
        if (shippingString.endsWith("0kr") && hasPickupOnly()) {
            shippingString = CoreManager.getString(R.string.misc_pickup)
        }
    } else {
        // The pickup label is the default, and when the seller has no town the bare label is
        // returned early.
        shippingString = CoreManager.getString(R.string.misc_pickup)
        val shipping = lastPurchase?.shipping
        // -1 stands for no shipping or no price. A price of 0 gives the free-shipping label.
        val shipmentPrice = shipping?.price ?: -1
        val shipmentName = shipping?.name
        if (shipping?.isPickup() == true) {
            // For pickups
            shippingString += " - ${lastPurchase?.seller?.addressTown ?: return shippingString}"
        } else if (shipmentPrice != -1) {
            // For shipments
            val price = if (shipmentPrice > 0) {
                ValdadexFormatter.buildPriceString(shipmentPrice)
            } else CoreManager.getString(R.string.listing_free_shipping)

            // Include shipment name in string if it exists
            shippingString = if (!shipmentName.isNullOrEmpty()) {
                "$shipmentName $price"
            } else {
                price
            }
        } else if (shipping != null && lastPurchase?.isPaid == true) {
            shippingString = CoreManager.getString(R.string.listing_no_shipping)
        } else {
            shippingString = null
        }
    }
    return shippingString
}
