/*
 * Builds the discovery tab: one RecyclerView fed by a Groupie adapter that holds, top to bottom, a
 * horizontal trending-sellers row, a trending-brands view, action shortcuts, a categories header
 * and one expandable group per top-level product category. DiscoveryViewModel supplies categories,
 * trending data, subcategory counts and click events as LiveData. The fragment observes these and
 * renders them, and passes item and action clicks back to the view model. The search toolbar feeds
 * an autocomplete list, and a confirmed term or chosen suggestion opens or reuses a
 * CategoryNavigation child in the sub-fragment container. Expanded category ids and the sellers
 * row scroll position are kept in the saved-state bundle, and the flags set before a resume are
 * read in onResume.
 */
package com.valdadex.valdadex.screens.category

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.toolkit.device.DeviceDetails
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.autocomplete.AutoCompleteItem
import com.valdadex.valdadex.components.autocomplete.AutoCompleteList
import com.valdadex.valdadex.components.autocomplete.AutoCompletePage
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.components.results.CategoryNavigation
import com.valdadex.valdadex.components.toolbar.SearchToolbar
import com.valdadex.valdadex.components.toolbar.SearchToolbar2
import com.valdadex.valdadex.components.toolbar.SearchToolbarProvider
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.databinding.ScreenDiscoverBinding
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.CampaingManager
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.managers.DeepLinkManager
import com.valdadex.valdadex.models.Campaign
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.modelRealm
import com.valdadex.valdadex.models.search.LocalSearchHistory
import com.valdadex.valdadex.models.search.SearchTrending
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.navigation.TabPage
import com.valdadex.valdadex.screens.OnTabReselectedListener
import com.valdadex.valdadex.screens.category.components.ActionItemItem
import com.valdadex.valdadex.screens.category.components.BottomSpacingItem
import com.valdadex.valdadex.screens.category.components.DividerSpacingItem
import com.valdadex.valdadex.screens.category.components.ExpandableCategoryItem
import com.valdadex.valdadex.screens.category.components.SubButtonItem
import com.valdadex.valdadex.screens.category.components.SubCategoryItem
import com.valdadex.valdadex.screens.category.components.ViewContainer
import com.valdadex.valdadex.screens.category.trending.TrendingBrandsLayout
import com.valdadex.valdadex.screens.category.trending.TrendingSellerItem
import com.valdadex.valdadex.screens.cause.CauseConfiguration
import com.valdadex.valdadex.screens.cause.CauseFragment
import com.valdadex.valdadex.screens.cause.inspiration.CausesInspirationFragment
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.imagesearch.ImageSearchAnalytics
import com.valdadex.valdadex.screens.imagesearch.ImageSearchConfiguration
import com.valdadex.valdadex.screens.imagesearch.ImageSearchSource
import com.valdadex.valdadex.screens.overview.OverviewFragment
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import com.valdadex.valdadex.screens.recommendations.RecommendationsFragment
import com.valdadex.valdadex.screens.results.ResultsFragment
import com.valdadex.valdadex.screens.results.StandaloneCategoryNavigation
import com.valdadex.valdadex.screens.start.sections.RecyclerItem
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.locationOnScreen
import com.valdadex.valdadex.util.extensions.toPx
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The toolbar and the autocomplete list call back into this class through the implemented
 * interfaces: search terms, suggestion picks, tab switches and dismissal.
 */
