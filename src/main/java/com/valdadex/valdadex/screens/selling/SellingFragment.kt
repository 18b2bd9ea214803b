/*
 * Drives the seller's hub tab: it inflates the screen, wires nine BigIconCell rows to
 * SellingActions, and shows selling statistics, badge counts and a header image. Content loads
 * through onUpdateContent, which runs on creation, on pull-to-refresh and when onResume sees a
 * fresh login. It fetches badge counts, restarts the header collector and asks SellingManager for
 * the summary. The summary arrives through the zalviLin flow collected in onViewCreated and is
 * rendered by updateZalviLin, which also waits for a successful config before it fills the
 * statistics view. Actions that need an account first open LoginDialogActivity with a numeric
 * code, and completeLoginAction replays them by that code after login.
 */
package com.valdadex.valdadex.screens.selling

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.view.ViewHelper
import com.evdelix.toolkit.view.scroll.RoamScrollView
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.cell.BigIconCell
import com.valdadex.valdadex.data.entities.valdadex.content.Header
import com.valdadex.valdadex.data.repositories.ContentRepository
import com.valdadex.valdadex.data.repositories.ValdadexRepository
import com.valdadex.valdadex.databinding.ScreenSellingBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.BadgeManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.managers.SellingManager
import com.valdadex.valdadex.managers.ZalviLin
import com.valdadex.valdadex.screens.OnTabReselectedListener
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.screens.makelisting.YoungBuyerDialog
import com.valdadex.valdadex.screens.makelisting.components.create.SellItemActionSheet
import com.valdadex.valdadex.screens.selling.expired.UnsoldFragment
import com.valdadex.valdadex.screens.selling.forsale.ForSaleFragment
import com.valdadex.valdadex.screens.selling.sold.SoldFragment
import com.valdadex.valdadex.screens.evbeno.EvbeNoActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.syi.SyiMediator
import com.valdadex.valdadex.util.AnimationUtil
import com.valdadex.valdadex.util.Resource
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SellingFragment : Hilt_SellingFragment(), SwipeRefreshLayout.OnRefreshListener, OnTabReselectedListener {

    private var _binding: ScreenSellingBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding; callbacks that can outlive the view use
     * requireBinding instead.
     */
    private val binding get() = _binding!!

    /**
     * Starts true so the first onResume does not reload content that onCreateView has already
     * requested; only a change from logged out to logged in triggers onUpdateContent.
     */
    private var lastLoggedIn = true

    private val rotateUpAnimation = AnimationUtil.createRotationUp()
    private val rotateDownAnimation = AnimationUtil.createRotationDown()

    private lateinit var confirmCell: BigIconCell
    private lateinit var enterCombinedShippingCell: BigIconCell
    private lateinit var toSendCell: BigIconCell
    private lateinit var feedbackCell: BigIconCell
    private lateinit var forSaleCell: BigIconCell
    private lateinit var soldCell: BigIconCell
    private lateinit var unsoldCell: BigIconCell
    private lateinit var shippingbagsCell: BigIconCell

    /**
     * Running position handed to each cell by populateCell; it is reset to 0 before the cells are
     * populated, so the first cell gets 0 and the ninth gets 8.
     */
    private var indexCount: Int = 0
    /**
     * Held so updateHeader can cancel the previous header collector before starting another,
     * keeping a single collector across refreshes.
     */
    private var headerJob: Job? = null

    @Inject lateinit var contentRepository: ContentRepository
    @Inject lateinit var valdadexRepository: ValdadexRepository

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)

        _binding = ScreenSellingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val loggedIn = AccountManager.getInstance().isLoggedIn
        // This is the first visibility only. updateZalviLin hides both views again whenever
        // the summary is null.
        binding.statsContainer.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.sellingStatistics.visibility = if (loggedIn) View.VISIBLE else View.GONE

        binding.statsContainer.setOnClickListener {
            // The new state is the inverse of the current one, and the arrow animation is picked
            // from that new state: opening the details rotates up, closing rotates down.
            val showSellingStat = !binding.sellingStatistics.isDetailsShowing()
            binding.sellingStatistics.showDetails(showSellingStat)
            val rotationAnimation = if (showSellingStat) rotateUpAnimation else rotateDownAnimation
            binding.spinningArrow.startAnimation(rotationAnimation)
        }

        ViewHelper.animateChanges(binding.sellingBase)

        // Cells are populated in display order, and each call consumes the next indexCount value,
        // so moving a call changes the index every later cell receives.
        indexCount = 0
        enterCombinedShippingCell = populateCell(R.id.selling_enter_combined_shipping, R.drawable.ic_cell_coshipping,
                R.string.selling_enter_combined_shipping, SellingActions.CombinedShipping)
        confirmCell = populateCell(R.id.selling_confirm, R.drawable.ic_cell_payments, R.string.selling_confirm, SellingActions.PaidItems)
        toSendCell = populateCell(R.id.selling_tosend, R.drawable.ic_cell_send, R.string.selling_to_send, SellingActions.SendItems)
        feedbackCell = populateCell(R.id.selling_feedback, R.drawable.ic_cell_feedback, R.string.selling_leave_feedback, SellingActions.LeaveFeedback)

        forSaleCell = populateCell(R.id.selling_forsale, R.drawable.ic_sale, R.string.selling_for_sale, SellingActions.ActiveListings)
        soldCell = populateCell(R.id.selling_sold, R.drawable.ic_auction_sold, R.string.selling_sold, SellingActions.SoldItems)
        unsoldCell = populateCell(R.id.selling_unsold, R.drawable.ic_auction_unsold, R.string.selling_unsold, SellingActions.UnsoldItems)
        // The templates cell is not kept in a field because nothing in this class later updates
        // its badge or subtitle.
        populateCell(R.id.selling_templates, R.drawable.ic_write, R.string.title_saved_templates, SellingActions.Templates)

        shippingbagsCell = populateCell(R.id.selling_shipping_bags, R.drawable.ic_shipping_bags, R.string.selling_shipping_bags, SellingActions.ShippingBags)

        binding.btnSellItems.setPreventDoubleClickListener { handleSellingClick() }

        binding.sellingPtr.setOnRefreshListener(this)
        binding.sellingContent.setOnScrollListener(binding.sellingPtr.wrappedRoamScroll())

        // Opens the publishing-fee link from ConfigManager in the in-app web screen, titled with
        // the fee title string.
        binding.sellingStatistics.onReadMoreClick = {
            val title = getString(R.string.selling_statistics_fee_title)
            ValdadexWebActivity.show(SC.astActivity(activity), title, ConfigManager.Links.PUBLISHING_FEES.link)
        }

        setupBadge()
        onUpdateContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed;
        // each emitted summary, including null, goes to updateZalviLin.
        viewLifecycleOwner.lifecycleScope.launch {
            SellingManager.instance.zalviLin.collect { zalviLin ->
                updateZalviLin(zalviLin)
            }
        }
    }

    private fun updateHeader() {
        headerJob?.cancel()
        // distinctUntilChanged skips repeated equal headers and filterNotNull drops missing ones,
        // so only a changed, present header updates the background.
        headerJob = lifecycleScope.launch {
            contentRepository.getHeader(Header.Type.CREATE_LISTING).distinctUntilChanged().filterNotNull().collect { header ->
                if (isAdded) {
                    // Screens with density 1.5 or higher take the x3 image and others take x2; for
                    // example, density 2.0 picks x3 and 1.0 picks x2.
                    val image = if(resources.displayMetrics.density >= 1.5f) header.mediumImages.x3 else header.mediumImages.x2
                    requireBinding { v -> v.sellingStatistics.setHeaderBackground(image) }
                }
            }
        }
    }

    override fun getScreenTag(): AnalyticsManager.SCREEN = AnalyticsManager.SCREEN.SELLING
    override fun getScrollable(): RoamScrollView = binding.sellingContent
    override fun onTabReselected() {
        scrollToTop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs the lambda only while the binding exists and returns null otherwise, so late callbacks
     * do nothing after onDestroyView.
     */
    private fun requireBinding(lambda: (ScreenSellingBinding) -> Unit): Unit? = _binding?.let { lambda(it) }

    private fun setupBadge() {
        // Applies the current counts at once, then again whenever the badge observer fires while
        // the view lifecycle is active.
        updateBadgesVisibility()
        BadgeManager.getBadgeObserver().observe(viewLifecycleOwner) { updateBadgesVisibility() }
    }

    override fun onResume() {
        super.onResume()
        // Badge counts are refetched on every resume, not only on refresh.
        BadgeManager.fetchSellingBadgeCounts()
        val isLoggedIn = AccountManager.getInstance().isLoggedIn
        if (isLoggedIn && !lastLoggedIn) onUpdateContent()
        lastLoggedIn = isLoggedIn
    }

    private fun populateCell(id: Int, iconResource: Int, @StringRes titleId: Int,
                             action: SellingActions): BigIconCell {
        // The id must refer to a BigIconCell in the layout; otherwise the cast throws.
        val cell = getViewById(id) as BigIconCell
        cell.updateIconAndTitle(iconResource, titleId, indexCount++)
        cell.setPreventDoubleClickListener { handleItemClick(action) }
        return cell
    }

    override fun completeLoginAction(action: Int, identifier: Int, meta: String, state: Boolean) {
        when (action) {
            // Code 2 is the one handleItemClick passes to the login dialog, with the action's
            // ordinal as identifier, so reordering SellingActions changes which action is
            // replayed; an identifier outside the enum range throws.
            2 -> handleItemClick(SellingActions.values()[identifier])
            // Code 10 replays the sell button press after login.
            10 -> handleSellingClick()
            12 -> {
                // Code 12 carries listing data in meta and starts listing creation; without an
                // activity nothing happens.
                val activity = SC.astActivity(context) ?: return
                SyiMediator.createListing(activity, meta)
            }
        }
    }

    override fun onUpdateContent() {
        BadgeManager.fetchSellingBadgeCounts()
        updateHeader()

        // When logged in, the refresh indicator stops when the summary fetch calls back; when
        // logged out, there is nothing to wait for, so it stops at once.
        if (AccountManager.getInstance().isLoggedIn)
            // The callback may run after the view is destroyed, so it goes through requireBinding.
            SellingManager.instance.fetchZalviLin { _ -> requireBinding { v -> v.sellingPtr.isRefreshing = false } }
        else
            requireBinding { v -> v.sellingPtr.isRefreshing = false }
    }

    /**
     * Pull-to-refresh reloads everything through onUpdateContent, which also ends the spinner.
     */
    override fun onRefresh() {
        onUpdateContent()
    }

    private fun handleSellingClick() {
        // There are three outcomes: a logged-in user aged 18 or older gets the sell action sheet,
        // a younger logged-in user gets YoungBuyerDialog, and a logged-out user gets login with
        // code 10, which completeLoginAction routes back here.
        if (AccountManager.getInstance().isLoggedIn) {
            if (AccountManager.getInstance().isAboveEighteenYears) {
                SellItemActionSheet.showSheet(parentFragmentManager)
            } else {
                YoungBuyerDialog().show(parentFragmentManager, "YoungBuyerDialog")
            }
        } else {
            val activity = ValdadexActivity.fromContext(requireActivity())
            activity?.let { LoginDialogActivity.show(10, 0, "", false, it) }
        }
    }

    private fun handleItemClick(action: SellingActions) {
        val activity = ValdadexActivity.fromContext(requireActivity())
        // When logged out, the action's ordinal is sent with code 2 so that completeLoginAction
        // can rerun this same action after login.
        if (!AccountManager.getInstance().isLoggedIn) {
            activity?.let { LoginDialogActivity.show(2, action.ordinal, "", false, it) }
            return
        }

        // The four to-do actions open SoldFragment pre-filtered to one list, while SoldItems opens
        // it unfiltered.
        val fragment: Fragment = when (action) {
            SellingActions.CombinedShipping -> SoldFragment().showCombinedShipping()
            SellingActions.PaidItems -> SoldFragment().showUnpaid()
            SellingActions.SendItems -> SoldFragment().showToSend()
            SellingActions.LeaveFeedback -> SoldFragment().showFeedback()
            SellingActions.ActiveListings -> ForSaleFragment()
            SellingActions.SoldItems -> SoldFragment()
            SellingActions.UnsoldItems -> UnsoldFragment()
            SellingActions.Templates -> SavedTemplateFragment()
            SellingActions.ShippingBags -> {
                EvbeNoActivity.launch(roamActivity, tabTo = "shipping-bags")
                return // No fragment to present
            }
            SellingActions.Invalid -> return
        }

        homeActivity.presentFragment(fragment)
    }

    private fun updateBadgesVisibility() {
        // The to-do header total sums only the to-send, payment and feedback badges; combined
        // shipping updates its own cell but is not added. For example, to-send 2, payment 0 and
        // feedback 1 give 3 and show the header, while combined shipping 5 with all others 0 gives
        // 0 and hides it.
        var totalBadgeCount = 0
        val combinedShippingCount = BadgeManager.getBadgeCount(BadgeManager.CountType.SELLER_ENTER_COMBINED_SHIPPING)
        val toSendCount = BadgeManager.getBadgeCount(BadgeManager.CountType.SELLER_NOT_SHIPPED)
        val paymentCount = BadgeManager.getBadgeCount(BadgeManager.CountType.SELLER_NOT_PAID)
        val feedbackCount = BadgeManager.getBadgeCount(BadgeManager.CountType.SELLER_NOT_LEFT_FEEDBACK)

        enterCombinedShippingCell.setBadgeCountWithCellVisibility(combinedShippingCount)
        totalBadgeCount += toSendCount
        toSendCell.setBadgeCountWithCellVisibility(toSendCount)
        totalBadgeCount += paymentCount
        confirmCell.setBadgeCountWithCellVisibility(paymentCount)
        totalBadgeCount += feedbackCount
        feedbackCell.setBadgeCountWithCellVisibility(feedbackCount)

        binding.todoHeader.visibility = if (totalBadgeCount == 0) View.GONE else View.VISIBLE
    }

    private fun updateZalviLin(zalviLin: ZalviLin?) {
        // The summary flow is collected in the view's lifecycleScope, so values arrive only while
        // the view exists.
        if(!isAdded) return

        // Stats are shown only for a non-null summary and a logged-in account; otherwise both
        // views are hidden.
        if (zalviLin != null && AccountManager.getInstance().isLoggedIn) {
            binding.statsContainer.visibility = View.VISIBLE
            binding.sellingStatistics.visibility = View.VISIBLE

            // The monthly listings text has three cases against the fixed 100: a count of 0 uses
            // the zero string, a count above 100 uses the plural over string with the formatted
            // count, and anything else, such as 42, uses the plain string with 42 and 100.
            binding.monthlyListingsCell.text = with(zalviLin.auctionsThisMonth) {
                when {
                    this == 0 ->
                        getString(R.string.selling_month_listings_zero, 100, CoreManager.getInstance().currentMonthString)
                    this > 100 ->
                        resources.getQuantityString(R.plurals.selling_month_listings_over, this, ValdadexFormatter.formatCountString(this), CoreManager.getInstance().currentMonthString)
                    else ->
                        getString(R.string.selling_month_listings, this, 100, CoreManager.getInstance().currentMonthString)
                }
            }
        } else {
            binding.statsContainer.visibility = View.GONE
            binding.sellingStatistics.visibility = View.GONE
        }

        // Subtitles follow the same condition; with no summary or no login they are cleared to
        // null.
        if (zalviLin != null && AccountManager.getInstance().isLoggedIn) {
            forSaleCell.setSubTitle(getSellingSubSummary(zalviLin.activeCount, zalviLin.activeBinCount))
            soldCell.setSubTitle(getSellingSubSummary(zalviLin.soldCount, zalviLin.soldBinCount))
            // A positive unsold count, such as 3, gives the plural string with the formatted 3; a
            // count of zero or less gives the zero string.
            unsoldCell.setSubTitle(with(zalviLin.unsoldThisMonth) {
                if (this > 0) resources.getQuantityString(R.plurals.selling_unsold_count, this, ValdadexFormatter.formatCountString(this))
                else getString(R.string.selling_unsold_count_zero)
            })
        } else {
            forSaleCell.setSubTitle(null)
            soldCell.setSubTitle(null)
            unsoldCell.setSubTitle(null)
        }

        // Each call starts a new config collection in the fragment's lifecycleScope. Only Success
        // values pass, and the statistics view gets data only when this call's summary is
        // non-null, paired with the config's dateLastListingDeleted.
        lifecycleScope.launch {
            valdadexRepository.getConfig().filter { it is Resource.Success }.collect {
                if (!isAdded) return@collect

                val lastListingDeleted = it.get()?.dateLastListingDeleted
                requireBinding { v -> if (zalviLin != null) v.sellingStatistics.setData(zalviLin, lastListingDeleted) }
            }
        }
    }

    /**
     * Joins an auction part and a fixed-price part, each falling back to its zero string when the
     * count is 0 or less; for example, (3, 0) gives the auctions plural for 3 followed by the
     * fixed-price zero string.
     */
    private fun getSellingSubSummary(auctionCount: Int, binCount: Int): String {
        var summary = if (auctionCount > 0)
            resources.getQuantityString(R.plurals.selling_sub_summary_auctions, auctionCount, ValdadexFormatter.formatCountString(auctionCount))
        else
            getString(R.string.selling_sub_summary_auction_zero)

        summary += if (binCount > 0)
            resources.getQuantityString(R.plurals.selling_sub_summary_fixed_price, binCount, ValdadexFormatter.formatCountString(binCount))
        else
            getString(R.string.selling_sub_summary_fixed_price_zero)

        return summary
    }

    /**
     * Each constant maps to one branch in handleItemClick; ordinals travel through the login
     * dialog as identifiers, so the declaration order must stay stable.
     */
    enum class SellingActions {
        CombinedShipping,
        PaidItems,
        SendItems,
        LeaveFeedback,
        ActiveListings,
        SoldItems,
        UnsoldItems,
        Templates,
        ShippingBags,
        /**
         * Not bound to any cell; handleItemClick returns without opening anything for it.
         */
        Invalid
    }
}
