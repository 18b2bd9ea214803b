/*
 * Shows one item listing full screen, either a live listing fetched by id or a preview driven by
 * the view model's state. The view model publishes the listing, its status and similar items as
 * LiveData. The fragment waits until both the listing has arrived and the enter transition has
 * ended before it binds the seller card and all sections, and only then asks the view model to
 * fetch the listing and similar items. After that, bids, pushes, pull-to-refresh and auction-end
 * callbacks re-bind the views from the stored listing. Clicks on close and report, and a finished
 * login, lead to dismissal or the report dialog.
 */
package com.valdadex.valdadex.syi.preview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.storeage.StorageHelper
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.cell.ItemEndCell
import com.valdadex.valdadex.components.dropdowns.AuctionNotification
import com.valdadex.valdadex.components.dropdowns.AuctionNotificationCenter
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.FragmentItemListingBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.managers.SocketManager
import com.valdadex.valdadex.models.ItemListingPushListener
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.item.Bid
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.screens.cause.CauseConfiguration
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.listing.components.ItemListingHeaderFragment
import com.valdadex.valdadex.screens.listing.components.ListingPhotoPager
import com.valdadex.valdadex.screens.listing.gallery.GalleryActivity
import com.valdadex.valdadex.screens.listing.report.ReportDialog
import com.valdadex.valdadex.screens.listing.sellercard.SellerCardFragment
import com.valdadex.valdadex.screens.listing.sellerlistings.SellerListingsFragment
import com.valdadex.valdadex.screens.listing.vip.SimilarItemsView
import com.valdadex.valdadex.screens.listing.vip.VipAttributesFragment
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.screens.results.StandaloneCategoryNavigation
import com.valdadex.valdadex.syi.preview.ItemListingViewModel.Status
import com.valdadex.valdadex.util.ClosingController
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.extensions.makeLinks
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The fragment registers itself with the photo pager, closing controller, refresh layout,
 * similar-items view, click targets and its own transition animation, so all those callbacks
 * arrive in the methods below.
 */
