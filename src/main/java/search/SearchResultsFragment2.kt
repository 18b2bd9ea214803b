/*
 * Shows one search's results in a RecyclerView, with filter and category child fragments and a
 * stack of header views, and reacts to sorting, refinement, refresh and wishlist actions. Each row
 * is an IndexPair holding a view type and an index: listing rows index into the combined listings
 * that getListingAt resolves, and fun-fact rows index into adViews. onCreate reads arguments and
 * restores saved state into the SearchHolder. onRestoreContent then builds the view, the layout
 * manager and a coroutine that collects the stored search from Realm. Each change arrives in
 * applySearchResults, which rebuilds items through buildItemRows and redraws the adapter. User
 * actions write to Realm first, then hand the updated search to the holder and, where present, the
 * parent fragment.
 */
package search

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.search.IndexPair
import app.search.applied.AppliedRefinementsFragment
import ads.FunFactAdView
import ads.HybridBannerAd
import app.search.category.CategoriesFragment
import com.google.firebase.perf.metrics.Trace
import com.valdadex.valdadex.components.ValdadexExpandingTextView
import com.valdadex.valdadex.components.cell.ItemListingGridCell
import com.valdadex.valdadex.components.layoutmanager.ValdadexGridLayoutManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.RefinementValue
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.SortType
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.observeValdadexSearch
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import ui.results.components.EmptyStateView
import ui.results.components.NoResultsSearchTips
import ui.results.components.RecommendationCarousel
import app.core.AttributeValues
import app.core.ItemViewHolder
import app.core.KeyboardCacheTimer
import core.ScrollController
import app.core.TimeFormatter
import io.realm.kotlin.Realm as RealmDatabase
import app.ui.binding.CountersBinding
import app.ui.binding.ResultsScreenBinding
import app.ui.binding.SingleLayoutBinding
import app.device.DeviceInfoProvider
import app.core2.RefreshEvent
import events.SystemEvent
import app.extensions.dpToPx
import app.extensions.getTrace
import app.extensions.isItemListingScreen
import app.extensions.observeGlobalLayout
import app.extensions.putTraceArgument
import app.extensions.setDebouncedClickAction
import app.extensions.setViewMargins
import app.extensions.toColor
import app.extensions.viewLifecycleScope
import filters.RefinementListener
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.language.AppLanguageManager
import app.language.TranslationPolicy
import app.layout3.ParamBuilder
import listing.ClosedAdEntry
import listing.ListingItemsBuilder
import app.log.AppLogger
import push.AppConfig
import push.TogglesRepository
import push.PermissionRequester
import push.RequestContainerProvider
import push.WishlistManager
import com.valdadex.valdadex.screens.nearby.NearMeFragment
import com.valdadex.valdadex.screens.overview.OverviewFragment
import app.prefs2.PrefStore
import If.RefinementsFragment
import repository.SearchRepository
import resources.R
import results.BaseCollapsingResultsFragment
import results.CategoryNavigationFragment
import results.SearchNavigationHost
import results.SearchResultsFragment2Parent
import app.realm.util.writeSuspendResult
import app.text.TextResources
import ui.listing.ItemListingView
import app.analytics.SearchSource
import app.analytics.TrackingScreen

/**
 * Argument keys written by applyArguments and read back by readArguments and onRestoreContent. The
 * trace key is read with getTrace in onCreate. The campaign key is only present when a campaign id
 * was given.
 */
private const val ARG_CATEGORY = "CATEGORY"
private const val ARG_CAMPAIGN_ID = "campaign_id"
private const val ARG_BLOCK_PTR = "BLOCK_PTR"
private const val ARG_IS_ALL_LISTINGS = "is_all_listings"
private const val ARG_SELLER_ID = "KEY_SELLER_ID"
private const val ARG_SCREEN_NAME = "arg_screen_name"
private const val ARG_SEARCH_TYPE = "arg_search_type"
private const val ARG_CROSS_FRAGMENT_TRACE = "arg_cross_fragment_trace"

/**
 * Saved-state keys. onSaveInstanceState writes them and onCreate reads them, except the recycler
 * position, which onRestoreContent applies, and the carousel scroll state, which
 * onViewStateRestored reads.
 */
private const val KEY_RECYCLER_VIEW_POSITION = "RECYCLER_VIEW_POSITION"
private const val KEY_CATEGORY_RECOMMENDATION_SCROLL_STATE = "category_recommendations_state"
private const val KEY_CLOSED_ADS = "CLOSED_ADS"
private const val USE_NO_LISTINGS_VIEW = "USE_NO_LISTINGS_VIEW"
private const val HAS_ADS = "HAS_ADS"
private const val SAVED_CAMPAIGN_EARNINGS = "savedCampaignEarnings"
private const val SAVED_AD_UNIT_ID = "SAVED_AD_UNIT_ID"

/**
 * Row view types that the adapter dispatches on. Listing and card rows look up a listing through
 * getListingAt, and isFullSpan makes every other type span the full width. onCreateViewHolder logs
 * an unknown value and shows an empty View for it.
 */
private const val TYPE_LISTING = 10
private const val TYPE_CARD = 11
private const val TYPE_FUN_FACT = 12
private const val TYPE_SEARCH_HELP = 13
private const val TYPE_NO_LISTINGS = 14
private const val TYPE_HEADER = 15

/**
 * Action code that onItemAction checks before it adds a listing to the wishlist or removes one.
 */
private const val ACTION_FAVORITE = 1

/**
 * Both values are compared with the resultCode of onActivityResult, not with its requestCode.
 */
private const val RESULT_SEARCH_ID = 99
private const val RESULT_LISTINGS_CHANGED = 302

/**
 * Passes itself to the layout manager as its SpanCallback, so isFullSpan decides the width of each
 * row. It also receives refinement changes from the filter UI through RefinementListener.
 */
