/*
 * A grid card for an item listing. bind stores the listing, applies highlight colours and
 * paddings, loads the thumbnail with Glide, fills the texts and badges, and finally evaluates the
 * near-me badge. Time updates arrive from two sources: the KeyboardCacheTimer callbacks (onStart,
 * onTimeout, nextDelay) and the CountDownController tick callbacks, and both paths end in
 * updateTimeRemaining and applyHighlight. The user's location comes from a LiveData that is
 * observed only while the view is attached, and each new value recomputes the near-me badge. The
 * badges share one row with a fixed priority: 'New' first, then free shipping, then near me. The
 * injected lateinit fields must be set before the view is attached or bound, or Kotlin throws on
 * first access.
 */
package com.valdadex.valdadex.components.cell

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleObserver
import app.analytics.TrackingScreen
import app.core.KeyboardCacheTimer
import app.extensions.dpToPx
import app.extensions.isActivityAlive
import app.extensions.setSelectableBackground
import app.extensions.setTimeLeftColor
import app.extensions.toColorInt
import app.extensions.toLatLng
import app.listing2.findLifecycleOwner
import kotlin.math.roundToInt
import app.resources2.ResourceIdsMain
import app.transform.RotateTransformation
import app.ui.binding.ListingCellBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.gms.maps.model.LatLng
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.util.CountDownController
import io.realm.kotlin.ext.isValid
import com.valdadex.valdadex.managers.AccountManager
import push.Clock
import push.NearbyLocationManager
import java.util.Date
import javax.inject.Inject
import kotlin.math.floor

