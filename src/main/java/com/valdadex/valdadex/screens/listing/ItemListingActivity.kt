/*
 * Shows one listing and keeps it current. openListing runs from onCreate and onNewIntent, resets
 * the per-listing state for an id and observes that listing in Realm; onItemListing then runs for
 * the stored copy and for each later change. Its first call for an id adds the header, may connect
 * the socket and asks for similar listings. The seller parts are added once the seller is known,
 * and every call refills the views. One automatic fetch per opened id, plus one per
 * pull-to-refresh, goes to the server. Socket bids and the closing controller re-render the views.
 */
package com.valdadex.valdadex.screens.listing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.TrackingScreen
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dialog.MarketingOptInUtil
import com.valdadex.valdadex.components.dropdowns.AuctionNotification
import com.valdadex.valdadex.components.dropdowns.AuctionNotificationCenter
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.components.popups.ConfirmDialogSheet
import com.valdadex.valdadex.dao.ItemListingDao
import com.valdadex.valdadex.databinding.ActivityItemlistingBinding
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.managers.ItemListingManager
import com.valdadex.valdadex.managers.LocationManager
import com.valdadex.valdadex.managers.SocketManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.managers.WishlistManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.item.Bid
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.bidding.PlaceBidActivity
import com.valdadex.valdadex.screens.cause.CauseConfiguration
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.imagesearch.ImageResultsFragment
import com.valdadex.valdadex.firestore.ParticipationController
import com.valdadex.valdadex.screens.listing.components.ItemListingHeaderFragment
import com.valdadex.valdadex.screens.listing.components.ListingPhotoPager
import com.valdadex.valdadex.screens.listing.components.QuickActionsListener
import com.valdadex.valdadex.screens.listing.gallery.GalleryActivity
import com.valdadex.valdadex.screens.listing.report.ReportDialog
import com.valdadex.valdadex.screens.listing.sellercard.SellerCardFragment
import com.valdadex.valdadex.screens.listing.sellerlistings.SellerListingsFragment
import com.valdadex.valdadex.screens.listing.vip.SimilarItemsView
import com.valdadex.valdadex.screens.listing.vip.VipAttributesFragment
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.screens.results.StandaloneCategoryNavigation
import com.valdadex.valdadex.syi.SyiMediator
import com.valdadex.valdadex.util.ClosingController
import com.valdadex.valdadex.util.extensions.makeLinks
import com.valdadex.valdadex.util.extensions.showLordaNo
import dagger.hilt.android.AndroidEntryPoint
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject

/**
 * The item listing screen (VIP): photos, the header with price and the bid or buy buttons, the
 * attributes, description, shipping, the seller card, the seller's other listings and similar
 * listings. The listing is read from Realm by the id in the extras and refreshed from the server;
 * live bids come over the socket while the screen is in front.
 */
