/*
 * Shows the confirmation screen after a listing is published. It has a horizontally snapping
 * carousel of listings fed by an activity-scoped view model, plus action buttons whose opacity and
 * clickability follow the snapped card. State observers are attached only once the root view has a
 * real measured size and the list padding has been derived from its width. Panels slide in from
 * the right side of the screen and fade in, except when the fragment is restored from saved state.
 * Outcomes go back to the host activity as result codes 9004 and 9005, and then the activity
 * finishes.
 */
package com.valdadex.valdadex.syi.publishconfirmation

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.device.DeviceDetails
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.SyiPublishConfirmationBinding
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.evbeno.EvbeNoActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.syi.shipping.components.HorizontalSpaceItemDecoration
import com.valdadex.valdadex.util.MediaPlayerUtil
import com.valdadex.valdadex.util.Screen
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.toPx
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Registers itself as the recycler view's snap listener, so every snap goes through onSnap to
 * update the post, share and create buttons.
 */
@AndroidEntryPoint
class SyiPublishConfirmation : Hilt_SyiPublishConfirmation(), GravitySnapHelper.SnapListener {

    /**
     * Durations and delays in milliseconds, used by the entrance animation, the publish sound and
     * the button fades.
     */
    companion object {
        private const val ANIMATION_DELAY_MS = 100L
        private const val TRANSLATE_DURATION_MS = 300L
        private const val FADE_DURATION_MS = 400L

        fun newInstance(): SyiPublishConfirmation {
            return SyiPublishConfirmation()
        }
    }

    /**
     * Scoped to the host activity, so the listings and flags outlive this fragment's view and are
     * shared with the activity.
     */
    private val viewModel: SyiPublishConfirmationViewModel by activityViewModels()
    private val binding by viewBinding(SyiPublishConfirmationBinding::bind)
    /**
     * Created in onViewCreated; onSnap and snappedItemListing count a null adapter as zero items.
     */
    private var adapter: PublishConfirmationAdapter? = null
    /**
     * Suppresses the entrance animation and the initial scroll to the end, and is handed to the
     * adapter.
     */
    private var isRestored = false

    @Inject
    lateinit var mediaPlayerUtil: MediaPlayerUtil

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.syi_publish_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null bundle means the view is being recreated, not shown for the first time.
        isRestored = savedInstanceState != null

        setTopMargin()

        adapter = PublishConfirmationAdapter(
            requireContext(),
            isRestored,
            ::onItemListingClick,
            ::onCreateListingClick
        )
        // Holds back restoring the saved scroll position until the adapter has items, which only
        // arrive later through setListings.
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        val itemListWidth: Int = resources.getDimension(R.dimen.listing_publish_confirmation_width).toInt()
        val textOnImageItemPortraitWidth: Int = resources.getDimension(R.dimen.listing_publish_confirmation_padding_portrait).toInt()

