/*
 * Runs a discovery screen with a search toolbar, a child panel for autocomplete suggestions, and
 * one RecyclerView whose rows come from a single ItemListAdapter: previous searches, trending
 * brands, last-visited categories, discovery actions, expandable product categories and an
 * optional promo banner. onViewCreated adds these rows in a fixed order and subscribes to the
 * activity-scoped StartViewModel. The view model's emissions are either rendered into the rows or
 * turned into navigation through homeActivity, and each navigation to SearchResultsFragment first
 * starts a trace. Scroll positions and expanded category ids are saved to the Bundle, held as
 * pending values after restore, and applied once on the next render. View references live in
 * binding and are dropped in onDestroyView, so view-touching code must run between onCreateView
 * and onDestroyView.
 */
package app.discovery

import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imagesearch.AnalyticsScreen
import app.imagesearch.ImageSearchTracker
import app.autocomplete.SearchSuggestion
import app.autocomplete.SearchTabsFragment
import app.base.ToolbarActionListener
import app.account.ValdadexFragment
import app.pribelia.ShoppingCartClick
import app.pribelia.ShoppingCartState
import app.pribelia.ShoppingCartViewModel
import com.valdadex.valdadex.screens.campaign.CampaignFragment
import app.categories.isDisplayable
import app.cause.CauseConfiguration
import com.valdadex.valdadex.screens.cause.CauseFragment
import app.core.KeyboardUtils
import io.realm.kotlin.Realm
import app.device.ScreenMetrics
import ui.dropdown.NotificationDropdown
import app.extensions.TextFormatUtils
import app.extensions.dpToPx
import app.extensions.getScreenLocation
import app.extensions.hasSubFragment
import app.extensions.vibrate
import app.feature.FeatureFragment
import app.firebase.FirebaseAuthClient
import app.instagram.InstagramSection
import app.list.ExpandableSection
import app.list.ItemListAdapter
import app.list.ItemSection
import push.FeatureToggleService as AppSettings
import push.CampaignRepository
import push.DeepLinkHandler2
import push.AppConfig.WebLink as WebPage
import recommendations.RecommendationsFragment
import app.resources2.R
import app.search.SearchResultsFragment
import app.search.SearchResultsFragment2
import app.search.suggestions.PreviousSearchesItem
import app.search.suggestions.SearchSuggestionsViewModel
import app.search.trending.TrendingBrand
import app.search.trending.TrendingBrandsView
import screens.start.sections.HorizontalSectionItem
import screens.start.sections.InstagramGridItem
import screens.start.sections.TitledItemsRow
import app.tabs.TabbedFragment
import app.analytics.SearchSource
import app.analytics.TrackingScreen
import app.ui.binding.SearchResultsBinding
import app.ui.listitem.CategoryItem
import app.ui.listitem.CategoryItem2
import app.ui.listitem.DiscoveryActionClick
import app.ui.listitem.DiscoveryActionsItem
import app.ui.listitem.ExpandableCategoryItem
import app.ui.listitem.HeaderItem
import app.ui.listitem.PlaceholderItem
import app.ui.listitem.ViewItem
import com.valdadex.valdadex.components.toolbar.SearchToolbar2
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.screens.cause.inspiration.CausesInspirationFragment as CauseInspirationFragment
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Implements ToolbarActionListener so the toolbar can report actions back. The listener is
 * registered in onViewCreated and cleared in onDestroyView.
 */
class DiscoveryFragment : BaseSearchFragment(), ToolbarActionListener {

    companion object {
        /**
         * Bundle key for the ids of expanded categories, read from the view model and stored as an
         * int array.
         */
        private const val KEY_EXPANDED_CATEGORY_IDS = "keyExpandedCategoryIds"
        /**
         * Bundle key for the Parcelable scroll state of the last-visited categories row.
         */
        private const val KEY_LAST_VISITED_CATEGORIES_SCROLL = "lastVisitedCategoriesScroll"
        /**
         * Bundle key for the horizontal scroll of the trending brands row. It is stored as 0 when
         * that row does not exist.
         */
        private const val KEY_TRENDING_BRANDS_SCROLL = "trendingBrandsScroll"
        /**
         * Name of the trace that is created and started before every navigation to
         * SearchResultsFragment from this screen.
         */
        private const val TRACE_SRP_INITIAL_DISPLAY = "srp_initial_display"
    }

