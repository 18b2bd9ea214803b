/*
 * Renders one item listing as a card and keeps its end-date text and "near me" label current. bind
 * fills every field from an ItemListing and stores it in listing, which the timer callbacks, label
 * updates and bindShipping then read. The user's location arrives through the location LiveData
 * observed while the view is attached; each update recomputes the distance label. The new,
 * free-shipping and near-me labels exclude one another: updateLabels hides the other two when the
 * new label shows, and updateNearMeLabel hides itself while either of the others is visible.
 * Timing callbacks (onStart, onTimeout, nextDelay) refresh the remaining-time text against the
 * injected clock.
 */
package ui.listing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.analytics.TrackingScreen
import app.core.KeyboardCacheTimer
import app.extensions.setSelectableBackground
import app.extensions.setTimeLeftColor
import app.extensions.toColorInt2
import app.extensions.toLatLng
import app.filter.CauseFilter
import app.listing2.findLifecycleOwner
import app.log.AppLogger
import app.resources2.R
import app.ui.binding.ItemSummaryBinding
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import javax.inject.Inject
import kotlin.math.roundToInt
import com.valdadex.valdadex.managers.AccountManager
import push.Clock
import push.NearbyLocationManager

class ItemListingView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseItemView(context, attrs, defStyleAttr), KeyboardCacheTimer.TimerListener, Observer<UserLocation?> {

    /**
     * These injected fields must be set before bind, attachment to a window or any timer callback,
     * or lateinit access throws.
     */
    @Inject lateinit var locationManager: NearbyLocationManager
    @Inject lateinit var accountManager: AccountManager
    @Inject lateinit var serverTimeProvider: Clock
    var listing: ItemListing? = null
    /**
     * Last known user position; stays null until the first location update, and until then
     * updateNearMeLabel does nothing.
     */
    private var userLatLng: LatLng? = null
    private val binding: ItemSummaryBinding

    companion object {
        /**
         * Reuses the given view when it already is an ItemListingView, so recycled rows keep their
         * inflated binding; otherwise a new card is built.
         */
        fun from(parent: View?, context: Context): ItemListingView {
           if(parent is ItemListingView){
               return parent
           }else{
               return ItemListingView(context)
           }
        }
    }

    init {
        binding = ItemSummaryBinding.inflateInto(LayoutInflater.from(context), this)
        binding.root.setSelectableBackground(true)
        binding.favoriteButton.hasTranslucentFilling = true
    }

    /**
     * With force false, only an active listing is refreshed; force true refreshes even after it
     * has ended so the final state is drawn. A null listing is only logged.
     */
    private fun updateEndDate(force: Boolean) {
        val current = listing
        if (current != null && (current.isActive(serverTimeProvider) || force)) {
            binding.listingEndDate.text = current.timeRemainingString(serverTimeProvider)
            val endDateView = binding.listingEndDate
            endDateView.setTimeLeftColor(context, current.endDate, serverTimeProvider, current.isHighlighted)
        } else {
            AppLogger.logger.log("Error", current, binding.listingEndDate, if (current != null) current.isActive(serverTimeProvider) else " OOPS", force)
        }
    }

    /**
     * Runs only when both a location and a listing are known. Visibility values 0 and 8 are
     * View.VISIBLE and View.GONE.
     */
    private fun updateNearMeLabel() {
        val latLng = userLatLng
        val item = listing
        if (latLng != null && item != null) {
            // Reads the other labels' current state, so it must run after they are set; bind sets
            // the free-shipping label first for this reason.
            if (binding.newLabel.visibility == 0 || binding.freeShippingLabel.visibility == 0) {
                binding.nearMeLabel.visibility = 8
                return
            }
            var showNearMe = true
            var distance = 0
            val seller = item.seller
            // A seller coordinate of exactly 0.0 is treated as absent, and listings without pickup
            // never show the label.
            if (item.hasPickup() && seller != null && seller.lat != 0.0 && seller.lng != 0.0) {
                val meters = Math.floor(NearbyLocationManager.distanceMeters(seller.lat, seller.lng, latLng.latitude, latLng.longitude)).toInt()
                // Shown only below 20000; at least 100, otherwise rounded to the nearest 100
                if (meters < 20000) {
                    distance = 100
                    if (meters >= 100) {
                        // Examples: 1249 m gives 12.49, rounded to 12, so 1200; 1250 m gives 12.5,
                        // rounded up to 13, so 1300; 40 m stays at 100.
                        distance = 100 * (meters / 100.0f).roundToInt()
                    }
                } else {
                    showNearMe = false
                }
            } else {
                showNearMe = false
            }
            binding.nearMeLabel.visibility = if (showNearMe) 0 else 8
            if (showNearMe) {
                val user = accountManager.getCurrentUser()
                // The user's formatted town, if any, is passed along with the distance for the
                // label text.
                binding.nearMeLabel.updateDistance(distance, user?.addressTownFormatted)
            }
        }
    }

    /**
     * Does nothing for a missing listing or one CauseFilter rejects. The free-shipping and near-me
     * labels are only hidden here, never shown again, so a later bind is needed to restore them.
     */
    fun updateLabels() {
        val current = listing
        if (current != null && CauseFilter.isUsable(current)) {
            val canMark = listing?.canBeMarkedNew(serverTimeProvider) ?: false
            binding.newLabel.visibility = if (canMark) 0 else 8
            if (canMark) {
                binding.freeShippingLabel.visibility = 8
                binding.nearMeLabel.visibility = 8
            }
        }
    }