        with(binding) {
            root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The root can report zero size on early layout passes, and the padding below
                    // needs its real width.
                    if (root.measuredWidth <= 0 || root.measuredHeight <= 0) {
                        return // we're not ready yet, wait for next global layout...
                    }
                    root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // Tablet or landscape centers one card: a root 1200 wide with itemListWidth
                    // 600 gives padding 1200/2 − 600/2 = 300. Portrait phones use a fixed
                    // dimension instead.
                    val padding: Int = if (DeviceDetails.isTablet(root.context) || DeviceDetails.isLandscape(root.context)) {
                        root.width / 2 - itemListWidth / 2
                    } else {
                        textOnImageItemPortraitWidth
                    }

                    recyclerView.setPadding(padding, 0, 0, 0)
                    // The button spacer takes the same width as the list's left padding.
                    buttonSpacing.layoutParams.width = padding

                    // These observers are attached inside the one-shot listener, so no listing or
                    // button state is applied before the padding is set.
                    viewModel.selectObserve(SyiPublishConfirmationState::listings).observe(viewLifecycleOwner, ::setListings)
                    viewModel.selectObserve(SyiPublishConfirmationState::isPaymentOnboarding).observe(viewLifecycleOwner, ::setPaymentOnboarding)
                    viewModel.selectObserve(SyiPublishConfirmationState::buttonProgress).observe(viewLifecycleOwner, ::setButtonProgress)

                    viewModel.sellSimilarSuccess.observe(viewLifecycleOwner, ::onSellSimilarSuccess)
                    // A null error message is shown as an empty string.
                    viewModel.sellSimilarError.observe(viewLifecycleOwner) { onSellSimilarError(it.orEmpty()) }
                    viewModel.playPublishSound.observe(viewLifecycleOwner) { playPublishSound() }
                    viewModel.finish.observe(viewLifecycleOwner) { onFinish() }
                }
            })

            postButton.setPreventDoubleClickListener { onPostSimilarClick() }
            shareButton.setPreventDoubleClickListener { onShareClick() }
            createNewButton.setPreventDoubleClickListener { onCreateListingClick() }
            bankButton.setPreventDoubleClickListener { showPaymentWebView() }
            swishButton.setPreventDoubleClickListener { showPaymentWebView() }
            closeButton.setPreventDoubleClickListener { requireActivity().finish() }
            shippingBagUpsell.setPreventDoubleClickListener { showShippingBagUpsell() }
            recyclerView.apply {
                layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = this@SyiPublishConfirmation.adapter
                clipChildren = false
                // With no item animator, items replaced by setItems appear without change
                // animations.
                itemAnimator = null
                setSnapListener(this@SyiPublishConfirmation)
                addItemDecoration(HorizontalSpaceItemDecoration(16.toPx))
                snapHelper.setGravity(Gravity.START, false)
                snapHelper.setScrollMsPerInch(50f)
                // A fling can travel at most one card width. Snapping to padding lets the snapped
                // card rest at the left padding rather than at the list edge.
                snapHelper.setMaxFlingDistance(itemListWidth)
                snapHelper.setSnapToPadding(true)
            }
        }
    }

    private fun setButtonProgress(progress: Boolean) {
        binding.buttonProgress.visibility = if (progress) View.VISIBLE else View.GONE
    }

    /**
     * Hands the new draft id back to the caller under result code 9005 with the extra "draftId",
     * then closes the screen.
     */
    private fun onSellSimilarSuccess(draftSyiId: String) {
        requireActivity().apply {
            setResult(
                9005,
                Intent().also { it.putExtra("draftId", draftSyiId) }
            )
            finish()
        }
    }

    private fun onSellSimilarError(message: String) {
        // getActivity() is passed as is, so it may be null if the fragment has detached.
        NotificationDropdown.error().show(
            R.string.selling_cell_sell_similar,
            message,
            getActivity()
        )
    }

    private fun playPublishSound() {
        // Uses the same 100 ms delay as animateExplosion, so the sound starts together with the
        // slide-in.
        binding.root.postDelayed({ mediaPlayerUtil.playSound(R.raw.publish) }, ANIMATION_DELAY_MS)
    }

    private fun onFinish() {
        requireActivity().finish()
    }

    private fun showPaymentWebView() {
        ValdadexWebActivity.show(
            requireActivity() as RoamActivity,
            R.string.title_payments,
            ConfigManager.Links.PAYMENTS.link
        )
    }

    private fun showShippingBagUpsell() {
        EvbeNoActivity.launch(requireActivity(), tabTo = "shipping-bags")
    }

    /**
     * Exactly one of the two panels is visible. That panel animates in once it has been laid out,
     * because animateExplosion reads its laid-out position and size.
     */
    private fun setPaymentOnboarding(isPaymentOnboarding: Boolean) {
        binding.paymentOnboarding.visibility = if (isPaymentOnboarding) View.VISIBLE else View.GONE
        binding.shippingBagUpsell.visibility = if (isPaymentOnboarding) View.GONE else View.VISIBLE
        if (isPaymentOnboarding) {
            binding.paymentOnboarding.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding.paymentOnboarding.measuredWidth <= 0 || binding.paymentOnboarding.measuredHeight <= 0) {
                        return // we're not ready yet, wait for next global layout...
                    }
                    binding.paymentOnboarding.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    animateExplosion(binding.paymentOnboarding)
                }
            })
        } else {
            binding.shippingBagUpsell.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding.shippingBagUpsell.measuredWidth <= 0 || binding.shippingBagUpsell.measuredHeight <= 0) {
                        return // we're not ready yet, wait for next global layout...
                    }
                    binding.shippingBagUpsell.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    animateExplosion(binding.shippingBagUpsell)
                }
            })
        }
    }

    private fun onPostSimilarClick() {
        // snappedItemListing is null on the last card or when nothing is snapped, and that null is
        // passed on to the view model as is.
        viewModel.postSimilar(snappedItemListing)
    }

    private fun onItemListingClick(listing: ItemListing) {
        // Returns early whenever ActionBlocker.blocked() reports true.
        if (ActionBlocker.blocked()) return
        ItemListingActivity.show(requireActivity() as RoamActivity, listing, ItemListingSource.PUBLISH_CONFIRMATION)
    }

    private fun onCreateListingClick() {
        if (ActionBlocker.blocked()) return

        requireActivity().apply {
            // Result code 9004 carries no data, unlike the 9005 sell-similar result.
            setResult(9004)
            finish()
        }
    }

    private fun onShareClick() {
        if (ActionBlocker.blocked()) return
        // Does nothing on the last card, because no listing is snapped there.
        snappedItemListing?.apply {
            openShareSheet(id)
            AnalyticsManager.tagItemShared(AnalyticsManager.SCREEN.PUBLISH_CONFIRMATION, id)
        }
    }

    /**
     * When restored, the view is just made opaque in place. Otherwise it jumps to a far point, for
     * example screen 1080×1920 with a 400×600 view gives farX 1080 − 200 = 880 and farY 960 − 300
     * = 660. After 100 ms it moves back to its laid-out x,y and fades to full alpha over 300 ms.
     */
    private fun animateExplosion(view: View) {
        if (isRestored) {
            view.alpha = 1f
            return
        }
        val farX: Float = DeviceDetails.getScreenWidth().toFloat() - view.width / 2
        val farY: Float = DeviceDetails.getScreenHeight() / 2f - view.height / 2
        // The resting position must be captured before the view is moved, and it is only valid
        // after layout.
        val nearX: Float = view.x
        val nearY: Float = view.y

        view.alpha = 0f
        view.x = farX
        view.y = farY
        view.postDelayed({
            view.animate().x(nearX).y(nearY).alpha(1f).apply {
                duration = TRANSLATE_DURATION_MS
            }.start()
        }, ANIMATION_DELAY_MS)
    }

    private fun setListings(listings: List<ItemListing>) {
        // An empty list leaves the adapter and the container untouched.
        if (listings.isNotEmpty()) {
            adapter?.setItems(listings)

            if (!isRestored) {
                scrollToEnd(listings)
            }

            // A one-shot listener waits for the container to have a real size before animating it
            // in.
            binding.horizontalListContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding.horizontalListContainer.measuredWidth <= 0 || binding.horizontalListContainer.measuredHeight <= 0) {
                        return // we're not ready yet, wait for next global layout...
                    }
                    binding.horizontalListContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    animateExplosion(binding.horizontalListContainer)
                }
            })
        }
    }

    /**
     * Posted so the scroll runs after the new items are laid out. The large scrollBy moves as far
     * right as the content allows, and scrollToPosition then makes sure the last item is shown.
     */
    private fun scrollToEnd(listings: List<ItemListing>) = with(binding.recyclerView) {
        post {
            scrollBy(Int.MAX_VALUE, 0)
            scrollToPosition(listings.size - 1)
        }
    }

    private fun setTopMargin() {
        val layoutParams = binding.marginTop.layoutParams as ConstraintLayout.LayoutParams
        // The top spacer's height is set to the status bar height so content starts below it.
        layoutParams.height = Screen.getStatusBarPxHeightOld(resources)
        binding.marginTop.layoutParams = layoutParams
    }

    override fun onSnap(position: Int) {
        // With 4 adapter items, only position 3 is the final page. That last position never maps
        // to a listing in snappedItemListing.
        val isFinalPage = position == (adapter?.itemCount ?: 0) - 1
        val transparent = 0f
        val opaque = 1f
        val fadeOutPost = if (isFinalPage) transparent else opaque
        with(binding) {
            postButton
                .animate()
                .alpha(fadeOutPost)
                .setDuration(FADE_DURATION_MS)

            if (isFinalPage) {
                // On the final page all three buttons fade out, and their clickable flags are left
                // as they were.
                shareButton.animate().alpha(transparent).duration = FADE_DURATION_MS
                createNewButton.animate().alpha(transparent).duration = FADE_DURATION_MS
            } else {
                // A listing that will display as closed hides share and makes it unclickable while
                // showing create. An open listing gets the reverse.
                val isClosed = snappedItemListing?.willDisplayClosed() ?: false
                shareButton.isClickable = !isClosed
                createNewButton.isClickable = isClosed

                val fadeIn = if (isClosed) opaque else transparent
                val fadeOut = if (isClosed) transparent else opaque

                shareButton.animate().alpha(fadeOut).duration = FADE_DURATION_MS
                createNewButton.animate().alpha(fadeIn).duration = FADE_DURATION_MS
            }
        }
    }

    /**
     * Reads the snapped position from the recycler view and indexes the view model's current
     * listings. It returns null for NO_POSITION and for the last adapter position, so every other
     * position is expected to line up with the state's list.
     */
    val snappedItemListing: ItemListing?
        get() {
            val itemCount = adapter?.itemCount ?: 0
            val position = binding.recyclerView.currentSnappedPosition
            return if (position != RecyclerView.NO_POSITION && position != itemCount - 1) {
                viewModel.currentState().listings[position]
            } else {
                null
            }
        }

    /**
     * Opens the Android share sheet with a link to the given item listing.
     */
    private fun openShareSheet(itemListingId: Int) {
        // Shares the listing as a plain-text web link built from its id, and the system chooser
        // lets the user pick the target app.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "https://www.valdadex.com/item/$itemListingId")
        }
        startActivity(Intent.createChooser(intent, getString(R.string.listing_share)))
    }
}
