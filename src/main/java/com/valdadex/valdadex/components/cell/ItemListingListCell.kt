/*
 * Renders one item listing as a list row, copying its title, thumbnail, prices, shipping text, bid
 * count and time remaining into an inflated view binding, with optional favourite, near-me and new
 * labels and highlight colours. setItemListing stores the listing and location in fields and binds
 * every view. refreshContent, showMarkedAsNew and the CountDownController tick callbacks later
 * read those stored fields, so they show nothing useful until setItemListing has run. The tick
 * callbacks measure the time left against the listing's end date and redraw only the end-date text
 * and its colour.
 */
package com.valdadex.valdadex.components.cell

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.security.PermissionManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemListingListCellBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.LocationManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.util.CountDownController
import com.valdadex.valdadex.util.extensions.addRipple
import com.valdadex.valdadex.util.extensions.setRemainingTimeColor
import app.extensions.toColorInt
import kotlin.math.roundToInt
import com.valdadex.valdadex.network.ServiceManager
import push.Clock

/**
 * This view is designed for and should only be used in
 * list views or any other place where a list of [ItemListing]s
 * will be shown to the user. It should always be the base cell,
 * unless this cell is too big(eg. Homepage list cell is too large)
 */
class ItemListingListCell @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CountDownController.TickListener {

    /**
     * Java callers can read or assign this field directly, but assigning it does not rebind any
     * views; only setItemListing does.
     */
    @JvmField
    var itemListing: ItemListing? = null
    // The countdown ticker's clock, the server-synced time.
    private val syncedClock = object : Clock {
        // Read again on every call, so each bidString and canBeMarkedNew check sees the latest
        // synced time rather than the device clock.
        override fun currentMillis() = ServiceManager.getInstance().syncedTime
    }
    /**
     * Only addNearMeRibbon reads this, after setItemListing has stored it.
     */
    private var location: LatLng? = null
    /**
     * Inflated with this cell as the parent, so the layout's views become children of the cell
     * itself.
     */
    private val binding: ItemListingListCellBinding = ItemListingListCellBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.root.addRipple(true)