    @Inject
    lateinit var configuration: AppSettings
    @Inject
    lateinit var deepLinkManager: DeepLinkHandler2
    @Inject
    lateinit var campaignManager: CampaignRepository
    @Inject
    lateinit var realm: Realm
    @Inject
    lateinit var firebasePerf: FirebaseAuthClient
    /**
     * Scoped to the activity, so expandedCategoryIds and other state outlive this fragment's view
     * and survive its recreation.
     */
    private val productViewModel by activityViewModels<StartViewModel>()

    @Inject
    lateinit var causeConfiguration: CauseConfiguration

    /**
     * Non-null only between onCreateView and onDestroyView. Every binding!! access outside that
     * window throws.
     */
    private var binding: SearchResultsBinding? = null

    private val searchViewModel by activityViewModels<ShoppingCartViewModel>()
    private val headlineViewModel by viewModels<SearchSuggestionsViewModel>()
    /**
     * The single adapter behind the RecyclerView. The order of the add calls in onViewCreated
     * decides the order of the rows on screen.
     */
    private val categoryItems = ItemListAdapter()
    private var headlineAdapter: PreviousSearchesItem? = null
    /**
     * Collects every CategoryItem2 built in renderProductCategories, so renderSubCategoryCount can
     * update counts in place without rebuilding groups.
     */
    private val categoryItemsList = mutableListOf<CategoryItem2>()
    /**
     * Kept so renderCategories can push new items and restore the saved scroll state. It is nulled
     * with the view.
     */
    private var lastVisitedAdapter: HorizontalSectionItem? = null
    /**
     * Set by the first promotion and cleared in onDestroyView. At most one promo banner is added
     * per view, and a recreated view adds it again.
     */
    private val actionGuard = AtomicBoolean()
    private var trendingBrandsView: TrendingBrandsView? = null
    /**
     * Restored scroll state of the last-visited row. renderCategories applies it once and then
     * clears it.
     */
    private var pendingScrollState: Parcelable? = null
    /**
     * Restored trending-brands scroll offset. renderTrendingBrands applies it once. It stays null
     * when there was no saved state.
     */
    private var pendingTrendingScroll: Int? = null
    /**
     * Set by requestQueryClear and consumed by the next onResume, which empties the toolbar query.
     */
    private var clearQueryOnResume: Boolean = false
    /**
     * A fixed section of the adapter whose content renderProductCategories replaces wholesale on
     * each emission.
     */
    private val categorySection = ItemSection()
    val searchToolbar: SearchToolbar2? get() = binding?.toolbar
    /**
     * Set from outside through setSearchModeOnResume. While true, onResume shows image search and
     * schedules a search focus. clearScrollGuard resets it.
     */
    private var searchMode: Boolean = false

    override fun getScreenType() = TrackingScreen.DISCOVER

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater with no parent, so the returned root is not
        // attached to the container.
        binding = SearchResultsBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties both lists so the next onViewCreated rebuilds every section from scratch instead
        // of appending to stale rows.
        categoryItemsList.clear()
        categoryItems.clear()
        // Resets the promo guard so a recreated view may add its banner again.
        actionGuard.set(false)
        headlineAdapter = null
        lastVisitedAdapter = null
        trendingBrandsView = null
        // Undoes the attach, listener, adapter and scroll-listener registrations from
        // onViewCreated before the binding is released.
        binding!!.toolbar.detach(this)
        binding!!.toolbar.setToolbarActionListener(null)
        binding!!.recyclerView.setAdapter(null)
        binding!!.recyclerView.removeOnScrollListener(scrollListener)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Image search is shown only when the feature toggle is on and search mode was requested.
        if (configuration.isEnabled(AppSettings.FeatureToggle.ImageSearch) && searchMode) {
            binding!!.toolbar.showImageSearch()
        }

        // The view != null check matters because onResume can run without a view. The delayed step
        // then focuses the search field.
        if (searchMode && view != null) {
            delayScrollReset(requireView())
        }