class ItemListingGridCell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InjectableGridCell(context, attrs, defStyleAttr), LifecycleObserver, KeyboardCacheTimer.TimerListener, Observer<UserLocation?>,
    CountDownController.TickListener {
    private val binding = ListingCellBinding.inflate(LayoutInflater.from(context), this)

    @Inject
    lateinit var locationManager: NearbyLocationManager

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var serverTimeProvider: Clock
    /**
     * Set from the location LiveData or from setItemListing. While it is null, updateNearMe does
     * nothing.
     */
    private var userLatLng: LatLng? = null
    var viewSource: ItemListingSource? = null
        private set
    var itemListing: ItemListing? = null
        private set

    init {
        binding.root.setSelectableBackground(true)
    }

    /**
     * When force is true, the text is rewritten even after the listing is no longer active. This
     * lets onTimeout show the final state.
     */
    private fun updateTimeRemaining(force: Boolean) {
        val listing = itemListing ?: return
        // isValid is false for a Realm object that has been deleted or whose realm is closed, and
        // reading its fields then would fail. For this reason every update path checks it first.
        if (listing.isValid() && ((itemListing?.isActive(serverTimeProvider) == true) || force)) {
            binding.listingRemaining.text = itemListing?.timeRemainingString(serverTimeProvider)
        }
    }

    private fun updateNearMe() {
        userLatLng ?: return
        val listing = itemListing ?: return
        if (!listing.isValid()) return
        if (binding.listingNew.isVisible || binding.listingFreeShipping.isVisible) {
            // Currently 'New' (listingNew) or free shipping (listingFreeShipping) badges have higher prio than
            // the nearByShop badge - so don't show the nearByShop badge if one of the two can potentially be visible
            binding.nearMeLabel.isVisible = false
            return
        }
        // Only sellers that offer pickup and have coordinates are measured. A latitude or
        // longitude of exactly 0.0 counts as no location.
        val sellerHasPickup = itemListing?.hasPickup() ?: false
        val seller = itemListing?.seller
        val proximityMeters: Int? =
            if (sellerHasPickup && seller != null && seller.lat != 0.0 && seller.lng != 0.0) {
                // The distance is floored to whole metres before rounding for display.
                floor(
                    NearbyLocationManager.distanceMeters(
                        seller.lat, seller.lng, userLatLng?.latitude ?: 0.0, userLatLng?.longitude ?: 0.0
                    )
                ).toInt()
            } else null
        // Only sellers closer than 20 km get the badge; the shown distance is a multiple of 100 m
        val badgeDistance: Int? = if (proximityMeters != null && proximityMeters < 20_000) {
            // Worked values: 50 m shows 100. 149 m gives 1.49, which rounds to 1, so it shows 100.
            // 150 m gives 1.5, which rounds up to 2, so it shows 200. 19 999 m gives 199.99, which
            // rounds to 200, so it shows 20 000.
            if (proximityMeters < 100) 100 else 100 * (proximityMeters / 100f).roundToInt()
        } else null
        val isShowingLocationBadge = badgeDistance != null
        binding.nearMeLabel.isVisible = isShowingLocationBadge
        if (badgeDistance != null) {
            // The current user's formatted town is passed along and may be null.
            binding.nearMeLabel.updateDistance(badgeDistance, accountManager.getCurrentUser()?.addressTownFormatted)
        }
    }

    /**
     * Highlighted cards use highlighted text and background colours, 8 dp side padding on the
     * footer, price and time-left views, and a 2 dp inset on the image's top and sides.
     * Non-highlighted cards reset all of these to the primary colours and zero.
     */
    private fun applyHighlight(highlight: Boolean, endDate: Date?) {
        binding.locationText.setTextColor(
            if (highlight) ResourceIdsMain.contentHighlighted.toColorInt(context)
            else ResourceIdsMain.contentPrimary.toColorInt(context)
        )
        binding.price.setTextColor(
            if (highlight) ResourceIdsMain.contentHighlighted.toColorInt(context)
            else ResourceIdsMain.contentPrimary.toColorInt(context)
        )
        binding.subtitleText.setTextColor(
            if (highlight) ResourceIdsMain.contentHighlighted.toColorInt(context)
            else ResourceIdsMain.contentPrimary.toColorInt(context)
        )

        binding.root.setBackgroundColor(
            if (highlight) ResourceIdsMain.backgroundHighlighted.toColorInt(context)
            else ResourceIdsMain.backgroundPrimary.toColorInt(context)
        )
        binding.footer.setPadding(
            if (highlight) 8.dpToPx() else 0,
            0,
            if (highlight) 8.dpToPx() else 0,
            0
        )
        binding.price.setPadding(
            if (highlight) 8.dpToPx() else 0,
            0,
            if (highlight) 8.dpToPx() else 0,
            0
        )
        binding.listingRemaining.setPadding(
            if (highlight) 8.dpToPx() else 0,
            0,
            if (highlight) 8.dpToPx() else 0,
            0
        )
        val cardCornersMargin = if (highlight) 2.dpToPx() else 0
        val imgParams = binding.image.layoutParams as ConstraintLayout.LayoutParams
        imgParams.marginStart = cardCornersMargin
        imgParams.marginEnd = cardCornersMargin
        imgParams.topMargin = cardCornersMargin
        // The time-left colour depends on the end date, the server clock and the highlight state.
        // For that reason onTimeout calls this method again.
        binding.listingRemaining.setTimeLeftColor(context, endDate, serverTimeProvider, highlight)
    }

    fun updateNewBadge() {
        val listing = itemListing ?: return
        if (!listing.isValid()) {
            return
        }
        // When the listing is not new, only the 'New' badge is hidden, and the free-shipping and
        // near-me badges keep whatever state they had.
        val isNew = itemListing?.canBeMarkedNew(serverTimeProvider) == true
        binding.listingNew.isVisible = isNew

        if (isNew) {
            // New badge current has the priority and on the same row in UI, we can't show another badge
            // at the same time
            binding.listingFreeShipping.visibility = View.GONE
            binding.nearMeLabel.visibility = View.GONE
        }
    }

    /**
     * Clears the thumbnail and the click listener when the timer reports a stop.
     */
    override fun onStop() {
        reset()
    }

    override fun onStart() {
        updateTimeRemaining(false)
    }

    /**
     * The text is updated even when the listing is inactive, and the highlight is then reapplied
     * so the time-left colour matches the expired state.
     */
    override fun onTimeout() {
        updateTimeRemaining(true)
        val listing = itemListing ?: return
        if (!listing.isValid()) {
            return
        }
        itemListing?.let { item ->
            applyHighlight(item.isHighlighted, item.endDate)
        }
    }

    /**
     * Returns 1 when there is no valid listing or no end date. Otherwise it returns the
     * milliseconds left until the end date: an end at now + 5000 gives 5000, and a date already
     * past gives a negative value.
     */
    override fun nextDelay(now: Long): Long {
        val listing = itemListing
        return if (listing == null || !listing.isValid() || itemListing?.endDate == null) {
            1L
        } else {
            val endTime: Long = itemListing?.endDate?.time ?: 0
            val result = endTime - now
            result
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is tied to the lifecycle owner found from the context. LiveData delivers
        // its latest value when the observer becomes active, so the badge is computed as soon as a
        // location is known.
        locationManager.userLocationLiveData.observe(findLifecycleOwner(context), this)
    }

    override fun onChanged(value: UserLocation?) {
        userLatLng = value?.toLatLng()
        updateNearMe()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the observer stops detached or recycled cells from receiving location updates.
        locationManager.userLocationLiveData.removeObserver(this)
    }

    // The once-a-second CountDownController drives the same updates as the timer above.
    override fun getTimeRemaining(syncedTime: Long): Long = nextDelay(syncedTime)

    /**
     * Tick updates never force the text, so an inactive listing keeps its last shown time.
     */
    override fun updateTimeDisplay() = updateTimeRemaining(false)

    /**
     * The controller argument is ignored, and expiry goes through the same path as the timer's
     * timeout.
     */
    override fun expireAuction(controller: CountDownController) = onTimeout()

    /** Binds the listing; a given location is used for the near-me badge until the next update. */
    fun setItemListing(listing: ItemListing?, viewSource: ItemListingSource, location: LatLng?) {
        // A null location keeps the previously known position rather than clearing it.
        if (location != null) userLatLng = location
        // Binding through this path always tracks favourites under TrackingScreen.UNKNOWN.
        bind(listing, viewSource, TrackingScreen.UNKNOWN)
    }

    fun showMarkedAsNew() = updateNewBadge()

    fun hideMarkedAsNew() {
        binding.listingNew.isVisible = false
    }

    fun hideListingFavorite() {
        binding.favoriteButton.isVisible = false
    }

    fun setRecommended(isRecommended: Boolean) {
        binding.listingRecommended.isVisible = isRecommended
    }

    fun reset() {
        binding.image.setImageDrawable(null)
        binding.root.setOnClickListener(null)
    }

    fun bind(
        listing: ItemListing?, viewSource: ItemListingSource, screenName: TrackingScreen, isOnStartPage: Boolean = false
    ) {
        // A null listing returns early, so the previous listing and view state stay as they were.
        listing ?: return

        itemListing = listing
        this.viewSource = viewSource
        applyHighlight(listing.isHighlighted, listing.endDate)

        // The thumbnail load is skipped when the activity is no longer alive, because Glide
        // rejects loads started for a destroyed activity.
        if (context.isActivityAlive) {
            val rotation: Float = listing.photoThumbnailRotation
            var requestBuilder: RequestBuilder<Drawable> =
                Glide.with(context).load(listing.photoThumbnailUrl).centerCrop()

            // Only positive rotations add a transform, so 0 and negative values show the image as
            // delivered.
            if (rotation > 0) {
                requestBuilder = requestBuilder.transform(RotateTransformation(rotation))
            }

            requestBuilder.into(binding.image)
        }
        binding.listingFreeShipping.isVisible = listing.hasFreeShipping()
        binding.favoriteButton.hasTranslucentFilling = true
        binding.favoriteButton.hasWhiteBoarder = true
        binding.favoriteButton.bind(listing.id, viewSource, screenName, "Item card")
        binding.locationText.text = listing.title
        binding.price.amount = listing.priceAmount
        binding.subtitleText.text = listing.bidString(serverTimeProvider)
        // The time-left text is always set, but it is shown only for non-shop items that have an
        // end date.
        binding.listingRemaining.text = listing.timeRemainingString(serverTimeProvider)
        binding.listingRemaining.isVisible = !listing.isShopItem && listing.endDate != null
        // The near-me badge is hidden first and then re-evaluated by updateNearMe at the end,
        // after the free-shipping badge it yields to has been set.
        binding.nearMeLabel.isVisible = false

        // Attributes show only when there are some and the card is not on the start page. For
        // example, ["Red", "M"] shows "Red | M", and the title is then limited to 1 line instead
        // of 2.
        val isFriendlyBuyNow = listing.attributesPreview.isNotEmpty() && !isOnStartPage
        binding.listingAttributes.text = listing.attributesPreview.joinToString(" | ")
        binding.listingAttributes.isVisible = isFriendlyBuyNow
        binding.locationText.maxLines = if (isOnStartPage || isFriendlyBuyNow) 1 else 2
        updateNearMe()
    }
}