@AndroidEntryPoint
class ItemListingFragment :
    Hilt_ItemListingFragment(),
    ItemListingPushListener,
    ListingPhotoPager.OnPhotoClickedListener,
    SocketManager.SocketListener,
    ItemEndCell.ItemListingEndedListener,
    ClosingController.ClosingListener,
    SwipeRefreshLayout.OnRefreshListener,
    SimilarItemsView.Listener,
    View.OnClickListener,
    Observer<ItemListing>,
    Animation.AnimationListener {

    companion object {
        /**
         * Read by the view model factory lambda; when it is absent, Bundle.getInt yields 0.
         */
        const val KEY_ITEM_LISTING_ID = "item_listing_id"
        const val KEY_IS_PREVIEW = "is_preview"
        /**
         * Holds the ItemListingSource constant name, which onViewCreated turns back into the enum
         * with valueOf.
         */
        const val KEY_VIEW_SOURCE = "screen_tag"
        /**
         * Storage key that the close button sets to true just before dismissing.
         */
        const val CLOSING_ITEM_LISTING = "closing_item_listing"
        const val TAG = "ItemListingFragment"

        @JvmStatic
        fun show(
            homeActivity: HomeActivity,
            itemListingId: Int,
            itemListingSource: ItemListingSource
        ) {
            // An id of 0 is rejected before any fragment is built. show never sets KEY_IS_PREVIEW,
            // so listings opened this way start out non-preview.
            if (itemListingId == 0) {
                Log.d(TAG, "itemListingId is invalid.")
                return
            }
            val bundle = Bundle()
            bundle.putInt(KEY_ITEM_LISTING_ID, itemListingId)
            bundle.putString(KEY_VIEW_SOURCE, itemListingSource.toString())
            val fragment = ItemListingFragment()
            fragment.arguments = bundle
            homeActivity.showFullscreenFragment(fragment)
        }

        @JvmStatic
        fun newInstance(
            itemListingSource: ItemListingSource
        ): ItemListingFragment {
            // Preview instances carry no listing id, so the factory receives 0 for it.
            val bundle = Bundle()
            bundle.putBoolean(KEY_IS_PREVIEW, true)
            bundle.putString(KEY_VIEW_SOURCE, itemListingSource.toString())
            val fragment = ItemListingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    internal lateinit var vmFactory: ItemListingViewModel.Factory
    /**
     * The lambda only runs when viewModel is first read. As a side effect it fills itemListingId
     * and isPreview. In onViewCreated that first read happens before setDescription(isPreview), so
     * the flag is already set there.
     */
    private val viewModel by viewModels<ItemListingViewModel> {
        itemListingId = if (arguments == null) -1 else arguments!!.getInt(KEY_ITEM_LISTING_ID)
        isPreview = if (arguments == null) false else arguments!!.getBoolean(KEY_IS_PREVIEW)

        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                // The requested class is ignored: every request returns what the injected factory
                // builds for this id and preview flag.
                return vmFactory.create(itemListingId, isPreview) as T
            }
        }
    }
    @Inject
    lateinit var causeConfiguration: CauseConfiguration
    private var _binding: FragmentItemListingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only in setHasItemListing. The bid, push, end, closing, report and REMOVED paths
     * read it, and reading it before the first listing arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemListing: ItemListing
    private var hasItemListing = false
    private var hasInitialAnimationEnded = false
    /**
     * Ensures setupContent starts the fetches at most once per fragment instance.
     */
    private var hasFetchedItemListing = false
    private var itemListingId = -1
    /**
     * Id of the auction dropdown shown last; 0 means none has been shown yet.
     */
    var latestNotificationId = 0
    private var isPreview = false
    /**
     * These LiveData mirrors of the two flags let setupContent run from whichever of the two
     * events happens second.
     */
    private val hasItemListingLiveData = MutableLiveData(false)
    private val hasInitialAnimationEndedLiveData = MutableLiveData(false)
    var closingController: ClosingController = ClosingController(this)
    private lateinit var itemListingSource: ItemListingSource

    /**
     * Only logs when RealmUtils reports the listing invalid; nothing else reacts here.
     */
    override fun onChanged(t: ItemListing) {
        if (!RealmUtils.isValid(t)) {
            Log.d(TAG, "ItemListing")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the fragment framework attaches the returned root.
        _binding = FragmentItemListingBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, the name UNKNOWN is looked up. Any name that is not a
        // constant makes valueOf throw IllegalArgumentException.
        itemListingSource = ItemListingSource.valueOf(arguments?.getString(KEY_VIEW_SOURCE) ?: "UNKNOWN")
        val binding = binding

        // The quantity row shows only for shop items. A null emission throws because of the !!.
        viewModel.itemListing.observe(viewLifecycleOwner) { itemListing: ItemListing? ->
            binding.listingQuantity.visibility = if (itemListing!!.isShopItem) View.VISIBLE else View.GONE
        }

        // The close button is hidden only while the status is PREVIEW.
        viewModel.itemListingStatusListener.observe(viewLifecycleOwner) { status: Status? ->
            binding.closeButtonContainer.visibility = if (status != Status.PREVIEW) View.VISIBLE else View.GONE
        }

        // The `!= false` check is true for a null user as well. For example, with causes enabled
        // and nobody logged in, the call-to-action is shown.
        binding.causeCtaContainer.visibility =
            if (causeConfiguration.isCausesEnabled && accountManager.currentUser?.hasIntegratedPayment != false) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.causeCtaContainer.setDescription(isPreview)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        startObserving(viewModel)
        setLifecycleOwnerToViews()

        // Both observers check both flags. Each emission of hasItemListingLiveData, which happens
        // on every listing the view model sends, runs setupContent again once the animation has
        // ended.
        hasItemListingLiveData.observe(viewLifecycleOwner) {
            hasItemListing = it
            if (hasItemListing && hasInitialAnimationEnded) {
                setupContent()
            }
        }

        hasInitialAnimationEndedLiveData.observe(viewLifecycleOwner) {
            hasInitialAnimationEnded = it
            if (hasItemListing && hasInitialAnimationEnded) {
                setupContent()
            }
        }
    }

    private fun setupContent() {
        bindSellerCard()
        setItemListingToViews(itemListing)

        // The flag is set before the fetch calls. Otherwise the listing those fetches deliver
        // would re-enter setupContent and fetch again in a loop.
        if (!isPreview && !hasFetchedItemListing) {
            hasFetchedItemListing = true
            viewModel.fetchItemListing()
            viewModel.fetchSimilarItemListings()
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A zero nextAnim means no animation resource, so the default behaviour is kept.
        if (nextAnim == 0) return null
        val animation: Animation = AnimationUtils.loadAnimation(activity as Context, nextAnim)
        // Registering this as the listener is what lets onAnimationEnd set the second readiness
        // flag.
        animation.setAnimationListener(this)

        return animation
    }

    override fun onAnimationRepeat(animation: Animation?) {
        Log.d(TAG, "Transition animation repeated")
    }

    // Content is only set up once both the listing and the enter transition are ready.
    override fun onAnimationEnd(animation: Animation?) {
        Log.d(TAG, "Transition animation ended")
        // Guards against re-posting true; the observer copies the value into
        // hasInitialAnimationEnded.
        if (!hasInitialAnimationEnded) {
            hasInitialAnimationEndedLiveData.value = true
        }
    }

    override fun onAnimationStart(animation: Animation?) {
        Log.d(TAG, "Transition animation started")
    }

    private fun bindSellerCard() {
        // Repeats the readiness check so the map and seller card are never bound without a
        // listing.
        if (hasItemListing && hasInitialAnimationEnded) {
            binding.shippingMethods.bindMap(itemListing.seller, parentFragmentManager, isPreview)
            SellerCardFragment.showSellerCard(parentFragmentManager, itemListing, isPreview)
        }
    }

    private fun startObserving(model: ItemListingViewModel) {
        model.itemListingStatusListener.observe(viewLifecycleOwner) { status: Status? ->
            setItemListingStatus(
                status!!
            )
        }
        // Stops the refresh spinner that onRefresh started, stores the listing (which also flips
        // hasItemListingLiveData) and binds the views at once, even before the enter animation
        // ends.
        model.itemListing.observe(viewLifecycleOwner) { itemListing: ItemListing? ->
            binding.listingPtr.isRefreshing = false
            setHasItemListing(itemListing!!)
            setItemListingToViews(itemListing)
        }
        // Null entries in the list are dropped before it reaches the similar-items view.
        model.similarItems.observe(viewLifecycleOwner) { similarItemsList: List<ItemListing?>? ->
            setSimilarListings(
                similarItemsList!!.filterNotNull()
            )
        }
    }

    private fun setItemListingStatus(status: Status) {
        when (status) {
            // INVALID only dismisses. REMOVED also shows an error dropdown and, for deep-link
            // opens with a known category, opens category navigation. PREVIEW switches the
            // fragment to preview mode. Every other status is ignored.
            Status.INVALID -> dismiss()

            Status.REMOVED -> {
                dismiss()
                NotificationDropdown.error()
                        .show(R.string.listing_removed, homeActivity)
                if (itemListingSource == ItemListingSource.DEEP_LINK) {
                    if (itemListing.category != null) {
                        presentChildFragment(
                                StandaloneCategoryNavigation.newCategoryInstance(
                                        itemListing
                                                .category?.id ?: 0, false
                                )
                        )
                    }
                }
            }

            Status.PREVIEW ->
                isPreview = true

            else -> return
        }
    }

    private fun setLifecycleOwnerToViews() {
        // The similar-items view gets the fragment itself as its lifecycle owner, not
        // viewLifecycleOwner.
        binding.listingSimilar.setLifecycleOwner(this)
    }

    private fun setHasItemListing(itemListing: ItemListing) {
        this.itemListing = itemListing
        // Keeps itemListingId in step with the listing, because checkLoggedInState passes it to
        // the login dialog.
        this.itemListingId = this.itemListing.id
        hasItemListingLiveData.value = true
    }

    /**
     * Called again on every new listing, bid, and setupContent. Each call replaces the existing
     * click and refresh listeners rather than adding to them.
     */
    private fun setItemListingToViews(itemListing: ItemListing) {
        binding.listingPhotos.setItemListing(itemListing, this)
        ItemListingHeaderFragment.showListingHeader(
            parentFragmentManager,
            itemListing,
            itemListingSource,
            isPreview
        )
        binding.shippingMethods.setItemListing(itemListing)
        closingController.setItemListing(itemListing)
        binding.listingDescription.setItemListing(itemListing)
        binding.listingQuantity.setTitle(R.string.listing_quantity)
        binding.listingQuantity.setValue(itemListing.quantity)
        (childFragmentManager.findFragmentById(R.id.attributes_fragment) as VipAttributesFragment?)?.buildPreview(itemListing)
        binding.listingSimilar.setItemListing(
                itemListing, getString(R.string.listing_similar), true)
        SellerCardFragment.showSellerCard(parentFragmentManager, itemListing, isPreview)

        // Compared with true, so a null seller or a null flag skips the seller listings section.
        if (itemListing.seller?.isCombinedShippingEnabled == true) {
            SellerListingsFragment.showSellerListings(parentFragmentManager, itemListing, isPreview)
        }

        // Preview uses the tertiary text colour for the report and sell-similar texts; live
        // listings use the primary colour.
        val color = resources.getColor(
                if (isPreview) R.color.appTextTertiary else R.color
                        .appDefinedPrimaryDarkMode,
                context?.theme)
        binding.reportText.setTextColor(color)
        binding.sellSimilarText.setTextColor(color)

        // Previews disable pull-to-refresh and show the shipping map. Live listings get the
        // verification view and interactive listeners instead.
        if (isPreview) {
            binding.listingPtr.isEnabled = false
            binding.shippingMethods.bindMap(itemListing.seller, parentFragmentManager, isPreview)
            binding.shippingMethods.setMapVisible(true)
        } else {
            buildVerificationView()
            binding.listingPtr.setOnRefreshListener(this)
            binding.closeButtonContainer.setOnClickListener(this)
            binding.reportText.setOnClickListener(this)
            binding.listingSimilar.setListener(this)
        }
    }

    /**
     * Re-binds the purchase-related sections after an auction ends or closes; quantity is
     * refreshed only for shop items.
     */
    private fun setItemListingToPurchaseContent(itemListing: ItemListing) {
        buildVerificationView()
        binding.shippingMethods.setItemListing(itemListing)

        if (itemListing.isShopItem) {
            binding.listingQuantity.setValue(itemListing.quantity)
        }
    }

    private fun setItemListingToVisualContent(itemListing: ItemListing) {
        binding.listingPhotos.setItemListing(itemListing, this)
        binding.listingDescription.setItemListing(itemListing)
        SellerCardFragment.showSellerCard(parentFragmentManager, itemListing, isPreview)
    }

    private fun setSimilarListings(similarItemsList: List<ItemListing>) {
        binding.listingSimilar.setSimilarItems(similarItemsList)
    }

    /**
     * Does nothing when the user is logged in. Otherwise the login dialog receives the action code
     * so completeLoginAction can finish the action later.
     */
    private fun checkLoggedInState(resultAction: Int) {
        if (!accountManager.isLoggedIn) {
            LoginDialogActivity.show(resultAction, itemListingId, "", false, homeActivity)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // ITEMLISTING PUSH LISTENER
    ///////////////////////////////////////////////////////////////////////////
    override fun onItemListingPushReceived(itemListing: ItemListing) {
        val listingId = itemListing.id

        // Pushes about other listings are ignored; only a matching id triggers a refetch.
        if (listingId == this.itemListing.id) {
            viewModel.fetchItemListing()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // ITEMLISTING PHOTO VIEW LISTENER
    ///////////////////////////////////////////////////////////////////////////
    override fun onPhotoClicked(position: Int) {
        if (ActionBlocker.blocked()) return

        // The gallery opens only when the host is a RoamActivity. It is passed as a nullable
        // ValdadexActivity cast.
        if (activity is RoamActivity) {
            val activity = activity as RoamActivity
            GalleryActivity.launch(activity as? com.valdadex.valdadex.screens.ValdadexActivity, itemListing, position, isPreview)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // SOCKET LISTENER
    ///////////////////////////////////////////////////////////////////////////
    override fun onNewBid(bid: Bid) {
        val isMe = accountManager.isMe(bid.user)

        // Notifies only when the bid is the current user's and the stored listing says the user
        // had no bid yet. For example, with latestNotificationId 0 no dropdown is dismissed and
        // the new one's id is stored.
        if (isMe && !itemListing.userHasBid) {
            val context = this.context ?: return
            val notification = AuctionNotification(context)
            val message = this.getString(
                    R.string.in_app_notification_new_leading_bid,
                    bid.amount
            )
            notification.setMessageAndImage(message, itemListing.photoThumbnailUrl)
            notification.setNotificationIcon(R.color.dropdown_notification_green, R.drawable.ic_arrow_up)

            // Dismissing the previous dropdown keeps at most one of these bid notifications on
            // screen.
            if (latestNotificationId > 0) {
                AuctionNotificationCenter.getInstance().dismissDropdown(latestNotificationId)
            }

            AuctionNotificationCenter.getInstance().showDropdown(homeActivity, notification)
            latestNotificationId = notification.singularId
        }

        // Runs for every bid, including other users' bids, re-binding from the stored listing.
        setItemListingToViews(itemListing)
    }

    override fun onItemListingEnded() {
        setItemListingToPurchaseContent(itemListing)
        setItemListingToVisualContent(itemListing)

        // Only pending listings start the closing controller, which later reports back through
        // onListingClosed or onClosureFail.
        if (itemListing.isStatePending) {
            closingController.start()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // CLOSING LISTENER
    ///////////////////////////////////////////////////////////////////////////
    override fun onListingClosed() {
        setItemListingToPurchaseContent(itemListing)
        setItemListingToVisualContent(itemListing)

        // Celebration happens only when the closed listing was won or bought.
        if (itemListing.isStateWonOrBought) {
            homeActivity.showConfetti()
            homeActivity.vibrate()
        }
    }

    override fun onClosureFail() {
        Log.e(TAG, "Failed to close auction")
    }

    ///////////////////////////////////////////////////////////////////////////
    // PULL TO REFRESH LISTENER
    ///////////////////////////////////////////////////////////////////////////
    override fun onRefresh() {
        // The spinner stays on until the listing observer receives the next emission.
        binding.listingPtr.isRefreshing = true
        viewModel.fetchItemListing()
    }

    ///////////////////////////////////////////////////////////////////////////
    // SIMILAR ITEMS VIEW LISTENER
    ///////////////////////////////////////////////////////////////////////////
    override fun onViewSimilarItem(itemListing: ItemListing) {
        // Opens the similar item as a new full-screen fragment. show still rejects an id of 0.
        show(homeActivity, itemListing.id,
                ItemListingSource.VIEW_ITEM_PAGE)
    }

    override fun onShowProductCategory(category: ProductCategory) {
        // Passes true here, whereas the REMOVED status path passes false for the same factory's
        // second argument.
        presentChildFragment(StandaloneCategoryNavigation.newCategoryInstance(category.id, true))
    }

    ///////////////////////////////////////////////////////////////////////////
    // LOGIN LISTENER
    ///////////////////////////////////////////////////////////////////////////
    override fun completeLoginAction(
        action: Int,
        identifier: Int,
        meta: String?,
        state: Boolean
    ) {
        super.completeLoginAction(action, identifier, meta, state)
        // Action 6 is the report action.
        if (action == 6) {
            // onClick passes 6 to checkLoggedInState, so a user who logs in from the report link
            // lands here and gets the dialog.
            ReportDialog.newInstance(itemListing.id).show(parentFragmentManager)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // ONCLICK LISTENER
    ///////////////////////////////////////////////////////////////////////////
    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_button_container -> {
                // The flag is written before dismissing, so it is stored even though the fragment
                // goes away.
                StorageHelper.setBool(CLOSING_ITEM_LISTING, true)
                dismiss()
            }
            R.id.report_text -> {
                checkLoggedInState(6)
                // Re-checked after checkLoggedInState. A logged-out user only sees the login
                // dialog, and the report then opens from completeLoginAction.
                if (accountManager.isLoggedIn) {
                    ReportDialog.newInstance(itemListing.id).show(parentFragmentManager)
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // FRAGMENT
    ///////////////////////////////////////////////////////////////////////////
    override fun getScreenTag(): AnalyticsManager.SCREEN = AnalyticsManager.SCREEN.VIEW_ITEM

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view binding; from here the binding accessor throws until a new view is
        // created.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }

    /**
     * Requires a live view, because binding throws once the view is destroyed.
     */
    fun dismissTooltip() = binding.shippingMethods.dismissTooltip()

    private fun buildVerificationView() {
        // The block shows only when buyer verification is required and the listing is still
        // active.
        binding.listingVerificationContainer.visibility = if (itemListing.isBuyerVerificationRequired && itemListing.isActive) View.VISIBLE else View.GONE
        val serviceNumber = getString(R.string.listing_verification_message_customer_service)
        val verificationMessage = getString(R.string.listing_verification_message, serviceNumber)
        binding.verificationMessage.text = verificationMessage
        // Turns the customer-service text inside the message into a link that opens the configured
        // contact-options address in an ACTION_VIEW activity.
        binding.verificationMessage.makeLinks(
                serviceNumber to View.OnClickListener { startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(ConfigManager.Links.CONTACT_OPTIONS.link))) }
        )
    }
}
