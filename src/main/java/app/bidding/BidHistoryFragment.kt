/*
 * Hosts the bid history list, a summary of bid and bidder counts, and a currency toggle that
 * switches the adapter between two display modes. onCreateView inflates the binding, restores the
 * toggle flag, saved currency and animation flag from saved state, and wires up the adapter,
 * toolbar and pull-to-refresh. The view model observers are attached only from the
 * animationFinished observer set in onViewCreated, once it delivers true. onAnimationEnd feeds
 * that flag. From then on, bid lists, the saved currency and the loading state from BidViewModel
 * drive the views.
 */
package app.bidding

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.collection.ArraySet
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.TrackingScreen
import app.extensions.fadeView
import app.extensions.isItemListingScreen
import app.extensions.setDebouncedClickAction
import app.extensions.setEdgeToEdgeTopMargin
import app.resources2.R
import app.ui.binding.RefreshListBinding
import com.valdadex.valdadex.models.item.Bid
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.overview.OverviewFragment
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity

class BidHistoryFragment : BaseHiltFragment(), SwipeRefreshLayout.OnRefreshListener, Animation.AnimationListener {

    private val viewModel: BidViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: RefreshListBinding? = null
    private var adapter: BidHistoryAdapter? = null
    /**
     * Currency code shown in the toggle labels; the exact value SEK hides the toggle views.
     */
    private var savedCurrency = ""
    /**
     * Kept in step with the adapter's own flag by the toggle click, and saved across recreation.
     */
    private var currencyToggled = false
    /**
     * Mirrors the latest animationFinished value; onAnimationEnd acts only while it is false, and
     * it is saved under ARG_INIT_ANIMATION.
     */
    private var initAnimation = false
    private val animationFinished = MutableLiveData<Boolean>().apply { p(false) }

    private val userClickHandler: (User) -> Unit = { user ->
        UserOverviewActivity.start(hostActivity, user, OverviewFragment.DefaultTab.FEEDBACK)
    }