@AndroidEntryPoint
class DiscoveryFragment : Hilt_DiscoveryFragment(), SearchToolbarProvider,
    OnTabReselectedListener, AutoCompletePage.AutoCompleteSelectionListener,
    AutoCompleteList.AutoCompleteListener {
    /**
     * Read in addActions while the view is built, where it decides whether the donate action
     * exists and what the closing-soon item is given.
     */
    @Inject
    lateinit var causeConfiguration: CauseConfiguration
    private val viewModel: DiscoveryViewModel by viewModels()
    /**
     * Every SubCategoryItem built for the current view. It serves as the guard in
     * renderProductCategories and as the set that renderSubCategoryCount updates. It is cleared in
     * onDestroyView so that a new view renders the categories again.
     */
    private val subCategoryItems: MutableList<SubCategoryItem> = ArrayList()
    /**
     * A field, so it outlives the view. onDestroyView clears it so that a recreated view does not
     * stack a second copy of every group.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * The sellers row, whose items are replaced each time trending data is rendered.
     */
    private var trendingSellersItem: RecyclerItem? = null
    private var trendingBrandsLayout: TrendingBrandsLayout? = null
    /**
     * Scroll position taken from the saved bundle. It is applied at the next trending render only,
     * then dropped.
     */
    private var trendingSellersState: Parcelable? = null
    /**
     * Set through searchInitiated. It is reset only inside the delayed focus runnable, so onResume
     * keeps focusing until focus is actually requested.
     */
    private var isStartingWithSearch = false
    /**
     * When set, onResume empties the search query once and resets the flag.
     */
    private var isStartingAfterLogout = false
    private val onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a user drag hides the keyboard; a fling or a settle does not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    roamActivity?.hideKeyboard()
                }
            }
        }
    private lateinit var groupLayoutManager: LinearLayoutManager

    private var _binding: ScreenDiscoverBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the !! throws once _binding is
     * null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        _binding = ScreenDiscoverBinding.inflate(layoutInflater)
        setContentView(binding.root)

        groupLayoutManager = LinearLayoutManager(requireContext())
        // Each new view gets its own listener registration, and the RecyclerView is discarded with
        // the view.
        binding.recyclerView.addOnScrollListener(onScrollListener)
        with(binding.recyclerView) {
            layoutManager = groupLayoutManager
            adapter = groupAdapter
        }

        binding.autoCompleteList.setEventListener(this)
        binding.autoCompleteList.autoCompleteListener = this
        // Each query change is forwarded to the suggestions list. Gaining focus shows the list,
        // while losing focus does not hide it here.
        binding.searchToolbar.searchQueryLiveData.observe(viewLifecycleOwner) { term ->
            binding.autoCompleteList.setSearchTerm(term)
        }
        binding.searchToolbar.focusChangeLiveData.observe(viewLifecycleOwner) { hasFocus ->
            if (hasFocus) {
                binding.autoCompleteList.show()
            }
        }
        // Registered here and removed in onDestroyView. The toolbar action listener is later
        // swapped to a CategoryNavigation child and set back by onBackPressedInChildFragment.
        binding.searchToolbar.addSearchTermListener(this)
        binding.searchToolbar.searchHint = searchBarText.toString()
        binding.searchToolbar.setToolbarActionListener(this)
        binding.searchToolbar.setOnSearchClickListener {
            binding.autoCompleteList.show()
        }

        // Adding in this order fixes the vertical layout. The category groups arrive later from
        // LiveData and are appended, so they always land below the header.
        addTrendingGroups()
        addActions()

        val categoriesHeader = CategoriesHeader(requireContext())
        groupAdapter.add(Section(ViewContainer(categoriesHeader)))
        // Observers are bound to viewLifecycleOwner, so they stop with the view and start
        // receiving again on a recreated view.
        viewModel.productCategories
            .observe(viewLifecycleOwner, ::renderProductCategories)
        viewModel.trending
            .observe(viewLifecycleOwner, ::renderTrendingData)
        viewModel.childCategoryCount
            .observe(viewLifecycleOwner, ::renderSubCategoryCount)
        viewModel.categoryClickEvent
            .observe(viewLifecycleOwner, ::onClickProductCategory)
        viewModel.actionClickEvent
            .observe(viewLifecycleOwner, ::onActionClick)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed through the binding, so this must run before _binding is
        // cleared.
        binding.searchToolbar.removeSearchTermListener(this)
        // Without clearing subCategoryItems, the guard in renderProductCategories would skip the
        // categories on the next view.
        subCategoryItems.clear()
        groupAdapter.clear()
        _binding = null
    }

    private fun addTrendingGroups() {
        val trendingSellersLayoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Added first, so the sellers row is the top entry of the list.
        trendingSellersItem = RecyclerItem(
                trendingSellersLayoutManager,
                getString(R.string.discover_popular_sellers_header),
                null,
                null,
                null,
                true,
            ).also {
                groupAdapter.add(it)
            }
        // Wrapped in ViewContainer so that a plain view can sit in the Groupie adapter.
        trendingBrandsLayout =
                TrendingBrandsLayout(requireContext())
            .also {
                groupAdapter.add(ViewContainer(it))
            }
    }

    private fun addActions() {
        // Each action only reports to the view model. The actual navigation happens in
        // onActionClick, when actionClickEvent emits.
        groupAdapter.add(
            ActionItemItem(
                getString(R.string.discover_popular_at_valdadex),
                R.drawable.ic_trd_recomended,
            ) { viewModel.onActionClick(DiscoveryAction.ShowRecommendations) })
        groupAdapter.add(
            ActionItemItem(
                getString(R.string.dashboard_closing_soon),
                R.drawable.ic_trd_ending,
                causeConfiguration.isCausesInspirationEnabled,
            ) { viewModel.onActionClick(DiscoveryAction.ShowLastChance) })
        // The donate shortcut exists only when causes inspiration is enabled. The closing-soon
        // item above receives the same flag.
        if (causeConfiguration.isCausesInspirationEnabled) {
            groupAdapter.add(
                ActionItemItem(
                    getString(R.string.discover_donate_with_valdadex),
                    R.drawable.ic_trd_donate,
                    false,
                ) { viewModel.onActionClick(DiscoveryAction.ShowDonateWithValdadex) })
        }
        // Separates the action shortcuts from the categories header added next.
        groupAdapter.add(DividerSpacingItem())
    }

    private fun renderTrendingData(
        trendingPair: Pair<List<SearchTrending>, List<SearchTrending>>,
    ) {
        // The first list holds sellers and the second holds brands.
        val (trendingSellers, trendingBrands) = trendingPair
        val isTablet = DeviceDetails.isTablet(context)
        val trendingSellerItems: MutableList<TrendingSellerItem> = ArrayList()
        for (trendingSeller in trendingSellers) {
            // create can return null; those sellers are skipped. For example, five sellers with
            // one null result give a row of four.
            val item =
                TrendingSellerItem.create(
                    Glide.with(this),
                    trendingSeller,
                    isTablet,
                    { userId: Int, alias: String?, webPageUrl: String? ->
                        onTrendingSellerClick(userId, alias, webPageUrl)
                    })
            if (item != null) {
                trendingSellerItems.add(item)
            }
        }
        // The restored scroll is set before the items change, so the row reappears at its saved
        // offset. Clearing it makes later emissions keep the user's current position.
        val savedState = trendingSellersState
        if (savedState != null) {
            trendingSellersItem?.scrollState = savedState
        }
        trendingSellersState = null
        trendingSellersItem?.notifyChanged(trendingSellerItems)
        // The listener is reassigned on every render, just before the brands are replaced.
        trendingBrandsLayout?.clickListener = { brandId: Int -> onTrendingBrandClick(brandId) }
        trendingBrandsLayout?.setBrands(trendingBrands)
    }

    /**
     * Without a web page URL, the seller is looked up by userId in the UI Realm. If no User is
     * stored there, the click does nothing; otherwise the user overview opens. With a URL,
     * DeepLinkManager handles it, tagged with the discover tab and the alias.
     */
    internal fun onTrendingSellerClick(userId: Int, alias: String?, webPageURL: String?) {
        if (webPageURL.isNullOrEmpty()) {
            val user = RealmManager.uiRealm().where(User::class.java)
                .equalTo("userId", userId).findFirst() ?: return
            UserOverviewActivity.show(roamActivity, user)
            return
        }
        DeepLinkManager.handleURL(requireContext(), webPageURL, null, TabPage.DISCOVER, alias)
    }

    /**
     * Opens a standalone category navigation filtered by the brand id. Nothing happens while
     * homeActivity is null.
     */
    internal fun onTrendingBrandClick(brandId: Int) {
        val homeActivity = homeActivity
        if (homeActivity != null) {
            homeActivity.presentFragment(
                StandaloneCategoryNavigation.newSearchParamsInstance(
                    brandId,
                    false
                )
            )
        }
    }

    private fun renderProductCategories(productCategories: List<ProductCategory>) {
        // Once any subcategory item exists for this view, later category emissions are ignored
        // until the view is recreated.
        if (subCategoryItems.isNotEmpty()) return
        // Resolved once and shared by every parent row.
        val expandableBackgroundResId = getExpandableBackgroundResId()
        // parentList keeps the order of productCategories, so productCategories[index] below is
        // the category behind each parent.
        val parentList =
            productCategories.map { productCategory ->
                ExpandableCategoryItem(
                    expandableBackgroundResId,
                    productCategory.name.orEmpty(),
                    productCategory.id,
                    productCategory.hasChildren(modelRealm),
                ) { isExpanded, imageView ->
                    onCategoryExpanded(productCategory, imageView, isExpanded)
                }
            }
        parentList.forEachIndexed { index, parentCategory ->
            val isExpanded = viewModel.expandedCategoryIds.contains(parentCategory.productCategoryId)
            val expandableGroup = ExpandableGroup(parentCategory, isExpanded)
            val showAllText =
                getString(R.string.sub_category_show_all, parentCategory.productCategoryName)
            // The show-all button is always the first child, even for a category with no
            // subcategories.
            val showAllButton =
                SubButtonItem(showAllText, parentCategory.productCategoryId, parentCategory.productCategoryName)
            expandableGroup.add(showAllButton)
            val subCategories = productCategories[index].childCategories(modelRealm)
            for (subCategory in subCategories) {
                val subCategoryItem =
                    SubCategoryItem(subCategory.name.orEmpty(), -1, subCategory.id)
                subCategoryItems.add(subCategoryItem)
                expandableGroup.add(subCategoryItem)
            }
            // Bottom spacing is added only when at least one subcategory row sits above it.
            if (subCategories.isNotEmpty()) {
                expandableGroup.add(BottomSpacingItem())
            }
            groupAdapter.add(expandableGroup)
        }
        // One listener for every item in the adapter, set after the groups. The view model decides
        // what each clicked item means.
        groupAdapter.setOnItemClickListener { item, _ -> viewModel.onItemClick(item) }
    }

    private fun onCategoryExpanded(
        productCategory: ProductCategory,
        imageView: View,
        isExpanded: Boolean,
    ) {
        // The view model always records the new state. On expanding, the list may also scroll so
        // the new children come into view.
        viewModel.categoryExpanded(productCategory, isExpanded)
        if (isExpanded) {
            maybeUIReveal(imageView)
        }
    }

    /**
     * Uses the y coordinate of the arrow on screen. For example, with a 1920 px screen and a
     * density of 3, the threshold is 540 px: an arrow at y 1500 leaves 420 px below it, so the
     * list scrolls 375 px.
     */
    private fun maybeUIReveal(imageView: View) {
        val location = imageView.locationOnScreen
        if (DeviceDetails.getScreenHeight() - location[1] < REVEAL_THRESHOLD_DP.toPx) {
            binding.recyclerView.smoothScrollBy(0, REVEAL_DISTANCE_DP.toPx)
        }
    }

    private fun getExpandableBackgroundResId(): Int {
        val typedValue = TypedValue()
        // resolveRefs true follows the attribute to its drawable, so resourceId is the drawable
        // id, or 0 if the theme lacks the attribute.
        requireContext().theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            typedValue,
            true
        )
        return typedValue.resourceId
    }

    /**
     * Counts are keyed by category id. A row is rebound only when its value changes. For example,
     * with the map {12: 40}, row 12 goes from -1 to 40 and rebinds, while row 13, absent from the
     * map, stays at -1 untouched.
     */
    private fun renderSubCategoryCount(subCategoryCount: Map<Int, Int>) {
        for (subCategoryItem in subCategoryItems) {
            val count =
                subCategoryCount[subCategoryItem.productCategoryId] ?: -1
            if (subCategoryItem.count != count) {
                subCategoryItem.count = count
                subCategoryItem.notifyChanged()
            }
        }
    }

    /**
     * The pair holds the category id, used to build the navigation, and the name, used in the
     * search hint. The toolbar actions are handed to the new child.
     */
    private fun onClickProductCategory(productCategoryPair: Pair<Int, String?>) {
        val categoryNavigation = CategoryNavigation.create(productCategoryPair.first)
        categoryNavigation.setScreenTag(getScreenTag())
        presentChildFragment(categoryNavigation)
        searchToolbar.setToolbarActionListener(categoryNavigation)
        searchToolbar.searchHint =
            getString(R.string.toolbar_search_category, productCategoryPair.second)
    }

    private fun onActionClick(action: DiscoveryAction) {
        when (action) {
            is DiscoveryAction.ShowRecommendations -> {
                val recommendationsFragment =
                    RecommendationsFragment().apply {
                        arguments = Bundle().apply {
                            // The recommendations screen is opened with tab position 0 in its
                            // arguments.
                            putInt("tab_position", 0)
                        }
                    }
                homeActivity.presentFragment(recommendationsFragment)
            }
            is DiscoveryAction.ShowLastChance -> homeActivity.presentFragment(
                StandaloneCategoryNavigation.newClosingSoonInstance()
            )
            is DiscoveryAction.ShowDonateWithValdadex -> {
                homeActivity.presentFragment(CausesInspirationFragment.newInstance())
            }
        }
    }

    /**
     * Records whether the tab was opened for searching; onResume and setFocusToSearchBar act on
     * it.
     */
    fun searchInitiated(isSearch: Boolean) {
        isStartingWithSearch = isSearch
        // A tab switch shows a root that is already resumed: no onResume will come to take the flag.
        if (isSearch && isResumed) setFocusToSearchBar(requireView())
    }

    fun setIsStartingAfterLogout() {
        isStartingAfterLogout = true
    }

    /** After a logout: the search field is emptied on the next resume and the categories reload. */
    fun refresh() {
        // Only sets the flag and reloads through the view model. The query itself is emptied in
        // onResume.
        setIsStartingAfterLogout()
        viewModel.onResume()
    }

    /** The search suggestions shown under the toolbar while searching. */
    fun getSuggestionsView(): View = binding.autoCompleteList

    override fun getScrollable(): RecyclerView = binding.recyclerView

    override fun dismissTopChild() {
        // Content is updated before the base class dismisses the top child.
        onUpdateContent()
        super.dismissTopChild()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the view model can reload each time the tab returns.
        viewModel.onResume()
        // When the tab opens for searching, the image-search control is hidden if that feature is
        // enabled.
        if (ImageSearchConfiguration.isFeatureEnabled() && isStartingWithSearch) {
            binding.searchToolbar.hideImageSearch()
        }

        // requireView throws without a view, hence the null check first.
        if (isStartingWithSearch && view != null) {
            setFocusToSearchBar(requireView())
        }

        if (isStartingAfterLogout) {
            binding.searchToolbar.setSearchQuery(null)
            isStartingAfterLogout = false
        }
    }

    /**
     * After the base handling, the login result is passed to every CategoryNavigation child. This
     * is skipped once the fragment is detached.
     */
    override fun completeLoginAction(
        action: Int,
        identifier: Int,
        meta: String,
        state: Boolean,
    ) {
        super.completeLoginAction(action, identifier, meta, state)
        if (!isAdded) return
        for (fragment in childFragmentManager.fragments) {
            if (fragment is CategoryNavigation) {
                fragment.completeLoginAction(action, identifier, meta, state)
            }
        }
    }

    override fun onSearchConfirmed(searchTerm: String) {
        if (!isAdded) return
        // The term is stored in local history as a listing search before any navigation happens.
        LocalSearchHistory.getOrCreateSearchForTerm(searchTerm, AutoCompleteItem.Type.LISTING)
        binding.autoCompleteList.dismiss()
        val homeActivity = homeActivity
        // An existing CategoryNavigation is reused and re-initialised with its own search object
        // carrying the new query. A new one is created only when none is found.
        var categoryNavigation =
            homeActivity.findFragment(CategoryNavigation::class.java, childFragmentManager)
        if (categoryNavigation == null) {
            categoryNavigation = CategoryNavigation.create(searchTerm)
        } else {
            val oldSearch = categoryNavigation.valdadexSearch
            // Without a ValdadexSearch the new term is only logged; the existing navigation keeps
            // its old results.
            if (oldSearch != null) {
                oldSearch.updateSearchQuery(searchTerm)
                categoryNavigation.initSearch(oldSearch)
            } else {
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("SubCategoryFragment.onSearchConfirmed(), ValdadexSearch object is null"))
            }
        }
        // A reused navigation that is already added is not presented again. A new one goes into
        // sub_fragment_content.
        if (categoryNavigation != null && !categoryNavigation.isAdded()) {
            presentChildFragment(categoryNavigation, R.id.sub_fragment_content)
        }
        // From here, toolbar actions go to the shown navigation until a back press hands them
        // back.
        binding.searchToolbar.setToolbarActionListener(categoryNavigation)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The expanded category ids are stored as an int array and given back to the view model in
        // onViewStateRestored.
        outState.putIntArray(
            KEY_EXPANDED_CATEGORY_IDS,
            viewModel.expandedCategoryIds.toIntArray()
        )
        // The scroll state may be null, in which case the restore reads back null and no scroll is
        // applied.
        outState.putParcelable(
            KEY_TRENDING_SELLERS_SCROLL,
            trendingSellersItem?.scrollState
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs before the fragment starts, so the LiveData observers have not delivered yet. The
     * restored expanded ids and scroll state are therefore in place before the first category and
     * trending renders.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val homeActivity = homeActivity
        // If a results child survived recreation, the toolbar shows its query again.
        val resultsFragment = homeActivity.findFragment(ResultsFragment::class.java, childFragmentManager)
        if (resultsFragment != null) {
            val search = resultsFragment.valdadexSearch
            if (search != null && search.searchParams != null) {
                val searchTerm = search.searchParams?.query
                binding.searchToolbar.setSearchQuery(searchTerm)
            }
        }
        if (savedInstanceState != null) {
            val expandedCategoryIdsArray =
                savedInstanceState.getIntArray(KEY_EXPANDED_CATEGORY_IDS)
            if (expandedCategoryIdsArray != null) {
                viewModel.restoreExpandedCategories(expandedCategoryIdsArray)
            }
        }
        trendingSellersState =
            savedInstanceState?.getParcelable(KEY_TRENDING_SELLERS_SCROLL)
    }

    override fun onAutoCompleteItemSelected(autoCompleteItem: AutoCompleteItem) {
        // Navigation happens only when the host is HomeActivity, but the toolbar text and focus at
        // the end are updated for any host.
        if (roamActivity is HomeActivity) {
            if (autoCompleteItem.isShop || autoCompleteItem.isUser) {
                // Shops and users open their overview on the listings tab. checkNotNull throws
                // IllegalStateException if create returns null.
                homeActivity.presentFragment(
                    checkNotNull(
                        OverviewFragment.create(
                            autoCompleteItem.shop,
                            OverviewFragment.DefaultTab.LISTINGS,
                        )
                    )
                )
            } else if (autoCompleteItem.isCause) {
                // A cause without a slug opens nothing.
                autoCompleteItem.getCauseSlug()?.let {
                        homeActivity.presentFragment(CauseFragment.Companion.newInstance(it))
                    }
            } else if (autoCompleteItem.isCampaign) {
                // A missing listing or campaign id falls back to a plain text search.
                val campaignId = autoCompleteItem.listing?.campaignId ?: ""
                if (campaignId.isEmpty()) {
                    openSearch(autoCompleteItem)
                } else {
                    CampaingManager.getInstance()
                        .fetchCampaign(
                            campaignId
                        ) { success: Boolean,
                            code: Int,
                            message: String?,
                            campaign: Campaign? ->
                            if (success) {
                                // The fetch reports asynchronously. A success with a null campaign
                                // still ends in a plain search, because openCampaignSearch needs a
                                // campaign to build the campaign search.
                                openCampaignSearch(autoCompleteItem, campaign)
                            } else {
                                // On failure the problem is logged to Crashlytics and an error
                                // dropdown is shown.
                                FirebaseCrashlytics.getInstance()
                                    .log("Fetching campaign failed when selecting search suggestion with campaign.")
                                NotificationDropdown.error()
                                        .show(
                                            R.string.misc_error_call_unsuccessful,
                                            activity
                                        )
                            }
                        }
                }
            } else {
                openSearch(autoCompleteItem)
            }
        }
        // This runs right away, before any campaign fetch has answered.
        binding.searchToolbar.setSearchQuery(autoCompleteItem.displayText)
        binding.searchToolbar.clearSearchInputFocus()
    }

    private fun openSearch(autoCompleteItem: AutoCompleteItem) {
        // A null campaign makes openCampaignSearch build a text search.
        openCampaignSearch(autoCompleteItem, null)
    }

    private fun openCampaignSearch(autoCompleteItem: AutoCompleteItem, campaign: Campaign?) {
        val homeActivity = homeActivity
        val categoryNavigation =
            homeActivity.findFragment(CategoryNavigation::class.java, childFragmentManager)
        val realm = RealmManager.uiRealm()
        // A campaign search is built only when the item is a campaign and a campaign was fetched.
        // Otherwise the search uses the display text and the item's category id, or -1 when there
        // is none.
        val search: ValdadexSearch = if (autoCompleteItem.isCampaign && campaign != null) {
            ValdadexSearch.buildCampaignSearch(realm, campaign)
        } else {
            ValdadexSearch.buildSearch(realm, autoCompleteItem.displayText, if (autoCompleteItem.getCategory() != null) autoCompleteItem.getCategory()!!.id else -1)
        }
        // An added navigation takes the new search in place; otherwise a new one is presented in
        // sub_fragment_content.
        if (categoryNavigation != null && categoryNavigation.isAdded()) {
            categoryNavigation.initSearch(search)
        } else {
            presentChildFragment(CategoryNavigation.createWithValdadexSearch(search, false), R.id.sub_fragment_content)
        }
    }

    override fun onAutoCompleteTabSelected(isSellerSelected: Boolean) {
        // The hint matches the active suggestions tab: sellers or general search.
        binding.searchToolbar.searchHint =
            CoreManager.getString(if (isSellerSelected) R.string.seller_search else R.string.toolbar_search)
    }

    override fun getScreenTag(): AnalyticsManager.SCREEN = AnalyticsManager.SCREEN.DISCOVER

    override fun onTabReselected() {
        // Reselecting the tab returns the list to the top and empties the query.
        scrollToTop()
        binding.searchToolbar.setSearchQuery(null)
    }

    override fun getAutoComplete(): AutoCompleteList? {
        // No list is returned after detachment, so callers must handle null.
        return if (!isAdded) null else binding.autoCompleteList
    }

    override fun getSearchToolbar(): SearchToolbar2 = binding.searchToolbar

    private fun setFocusToSearchBar(view: View) {
        // Runs after a short delay. The fragment may be detached or its view destroyed within that
        // time, hence the checks. The flag is reset only when focus is actually requested.
        view.postDelayed({
            if (!isAdded || _binding == null) {
                return@postDelayed
            }
            binding.searchToolbar.requestSearchInputFocus()
            KeyboardUtils.showKeyboardForced(binding.searchToolbar)
            isStartingWithSearch = false
        }, SEARCH_BAR_FOCUS_DELAY_MS)
    }

    override fun onToolbarRightClick() {
        super.onToolbarRightClick()
        val homeActivity = homeActivity
        // Goes through the same fragment lookup as the search paths. The is check also covers no
        // child being found.
        val fragment =
            homeActivity.findFragment(CategoryNavigation::class.java, childFragmentManager)
        if (fragment is CategoryNavigation) {
            fragment.onToolbarRightClick()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are dropped while the fragment is detached; otherwise every child fragment
        // receives them.
        if (!isAdded) return
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in childFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun onBackPressedInChildFragment() {
        // Toolbar actions come back to this fragment after a child such as CategoryNavigation is
        // popped.
        binding.searchToolbar.setToolbarActionListener(this)
    }

    override fun onImageSearchClick() {
        // The image-search open is recorded with the discover tab as its source before the base
        // handling runs.
        ImageSearchAnalytics.openImageSearchFrom(ImageSearchSource.DISCOVER, null)
        super.onImageSearchClick()
    }

    override fun onDismissed() {
        // Clears toolbar focus when the autocomplete list reports it was dismissed.
        binding.searchToolbar.clearFocus()
    }

    /**
     * The plain SearchToolbar is not provided; the toolbar here is the SearchToolbar2 from
     * getSearchToolbar.
     */
    override fun getToolbar(): SearchToolbar? = null

    override fun canSearchEmptyTerm(): Boolean = false

    companion object {
        /**
         * These keys are written in onSaveInstanceState and read in onViewStateRestored.
         */
        private const val KEY_EXPANDED_CATEGORY_IDS = "keyExpandedCategoryIds"
        private const val KEY_TRENDING_SELLERS_SCROLL = "trendingSellersScroll"
        /**
         * maybeUIReveal converts both reveal values with toPx: the scroll distance and the space
         * needed below an expanded arrow.
         */
        private const val REVEAL_DISTANCE_DP = 125
        private const val REVEAL_THRESHOLD_DP = 180
        /**
         * The delay before setFocusToSearchBar requests focus and forces the keyboard open.
         */
        private const val SEARCH_BAR_FOCUS_DELAY_MS = 200L
    }
}
