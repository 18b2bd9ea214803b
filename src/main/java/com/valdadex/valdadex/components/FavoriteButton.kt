/*
 * Shows a heart icon with an optional wishlist counter and lets the user add or remove the bound
 * item listing from their wishlist. bind starts collecting the repository's listing flow, and each
 * emission stores the listing id, count and favourite state through ListingFlowCollector. A click
 * flips the state at once, then starts the wishlist call in the lifecycle owner's scope, with
 * ActionGuard locked until wishlistListener unlocks it. Users who are not logged in get a login
 * bottom sheet that carries the intended state instead.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.TrackingScreen
import app.data.ItemListingRepository
import app.extensions.findMainActivity
import app.extensions.setSelectableBackground
import app.extensions.toColorInt2
import app.extensions.toDrawable
import app.layout3.ParamBuilder
import app.listing2.findLifecycleOwner
import kotlinx.coroutines.flow.filterNotNull
import app.login.sheet.LoginBottomSheet
import resources.Colors
import resources.Drawables
import resources.Styleables
import app.ui.binding.ImageLabelBinding
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import push.AccountManager
import push.WishlistManager
import guard.ActionGuard
import javax.inject.Inject

class FavoriteButton(context: Context, attrs: AttributeSet) : InjectableFavoriteButton(context, attrs) {
    @Inject
    lateinit var listingRepository: ItemListingRepository
    @Inject
    lateinit var wishlistManager: WishlistManager
    @Inject
    lateinit var accountManager: AccountManager

    /**
     * Main dispatcher so emissions touch views on the UI thread; SupervisorJob keeps one failed
     * collection from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var listingJob: Job? = null
    private val heartTint: Int = Colors.favoriteHeartTint.toColorInt2(context)
    private val binding: ImageLabelBinding = ImageLabelBinding.inflateInto(LayoutInflater.from(context), this)

    /**
     * Stays 0 until the first listing emission, so a wishlist call made before then uses 0.
     */
    private var listingId: Int = 0
    private var viewSource: ItemListingSource? = null
    /**
     * Null means no state is known yet; applyFavoriteState treats it as different from both true
     * and false.
     */
    private var isFavourite: Boolean? = null
    private var wishListCount: Int = 0

    private var screenName: TrackingScreen = TrackingScreen.UNKNOWN
    private var wishlistType: String = ""

    /**
     * Pairs with ActionGuard.lock in toggleWishlistAsync; until it runs, onClick ignores taps.
     */
    private val wishlistListener = WishlistManager.WishlistCallback { _, _, _, _ ->
        applyFavoriteState(isFavourite ?: false)
        ActionGuard.unlock()
    }

    /**
     * Read only in setHeartColor, which runs only when the favourite state changes, so changing
     * these flags redraws nothing until the next change.
     */
    var hasTranslucentFilling: Boolean = false
    var hasWhiteBoarder: Boolean = false

    init {
        setSelectableBackground(borderless = true)
        layoutParams = ParamBuilder.linear().wrapContent().layoutParams
        // Turned off so content may draw outside this view's padding and bounds.
        clipToPadding = false
        clipChildren = false
        // Must run after binding is inflated, since it sets the label's visibility.
        setCounterVisibility(attrs)
        setOnClickListener { onClick(it) }
    }

    private class ListingFlowCollector(private val button: FavoriteButton) : FlowCollector<ItemListing> {
        override suspend fun emit(value: ItemListing) {
            // Stored so that later clicks and the login sheet refer to the listing that was
            // emitted last.
            button.listingId = value.id

            button.setWishListCounter(value.wishlistCount ?: 0)
            // No endAction here, so updates from the repository never start a wishlist call.
            button.applyFavoriteState(value.isFavourite)
        }
    }

    private fun onClick(view: View) {
        if (ActionGuard.isLocked()) return
        if (viewSource == ItemListingSource.PREVIEW) return

        // Unknown state counts as a removal: null becomes false, true becomes false, false becomes
        // true.
        val newFavouriteState = isFavourite?.not() ?: false
        if (!accountManager.isLoggedIn()) {
            showWishlistDialog(newFavouriteState)
            return
        }

        // viewSource is set only by bind, so clicks before binding do nothing.
        val source = viewSource ?: return
        // Updates the icon first; the network toggle starts only if the state actually changed.
        applyFavoriteState(newFavouriteState, { toggleWishlistAsync(newFavouriteState, source) })
    }

    private fun applyFavoriteState(isFavorite: Boolean, endAction: Runnable? = null) {
        // Do nothing if state is already applied
        if (isFavorite == isFavourite) return
        isFavourite = isFavorite

        setHeartColor(isFavorite)

        endAction?.run()
    }

    private fun setHeartColor(isFavorite: Boolean) {
        val asset = when {
            isFavorite && hasWhiteBoarder -> Drawables.heartFilledWhiteBorder
            isFavorite -> Drawables.heartFilled
            // Four cases: a favourite with a white border, a plain favourite, a translucent empty
            // heart, or a plain outline.
            isFavorite.not() && hasTranslucentFilling -> Drawables.heartTranslucent
            else -> Drawables.heartOutline
        }

        var heartFilter: Int? = null

        if (isFavorite || hasTranslucentFilling) {
            // Not tinted, draw only the asset
        } else {
            // Only the plain outline gets heartTint; filled and translucent assets keep their own
            // colours.
            heartFilter = this.heartTint
        }

        binding.icon.also {
            it.setImageDrawable(asset.toDrawable(context))
            // Cleared first so a tint left from an earlier outline never colours a filled heart.
            it.clearColorFilter()

            if (heartFilter != null) {
                it.setColorFilter(heartFilter)
            }
        }
    }

    private fun setWishListCounter(wishListCount: Int) {
        // A negative count is ignored and the label keeps its last value; a null count arrives
        // here as 0.
        if (wishListCount < 0) return

        this.wishListCount = wishListCount
        binding.label.text = wishListCount.toString()
    }

    private fun setCounterVisibility(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, Styleables.favoriteButton).run {
            val showCounter = getBoolean(Styleables.favoriteButtonShowCounter, false)
            // The TypedArray is recycled once the single boolean is read; the label stays GONE
            // unless the attribute is true.
            recycle()

            binding.label.visibility = if (showCounter) View.VISIBLE else View.GONE
        }
    }

    fun bind(
        itemId: Int,
        viewSource: ItemListingSource,
        screenName: TrackingScreen,
        wishlistType: String
    ) {
        this.viewSource = viewSource
        this.screenName = screenName
        this.wishlistType = wishlistType
        // Cancelling the earlier collection keeps a reused button from receiving updates for the
        // item it showed before.
        listingJob?.cancel()

        listingJob = scope.launch {
            listingRepository.getOriginalOrRestartedItemListing(itemId).filterNotNull().collect(ListingFlowCollector(this@FavoriteButton))
        }
    }

    fun setItemListing(listing: ItemListing, viewSource: ItemListingSource) =
        bind(listing.id, viewSource, TrackingScreen.UNKNOWN, "Item card")

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the listing job is cancelled, not the scope, so bind must be called again to resume
        // updates after reattachment.
        listingJob?.cancel()
    }

    // wishlist handling

    private fun showWishlistDialog(newFavouriteState: Boolean) {
        val activity = context.findMainActivity ?: return
        val source = viewSource

        if (source != null) {
            // Passes the intended new state so the sheet can complete the action after login;
            // nothing opens without a viewSource.
            val bottomSheet = LoginBottomSheet.newInstance(1, listingId, source.name, newFavouriteState)
            bottomSheet.show(activity.supportFragmentManager, null)
        }
    }

    private fun toggleWishlistAsync(
        shouldAdd: Boolean,
        source: ItemListingSource
    ) {
        ActionGuard.lock()
        // Runs in the owner's lifecycleScope rather than the view scope, so detaching the view
        // does not cancel the request.
        findLifecycleOwner(context).lifecycleScope.launch {
            if (shouldAdd) {
                wishlistManager.addToWishlist(
                    listingId,
                    wishlistListener,
                    source,
                    screenName,
                    wishlistType
                )
            } else {
                wishlistManager.removeFromWishlist(
                    listingId,
                    wishlistListener,
                    source,
                    screenName,
                    wishlistType
                )
            }
        }
    }
}
