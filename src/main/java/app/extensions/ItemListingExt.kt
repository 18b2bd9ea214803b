/*
 * Builds display labels for a listing's shipping and last purchase, finds its lowest-priced
 * shipping option and opens the commit-to-purchase sheet. Label text comes from DeveloperSettings
 * string lookups plus the currency and NumberFormatter helpers. shippingLabel falls back to
 * cheapestShipping when no preferred shipping is set.
 */
package app.extensions

import androidx.appcompat.app.AppCompatActivity
import app.account.BaseActivity
import app.core.CurrencyFormatter
import app.core.TimeFormatter as NumberFormatter
import app.resources2.R
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PreferredShipping
import lordano.CommitToPurchaseBottomSheet
import push.DeveloperSettings

fun ItemListing.shippingLabel(): String? {
    // This returns null only when there is neither a preferred shipping nor any shipping option.
    val shipping = preferredShipping ?: cheapestShipping() ?: return null

    return when {
        shipping.isTakeaway -> DeveloperSettings.getString(R.string.takeaway)
        shipping.price == 0 -> DeveloperSettings.getString(R.string.free_delivery)
        else -> CurrencyFormatter.formatCurrent(shipping.price)
    }
}
fun ItemListing.lastPurchaseLabel(): String? {
    val pleaseCollectLabel = DeveloperSettings.getString(R.string.takeaway)
    // -1 marks a missing purchase or shipping, so a real price of 0 still gets the free-delivery
    // label.
    val price = lastPurchase?.shipping?.price ?: -1
    val company = lastPurchase?.shipping?.getDisplayName()

    return when {
        lastPurchase?.shipping?.isPickup() == true -> lastPurchase?.seller?.addressTownFormatted?.let { "$pleaseCollectLabel - $it" } ?: pleaseCollectLabel
        price != -1 -> {
            val priceLabel = if(price > 0) NumberFormatter.formatCount(price) else DeveloperSettings.getString(R.string.free_delivery)
            if(!company.isNullOrEmpty()) "$company $priceLabel" else priceLabel
        }
        lastPurchase?.shipping != null && lastPurchase?.isPaid == true -> DeveloperSettings.getString(R.string.paid)
        else -> null
    }
}

fun ItemListing.cheapestShipping(): PreferredShipping? {
    var cheapest: PreferredShipping? = null
    for(shipping in shippingOptions) {
        // The strict comparison keeps the first of equally cheap options: for prices 5, 3, 3, the
        // first 3 is chosen.
        if(cheapest == null || cheapest.price > shipping.price) {
            cheapest = PreferredShipping()
            cheapest.isTakeaway = shipping.isPickup()
            cheapest.price = shipping.price
        }
    }
    return cheapest
}

/**
 * Shows the "Commit to Purchase" bottom sheet for this listing.
 */
fun ItemListing.showCommitToPurchase(activity: AppCompatActivity?) {
    // A null activity returns without showing the sheet.
    val activity = activity as BaseActivity? ?: return

    val bottomSheet = CommitToPurchaseBottomSheet.newInstance(id)
    bottomSheet.show(activity.supportFragmentManager, "CommitToPurchaseBottomSheet")
}