        // Consumes the one-shot flag so the query is cleared only on the first resume after
        // requestQueryClear.
        if (clearQueryOnResume) {
            binding!!.toolbar.setSearchQuery(null)
            clearQueryOnResume = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Expanded ids come from the activity view model, so they are saved even though the
        // category rows themselves are rebuilt.
        outState.putIntArray(
            KEY_EXPANDED_CATEGORY_IDS,
            productViewModel.expandedCategoryIds.toIntArray()
        )
        // Saves null when the last-visited row was never created.
        outState.putParcelable(KEY_LAST_VISITED_CATEGORIES_SCROLL, lastVisitedAdapter?.saveScrollState())
        outState.putInt(KEY_TRENDING_BRANDS_SCROLL, trendingBrandsView?.getHorizontallScroll()?:0)
        super.onSaveInstanceState(outState)
    }

    /**
     * Forwards the action to the auto-complete fragment when it is a [ValdadexFragment].
     */
    override fun onItemAction(action: Int, identifier: Int, meta: String, state: Boolean) {
        // The autocomplete child only gets the action when it is a ValdadexFragment. Otherwise only
        // the base class handles it.
        super.onItemAction(action, identifier, meta, state)

        (childFragmentManager.findFragmentById(R.id.autocomplete_container) as? ValdadexFragment)?.onItemAction(action, identifier, meta, state)
    }

    /**
     * Hides the keyboard only when the user starts a touch drag. Programmatic scrolls such as
     * smoothScrollBy do not trigger it.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                valdadexActivity?.hideKeyboard()
            }
        }
    }

    /**
     * Waits 200 ms before focusing search. The posted runnable can fire after the view is gone,
     * which clearScrollGuard checks for.
     */
    private fun delayScrollReset(view: View) {
        view.postDelayed({ this@DiscoveryFragment.clearScrollGuard() }, 200)
    }