class SearchResultsFragment2 : HiltFragmentWithWrapper(), ValdadexGridLayoutManager.SpanCallback,
    RefinementListener {

    @Inject
    lateinit var funFactsManager: TogglesRepository

    @Inject
    lateinit var adsManager: RequestContainerProvider

    @Inject
    lateinit var listingRepository: PermissionRequester

    @Inject
    lateinit var wishlistManager: WishlistManager

    @Inject
    lateinit var searchManager: SearchRepository

    @Inject
    lateinit var searchSettings: TextResources

    @Inject
    lateinit var eventTracker: TranslationPolicy

    /**
     * Only RefreshEvent is acted on: it destroys loaded ad views.
     */
    @Inject
    lateinit var systemEvents: MutableSharedFlow<SystemEvent>

    /**
     * Listing cells register under the key toString() of this fragment, so
     * clearListeners(toString()) drops every one of them at once. start, pause and resume follow
     * the lifecycle and focus callbacks.
     */
    @Inject
    lateinit var countDownController: KeyboardCacheTimer

    /**
     * Used for every write that changes the search, and for observing it by object id.
     */
    @Inject
    lateinit var realm: RealmDatabase

    /**
     * Cleared in onDestroyView and again in onDestroy. Work that finishes late therefore goes
     * through _binding?.
     */
    private var _binding: ResultsScreenBinding? = null
    /**
     * Throws outside the period when _binding is set, which is from onRestoreContent until
     * onDestroyView. Callers that may run later must check _binding.
     */
    private val binding: ResultsScreenBinding
        get() = _binding!!

    private var expandingTextView: ValdadexExpandingTextView? = null
    private var categoryRecommendationsView: RecommendationCarousel? = null
    private var noResultsTips: NoResultsSearchTips? = null
    private var headerSpacer: View? = null
    private var headerBinding: CountersBinding? = null
    /**
     * Set from the last loadResults response. refreshQueryHeader and notifyResults reset it to
     * false.
     */
    private var resultsEmpty = false
    /**
     * Last layout mode applied. reloadListings compares it with the preference and skips the
     * rebuild when they match and the call is not forced.
     */
    private var gridView = false
    /**
     * Set at the end of onRestoreContent, so onFocusGained reloads only after the view and layout
     * manager exist.
     */
    private var started = false
    /**
     * Restored from saved state. It is switched off when the device reports ads as disabled.
     */
    private var hasAds = false
    /**
     * Read only from saved state. It decides whether noListingsView is created and added as a
     * header, and which branch updateCountAndSort takes.
     */
    private var useNoListingsView = false
    private var layoutManager: ValdadexGridLayoutManager? = null
    private var savedSearch: SavedSearch? = null
    private var noListingsView: EmptyStateView? = null
    private var searchParams: SearchParams? = null
    /**
     * Carousel scroll state from saved state. The header observer applies it once, the first time
     * recommendations are shown, and then clears it.
     */
    private var pendingScrollState: Parcelable? = null
    private var adUnitId: String? = null
    private var savedCampaignEarnings = 0
    /**
     * Remembers that attachScrollListener was called, so onRestoreContent attaches the listener
     * again to a newly created recycler.
     */
    private var scrollListenerEnabled = false
    private var blockPullToRefresh = false
    private var isAllListings = false
    /**
     * Set true while the view is built, so the first header height change does not scroll the list
     * to the top. Later changes do scroll.
     */
    private var skipScrollToTop = false
    /**
     * Requested horizontal shift of the sticky button. updateStickyOffset clamps it to the
     * button's width minus 42dp.
     */
    private var stickyOffset = 0f
    /**
     * Latest and highest scroll positions, each as a percentage from 0 to 100. onDestroy reports
     * them.
     */
    private var scrollPercentage = 0
    private var maxScrollPercentage = 0
    /**
     * Set by the owner through the public setters. They only decide whether the "no results" title
     * is shown.
     */
    private var hasPrimaryResults = false
    private var hasSecondaryResults = false
    /**
     * Collects the Realm search for the current view. It is cancelled before a relaunch, so one
     * collection runs at a time.
     */
    private var refreshJob: Job? = null
    /**
     * Started elsewhere and passed in through arguments. The first applySearchResults stops it and
     * sets it to null, so it stops once.
     */
    private var crossFragmentTrace: Trace? = null

    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this
     * instance. requireParentFragment throws when there is no parent.
     */
    private val listingsViewModel: SearchViewModel2 by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Ad containers keyed by the index of their fun-fact row. Entries are made on first bind or
     * from closed ads in saved state. destroyAdViews removes only entries that hold a loaded
     * adView.
     */
    private val adViews = SparseArray<HybridBannerAd>()
    private val emptyItems: List<IndexPair> = emptyList()
    /**
     * The rows shown by the adapter. Each rebuild replaces the whole list and is followed by
     * notifyDataSetChanged.
     */
    private var items: List<IndexPair> = emptyItems
    /**
     * True while results are loading. It shows or hides the footer's progress bar.
     */
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * While this stays negative, the layout manager is built with a column width of 0f.
     */
    private var columnWidth = -1
    private var categoryId = -1

    /**
     * Tracking screen and search source taken from arguments. They are passed on to
     * searchWithParams.
     */
    var screenName = TrackingScreen.UNKNOWN
        private set
    var searchType = SearchSource.UNKNOWN
        private set

    /**
     * grid_view starts as true. The sort preferences are written only by applySortType, and only
     * for searches that are not ending soon.
     */
    private val gridViewPref = PrefStore.BooleanPref("grid_view", true)
    private val sortTypePref = PrefStore.StringPref("sort_type", SortType.defaultSort.typeString)
    private val sortAscendingPref = PrefStore.BooleanPref("sort_ascending", true)

    /**
     * Created on first use from lifecycleScope and the injected realm, so first use must come
     * after injection or the lateinit access throws.
     */
    private val searchViewModel by lazy {
        SearchHolder(lifecycleScope, realm)
    }

    /**
     * Pull to refresh does not clear refinements. It shows the loading state and fetches the
     * results again through refreshQueryHeader.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        refreshQueryHeader()
    }

    /**
     * Reads the listing from whichever of the two cell types was tapped. Taps on any other view
     * are ignored. The click is forwarded from a coroutine because resolveItemListingSource
     * suspends.
     */
    private val itemClickListener: (View, Int) -> Unit = { view, position ->
        val itemListing = if (view is ItemListingGridCell) {
            view.itemListing
        } else if (view is ItemListingView) {
            view.listing
        } else {
            null
        }
        if (itemListing != null) {
            lifecycleScope.launch {
                listingsViewModel.onListingClicked(itemListing, position, resolveItemListingSource())
            }
        }
    }

    // Tracks how far the results have been scrolled, reported when the fragment is destroyed
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Scrollable distance is total content minus the visible extent. When content fits on
            // screen the range is 0 or less, and the early return avoids a division by zero.
            val range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
            if (range <= 0) return
            // Integer division truncates. For example, range 3000 and offset 1000 give 33.
            scrollPercentage = recyclerView.computeVerticalScrollOffset() * 100 / range
            if (scrollPercentage > maxScrollPercentage) {
                maxScrollPercentage = scrollPercentage
            }
        }
    }

    /**
     * Adapter over items. The layout manager wraps it before it is set on the recycler, so the
     * positions seen here are positions in items.
     */
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder> =
        object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            override fun getItemCount(): Int = items.size

            // Listing rows use the listing id, or 0 if it cannot be found. Other rows use the
            // negated index, so a fun fact at index 3 gets id -3.
            override fun getItemId(position: Int): Long {
                val item = items[position]
                return when (item.viewType) {
                    TYPE_LISTING, TYPE_CARD -> getListingAt(item.index)?.id?.toLong() ?: 0L
                    TYPE_FUN_FACT, TYPE_SEARCH_HELP, TYPE_NO_LISTINGS, TYPE_HEADER -> (-item.index).toLong()
                    else -> 0L
                }
            }

            override fun getItemViewType(position: Int): Int = items[position].viewType

            // Listing and card contents are set inside a coroutine because getListingAt is called
            // there. The badge or label update and the click listener run without waiting for it.
            // The listener captures the bind-time position.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                val index = item.index
                when (item.viewType) {
                    TYPE_LISTING -> {
                        val cell = ItemViewHolder.requireView(holder) as ItemListingGridCell
                        viewLifecycleScope.launch {
                            cell.setItemListing(getListingAt(index), resolveItemListingSource(), null)
                        }
                        cell.updateNewBadge()
                        cell.setOnClickListener { view -> itemClickListener(view, position) }
                        // Registered again on every bind, not only when the view is created.
                        // onViewRecycled removes the registration.
                        countDownController.register(this@SearchResultsFragment2.toString(), cell)
                    }

                    TYPE_CARD -> {
                        val card = ItemViewHolder.requireView(holder) as ItemListingView
                        viewLifecycleScope.launch {
                            card.listing = getListingAt(index)
                        }
                        card.updateLabels()
                        card.setOnClickListener { view -> itemClickListener(view, position) }
                        countDownController.register(this@SearchResultsFragment2.toString(), card)
                    }

                    TYPE_FUN_FACT -> {
                        val funFactView = ItemViewHolder.requireView(holder) as FunFactAdView
                        // The container for this index is created once and cached in adViews, so
                        // later binds reuse it. A container with no adView shows its fun fact
                        // collapsed. A container with an adView is reattached only when this view
                        // last showed a different index.
                        var container = adViews.get(index)
                        if (container == null) {
                            lifecycleScope.launch {
                                val created = HybridBannerAd.create(funFactsManager, null)
                                adViews.put(index, created)
                                container = created
                                funFactView.position = index
                                funFactView.setContainer(created)
                            }
                        }
                        if (container?.adView == null) {
                            funFactView.setFunFactAndCollapse(container?.funFact)
                        } else if (funFactView.position != index) {
                            funFactView.position = index
                            funFactView.setContainer(container)
                        }
                    }

                    TYPE_HEADER -> {
                        // The header row is recomposed on every bind so it reflects the current
                        // listingsViewModel.
                        val composeView = ItemViewHolder.requireView(holder) as ComposeView
                        composeView.setContent {
                            SearchResultsComposables.QueryHeader(listingsViewModel)
                        }
                    }

                    else -> {}
                }
            }

            // Listing and card views register with the countdown controller as soon as they are
            // created. Fun-fact, help, no-listings and header rows hold no listing.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                when (viewType) {
                    TYPE_LISTING -> {
                        val cell = ItemListingGridCell(parent.context)
                        countDownController.register(this@SearchResultsFragment2.toString(), cell)
                        ItemViewHolder(cell)
                    }

                    TYPE_CARD -> {
                        val card = ItemListingView.from(null, parent.context)
                        countDownController.register(this@SearchResultsFragment2.toString(), card)
                        ItemViewHolder(card)
                    }

                    TYPE_FUN_FACT -> {
                        ItemViewHolder(FunFactAdView(parent.context))
                    }

                    TYPE_SEARCH_HELP -> {
                        // The help row gets 16dp of vertical padding. A debounced tap opens the
                        // search-help web page.
                        val helpRow = SingleLayoutBinding.inflate(LayoutInflater.from(parent.context)).root.apply {
                            setPadding(paddingLeft, 16.dpToPx(), paddingRight, 16.dpToPx())
                            setDebouncedClickAction {
                                openSearchHelp()
                            }
                        }
                        ItemViewHolder(helpRow)
                    }

                    TYPE_NO_LISTINGS -> {
                        val view = ComposeView(parent.context).apply {
                            setContent {
                                SearchResultsComposables.NoListingsRow()
                            }
                        }
                        ItemViewHolder(view)
                    }

                    TYPE_HEADER -> {
                        val headerView = ComposeView(parent.context).apply {
                            setContent {
                                SearchResultsComposables.QueryHeader(listingsViewModel)
                            }
                        }
                        ItemViewHolder(headerView)
                    }

                    else -> {
                        AppLogger.logError("Unknown view type", viewType)
                        ItemViewHolder(View(context))
                    }
                }

            // Ads run only while their row is attached, and pause again on detach.
            override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
                if (holder.itemViewType == TYPE_FUN_FACT) {
                    (ItemViewHolder.requireView(holder) as FunFactAdView).resumeAd()
                }
            }

            override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
                if (holder.itemViewType == TYPE_FUN_FACT) {
                    (ItemViewHolder.requireView(holder) as FunFactAdView).pauseAd()
                }
            }

            // Holders without a view are skipped. Listing and card views are cleared and
            // unregistered from the countdown controller, so a recycled view stops getting ticks
            // for its old listing.
            override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
                super.onViewRecycled(holder)
                if (ItemViewHolder.getViewOrNull(holder) == null) return
                when (holder.itemViewType) {
                    TYPE_LISTING -> {
                        val cell = ItemViewHolder.requireView(holder) as ItemListingGridCell
                        cell.reset()
                        countDownController.unregister(this@SearchResultsFragment2.toString(), cell)
                    }

                    TYPE_CARD -> {
                        val card = ItemViewHolder.requireView(holder) as ItemListingView
                        card.clearImage()
                        countDownController.unregister(this@SearchResultsFragment2.toString(), card)
                    }
                }
            }
        }

    /**
     * Returns the search held right now, without waiting. It is null until the holder has one.
     */
    val search: ValdadexSearch?
        get() = searchViewModel.searchNow

    /**
     * Builds the whole results view. The order matters: observers and the layout manager must
     * exist before the reload and the Realm collection fill items. The saved recycler position is
     * applied last, after a delay.
     */
    override fun onRestoreContent(savedInstanceState: Bundle?) {
        super.onRestoreContent(savedInstanceState)

        // valueOf throws for a name that is not a TrackingScreen constant. A missing argument
        // keeps the value read from the arguments in onCreate.
        screenName = arguments?.getString(ARG_SCREEN_NAME)
            ?.let { TrackingScreen.valueOf(it) }
            ?: screenName
        searchType = arguments?.getString(ARG_SEARCH_TYPE)
            ?.let { SearchSource.valueOf(it) }
            ?: searchType

        // From here until onDestroyView, binding can be used.
        _binding = ResultsScreenBinding.inflate(layoutInflater)

        // On item-listing screens the sticky button's bottom margin follows the system bars.
        if (context.isItemListingScreen) applyWindowInsetsListener()

        gridView = gridViewPref.get()

        setContentView(binding.root)
        skipScrollToTop = true

        // The countdown controller starts before any cell can register with it.
        countDownController.start()

        val context = requireContext()

        // The tips view reports a no-results search type to the parent and can open search help.
        // It reads listingsViewModel's state flow.
        noResultsTips = NoResultsSearchTips(
            { notifyParentSearchType(AttributeValues.SearchViewType.NO_RESULTS) },
            ::openSearchHelp,
            listingsViewModel.stateFlow,
            context
        )

        // replace, not add, so a recreated view does not stack a second copy of each child
        // fragment in its container.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.categories_container, CategoriesFragment())
            .commit()

        childFragmentManager
            .beginTransaction()
            .replace(R.id.refinements_container, RefinementsFragment())
            .commit()

        childFragmentManager
            .beginTransaction()
            .replace(R.id.applied_refinements_container, AppliedRefinementsFragment())
            .commit()

        // Pull to refresh is blocked when the arguments ask for it, and follows the blocked
        // LiveData after that.
        binding.pullToRefresh.run {
            setOnRefreshListener(refreshListener)
            if (blockPullToRefresh) block()
        }
        blocked.observe(viewLifecycleOwner) { isBlocked ->
            binding.pullToRefresh.setBlocked(isBlocked)
        }

        val greyBackground = R.color.grey_background.toColor(context)

        expandingTextView = ValdadexExpandingTextView(context, null).apply {
            setTextAppearance(R.style.SearchHeaderText)
            visibility = View.GONE
        }
        // Tapping the sort title opens the sort options, and the chosen sort goes through
        // applySortType.
        val numbersBinding = CountersBinding.inflate(layoutInflater)
        headerBinding = numbersBinding
        headerBinding?.sortTitle?.setDebouncedClickAction {
            viewLifecycleScope.launch {
                listingsViewModel.showSortOptions { sortType -> applySortType(sortType) }
            }
        }
        if (useNoListingsView) {
            noListingsView = EmptyStateView(context).apply {
                visibility = View.GONE
            }
        }

        headerSpacer = View(context)

        // Observers are registered before listingsViewModel is added as a lifecycle observer of
        // this fragment.
        setupObservers()
        lifecycle.addObserver(listingsViewModel)

        refreshJob?.cancel()
        // Shows the stored count and sort at once, then follows the Realm object. collectLatest
        // cancels an unfinished applySearchResults when a newer version of the search arrives.
        refreshJob = lifecycleScope.launch {
            val search = searchViewModel.searchDeferred.await()
            if (search != null) {
                notifyResults(search.resultCount, search.sortOrder)
                realm.observeValdadexSearch(search.objectId)
                    .filterNotNull()
                    .collectLatest { applySearchResults(it) }
            }
        }

        // A device setting that disables ads overrides the restored hasAds flag.
        if (hasAds && DeviceInfoProvider.adsDisabled(context)) {
            hasAds = false
        }

        // The footer holds the loading spinner. On item-listing screens it gets a 100dp bottom
        // margin.
        val footer = FrameLayout(context)
        val footerParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (context.isItemListingScreen) {
            footerParams.bottomMargin = 100.dpToPx()
        }
        footer.layoutParams = footerParams
        val progressBar = ProgressBar(context).apply {
            indeterminateDrawable.setTint(R.color.progress_tint.toColor(context))
            visibility = View.GONE
            isIndeterminate = true
        }
        footer.addView(progressBar)

        // Grid mode takes its column count from calculateSpanCount, and list mode uses one column.
        val spanCount = if (gridView) ValdadexGridLayoutManager.calculateSpanCount() else 1
        val manager = if (columnWidth >= 0) {
            ValdadexGridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false, columnWidth.toFloat())
        } else {
            ValdadexGridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false, 0f)
        }
        manager.setSpanCallback(this)
        manager.setInitialPrefetchItemCount(10)

        // Headers shown above the listings
        manager.addHeader(
            View(context),
            ParamBuilder.newRelative()
                .setSize(0, 1)
                .build()
        )
        manager.addHeader(headerSpacer)
        if (useNoListingsView) {
            manager.addHeader(noListingsView)
        }
        if (isAllListings) {
            manager.addHeader(
                expandingTextView,
                ParamBuilder.newLinear()
                    .matchWidth()
                    .marginHorizontalRes(R.dimen.header_margin_horizontal)
                    .marginTopRes(R.dimen.header_margin_top)
                    .wrapHeight()
                    .build()
            )
        }
        manager.addHeader(
            headerBinding?.root,
            ParamBuilder.newRelative()
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, 48)
                .build()
        )
        // Seller searches get no recommendation carousel, so categoryRecommendationsView stays
        // null and its observers do nothing.
        if (!searchViewModel.isSellerSearch) {
            val carousel = RecommendationCarousel(context).apply {
                setBackgroundColor(greyBackground)
                visibility = View.GONE
            }
            categoryRecommendationsView = carousel
            manager.addHeader(carousel)
        }
        if (useNoListingsView) {
            manager.addHeader(noListingsView)
        }
        manager.addHeader(noResultsTips)

        manager.setFooter(footer, footer.layoutParams)
        // The scroll listener is wrapped by the pull-to-refresh layout before it is added.
        binding.resultsRecycler.run {
            this.layoutManager = manager
            setHasFixedSize(true)
            addItemDecoration(manager.itemDecoration)
            adapter = manager.wrapAdapter(this@SearchResultsFragment2.adapter, true)
            addOnScrollListener(binding.pullToRefresh.wrapScrollListener(scrollListener))
        }
        layoutManager = manager
        loadingState.observe(viewLifecycleOwner) { loading ->
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
        (activity as? ScrollController.OnAttachListener)?.onAttached(binding.resultsRecycler)
        // A listener attached for an earlier view is attached again to this recycler.
        if (scrollListenerEnabled) attachScrollListener()
        // A forced rebuild. It does nothing visible until the search and the layout manager are
        // both available.
        reloadListings(gridViewPref.get(), false, true)

        lifecycleScope.launch {
            setSearchResultsFor(searchViewModel.searchDeferred.await())
        }

        // The saved position is applied 250ms later, not at once. The isAdded and _binding checks
        // cover the view or fragment going away during that wait.
        if (savedInstanceState != null) {
            view?.postDelayed({
                if (isAdded) {
                    val recyclerState = savedInstanceState.getParcelable<Parcelable>(KEY_RECYCLER_VIEW_POSITION)
                    _binding?.resultsRecycler?.layoutManager?.onRestoreInstanceState(recyclerState)
                }
            }, 250L)
        }

        // Each global layout pass may change the scroll view's height, which the header spacer has
        // to match.
        binding.scrollView.observeGlobalLayout {
            updateHeaderHeight()
        }

        // The sticky button and the filter and card toggles are wired only under a parent that
        // implements SearchResultsFragment2Parent.
        val parent = parentFragment
        if (parent is SearchResultsFragment2Parent) {
            binding.stickyButton.setDebouncedClickAction {
                parent.stickyButtonAction()
            }
            parent.filtersToggleLiveData?.observe(viewLifecycleOwner) { filtersOpen ->
                searchViewModel.updateFlagsWithDefaults(filtersOpen = filtersOpen)
                updateStickyButtonVisibility()
                // All rows are redrawn when the filters panel opens or closes.
                binding.resultsRecycler.adapter?.notifyDataSetChanged()
            }
            parent.cardsToggleLiveData?.observe(viewLifecycleOwner) { cardsOpen ->
                searchViewModel.updateFlagsWithDefaults(cardsOpen = cardsOpen)
                updateStickyButtonVisibility()
            }
        }

        // Collected in lifecycleScope, so it lasts for the fragment, not the view. A RefreshEvent
        // releases all loaded ad views.
        systemEvents
            .onEach { event ->
                if (event is RefreshEvent) {
                    destroyAdViews()
                }
            }
            .launchIn(lifecycleScope)
        started = true
    }

    /**
     * The reload is forced, so the list is rebuilt on every focus after setup, not only when the
     * layout mode changed.
     */
    override fun onFocusGained() {
        super.onFocusGained()
        if (started) {
            reloadListings(gridViewPref.get(), false, true)
        }
        countDownController.resume()
    }

    /**
     * With no search yet, a new one is created from the term. Otherwise the search runs again with
     * the current category. The final flag is true only when the term differs from the stored
     * query ignoring case: "Shoes" against "shoes" gives false.
     */
    override fun onSearchTermChanged(searchTerm: String) {
        lifecycleScope.launch {
            val search = searchViewModel.searchDeferred.await()
            if (search == null) {
                loadSearchByQuery(searchTerm)
                return@launch
            }
            val searchParams = search.searchParams
            val query = searchParams?.query
            val selectedProductCategory = searchParams?.selectedProductCategory
            val isSameQuery = query != null && searchTerm.equals(query, ignoreCase = true)
            searchViewModel.runSearch(
                searchTerm,
                searchViewModel.userDeferred.await(),
                selectedProductCategory,
                searchViewModel.campaignDeferred.await(),
                true,
                !isSameQuery
            )
            refreshQueryHeader()
        }
    }

    override fun onFocusLost() {
        super.onFocusLost()
        countDownController.pause()
    }

    /**
     * The awaited search may be null here, and it is still passed to selectRefinementValue inside
     * the Realm write.
     */
    override fun onRefinementSelected(attributeIdentifier: String, value: RefinementValue?) {
        lifecycleScope.launch {
            val search = searchViewModel.searchDeferred.await()
            val updated = realm.writeSuspendResult {
                selectRefinementValue(search, value)
            }
            searchViewModel.setSearch(updated)
        }
    }

    /**
     * Does nothing once the fragment is detached. "No results" means a zero count and no related
     * listings. The header is rebuilt with the nearby flag, which is true only under
     * NearMeFragment.
     */
    fun notifyResults(resultCount: Int, sortType: SortType) {
        if (!isAdded) return
        lifecycleScope.launch {
            val search = searchViewModel.searchDeferred.await() ?: return@launch
            resultsEmpty = false
            val noResults = resultCount == 0 && search.relatedListings.isEmpty()
            listingsViewModel.setNoResults(noResults)
            updateCountAndSort(resultCount, sortType)
            val isNearby = parentFragment is NearMeFragment
            listingsViewModel.updateHeader(
                searchViewModel.searchDeferred,
                isAllListings,
                searchViewModel.isSellerSearch,
                isNearby
            )
        }
    }

    fun setHasSecondaryResults(b: Boolean) {
        hasSecondaryResults = b
    }

    fun setHasPrimaryResults(b: Boolean) {
        hasPrimaryResults = b
    }

    /**
     * Swipe refresh clears every refinement through resetSearch.
     */
    override fun onRefresh() {
        lifecycleScope.launch {
            resetSearch()
        }
    }

    /**
     * Removes the given value from the refinements for that attribute, then passes the updated
     * search to the holder.
     */
    override fun onRefinementValueSelected(attributeIdentifier: String, valueId: String) {
        lifecycleScope.launch {
            val search = searchViewModel.searchDeferred.await() ?: return@launch
            val updated = realm.writeSuspendResult {
                removeRefinementValue(search, attributeIdentifier, valueId)
            }
            searchViewModel.setSearch(updated)
        }
    }

    /**
     * Only a non-null search leads to a saved-search lookup and a related-search fetch.
     */
    fun setSearchResultsFor(valdadexSearch: ValdadexSearch?) {
        viewLifecycleScope.launch {
            if (valdadexSearch == null) return@launch
            refreshSavedSearch()
            loadRelatedSearch()
        }
    }

    /**
     * Positions outside items return false, and so do listing and card rows. The other four row
     * types fill the full width.
     */
    override fun isFullSpan(position: Int): Boolean {
        var fullSpan = false
        if (items.size > 0 && items.size > position) {
            val item = items[position]
            if (item.viewType == TYPE_FUN_FACT || item.viewType == TYPE_SEARCH_HELP ||
                item.viewType == TYPE_NO_LISTINGS || item.viewType == TYPE_HEADER
            ) {
                fullSpan = true
            }
        }
        return fullSpan
    }

    /**
     * Looks up the listing inside a Realm write, then adds it to the wishlist or removes it. The
     * callback redraws all rows only if the view still exists.
     */
    override fun onItemAction(action: Int, listingId: Int, meta: String, add: Boolean) {
        super.onItemAction(action, listingId, meta, add)
        if (action == ACTION_FAVORITE) {
            lifecycleScope.launch {
                val listing = realm.writeSuspendResult { findItemListing(listingId) }
                val callback = WishlistManager.WishlistCallback { _, _, _, _ ->
                    _binding?.resultsRecycler?.adapter?.notifyDataSetChanged()
                }
                val source = resolveItemListingSource()
                if (listing != null) {
                    if (add) {
                        wishlistManager.addToWishlist(
                            listing.id,
                            callback,
                            source,
                            TrackingScreen.SEARCH_RESULTS,
                            "Item card"
                        )
                    } else {
                        wishlistManager.removeFromWishlist(
                            listing.id,
                            callback,
                            source,
                            TrackingScreen.SEARCH_RESULTS,
                            "Item card"
                        )
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A returned search id loads that search, then the count text is cleared and the results
        // are fetched again.
        if (resultCode == RESULT_SEARCH_ID) {
            data?.getStringExtra("SEARCH_ID")?.let { searchViewModel.loadSearchById(it) }
            updateResultCountText()
            refreshQueryHeader()
        } else if (resultCode == RESULT_LISTINGS_CHANGED) {
            // childCount counts only the children attached now, so only visible cards get their
            // shipping info bound again.
            val listingCount = binding.resultsRecycler.childCount
            viewLifecycleScope.launch {
                val listingSource = resolveItemListingSource()
                (0 until listingCount)
                    .map { binding.resultsRecycler.getChildAt(it) }
                    .filterIsInstance<ItemListingView>()
                    .forEach {
                        it.bindShipping(listingSource, TrackingScreen.SEARCH_RESULTS)
                    }
            }
        }

        // Runs for every result code. It scrolls to the top only when the grid preference differs
        // from the current mode, because the call is not forced.
        reloadListings(gridViewPref.get(), true, false)
    }

    /**
     * Saved state is restored first and arguments are read second, so argument values overwrite
     * restored fields where both exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        crossFragmentTrace = arguments?.getTrace(ARG_CROSS_FRAGMENT_TRACE)
        if (savedInstanceState != null) {
            searchViewModel.loadFromBundle(savedInstanceState)
            savedCampaignEarnings = savedInstanceState.getInt(SAVED_CAMPAIGN_EARNINGS, 0)
            adUnitId = savedInstanceState.getString(SAVED_AD_UNIT_ID, null)
            useNoListingsView = savedInstanceState.getBoolean(USE_NO_LISTINGS_VIEW)
            hasAds = savedInstanceState.getBoolean(HAS_ADS)
            val closedAds = savedInstanceState.getParcelableArrayList<ClosedAdEntry>(KEY_CLOSED_ADS)
            if (closedAds != null) {
                for (ad in closedAds) {
                    val position = ad.position
                    val text = ad.text
                    // Closed ads are recreated with their saved fun-fact text and stored at their
                    // old row index.
                    val adData = HybridBannerAd.create(funFactsManager, text)
                    adViews.put(position, adData)
                }
            }
            // restoreSearch runs asynchronously. Loading is marked finished only when it produced
            // a search.
            lifecycleScope.launch {
                searchViewModel.restoreSearch(savedInstanceState)
                if (searchViewModel.searchDeferred.await() != null) {
                    loadingState.postValue(false)
                }
            }
        }
        arguments?.let { readArguments(it) }
        // Clears the arguments after reading them. A later recreation therefore finds no argument
        // values, and readArguments falls back to its defaults.
        arguments?.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        countDownController.clearListeners(toString())
        // Scroll stats are reported once, when the fragment instance is destroyed.
        reportScrollStats()
    }

    /**
     * Ad views and countdown registrations are released. The Realm collection stops. Removing the
     * adapter lets the recycler release its holders before the binding is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        destroyAdViews()
        countDownController.clearListeners(toString())
        refreshJob?.cancel("fragment is being destroyed")
        binding.resultsRecycler.adapter = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        countDownController.pause()
    }

    override fun onResume() {
        super.onResume()
        // The countdown resumes only while the fragment has focus. The list is always rebuilt.
        if (isInFocus()) {
            countDownController.resume()
        }
        reloadListings(gridViewPref.get(), false, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only collapsed ads are saved, each with its row index and fun-fact text. onCreate makes
        // new containers from these entries.
        val ads = ArrayList<ClosedAdEntry>()
        for (index in 0 until adViews.size()) {
            val hybridBannerAd = adViews.valueAt(index)
            if (hybridBannerAd.isCollapsed) {
                val adKey = adViews.keyAt(index)
                val text = hybridBannerAd.funFact?.text
                ads.add(ClosedAdEntry(adKey, text))
            }
        }
        // Search, user and campaign are written only when a search exists.
        val (search, user, campaign) = searchViewModel.snapshot()
        if (search != null) {
            outState.putString("searchId", search.id)
            user?.asBundle(outState)
            campaign?.asBundle(outState)
        }
        outState.putBoolean(USE_NO_LISTINGS_VIEW, useNoListingsView)
        outState.putBoolean(HAS_ADS, hasAds)
        outState.putParcelableArrayList(KEY_CLOSED_ADS, ads)
        outState.putInt(SAVED_CAMPAIGN_EARNINGS, savedCampaignEarnings)
        outState.putString(SAVED_AD_UNIT_ID, adUnitId)

        outState.putParcelable(
            KEY_CATEGORY_RECOMMENDATION_SCROLL_STATE,
            categoryRecommendationsView?.scrollState,
        )

        _binding?.resultsRecycler?.layoutManager?.let { layoutManager ->
            outState.putParcelable(
                KEY_RECYCLER_VIEW_POSITION,
                layoutManager.onSaveInstanceState(),
            )
        }
    }

    /**
     * The header is rebuilt only when a carousel scroll state was saved, so the observer can apply
     * pendingScrollState.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState == null) return

        pendingScrollState = savedInstanceState.getParcelable(KEY_CATEGORY_RECOMMENDATION_SCROLL_STATE)

        if (pendingScrollState != null) {
            val isNearby = parentFragment is NearMeFragment
            listingsViewModel.updateHeader(
                searchViewModel.searchDeferred,
                isAllListings,
                searchViewModel.isSellerSearch,
                isNearby
            )
        }
    }

    /**
     * Returns null once the view is gone.
     */
    override fun getScrollTarget(): RecyclerView? =
        if (_binding != null) {
            binding.resultsRecycler
        } else {
            null
        }

    /**
     * Precedence: an ending-soon search, then a campaign, then a known saved search, then plain
     * results. With no search the result is plain search results.
     */
    private suspend fun resolveItemListingSource(): ItemListingSource {
        val search = searchViewModel.searchDeferred.await()
        return if (search == null) {
            ItemListingSource.SEARCH_RESULTS
        } else {
            when {
                search.searchParams?.isEndingSoon == true -> ItemListingSource.CLOSING_SOON
                search.searchParams?.campaignId != null -> ItemListingSource.CAMPAIGN
                savedSearch != null -> ItemListingSource.SAVED_SEARCH
                else -> ItemListingSource.SEARCH_RESULTS
            }
        }
    }

    /**
     * Fetches results in the current language tag. A response that comes after detach, or a null
     * response, leaves loading and the empty image unchanged.
     */
    private fun loadResults() {
        lifecycleScope.launch {
            val response = searchManager.fetchResults(
                searchViewModel.searchDeferred.await(),
                AppLanguageManager.currentLanguageTag()
            )
            if (isAdded && response != null) {
                val listings = response.listings
                loadingState.postValue(false)
                resultsEmpty = listings.isEmpty()
                if (resultsEmpty) {
                    _binding?.imageView?.visibility = View.VISIBLE
                } else {
                    _binding?.imageView?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Related search requests are capped at 18 listings. On success the rows are rebuilt, so
     * related listings show after the primary ones.
     */
    private fun loadRelatedSearch(): Job = lifecycleScope.launch {
        val relatedSearch = searchViewModel.relatedSearchDeferred.await()
        val params = relatedSearch?.asParams()?.apply { put("limit", 18) }
        val response = searchManager.searchRelated(
            params,
            relatedSearch,
            AppLanguageManager.currentLanguageTag(),
            false,
            TrackingScreen.UNKNOWN,
            SearchSource.UNKNOWN
        )
        if (!isAdded || response == null || !response.isSuccessful) return@launch
        response.relatedSearch?.let { searchViewModel.setRelatedSearch(it) }
        items = buildItemRows()
        _binding?.resultsRecycler?.adapter?.notifyDataSetChanged()
    }

    private fun reportScrollStats() {
        // Nothing is sent if the list was never scrolled.
        if (scrollPercentage == 0 && maxScrollPercentage == 0) return
        valdadexAnalytics.trackEvent(
            "scroll",
            "scroll_percentage" to scrollPercentage.toString(),
            "scroll_percentage_max" to maxScrollPercentage.toString()
        )
    }

    /**
     * Both holders receive the search before the rows are rebuilt, because buildItemRows and
     * getListingAt read from searchViewModel.
     */
    private suspend fun applySearchResults(search: ValdadexSearch) {
        if (!isAdded) return
        searchViewModel.setSearch(search)
        listingsViewModel.setSearch(search)
        items = buildItemRows()
        binding.resultsRecycler.adapter?.notifyDataSetChanged()
        updateCountAndSort(search.resultCount, search.sortOrder)
        crossFragmentTrace?.stop()
        crossFragmentTrace = null
    }

    /**
     * The spacer's minimum height follows the scroll view's height. When the height changes, the
     * list scrolls to the top and the refresh indicator moves to span from that height to 53dp
     * below it: a 300px header gives 300 to 300 + 53dp.
     */
    private fun updateHeaderHeight() {
        if (_binding != null && headerSpacer != null) {
            val headerHeight = binding.scrollView.height
            val spacer = headerSpacer
            if (spacer == null || headerHeight != spacer.minimumHeight) {
                headerSpacer?.minimumHeight = headerHeight
                headerSpacer?.requestLayout()
                if (!skipScrollToTop) {
                    binding.resultsRecycler.scrollToPosition(0)
                }
                skipScrollToTop = false
                binding.pullToRefresh.setProgressViewOffset(false, headerHeight, 53.dpToPx() + headerHeight)
            }
        }
    }

    /**
     * The button shows only when the holder reports the search as valid. With zero width it is not
     * laid out yet, so the offset waits for doOnLayout.
     */
    private fun updateStickyButtonVisibility() {
        viewLifecycleScope.launch {
            val valid = searchViewModel.validDeferred.await()
            binding.stickyButton.post {
                if (!isAdded) return@post
                val layout = binding.stickyButton
                layout.visibility = if (valid) View.VISIBLE else View.GONE
                if (layout.visibility == View.VISIBLE) {
                    if (layout.width == 0) {
                        layout.doOnLayout { layout.updateStickyOffset() }
                    } else {
                        layout.updateStickyOffset()
                    }
                }
            }
        }
    }

    private fun notifyParentSearchType(searchViewType: AttributeValues.SearchViewType) =
        (parentFragment as? SearchResultsFragment2Parent)?.loadSavedSearchType(searchViewType)

    /**
     * The sort preferences are kept only for searches that have params and are not ending soon.
     * The sorted search is always written to Realm and passed on.
     */
    private fun applySortType(sortType: SortType) {
        lifecycleScope.launch {
            val search = searchViewModel.searchDeferred.await() ?: return@launch
            val searchParams = search.searchParams
            if (searchParams != null && !searchParams.isEndingSoon) {
                sortTypePref.set(sortType.typeString)
                sortAscendingPref.set(sortType.isAscending)
            }
            val updated = realm.writeSuspendResult {
                search.withSortType(sortType)
            }
            searchViewModel.setSearch(updated)
            // Under a SearchResultsFragment2Parent the parent starts the search again. Under
            // OverviewFragment the results are fetched here instead.
            when (val parent = parentFragment) {
                is SearchResultsFragment2Parent -> parent.initSearch(updated)
                is OverviewFragment -> refreshQueryHeader()
            }
        }
    }

    private fun openSearchHelp() {
        ValdadexWebActivity.show(hostActivity, R.string.search_help_title, AppConfig.WebLink.SEARCH_HELP.url)
    }

    /**
     * Resets the no-results state, shows loading, pushes the stored query or "" to the parent's
     * search field, and then fetches results.
     */
    private fun refreshQueryHeader() {
        listingsViewModel.setNoResults(false)
        resultsEmpty = false
        loadingState.postValue(true)
        lifecycleScope.launch {
            val query = searchViewModel.searchDeferred.await()?.searchParams?.query ?: ""
            if (parentFragment is CategoryNavigationFragment) {
                (parentFragment as CategoryNavigationFragment).setQuery(query)
            } else if (parentFragment is BaseCollapsingResultsFragment) {
                (parentFragment as BaseCollapsingResultsFragment).setSearchTerm(query)
            }
            lifecycleScope.launch {
                loadResults()
            }
        }
    }

    /**
     * Called from newInstance before the fragment is attached. The value survives recreation
     * through saved state.
     */
    private fun setAdUnitId(adUnitId: String?) {
        this.adUnitId = adUnitId
    }

    /**
     * The title is hidden whenever count is not 0, or when there are primary results and no
     * secondary ones. With count 0, primary true and secondary false, it stays hidden. Any count
     * of 0 or more shows the count and sort titles.
     */
    private fun updateNoResultsVisibility(count: Int) {
        headerBinding?.let {
            updateSectionVisibility(count >= 0)
            it.noResultsFoundTitle.visibility =
                if (count != 0 || hasPrimaryResults && !hasSecondaryResults) View.GONE else View.VISIBLE
        }
    }

    private fun updateSectionVisibility(isVisible: Boolean) {
        headerBinding?.let {
            it.resultTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
            it.sortTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * 0, the default, gives an empty title, 1 gives the singular text, and any other count is
     * formatted into the plural text.
     */
    private fun updateResultCountText(count: Int = 0) {
        headerBinding?.let {
            it.resultTitle.text = when (count) {
                0 -> ""
                1 -> getString(R.string.one_result)
                else -> getString(R.string.results_count, TimeFormatter.formatNumber(count))
            }
        }
    }

    /**
     * Shows loading and creates a search for the query. It passes the pending searchParams once
     * and clears them after a search comes back.
     */
    private fun loadSearchByQuery(query: String) {
        loadingState.postValue(true)
        lifecycleScope.launch {
            val (search, response) = searchManager.searchWithParams(
                searchViewModel.searchDeferred.await(),
                query,
                null,
                null,
                searchViewModel.campaignDeferred.await(),
                true,
                -1,
                searchParams,
                AppLanguageManager.currentLanguageTag(),
                screenName,
                searchType
            )
            if (isAdded && response != null) {
                if (search != null) {
                    searchParams = null
                    setSearchResultsFor(search)
                    notifyResults(response.resultCount, search.sortOrder)
                }
                loadingState.postValue(false)
            }
        }
    }

    /**
     * The sort option is hidden when there are one or fewer results.
     */
    private fun updateSortLabel(count: Int, sortType: SortType) {
        headerBinding?.sortTitle?.let { sortTitle ->
            sortTitle.visibility = if (count <= 1) View.GONE else View.VISIBLE
            sortTitle.text = sortType.getName()
        }
    }

    /**
     * Unless forced, does nothing when the layout mode is already isUsingGrid. Otherwise it sets
     * the column count, rebuilds the rows, redraws, and scrolls to the top if asked.
     */
    private fun reloadListings(isUsingGrid: Boolean, scroll: Boolean, force: Boolean) {
        viewLifecycleScope.launch {
            if (!force && gridView == isUsingGrid) return@launch
            gridView = isUsingGrid
            layoutManager?.spanCount = if (isUsingGrid) ValdadexGridLayoutManager.calculateSpanCount() else 1
            items = buildItemRows()
            binding.resultsRecycler.adapter?.notifyDataSetChanged()
            if (scroll) {
                binding.resultsRecycler.scrollToPosition(0)
            }
        }
    }

    private fun applyWindowInsetsListener() {
        // Sets the sticky button's bottom margin to the bottom system bar inset plus 16, keeping
        // the other margins. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val layout = binding.stickyButton
            layout.setViewMargins(
                (layout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (layout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                (layout.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                systemBars.bottom + 16
            )
            windowInsets
        }
    }

    private fun updateCountAndSort(resultCount: Int, sortType: SortType) {
        viewLifecycleScope.launch {
            val search = searchViewModel.searchDeferred.await() ?: return@launch
            val searchParams = search.searchParams
            // When the no-listings view is used and an unrefined search has no results, only the
            // count text is cleared. The sort label and the "no results" title are left as they
            // are.
            if (resultCount <= 0 && useNoListingsView &&
                searchParams != null && searchParams.refinementValueCount == 0
            ) {
                updateResultCountText()
            } else {
                updateNoResultsVisibility(resultCount)
                updateResultCountText(resultCount)
                updateSortLabel(resultCount, sortType)
            }
        }
    }

    /**
     * Runs only while the fragment is in focus and added. Ending-soon and campaign searches never
     * look up a saved search, so the saved-search listing source does not apply to them.
     */
    private fun refreshSavedSearch() {
        if (!isInFocus()) return
        if (!isAdded) return
        lifecycleScope.launch {
            val search = searchViewModel.searchDeferred.await() ?: return@launch
            val campaign = searchViewModel.campaignDeferred.await()
            val isEndingSoon = search.searchParams?.isEndingSoon ?: false
            if (!isEndingSoon && campaign == null) {
                savedSearch = realm.writeSuspendResult {
                    findSavedSearch(search)
                }
            }
        }
    }

    private fun LinearLayout.updateStickyOffset() {
        // Shifts the button right by stickyOffset, but never beyond its width minus 42dp.
        val maxOffset = width.toFloat() - 42.dpToPx()
        translationX = min(stickyOffset, maxOffset)
    }

    private fun setupObservers() {
        val viewModel = listingsViewModel
        val owner = viewLifecycleOwner
        // The carousel shows only when there are recommendations. A pending scroll state is
        // applied before the data. Seller descriptions show only for all-listings screens and are
        // collapsed at 70dp.
        viewModel.headerState.observe(owner) { state ->
            val headerText = state.sellerDescription
            val recommendations = state.categoryRecommendations
            categoryRecommendationsView?.let { carousel ->
                if (recommendations != null && recommendations.recommendations.isNotEmpty()) {
                    carousel.visibility = View.VISIBLE
                    pendingScrollState?.let { carousel.setScrollState(it) }
                    pendingScrollState = null
                    carousel.setData(recommendations)
                } else {
                    carousel.visibility = View.GONE
                }
            }
            if (isAllListings) {
                if (headerText.isNotEmpty()) {
                    expandingTextView?.setCollapsibleText(headerText, 70.dpToPx())
                }
                expandingTextView?.visibility = if (headerText.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
        viewModel.openListingEvent.observe(owner) { (listing, source) ->
            ItemListingActivity.start(hostActivity, listing, source, TrackingScreen.SEARCH_RESULTS)
        }
        viewModel.resetRecommendationsEvent.observe(owner) {
            categoryRecommendationsView?.resetScroll()
        }
        viewModel.clearFocusEvent.observe(owner) {
            hostActivity?.hideKeyboard()
            (parentFragment as? SearchNavigationHost)?.clearSearchFocus()
        }
        viewModel.categoryClickEvent.observe(owner) { category ->
            (parentFragment as? SearchNavigationHost)?.onCategorySelected(category)
        }
        viewModel.searchEvent.observe(owner) { search ->
            (parentFragment as? SearchNavigationHost)?.onSearch(search)
        }
        viewModel.resultCountEvent.observe(owner) { search ->
            updateCountAndSort(search.resultCount, search.sortOrder)
        }
    }

    /**
     * Missing values fall back to defaults. A seller id above 0 marks a seller search, and a
     * non-empty campaign id starts loading that campaign.
     */
    private fun readArguments(bundle: Bundle) {
        categoryId = bundle.getInt(ARG_CATEGORY, -1)
        val campaignId = bundle.getString(ARG_CAMPAIGN_ID, null)
        blockPullToRefresh = bundle.getBoolean(ARG_BLOCK_PTR, false)
        isAllListings = bundle.getBoolean(ARG_IS_ALL_LISTINGS, false)
        // valueOf throws when the stored name is not a constant of the enum.
        screenName = bundle.getString(ARG_SCREEN_NAME)?.let { TrackingScreen.valueOf(it) } ?: TrackingScreen.UNKNOWN
        searchType = bundle.getString(ARG_SEARCH_TYPE)?.let { SearchSource.valueOf(it) } ?: SearchSource.UNKNOWN
        searchViewModel.updateFlagsWithDefaults(isSellerSearch = bundle.getInt(ARG_SELLER_ID, -1) > 0)
        if (!campaignId.isNullOrEmpty()) {
            searchViewModel.loadCampaign(campaignId)
        }
    }

    /**
     * Clearing refinements in Realm may give null, and then nothing changes.
     */
    private suspend fun resetSearch() {
        val search = searchViewModel.searchDeferred.await() ?: return
        val updated = realm.writeSuspendResult {
            clearRefinements(search)
        } ?: return
        searchViewModel.setSearch(updated)
        when (val parent = parentFragment) {
            is SearchResultsFragment2Parent -> parent.initSearch(updated)
            is OverviewFragment -> refreshQueryHeader()
        }
    }

    private fun destroyAdViews() {
        // Keys are collected first and removed afterwards, so the index-based walk over the
        // SparseArray does not change while it runs.
        val adKeys = mutableListOf<Int>()
        for (i in 0 until adViews.size()) {
            val adView = adViews.valueAt(i).adView
            if (adView != null) {
                adView.destroy()
                adKeys.add(adViews.keyAt(i))
            }
        }
        for (adKey in adKeys) {
            adViews.remove(adKey)
        }
    }

    /**
     * Returns no rows until both a search and the layout manager exist. Ads are included only when
     * enabled and the search has no campaign.
     */
    private suspend fun buildItemRows(): List<IndexPair> {
        val search = searchViewModel.searchDeferred.await() ?: return emptyItems
        val manager = layoutManager ?: return emptyItems
        val adsEnabled = adsManager.isEnabled()
        val noCampaign = searchViewModel.campaignDeferred.await() == null
        return ListingItemsBuilder.build(
            search,
            manager,
            gridView,
            adsManager,
            adsEnabled && noCampaign,
            searchViewModel.relatedSearchDeferred.await()
        )
    }

    /**
     * Indexes run across three ranges: primary listings, then the related search, then related
     * listings. With 20 primary, a related resultCount of 5 and 3 related listings, indexes 0–19
     * are primary, 20–24 map to 0–4, 25–27 map to 0–2, and 28 or more give null.
     */
    private fun getListingAt(index: Int): ItemListing? {
        val search = searchViewModel.searchNow
        val relatedSearch = searchViewModel.relatedSearchNow
        var listing: ItemListing? = null
        if (search != null) {
            val itemListings = search.itemListings
            if (itemListings != null) {
                val relatedListings = search.relatedListings ?: emptyList()
                val primaryCount = itemListings.size
                // The related range is sized by resultCount, not by the number of loaded listings.
                // getOrNull returns null for indexes beyond what is loaded.
                val relatedSearchEnd = (relatedSearch?.resultCount ?: 0) + primaryCount
                val relatedListingsEnd = relatedListings.size + relatedSearchEnd
                if (index < primaryCount) {
                    listing = itemListings.getOrNull(index)
                } else if (index < relatedSearchEnd) {
                    listing = relatedSearch?.itemListings?.getOrNull(index - primaryCount)
                } else if (index < relatedListingsEnd) {
                    listing = relatedListings.getOrNull(index - relatedSearchEnd)
                }
            }
        }
        return listing
    }

    /**
     * Forwards each vertical scroll with a non-zero dy to onScrollDelta.
     */
    private fun attachScrollListener() {
        scrollListenerEnabled = true
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy == 0) return
                onScrollDelta(dy)
            }
        }
        binding.resultsRecycler.removeOnScrollListener(listener)
        binding.resultsRecycler.addOnScrollListener(listener)
    }

    private fun isLoading(): Boolean {
        return loadingState.value == true
    }

    companion object {

        /**
         * The enums are stored by toString and parsed back with valueOf in readArguments and
         * onRestoreContent.
         */
        private fun applyArguments(
            fragment: SearchResultsFragment2,
            categoryId: Int,
            isAllListings: Boolean,
            campaignId: String?,
            sellerId: Int,
            screenName: TrackingScreen,
            searchType: SearchSource
        ) {
            val bundle = Bundle()
            bundle.putInt(ARG_CATEGORY, categoryId)
            bundle.putBoolean(ARG_IS_ALL_LISTINGS, isAllListings)
            bundle.putInt(ARG_SELLER_ID, sellerId)
            bundle.putString(ARG_SCREEN_NAME, screenName.toString())
            bundle.putString(ARG_SEARCH_TYPE, searchType.toString())
            if (campaignId != null) {
                bundle.putString(ARG_CAMPAIGN_ID, campaignId)
            }
            fragment.arguments = bundle
        }

        /**
         * The ad unit id is set as a field, not as an argument. The trace is added to the
         * arguments only when one is given.
         */
        fun newInstance(
            categoryId: Int,
            adUnitId: String?,
            isAllListings: Boolean,
            campaignId: String?,
            sellerId: Int,
            screenName: TrackingScreen,
            searchType: SearchSource,
            trace: Trace?
        ): SearchResultsFragment2 {
            val fragment = SearchResultsFragment2()
            applyArguments(fragment, categoryId, isAllListings, campaignId, sellerId, screenName, searchType)
            if (trace != null) {
                fragment.putTraceArgument(ARG_CROSS_FRAGMENT_TRACE, trace)
            }
            fragment.setAdUnitId(adUnitId)
            return fragment
        }
    }
}