        binding.favoriteButton.hasTranslucentFilling = true
    }

    /**
     * Displays the item listing without the free shipping label and the favorite icon button.
     */
    fun setItemListing(itemListing: ItemListing?, viewSource: ItemListingSource, location: LatLng?) {
        // Delegates with showShipping and showFavourite both false.
        setItemListing(itemListing, false, false, viewSource, location)
    }

    /**
     * Displays the item listing, optionally with the free shipping label and the favorite icon button.
     */
    fun setItemListing(itemListing: ItemListing?, showShipping: Boolean, showFavourite: Boolean, viewSource: ItemListingSource, location: LatLng?) {
        // Both fields must be stored before addNearMeRibbon runs, because it reads the fields
        // rather than taking the listing and location as arguments.
        this.itemListing = itemListing
        this.location = location
        if (itemListing != null) {
            addNearMeRibbon(viewSource)

            if (showFavourite) {
                binding.favoriteButton.setItemListing(itemListing, viewSource)
                binding.favoriteButton.visibility = View.VISIBLE
            } else {
                binding.favoriteButton.visibility = View.GONE
            }
            // The thumbnail cross-fades in and is centre-cropped; cleanup clears it when the cell
            // is about to be reused.
            Glide.with(context)
                    .load(itemListing.photoThumbnailUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .into(binding.listingImage)

            binding.listingTitle.text = itemListing.title
            // The label needs both the caller's request and a listing that actually has free
            // shipping.
            binding.freeShippingLabel.visibility = if (showShipping && itemListing.hasFreeShipping()) View.VISIBLE else View.GONE
            binding.listingShipping.text = String.format(resources.getString(R.string.listing_formatted_shipping), itemListing.shippingOptionsString)
            binding.listingAucPrice.text = itemListing.displayPrice

            // All three conditions must hold; otherwise the text is set to null so a reused cell
            // does not keep a previous listing's buy-now price.
            if (itemListing.hasBuyNow() && itemListing.isActive && itemListing.buyNowPrice > 0) {
                binding.listingBinPrice.text = itemListing.buyNowString
                binding.buyNowLabel.visibility = View.VISIBLE
            } else {
                binding.listingBinPrice.text = null
                binding.buyNowLabel.visibility = View.GONE
            }

            binding.listingBids.text = itemListing.bidString(syncedClock)
            binding.listingEndDate.text = itemListing.timeRemainingString
            binding.listingEndDate.setRemainingTimeColor(context, itemListing.endDate, itemListing.isHighlighted)

            // Highlighted listings get highlighted colours, except when shown from a LIST source.
            val highlightItem = itemListing.isHighlighted && viewSource !== ItemListingSource.LIST
            // For example, a highlighted listing shown from a LIST source gets the normal text
            // colours here.
            val textColor = if (highlightItem) R.color.appHighlightedText.toColorInt(context) else R.color.appText.toColorInt(context)
            val subduedTextColor = if (highlightItem) R.color.appHighlightedTextSecondary.toColorInt(context) else R.color.appTextSecondary.toColorInt(context)

            binding.listingAucPrice.setTextColor(textColor)
            binding.listingBinPrice.setTextColor(textColor)
            binding.listingShipping.setTextColor(textColor)
            binding.listingBids.setTextColor(subduedTextColor)

            // Both branches set a background, so a reused cell never keeps the highlight
            // background of an earlier listing.
            if (highlightItem) {
                setBackgroundColor(R.color.appHighlightedBackground.toColorInt(context))
            } else {
                background = ResourcesCompat.getDrawable(resources, R.drawable.cell_background, context.theme)
            }

            // The visited colour is chosen by isHighlighted alone, not highlightItem, so a
            // highlighted listing from a LIST source gets the visited-highlight colour on the
            // normal background.
            if (itemListing.hasBeenViewed() && ItemListingSource.shouldDisplayVisitedTextColor(viewSource)) {
                binding.listingTitle.setTextColor(
                        (if (itemListing.isHighlighted)
                            R.color.appTextVisitedHighlight
                        else
                            R.color.appTextVisited).toColorInt(context))
            } else {
                binding.listingTitle.setTextColor(textColor)
            }

        } else {
            // A null listing is only logged; the views keep whatever an earlier bind put in them.
            FirebaseCrashlytics.getInstance().log("itemListing is null.")
        }
    }

    /**
     *  Call this when updating item listing to refresh fields with updated data
     */
    fun refreshContent(viewSource: ItemListingSource) {
        // Copied to a local so the null check smart-casts for the rest of the method.
        val itemListing = this.itemListing
        if (itemListing != null) {

            // The button is visible only if the last setItemListing call asked for the favourite
            // button.
            if (binding.favoriteButton.visibility == View.VISIBLE) {
                binding.favoriteButton.setItemListing(itemListing, viewSource)
            }

            // Only the shipping text and displayed price are refreshed; the title, bids and time
            // remaining are left as they are.
            binding.listingShipping.text = String.format(resources.getString(R.string.listing_formatted_shipping), itemListing.shippingOptionsString)
            binding.listingAucPrice.text = itemListing.displayPrice

        } else {
            FirebaseCrashlytics.getInstance().log("itemListing is null")
        }
    }


    /**
     *  Call this when updating individual cell to show up to date time remaining
     */
    private fun updateTimeRemaining(endingNow: Boolean) {
        // expireAuction passes endingNow true, so the final time text and colour are drawn even
        // when the listing is no longer active; regular ticks skip inactive listings.
        if (itemListing != null && (itemListing!!.isActive || endingNow)) {
            binding.listingEndDate.text = itemListing!!.timeRemainingString
            binding.listingEndDate.setRemainingTimeColor(context, itemListing!!.endDate, itemListing!!.isHighlighted)
        } else {
            RLog.e("Error", itemListing, binding.listingEndDate, (if (itemListing == null) " OOPS" else itemListing!!.isActive), endingNow)
        }
    }

    fun showMarkedAsNew() {
        // Shown only when a listing is bound and it qualifies as new under the synced clock;
        // otherwise the label is hidden.
        binding.newLabel.visibility = if (itemListing != null && itemListing!!.canBeMarkedNew(syncedClock)) View.VISIBLE else View.GONE
    }

    /**
     *  Use this when the view is about to reset to clean up imageView
     */
    fun cleanup() {
        binding.listingImage.setImageDrawable(null)
    }

    override fun getTimeRemaining(now: Long): Long {
        // For example, an end time of 10,000 ms with now at 4,000 gives 6,000; a missing listing
        // or end date gives 0, and the value goes negative once the end time has passed.
        return (if (itemListing?.endDate == null) 0 else itemListing?.endDate!!.time - now)
    }

    override fun expireAuction(countDownController: CountDownController) {
        // Called when the countdown expires; forces a final redraw.
        updateTimeRemaining(true)
    }

    override fun updateTimeDisplay() {
        // Regular tick; redraws only while the listing is active.
        updateTimeRemaining(false)
    }

    private fun addNearMeRibbon(viewSource: ItemListingSource) {
        var distance = 0
        val location = this.location
        val itemListing = this.itemListing

        // When any of these conditions fails, the label's visibility is not touched at all.
        if (location != null && itemListing != null && viewSource != ItemListingSource.LIST) {
            if (itemListing.hasPickup() && itemListing.seller?.lat != 0.0 && itemListing.seller?.lng != 0.0) {
                val locationManager = LocationManager()

                // The distance is floored to an int, then rounded: anything under 100 becomes 100,
                // up to 19,999 rounds to the nearest 100 (1,249 gives 1,200 and 1,250 gives
                // 1,300), and 20,000 or more becomes 0, which hides the label.
                distance = Math.floor(locationManager.distance(
                        itemListing.seller?.lat ?: 0.0,
                        itemListing.seller?.lng ?: 0.0,
                        location.latitude,
                        location.longitude

                )).toInt()

                // Round to nearest 100.
                distance = if (distance < 20000) if (distance < 100) 100 else (distance / 100f).roundToInt() * 100 else 0
            }

            // Zero covers listings without pickup, sellers without coordinates and distances that
            // are too far.
            if (distance > 0) {

                binding.nearMeLabel.visibility = View.VISIBLE
                binding.nearMeLabel.updateDistance(distance, AccountManager.getInstance().currentUser?.addressTown)
            } else {
                binding.nearMeLabel.visibility = View.GONE
            }
        }
    }

    companion object {

        @JvmStatic
        fun convertBase(view: View?, context: Context): ItemListingListCell {
            // Lets an adapter reuse a recycled ItemListingListCell and create a new one only when
            // the view is null or of another type.
            return if (view is ItemListingListCell) view else ItemListingListCell(context)
        }
    }
}