    private fun clearScrollGuard() {
        // Covers the fragment being detached or its view destroyed during the 200 ms delay.
        if (!isAdded || binding == null) {
            return
        }

        // Focuses the search field and ends search mode, so later resumes do not repeat this
        // unless setSearchModeOnResume(true) is called again.
        binding!!.toolbar.requestSearchFocus()
        searchMode = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the view model on the fragment lifecycle, not the view lifecycle, so it
        // follows the fragment's start and stop events.
        lifecycle.addObserver(productViewModel)

        // Puts the autocomplete child fragment in its container before the list and toolbar are
        // wired.
        setupAutoComplete()
        
        binding!!.recyclerView.apply {
            addOnScrollListener(scrollListener)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = categoryItems
        }
        binding!!.toolbar.apply {
            // Every toolbar query change is forwarded to the view model.
            searchQueryLiveData.observe(viewLifecycleOwner) { productViewModel.onQueryChanged(it) }
            // Shows the suggestions panel on focus only while the child back stack is empty, so it
            // does not cover a pushed child fragment.
            focusChangeLiveData.observe(viewLifecycleOwner) { hasFocus ->
                if (hasFocus && childFragmentManager.backStackEntryCount == 0) {
                    binding!!.autoCompleteContainer.visibility = View.VISIBLE
                }
            }
            // Initial hint. The searchHint observer below can replace it later.
            setSearchHint(localizedTitle)
            attach(this@DiscoveryFragment)
            setToolbarActionListener(this@DiscoveryFragment)
            setOnSearchClickListener {
                showSearchSuggestions()
            }
        }

        // The call order fixes the row order. PreviousSearchesItem comes first, then trending
        // brands, last-visited categories, the discovery header and actions, and the category
        // section. A promo banner is appended after all of them.
        observeViewModels()
        addTrendingBrands()
        addLastVisitedHeader()
        addDiscoveryActions()
        addCategorySection()
        // Keeps the toolbar cart badge in sync with the cart view model.
        observeSearchResultCount()
        
        with(productViewModel) {
            // One headline emission feeds both the last-visited row and the trending brands row.
            headline.observe(viewLifecycleOwner) { renderHeadline(it) }
            productCategories.observe(viewLifecycleOwner) { renderProductCategories(it) }
            subCategoryCount.observe(viewLifecycleOwner) { renderSubCategoryCount(it) }
            categoryClick.observe(viewLifecycleOwner) { category ->
                onCategoryClick(category)
            }
            
            actionClick.observe(viewLifecycleOwner) { action -> 
                onActionClick(action)
            }

            // The emitted value is passed on as the search-params id for the results screen.
            searchOpen.observe(viewLifecycleOwner) { hashCode -> onSearchOpen(hashCode) }
            emptySearch.observe(viewLifecycleOwner) { onEmptySearch() }
            invalidSearch.observe(viewLifecycleOwner) {
                onInvalidSearch()
            }

            // Null sections are ignored. addPromoBanner further limits the banner to one per view.
            promotion.observe(viewLifecycleOwner) { section ->
                if (section != null) addPromoBanner(section)
            }
            searchHint.observe(viewLifecycleOwner) { binding!!.toolbar.setSearchHint(it) }
            // After navigating, the suggestions panel and keyboard are closed.
            previousSearchClick.observe(viewLifecycleOwner) {
                showPreviousSearch(it)
                hideAutoComplete()
            }
            autoCompleteItemClick.observe(viewLifecycleOwner) {
                onAutoCompleteItemClick(it)
                hideAutoComplete()
            }
            autoCompleteClose.observe(viewLifecycleOwner) { hideAutoComplete() }
            
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // If a SearchResultsFragment2 is already in the child fragment manager, its query is
        // copied into the toolbar so the field matches the shown results.
        val searchResults = this.homeActivity?.findFragmentByType(
            SearchResultsFragment2::class.java,
            childFragmentManager
        ) as? SearchResultsFragment2
         searchResults
            ?.currentSearch
            ?.searchParams
            ?.query
            ?.let { binding!!.toolbar.setSearchQuery(it) }

        // Pushes the saved expanded ids back into the view model before categories render, so
        // their groups open expanded.
        savedInstanceState?.getIntArray(KEY_EXPANDED_CATEGORY_IDS)?.let {
            productViewModel.restoreExpandedCategories(it)
        }
        // Held until renderCategories runs, because the row may not have items yet at restore
        // time.
        pendingScrollState =
            savedInstanceState?.getParcelable(KEY_LAST_VISITED_CATEGORIES_SCROLL)

        // Stays null when there is no saved state. Bundle.getInt gives 0 when the key is missing.
        pendingTrendingScroll =  savedInstanceState?.let { it.getInt(KEY_TRENDING_BRANDS_SCROLL)}
    }

    private fun observeViewModels() {
        // Adds the previous-searches row as the first item of the list.
        headlineAdapter = PreviousSearchesItem(
            viewLifecycleOwner,
            headlineViewModel.currentState,
            { headlineViewModel.onPreviousSearchClick(it) }
        ).also { categoryItems.add(it) }
        // A chip click carries a pair whose first element is used as the search-params id for the
        // results screen.
        headlineViewModel.previousSearchClick.observe(viewLifecycleOwner) { (id, _) ->
            homeActivity?.let { activity ->
                val trace = firebasePerf.newTrace(TRACE_SRP_INITIAL_DISPLAY)
                trace.start()

                activity.navigateTo(
                    SearchResultsFragment.createForSearchParams(
                        id,
                        false,
                        TrackingScreen.DISCOVER,
                        SearchSource.PREVIOUS_SEARCH_CHIP,
                        trace = trace
                    )
                )
            }
        }

        // Collection is tied to the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            headlineViewModel.state.collect {
                headlineAdapter?.update(it)
                // Trending brands are shown only when there are no previous searches. An empty
                // searches list makes the row VISIBLE, and any saved search hides it.
                trendingBrandsView?.visibility =
                    if (it.searches.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun observeSearchResultCount() {
        searchViewModel
            .select(ShoppingCartState::items)
            .observe(viewLifecycleOwner) { renderCartItemCount(it.size) }
    }

    private fun addLastVisitedHeader() {
        // Adds a scrollable horizontal row for recently viewed categories and keeps it for later
        // updates.
        val categoryTitle = getString(R.string.TitleRecentlyViewClass)
        val header = HorizontalSectionItem(categoryTitle, isScrollable = true, showDivider = false)
        categoryItems.add(header)
        lastVisitedAdapter = header
    }

    private fun addTrendingBrands() {
        // The custom view is wrapped in a ViewItem so it can sit in the adapter like any other
        // row.
        TrendingBrandsView(requireContext()).also {
            categoryItems.add(ViewItem(it))
            trendingBrandsView = it
        }
    }

    private fun addDiscoveryActions() {
        val header = DiscoveryHeaderView(requireContext())
        // The header view gets its own section, followed by the row of action buttons.
        categoryItems.add(ItemSection(ViewItem(header)))
        // areActionsEnabled is read once when the row is built. It is not observed afterwards.
        categoryItems.add(
            DiscoveryActionsItem(
                viewLifecycleOwner,
                causeConfiguration,
                productViewModel.areActionsEnabled()
            ) { click ->
                when (click) {
                    // Each UI click is mapped to a view model action. The view model echoes it
                    // back through actionClick, which onActionClick turns into navigation.
                    DiscoveryActionClick.Valuation -> productViewModel.onAction(DiscoveryAction.Valuation)
                    DiscoveryActionClick.Tabs -> productViewModel.onAction(DiscoveryAction.Tabs)
                    DiscoveryActionClick.Feature -> productViewModel.onAction(DiscoveryAction.Feature)
                    DiscoveryActionClick.CauseInspiration -> productViewModel.onAction(DiscoveryAction.CauseInspiration)
                }
            }
        )
    }

    private fun addPromoBanner(section: InstagramSection) {
         // getAndSet returns the previous value. The first promotion sees false and adds the
         // banner, and later ones see true and are dropped until onDestroyView resets the guard.
         if (!actionGuard.getAndSet(true)) {
            categoryItems.add(
                TitledItemsRow(
                    title = section.title,
                    onTitleClick = {
                        deepLinkManager.handleDeepLink(section.url, requireContext())
                    },
                    items = listOf(
                        InstagramGridItem(
                            lifecycleOwner = viewLifecycleOwner,
                            instagramItems = section.items,
                            displayLargePictures = (ScreenMetrics.isTablet(context)
                                    || ScreenMetrics.isLandscape(context)),
                            onInstagramGridItemClicked = { targetUrl ->
                                deepLinkManager.handleDeepLink(targetUrl, requireContext())
                            }
                        )
                    )
                )
            )
        }
    }

    private fun showSearchSuggestions() {
        binding!!.autoCompleteContainer.visibility = View.VISIBLE
    }

    private fun addCategorySection() {
        categoryItems.add(categorySection)
    }

    private fun hideAutoComplete() {
        // Clears focus, hides the panel and closes the keyboard, so the toolbar focus observer
        // does not reopen the panel.
        binding!!.toolbar.clearSearchFocus()
        binding!!.autoCompleteContainer.visibility = View.GONE
        KeyboardUtils.hideKeyboard(binding!!.root)
    }

    private fun setupAutoComplete() {
        // Uses replace rather than add, so a recreated view swaps in a fresh SearchTabsFragment
        // instead of stacking another one in the container.
        val tag = "tag_auto_complete_fragment"
        childFragmentManager.beginTransaction()
            .replace(R.id.autocomplete_container, SearchTabsFragment.newInstance(), tag)
            .commit()
    }

    private fun onAutoCompleteItemClick(autoCompleteItem: SearchSuggestion) {
        // Navigation happens only when hosted by HomeActivity. In every case the toolbar is
        // updated at the end of the method.
        if (valdadexActivity is HomeActivity) {
            // Branches are checked in order. An item flagged as a user or shop goes to
            // recommendations even if it also carries text, and free text is submitted only when
            // no earlier flag matches.
            when {
                autoCompleteItem.isUser || autoCompleteItem.isShop -> {
                    // A user or shop suggestion without a user object does nothing.
                    val user = autoCompleteItem.user
                    user?.let { nonNullUser ->
                        homeActivity?.navigateTo(
                            RecommendationsFragment.newInstance(
                                nonNullUser,
                                RecommendationsFragment.Tab.LISTINGS,
                                source = "Search results"
                            )
                        )
                    }
                }
                autoCompleteItem.isCause -> {
                    val causeId = autoCompleteItem.causeId
                    causeId?.let {
                        homeActivity?.navigateTo(
                            CauseFragment.newInstance(causeId)
                        )
                    }
                }
                autoCompleteItem.isCampaign -> {
                    //Campaign
                    val campaignId = autoCompleteItem.autoComplete?.campaignId.orEmpty()
                    if (campaignId.isNotEmpty()) {
                        // The campaign is fetched asynchronously. Navigation happens only if the
                        // result reports it is available, otherwise an error notice is shown.
                        lifecycleScope.launch {
                            val campaignCheckResult = campaignManager.fetchCampaign(campaignId)
                            if (campaignCheckResult.isAvailable) {
                                homeActivity?.navigateTo(
                                    CampaignFragment.newInstance(campaignId)
                                )
                            } else {
                                NotificationDropdown.getInstance().showTextRes(R.string.TextErrorGeneral, activity)
                            }
                        }
                    } else {
                        NotificationDropdown.getInstance().showTextRes(R.string.TextErrorGeneral, activity)
                    }

                }
                !autoCompleteItem.text.isNullOrEmpty() -> {

                    // Submits the text only when hasSubFragment reports false for the child
                    // fragment manager.
                    if (!childFragmentManager.hasSubFragment()) {
                        onSearchSubmitted(autoCompleteItem.text.orEmpty())
                    }

                }
            }
        }
        // Runs for every branch, so the toolbar shows the chosen suggestion's text and loses
        // focus.
        binding!!.toolbar.setSearchQuery(autoCompleteItem.text)
        binding!!.toolbar.clearSearchFocus()
    }

    /**
     * Returns null when there is no view.
     */
    override fun getRecyclerViewOrNull(): RecyclerView? = binding?.recyclerView
    /**
     * Throws when called without a view, because it dereferences binding with !!.
     */
    val autoCompleteContainer: FrameLayout get() = binding!!.autoCompleteContainer

    /**
     * Resolves the theme's selectableItemBackground on each access and returns its resource id for
     * the category rows.
     */
    private val selectableBackgroundRes: Int get() {
        val typedValue = TypedValue()
        requireContext().theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            typedValue,
            true
        )
        return typedValue.resourceId
    }

    private fun toggleCategory(productCategory: ProductCategory, view: View, expanded: Boolean) {
        // The view model records the expansion, which is what onSaveInstanceState later persists.
        productViewModel.onCategoryExpanded(productCategory, expanded)

        // Only expanding can scroll. Collapsing leaves the list where it is.
        if(expanded) { scrollToExpandedItem(view) }
    }

    /** Scrolls the list up when an expanded category sits close to the bottom of the screen. */
    private fun scrollToExpandedItem(view: View) {
        // Measures the distance from the view's top to the screen bottom. For example, on a 2000
        // px screen with y = 1800 the distance is 200. With 180 dp equal to 360 px, 200 is
        // smaller, so the list scrolls up by 125 dp (250 px).
        val y = getScreenLocation(view).y
        val total = ScreenMetrics.screenHeight()
        val guess = total - y
        val fitExpansion = guess < 180.dpToPx()

        if (fitExpansion) binding!!.recyclerView.smoothScrollBy(0, 125.dpToPx())
    }

    private fun renderHeadline(data: DiscoveryHeadlineData) {
        renderCategories(data.lastVisitedCategories)
        renderTrendingBrands(data.trendingBrands)
    }

    private fun renderCategories(lastVisitedCategories: List<ProductCategory>) {
        // Drops categories that fail isDisplayable. Each remaining click is forwarded to the view
        // model.
        val categoryItems = lastVisitedCategories
            .filter { category -> category.isDisplayable() }
            .map { category ->
                CategoryItem.from(category) { categoryItem ->
                    productViewModel.onItemClick(categoryItem)
                }
            }
        // The saved scroll is applied once and then cleared, so later headline emissions keep the
        // user's current position.
        pendingScrollState?.let { lastVisitedAdapter?.restoreScrollState(it) }
        pendingScrollState = null
        lastVisitedAdapter?.update(categoryItems)
    }

    /**
     * Builds one expandable group per category: a header row followed by its child categories.
     */
    private fun renderProductCategories(r: List<ProductCategory>) {
        // Runs in the fragment's lifecycleScope and reads Realm for child categories while
        // building the rows.
        lifecycleScope.launch {
            // Resolved once and shared by every header row.
            val background = selectableBackgroundRes
            val headers = r.map { category ->

                ExpandableCategoryItem(
                    background,
                    category.name.orEmpty(),
                    category.categoryId,
                    category.hasChildren(realm)
                ) { isExpanded: Boolean, view: View ->
                    toggleCategory(category, view, isExpanded)
                }
            }


            // The index lines headers up with r, because headers were mapped from r in the same
            // order.
            val groups = headers.mapIndexed { index, header ->
                ExpandableSection(header, productViewModel.expandedCategoryIds.contains(header.categoryId)).apply {
                    // Each group starts with a header row labelled through HeadListCategory with
                    // the category name.
                    add(HeaderItem(
                        getString(R.string.HeadListCategory, header.name),
                        header.categoryId,
                        header.name
                    ))

                    val childCategories = r[index].childCategories(realm)

                    for (childCat in childCategories) {
                        CategoryItem2(
                            childCat.name.orEmpty(),
                            productViewModel.subCategoryCount.value?.get(childCat.categoryId) ?: -1,
                            childCat.categoryId
                        ).also {
                            // Recorded so later count maps can update this row without rebuilding
                            // the section.
                            categoryItemsList.add(it)
                            add(it)
                        }
                    }

                    // Placeholder after a non-empty list of child categories
                    if (childCategories.isNotEmpty()) {
                        add(PlaceholderItem())
                    }
                }
            }

            // Replaces the content of the fixed category section. The row's position in the list
            // does not change.
            categorySection.update(groups)
            // Installed on the whole adapter, so any item click reaches the view model's
            // onItemClick.
            categoryItems.setOnItemClickListener { item, _ -> productViewModel.onItemClick(item) }
        }
    }

    private fun renderSubCategoryCount(r: Map<Int, Int>) {
        // Only items whose count actually changed are notified. An id missing from the map becomes
        // -1, so a row showing 5 changes to -1 and redraws.
        categoryItemsList.forEach { item ->
            val count = r[item.categoryId] ?: -1
            if (item.listingCount != count) {
                item.listingCount = count
                item.notifyChanged()
            }
        }
    }

    /**
     * The first element of the pair is the category id. The second element is not used.
     */
    private fun onCategoryClick(productCategoryPair: Pair<Int, *>): Unit? =
         homeActivity?.let { activity ->
            val categoryId = productCategoryPair.first
            val trace = firebasePerf.newTrace(TRACE_SRP_INITIAL_DISPLAY)
            trace.start()

            activity.navigateTo(
                SearchResultsFragment.createForCategory(
                    categoryId,
                    true,
                    trace
                )
            )
        }

    /**
     * The result is the navigation outcome or null. Valuation opens a web activity and does not
     * need homeActivity.
     */
    private fun onActionClick(action: DiscoveryAction): Any? = when (action) {
        DiscoveryAction.Tabs -> homeActivity?.let { activity ->
            val fragment = TabbedFragment()
            // Opens the tabbed screen at tab position 0.
            fragment.arguments = Bundle().apply { putInt("tab_position", 0) }
            activity.navigateTo(fragment)
        }
        DiscoveryAction.Feature -> homeActivity?.navigateTo(FeatureFragment())
        DiscoveryAction.CauseInspiration -> homeActivity?.navigateTo(CauseInspirationFragment.newInstance())
        DiscoveryAction.Valuation -> ValdadexWebActivity.open(
            valdadexActivity,
            R.string.TitleValuation,
            WebPage.VALUATION.url
        )
    }

    private fun renderTrendingBrands(trendingBrands: List<TrendingBrand>) {
        // The click listener is reassigned on each render, before the new brand list is set.
        trendingBrandsView?.setClickListener(::onTrendingBrandClick)
        trendingBrandsView?.setBrands(trendingBrands)
        // The saved offset is applied after the brands are set and then dropped, so later renders
        // keep the live scroll.
        pendingTrendingScroll?.let { trendingBrandsView?.restoreHorizontalScroll(it) }
        pendingTrendingScroll = null
    }

    /**
     * The clicked position is passed as the first argument of createForSearchParams, with the
     * trending chip as the source.
     */
    private fun onTrendingBrandClick(position: Int) {
        homeActivity?.let { activity ->
            val trace = firebasePerf.newTrace(TRACE_SRP_INITIAL_DISPLAY)
            trace.start()
            activity.navigateTo(
                SearchResultsFragment.createForSearchParams(
                        position,
                        false,
                        TrackingScreen.DISCOVER,
                        SearchSource.TRENDING_SEARCH_CHIP,
                        true,
                        trace = trace
                    )
            )
        }
    }

    private fun showPreviousSearch(previousSearch: Pair<Int, *>) {
        // Does nothing when hasSubFragment reports true for the child fragment manager.
        if (childFragmentManager.hasSubFragment())
            return

        homeActivity?.let { activity ->
            val trace = firebasePerf.newTrace(TRACE_SRP_INITIAL_DISPLAY)
            trace.start()
            activity.navigateTo(
                SearchResultsFragment.createForSearchParams(
                    previousSearch.first,
                    false,
                    TrackingScreen.DISCOVER,
                    SearchSource.PREVIOUS_SEARCH_CHIP,
                    trace = trace
                )
            )
        }
    }

    /**
     * The id emitted by searchOpen is passed as the search-params id, with text search as the
     * source.
     */
    private fun onSearchOpen(hashCode: Int): Unit? =
         homeActivity?.let { activity ->
            val trace = firebasePerf.newTrace(TRACE_SRP_INITIAL_DISPLAY)
            trace.start()
            activity.navigateTo(
                SearchResultsFragment
                    .createForSearchParams(
                        hashCode,
                        true,
                        TrackingScreen.DISCOVER,
                        SearchSource.Text,
                        trace = trace
                    )
            )
        }

    private fun renderCartItemCount(cartItemSize: Int) {
        // Tapping the badge sends ShoppingCartClick to the cart view model.
        binding!!.toolbar.setCartBadge(cartItemSize) {
            searchViewModel.onEvent(ShoppingCartClick)
        }
    }

    /**
     * Shows a notice asking for input and vibrates the device.
     */
    private fun onEmptySearch() {
        NotificationDropdown.getInstance().showText(getString(R.string.TitleSearchTypeSomething), activity)
        requireContext().vibrate()
    }

    private fun onInvalidSearch() {
        NotificationDropdown.getInstance().showText(getString(R.string.TitleSearchInvalid), activity)
        requireContext().vibrate()
    }

    override fun onSearchSubmitted(searchTerm: String) {
        // Guards against submissions that arrive after the fragment has been detached.
        if (!isAdded) {
            return
        }

        // Blank input shows the same notice and vibration as onEmptySearch. Other input hides the
        // suggestions panel and passes the term to the view model.
        if (TextFormatUtils.isBlank(searchTerm)) {
            NotificationDropdown.getInstance()
                .showText(getString(R.string.TitleSearchTypeSomething), activity)

            requireContext().vibrate()
        } else {
            binding!!.autoCompleteContainer.visibility = View.GONE
            productViewModel.search(searchTerm)
        }
    }


    override fun onHide() {
        // Scrolls the list to the top and clears the query, so the screen starts fresh when shown
        // again.
        scrollToTop()
        binding!!.toolbar.setSearchQuery(null)
    }

    override fun onLeaveScreen() {
        // Tracks the screen for image search with null as the second argument before the base
        // class handles leaving.
        ImageSearchTracker.trackScreen(AnalyticsScreen.DISCOVER, null)
        super.onLeaveScreen()
    }

    fun setSearchModeOnResume(isSearchMode: Boolean) {
        // Read on the next onResume. It can also be set while the fragment has no view.
        searchMode = isSearchMode
    }

    fun requestQueryClear() {
        // Takes effect only on the next onResume, which requires a view to exist.
        clearQueryOnResume = true
    }

}