    override fun onStop() {
        clearImage()
    }

    override fun onStart() {
        updateEndDate(false)
    }

    /**
     * The timer has reached the delay from nextDelay, so the listing may just have ended; forcing
     * redraws it regardless of isActive.
     */
    override fun onTimeout() {
        updateEndDate(true)
    }

    /**
     * Milliseconds from now until the listing's end; 0 with no listing or end date, and negative
     * once the end has passed.
     */
    override fun nextDelay(now: Long): Long {
        val endDate = listing?.endDate
        return if (endDate != null) endDate.time - now else 0L
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observation is tied to the lifecycle owner found from the context and is undone in
        // onDetachedFromWindow, so a recycled view does not keep several observers.
        locationManager.userLocationLiveData.observe(findLifecycleOwner(context), this)
    }

    override fun onChanged(value: UserLocation?) {
        // Null location updates are ignored, leaving the previous position in use.
        value?.let { applyUserLocation(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        locationManager.userLocationLiveData.removeObserver(this)
    }

    /**
     * Also drops the click listener, so the card is not clickable until one is set again.
     */
    fun clearImage() {
        binding.thumbnail.setImageDrawable(null)
        binding.root.setOnClickListener(null)
    }

    fun applyUserLocation(value: UserLocation) {
        userLatLng = value.toLatLng()
        updateNearMeLabel()
    }

    /**
     * Refreshes only favorite, shipping and price from the stored listing; when no listing is
     * bound, this is logged to Crashlytics and nothing changes.
     */
    fun bindShipping(viewSource: ItemListingSource, screenName: TrackingScreen) {
        listing?.let { listing ->
            binding.favoriteButton.apply {
                // A hidden favorite button is left unbound.
                if (getVisibility() == 0) {
                    bind(listing.id, viewSource, screenName, "Item card")
                }
            }

            binding.listingShipping.visibility = if (accountManager.isLoggedIn() && listing.shippingOptionsString != null) 0 else 8
            val string = binding.listingShipping.resources.getString(R.string.shipping_options_format)
            // The text is set even when the shipping line is hidden, so it is already correct if
            // it becomes visible later.
            binding.listingShipping.text = String.format(string, listing.shippingOptionsString)

            binding.priceText.amount = listing.priceAmount
        } ?: run {
            FirebaseCrashlytics.getInstance().log("itemListing is null")
        }
    }

    fun bind(item: ItemListing?, freeShippingAllowed: Boolean, showFavorite: Boolean, viewSource: ItemListingSource, screenName: TrackingScreen) {
        // A null item returns early, leaving the previous listing and all fields as they were.
        item ?: return
        listing = item

        if (showFavorite) {
            binding.favoriteButton.bind(item.id, viewSource, screenName, "Item card")
            binding.favoriteButton.visibility = 0
        } else {
            binding.favoriteButton.visibility = 8
        }

        val request = Glide.with(this@ItemListingView.context).load(item.photoThumbnailUrl).centerCrop()
        request.into(binding.thumbnail)

        binding.quantityText.text = item.title

        // Set before updateNearMeLabel at the end, which reads this visibility.
        binding.freeShippingLabel.visibility = if (freeShippingAllowed && item.hasFreeShipping()) 0 else 8
        binding.listingShipping.visibility = if (accountManager.isLoggedIn() && item.shippingOptionsString != null) 0 else 8
        binding.listingShipping.text = String.format(resources.getString(R.string.shipping_options_format), item.shippingOptionsString)
        binding.priceText.amount = item.priceAmount
        binding.subtitleText.text = item.bidString(serverTimeProvider)
        binding.listingEndDate.text = item.timeRemainingString(serverTimeProvider)
        binding.listingEndDate.setTimeLeftColor(context, item.endDate, serverTimeProvider, item.isHighlighted)

        // Highlighting is suppressed for the LIST source even for highlighted items.
        val shouldHighlight = item.isHighlighted && viewSource != ItemListingSource.LIST
        val textColor = if (shouldHighlight) toColorInt2(R.color.highlighted_text, context) else toColorInt2(R.color.default_text, context)
        val subColor = if (shouldHighlight) toColorInt2(R.color.highlighted_secondary_text, context) else toColorInt2(R.color.default_secondary_text, context)

        binding.quantityText.setTextColor(textColor)
        binding.priceText.setTextColor(textColor)
        binding.listingShipping.setTextColor(textColor)
        binding.subtitleText.setTextColor(subColor)
        binding.listingAttributes.text = item.attributesPreview.joinToString(" | ")

        val empty = item.attributesPreview.isEmpty()
        binding.listingAttributes.visibility = if (!empty) 0 else 8
        binding.listingAttributes.setTextColor(subColor)
        // Without an attribute line the title may take two lines instead of one.
        binding.quantityText.setMaxLines(if (empty) 2 else 1)

        if (shouldHighlight) {
            setBackgroundColor(toColorInt2(R.color.highlighted_background, context))
        } else {
            setBackground(ResourcesCompat.getDrawable(resources, R.drawable.item_card_background, context.theme))
        }

        // Uses the last known location, so a recycled view shows the distance for the new item
        // without waiting for a location update.
        updateNearMeLabel()
    }
}