    private fun observeViewModel() {


        viewModel.selectLiveData(BidHistoryState::savedCurrency)
            .observe(viewLifecycleOwner, ::onSavedCurrency)

        viewModel.resultState.observe(viewLifecycleOwner, ::onBidsEvent)

        // While loading, the toggle is disabled and the refresh indicator is shown; both revert
        // when loading ends.
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            requireBinding().currencyToggleText.isEnabled = !loading
            requireBinding().pullToRefresh.isRefreshing = loading
        }
    }

    private fun requireBinding() = binding!!

    private fun onBidsEvent(bids: List<Bid>) {

        val binding = requireBinding()

        binding.loadingSpinner.fadeView(false)
        binding.biddingSummaryText.fadeView(true, 200L)
        binding.pullToRefresh.fadeView(true, 200L)

        adapter?.submitBids(bids)

        // Counts distinct aliases among bids that are not removed and have an alias, while the bid
        // count takes every bid: aliases A, B and A plus a removed C give 4 bids and 2 bidders.
        val userBidCount =
            bids.filter { !it.isRemoved && it.userAlias != null }.mapTo(ArraySet()) { it.userAlias }.size

        // bid and bidder count summary

        val bidCountString = resources.getQuantityString(R.plurals.bids_count, bids.size, bids.size)
        // Each count both picks the plural form and fills the format argument.
        val bidderCountString = resources.getQuantityString(R.plurals.bidders_count, userBidCount, userBidCount)

        binding.biddingSummaryText.text = buildString {
            append(bidCountString)
            append(" • ")
            append(bidderCountString)
        }

        // stop pull to refresh animation
        if (binding.pullToRefresh.i()) {
            binding.pullToRefresh.setRefreshing(false)
        }
    }

    private fun scrollToTop(
        binding: RefreshListBinding,
        @Suppress("unused") it: View,
    ) {
        binding.list.G1(0);
    }

    private fun onSavedCurrency(savedCurrency: String) {

        this.savedCurrency = savedCurrency

        // Only the exact code SEK hides the three toggle views; any other value, including the
        // empty default, shows them.
        val unavailableCurrency = savedCurrency == "SEK"
        val binding = requireBinding()

        binding.currencyToggleInfoText.visibility = if (!unavailableCurrency) View.VISIBLE else View.GONE
        binding.currencyToggleText.visibility = if (!unavailableCurrency) View.VISIBLE else View.GONE
        binding.separator.visibility = if (!unavailableCurrency) View.VISIBLE else View.GONE

        refreshCurrencyLabels()
    }

    private fun setupToolbar() {
        val toolbar = requireBinding().toolbar
        if (context.isItemListingScreen) {
            toolbar.setEdgeToEdgeTopMargin()
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        var animation: Animation? = null
        // A zero nextAnim returns null and registers no listener, so onAnimationEnd is not reached
        // through this transition.
        if (nextAnim != 0) {
            animation = AnimationUtils.loadAnimation(activity, nextAnim)
            animation.setAnimationListener(this)
        }
        return animation
    }

    private fun refreshCurrencyLabels() {
        val binding = requireBinding()

        // Toggled mode uses the converted subtitle and hint formats, untoggled mode the title and
        // info formats, each filled with SEK and/or savedCurrency as passed.
        binding.currencyToggleInfoText.text = if (currencyToggled) {
            getString(R.string.converted_currency_subtitle_text, "SEK")
        } else {
            getString(R.string.valdadex_currency_converted_title_format, "SEK", savedCurrency)
        }

        binding.currencyToggleText.text = if (currencyToggled) {
            getString(R.string.valdadex_currency_converted_hint_format, savedCurrency)
        } else {
            getString(R.string.valdadex_currency_info_text, "SEK")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = RefreshListBinding.inflate(inflater)
        setupToolbar()

        // Restores the values written by onSaveInstanceState before the adapter is built, so the
        // adapter starts with the restored toggle flag.
        savedInstanceState?.let {
            currencyToggled = savedInstanceState.getBoolean(ARG_IS_CURRENCY_TOGGLED, false)
            savedCurrency = savedInstanceState.getString(ARG_SAVED_CURRENCY) ?: ""
            animationFinished.n(savedInstanceState.getBoolean(ARG_INIT_ANIMATION, false))
        }

        val binding = requireBinding()

        // Shows the toggle views fully opaque up front unless the restored currency is SEK;
        // onSavedCurrency later sets their visibility from the live value.
        if (savedCurrency != "SEK") {
            binding.currencyToggleInfoText.visibility = View.VISIBLE
            binding.currencyToggleText.visibility = View.VISIBLE
            binding.separator.visibility = View.VISIBLE

            binding.currencyToggleInfoText.alpha = 1f
            binding.currencyToggleText.alpha = 1f
            binding.separator.alpha = 1f
        }

        adapter = BidHistoryAdapter(userClickHandler, currencyToggled)
        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.list.adapter = adapter
        binding.toolbar.setTitleClickListener { scrollToTop(binding, it) }

        binding.currencyToggleText.apply {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setDebouncedClickAction {
                // A null adapter leaves the flag false; otherwise the flag takes the adapter's new
                // state, and then the labels follow it.
                currencyToggled = adapter?.toggleCurrency() ?: false
                refreshCurrencyLabels()
            }
        }

        // setup swipe to refresh
        binding.pullToRefresh.setOnRefreshListener(this)

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ARG_IS_CURRENCY_TOGGLED, currencyToggled)
        outState.putString(ARG_SAVED_CURRENCY, savedCurrency)
        outState.putBoolean(ARG_INIT_ANIMATION, initAnimation)
    }

    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A false value only records initAnimation; a true value also attaches the view model
        // observers.
        animationFinished.observe(viewLifecycleOwner) {
            this.initAnimation = it

            if (initAnimation) {
                observeViewModel()
            }
        }
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    override fun getAnalyticsScreen() = TrackingScreen.BIDDING_HISTORY

    companion object {

        fun create(itemListingId: Int) = BidHistoryFragment().apply {

            val args = Bundle().apply {
                // The listing id is stored under a literal key, not under one of the companion
                // constants.
                putInt("arg_item_listing_id", itemListingId)
            }

            arguments = args
        }

        private const val ARG_IS_CURRENCY_TOGGLED = "arg_is_currency_toggled"
        private const val ARG_SAVED_CURRENCY = "arg_saved_currency"
        private const val ARG_INIT_ANIMATION = "arg_init_animation"
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Calls p(true) on animationFinished only while initAnimation is still false.
        if (!initAnimation) {
            animationFinished.p(true);
        }
    }
}