@AndroidEntryPoint
class ItemListingActivity : Hilt_ItemListingActivity(),
    ListingPhotoPager.OnPhotoClickedListener,
    SocketManager.SocketListener,
    ClosingController.ClosingListener,
    SwipeRefreshLayout.OnRefreshListener,
    SimilarItemsView.Listener,
    QuickActionsListener,
    View.OnClickListener {

    @Inject
    lateinit var marketingOptInUtil: MarketingOptInUtil

    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    lateinit var configurationManager: ConfigurationManager

    /**
     * Checked together with the current user in onCreate to decide whether the cause
     * call-to-action shows.
     */
    @Inject
    lateinit var causeConfiguration: CauseConfiguration

    /**
     * The injected Realm that the listing is queried and observed from.
     */
    @Inject
    lateinit var realm: Realm

    @Inject
    lateinit var wishlistManager: WishlistManager

    private lateinit var binding: ActivityItemlistingBinding

    /** The id of the listing on screen; -1 until the extras are read. */
    var itemListingId = -1
        private set

    /** Emits the id each time this screen switches to a listing; the header fragment follows it. */
    val itemListingIdData: LiveData<Int> get() = itemListingIdLiveData
    /**
     * Written through value, so openListing, which sets it, has to run on the main thread.
     */
    private val itemListingIdLiveData = MutableLiveData<Int>()

    /**
     * Stays null for a new id until a stored or changed copy arrives; onItemListing uses this to
     * recognise its first call for an id.
     */
    private var itemListing: ItemListing? = null
    /**
     * Kept so its change listener can be removed when another listing opens or the screen is
     * destroyed.
     */
    private var results: RealmResults<ItemListing>? = null
    private var itemListingSource = ItemListingSource.UNKNOWN
    /**
     * Makes the automatic fetch run at most once per opened id. openListing sets it when nothing
     * is stored, and onItemListing sets it when a stored copy first shows. Pull-to-refresh fetches
     * regardless of it.
     */
    private var hasFetchedItemListing = false
    /**
     * Stops the seller card, the seller's listings and the shipping map from being added again on
     * every change of the listing.
     */
    private var hasShownSeller = false
    /**
     * The singularId of the last leading-bid dropdown shown, or 0 while none has been shown.
     */
    private var latestNotificationId = 0
    /**
     * Takes this activity as its listener, so onListingClosed and onClosureFail hear how a pending
     * auction ended.
     */
    private val closingController = ClosingController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityItemlistingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDismissAnimation(R.anim.activity_right)

        binding.listingPtr.setOnRefreshListener(this)
        binding.closeButtonContainer.setOnClickListener(this)
        binding.reportText.setOnClickListener(this)
        binding.quickActions.listener = this
        binding.listingSimilar.setLifecycleOwner(this)
        binding.listingSimilar.setListener(this)
        // When causes are on, only an explicit false hides the call-to-action. With no user, null
        // != false holds, so it shows.
        binding.causeCtaContainer.visibility =
            if (causeConfiguration.isCausesEnabled && accountManager.currentUser?.hasIntegratedPayment != false) View.VISIBLE
            else View.GONE
        binding.causeCtaContainer.setDescription(false)

        // onNewIntent takes the same path, so one instance can move from listing to listing.
        openListing(intent.extras)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so later reads of intent see the new extras and not the ones the screen first
        // started with.
        setIntent(intent)
        openListing(intent.extras)
    }

    /**
     * Reads the id and source from the extras and starts observing that listing. An id of 0 or
     * less is no listing, and the screen closes.
     */
    private fun openListing(extras: Bundle?) {
        // No extras or no key gives -1, which the check below treats as no listing.
        val id = extras?.getInt(KEY_ITEM_LISTING_ID, -1) ?: -1
        if (id <= 0) {
            Log.d(TAG, "itemListingId is invalid.")
            finish()
            return
        }
        // A missing tag is passed as an empty string, with UNKNOWN as the fallback.
        itemListingSource = ItemListingSource.fromValue(extras?.getString(KEY_SCREEN_TAG) ?: "", ItemListingSource.UNKNOWN)
        itemListingId = id
        // Cleared so the next onItemListing counts as the first for the new id. That call then
        // shows the header, connects the socket, shows the seller parts and asks for similar items
        // again.
        itemListing = null
        hasFetchedItemListing = false
        hasShownSeller = false
        itemListingIdLiveData.value = id

        // Detaches the previous listing's query first, so its changes no longer reach this screen.
        results?.removeAllChangeListeners()
        // Each change of the query hands its first match to onItemListing; a change that leaves
        // the result empty is ignored.
        results = ItemListingDao(realm).findById(id).also { listings ->
            listings.addChangeListener { changed: RealmResults<ItemListing> -> changed.firstOrNull()?.let(::onItemListing) }
            // Hands over any stored copy at once, so itemListing is set before the check below
            // decides whether to fetch.
            listings.firstOrNull()?.let(::onItemListing)
        }
        // A listing not stored yet is fetched right away; a stored one is refreshed once shown.
        if (itemListing == null) {
            hasFetchedItemListing = true
            fetchItemListing()
        }
    }

    private fun onItemListing(listing: ItemListing) {
        // Any copy that arrives ends a running pull-to-refresh spinner.
        binding.listingPtr.isRefreshing = false
        // A removed listing shows an error and closes the screen before any view is touched.
        if (listing.isRemoved) {
            NotificationDropdown.error().show(R.string.listing_removed, this)
            finish()
            return
        }
        val isFirst = itemListing == null
        itemListing = listing
        if (isFirst) ItemListingHeaderFragment.showListingHeader(supportFragmentManager, listing, itemListingSource)
        // Before the screen is resumed, onResume makes this connection. It is made here only when
        // the first copy for an id arrives while the screen is already resumed.
        if (isFirst && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            SocketManager.getInstance().connectSocket(this, listing)
        }
        // The seller's card and listings are handed the seller once it is known: a listing a link
        // stored before opening has none until the fetched one arrives.
        if (!hasShownSeller && listing.seller != null) {
            hasShownSeller = true
            SellerCardFragment.showSellerCard(supportFragmentManager, listing)
            // Combined shipping decides whether the seller's other listings show; a null flag
            // counts as off.
            if (listing.seller?.isCombinedShippingEnabled == true) {
                SellerListingsFragment.showSellerListings(supportFragmentManager, listing)
            }
            binding.shippingMethods.bindMap(listing.seller, supportFragmentManager, false)
        }
        setItemListingToViews(listing)

        // A listing that was already stored when opened gets its single refresh here, the first
        // time it is shown.
        if (!hasFetchedItemListing) {
            hasFetchedItemListing = true
            fetchItemListing()
        }
        // Similar listings are requested once per opened id, not on every change.
        if (isFirst) fetchSimilarItemListings(listing)
    }

    private fun setItemListingToViews(listing: ItemListing) {
        binding.listingPhotos.setItemListing(listing, this)
        binding.quickActions.bindItemListing(listing)
        binding.shippingMethods.setItemListing(listing)
        closingController.setItemListing(listing)
        binding.listingDescription.setItemListing(listing)
        // The quantity row shows for shop items only.
        binding.listingQuantity.visibility = if (listing.isShopItem) View.VISIBLE else View.GONE
        binding.listingQuantity.setTitle(R.string.listing_quantity)
        binding.listingQuantity.setValue(listing.quantity)
        buildAttributes(listing)
        binding.listingSimilar.setItemListing(listing, getString(R.string.listing_similar), true)
        buildVerificationView(listing)
    }

    /** The attributes fragment (the layout's) has its view only from onStart on; until then it waits. */
    private fun buildAttributes(listing: ItemListing) {
        (supportFragmentManager.findFragmentById(R.id.attributes_fragment) as? VipAttributesFragment)
            ?.takeIf { it.view != null }?.build(listing, null)
    }

    override fun onStart() {
        super.onStart()
        // Catches up on an attributes build that was skipped while the fragment had no view.
        itemListing?.let(::buildAttributes)
    }

    private fun fetchItemListing() {
        // Captured so that a reply arriving after the screen moved to another id cannot close it;
        // finishing needs the id to still match.
        val id = itemListingId
        ItemListingManager.getInstance().fetchItemListing(id) { didSucceed, statusCode, _, result ->
            binding.listingPtr.isRefreshing = false
            // A failed call, a 404 and an empty result are all handled the same way.
            if (!didSucceed || statusCode == 404 || result == null) {
                // Nothing stored and nothing fetched: there is no listing to show.
                if (itemListing == null && id == itemListingId) finish()
                return@fetchItemListing
            }
            // A null seller counts as not the user's, so the view is counted but no participation
            // state is fetched.
            if (result.seller?.isMe != true) {
                ItemListingManager.getInstance().incrementItemViewCount(id, null)
                // Whether the seller takes part in messaging decides which ask-seller dialog opens.
                result.seller?.let { ParticipationController().fetchParticipationState(it, null) }
            }
        }
    }

    private fun fetchSimilarItemListings(listing: ItemListing) {
        ItemListingManager.getInstance().getSimilarItems(listing, object : ItemListing.ListCallback {
            override fun onResult(success: Boolean, httpCode: Int, message: String?, hasMore: Boolean, itemListings: List<ItemListing?>) {
                // Null entries are dropped; on failure the section is left as it was.
                if (success) binding.listingSimilar.setSimilarItems(itemListings.filterNotNull())
            }
        })
    }

    private fun buildVerificationView(listing: ItemListing) {
        // The banner shows only while buyer verification is required on an active listing.
        binding.listingVerificationContainer.visibility =
            if (listing.isBuyerVerificationRequired && listing.isActive) View.VISIBLE else View.GONE
        // The number goes into the message and is also the text that makeLinks turns into the
        // link.
        val serviceNumber = getString(R.string.listing_verification_message_customer_service)
        binding.verificationMessage.text = getString(R.string.listing_verification_message, serviceNumber)
        binding.verificationMessage.makeLinks(
            serviceNumber to View.OnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(ConfigManager.Links.CONTACT_OPTIONS.link)))
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Before the first copy arrives there is nothing to connect for; onItemListing connects
        // then if the screen is resumed.
        itemListing?.let { SocketManager.getInstance().connectSocket(this, it) }
    }

    override fun onPause() {
        super.onPause()
        SocketManager.getInstance().disconnect()
        binding.shippingMethods.dismissTooltip()
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, so no Realm change reaches the views of a destroyed
        // screen.
        results?.removeAllChangeListeners()
        super.onDestroy()
    }

    override fun getScreenTag(): AnalyticsManager.SCREEN = AnalyticsManager.SCREEN.VIEW_ITEM

    /** Tells the user that text was copied to the clipboard. */
    fun showCopiedSnackbar() = NotificationDropdown.success().show(R.string.copiedToClipboard, this)

    /** Adds the fragment over the listing; animated fragments slide in from the side. */
    fun presentFragment(fragment: Fragment, animated: Boolean) {
        presentFragment(fragment, if (animated) R.anim.activity_left else 0)
    }

    fun showFragment(fragment: Fragment) = presentFragment(fragment, true)

    fun presentImageResultFragment(fragment: Fragment) = presentFragment(fragment, true)

    /** New image search results replace the ones on screen instead of stacking on them. */
    fun replaceImageSearchFragment(fragment: ImageResultsFragment) {
        supportFragmentManager.fragments.filterIsInstance<ImageResultsFragment>().forEach { dismissFragment(it) }
        presentFragment(fragment, true)
    }

    override fun onPhotoClicked(position: Int) {
        // Taps are ignored while ActionBlocker is blocked, as it is during the edit and withdraw
        // requests below.
        if (ActionBlocker.blocked()) return
        val listing = itemListing ?: return
        GalleryActivity.launch(this, listing, position)
    }

    override fun onNewBid(bid: Bid) {
        val listing = itemListing ?: return
        // The leading-bid dropdown shows only for the user's own bid that the stored listing does
        // not know of yet; a newer one replaces it.
        if (accountManager.isMe(bid.user) && !listing.userHasBid) {
            val notification = AuctionNotification(this)
            notification.setMessageAndImage(
                getString(R.string.in_app_notification_new_leading_bid, bid.amount),
                listing.photoThumbnailUrl
            )
            notification.setNotificationIcon(R.color.dropdown_notification_green, R.drawable.ic_arrow_up)
            if (latestNotificationId > 0) {
                AuctionNotificationCenter.getInstance().dismissDropdown(latestNotificationId)
            }
            AuctionNotificationCenter.getInstance().showDropdown(this, notification)
            latestNotificationId = notification.singularId
        }
        // Every bid, the user's own or anyone else's, re-renders the views from the listing held
        // here.
        setItemListingToViews(listing)
        // A listing that is no longer active but still pending is handed to the closing
        // controller, which reports back through onListingClosed or onClosureFail.
        if (!listing.isActive && listing.isStatePending) closingController.start()
    }

    override fun onListingClosed() {
        val listing = itemListing ?: return
        setItemListingToViews(listing)
        // Confetti and vibration come only when the listing ended as won or bought.
        if (listing.isStateWonOrBought) {
            showConfetti()
            vibrate()
        }
    }

    override fun onClosureFail() {
        Log.e(TAG, "Failed to close auction")
    }

    override fun onRefresh() {
        // The fetch reply, and any copy that arrives, turn the spinner off again.
        binding.listingPtr.isRefreshing = true
        fetchItemListing()
    }

    override fun onViewSimilarItem(itemListing: ItemListing) {
        // Opens the similar listing as a new screen through show, using the listing's own bundle
        // and the VIEW_ITEM_PAGE tag.
        show(this, itemListing, ItemListingSource.VIEW_ITEM_PAGE)
    }

    override fun onShowProductCategory(category: ProductCategory) {
        presentFragment(StandaloneCategoryNavigation.newCategoryInstance(category.id, true), true)
    }

    override fun onShareButtonClick() {
        // The share text is the public item link for the current id, offered through the system
        // chooser.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://www.valdadex.com/item/$itemListingId")
        startActivity(Intent.createChooser(intent, getString(R.string.listing_share)))
        AnalyticsManager.tagItemShared(getScreenTag(), itemListingId)
    }

    /** Edits the listing through a change draft in the sell flow. */
    override fun onEditListingButtonClick() {
        val listing = itemListing ?: return
        // Held until the draft request answers; both outcomes release it before anything is shown.
        ActionBlocker.block()
        UserSalesManager.getInstance().createDraftFromListing(listing, ListingDraft.ReuseType.change) { success, _, message, draft ->
            ActionBlocker.release()
            if (success && draft != null) {
                SyiMediator.editListing(draft, this, null)
            } else {
                NotificationDropdown.error().show(R.string.edit_listing_error_title, message, this)
            }
        }
    }

    /** Withdraws the listing once the user confirms. */
    override fun onWithdrawButtonClick() {
        val listing = itemListing ?: return
        // Nothing is withdrawn until the user confirms. The request is then blocked like the edit
        // and released on either outcome.
        ConfirmDialogSheet.show(R.string.withdraw_action_title, R.string.withdraw_action_message, 400, this) {
            ActionBlocker.block()
            UserSalesManager.getInstance().withdrawItemListing(listing) { success, _, message, _ ->
                ActionBlocker.release()
                if (success) {
                    NotificationDropdown.success().show(R.string.withdraw_action_success, this)
                } else {
                    NotificationDropdown.error().show(R.string.withdraw_action_error, message, this)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_button_container -> finish()
            R.id.report_text -> {
                // Logged out, the report resumes in completeLoginAction after login.
                if (accountManager.isLoggedIn) {
                    ReportDialog.newInstance(itemListingId).show(supportFragmentManager)
                } else {
                    LoginDialogActivity.show(6, itemListingId, "", false, this)
                }
            }
        }
    }

    /** Resumes the bid (4), buy now (5) or report (6) that was waiting for the login. */
    override fun completeLoginAction(action: Int, identifier: Int, resultMeta: String, state: Boolean) {
        // super runs first; if no listing is on screen yet, the waiting action is dropped.
        super.completeLoginAction(action, identifier, resultMeta, state)
        val listing = itemListing ?: return
        // Codes other than 4, 5 and 6 do nothing here.
        when (action) {
            4 -> PlaceBidActivity.show(listing, this)
            5 -> if (listing.canLordaNo()) listing.showLordaNo(this) else BuyNowActivity.show(this, listing)
            6 -> ReportDialog.newInstance(listing.id).show(supportFragmentManager)
        }
    }

    companion object {
        private const val TAG = "ItemListingActivity"
        /**
         * openListing reads the id only under this key, so any bundle that opens the screen needs
         * it, including the one asBundle builds in show.
         */
        const val KEY_ITEM_LISTING_ID = "key-item-listing-id"
        const val KEY_SCREEN_TAG = "key-screen-tag"
        const val KEY_SCREEN_NAME = "key-screen-name"

        /** Opens the listing; with no activity or no listing nothing happens. */
        @JvmStatic
        fun show(activity: RoamActivity?, itemListing: ItemListing?, source: ItemListingSource) {
            if (activity == null || itemListing == null) return
            // The listing supplies the bundle, and only the screen tag is added to it.
            val bundle = itemListing.asBundle(null)
            bundle.putString(KEY_SCREEN_TAG, source.name)
            activity.presentActivity(ItemListingActivity::class.java, bundle, R.anim.activity_left)
        }

        /** Opens the listing with this id, tagged with where it was opened from. */
        @JvmStatic
        fun start(
            activity: Context?,
            itemListingId: Int,
            source: ItemListingSource,
            tracking: TrackingScreen = TrackingScreen.UNKNOWN
        ) {
            // An id of 0 or less is dropped here, since openListing would close at once on it.
            if (activity == null || itemListingId <= 0) return
            val bundle = Bundle()
            bundle.putInt(KEY_ITEM_LISTING_ID, itemListingId)
            bundle.putString(KEY_SCREEN_TAG, source.name)
            bundle.putString(KEY_SCREEN_NAME, tracking.name)
            // A RoamActivity presents the screen with its slide-in animation; any other context
            // starts a plain intent.
            if (activity is RoamActivity) {
                activity.presentActivity(ItemListingActivity::class.java, bundle, R.anim.activity_left)
            } else {
                val intent = Intent(activity, ItemListingActivity::class.java).putExtras(bundle)
                // A context that is not an activity, such as the application context, needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity.
                if (activity !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }

        @JvmStatic
        fun start(
            context: Context?,
            itemListing: ItemListing?,
            itemListingSource: ItemListingSource,
            trackingScreen: TrackingScreen = TrackingScreen.UNKNOWN
        ) {
            // A null listing starts nothing; otherwise the listing's id goes through the id
            // overload.
            if (itemListing == null) return
            start(context, itemListing.id, itemListingSource, trackingScreen)
        }

        /**
         * Both launch overloads forward unchanged to the matching start overload.
         */
        @JvmStatic
        fun launch(
            activity: Context?,
            itemListingId: Int,
            source: ItemListingSource,
            trackingScreen: TrackingScreen = TrackingScreen.UNKNOWN
        ) = start(activity, itemListingId, source, trackingScreen)

        @JvmStatic
        fun launch(
            activity: Context?,
            itemListing: ItemListing?,
            source: ItemListingSource,
            trackingScreen: TrackingScreen = TrackingScreen.UNKNOWN
        ) = start(activity, itemListing, source, trackingScreen)

        /** Opens a listing from HomeActivity, as a deep link does. */
        @JvmStatic
        fun showHomeActivity(activity: HomeActivity?, itemListing: ItemListing?, source: ItemListingSource) =
            show(activity, itemListing, source)
    }
}
