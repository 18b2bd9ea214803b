/*
 * Builds the start screen as one vertical Groupie list. Rows are created from the sections emitted
 * by StartViewModel and filled with listings when a separate data emission arrives. setSections
 * rebuilds the adapter and keeps references to the wishlist, picks, last-chance, recently-viewed
 * and popular-category rows; setData later pushes listing items into those rows. Scroll positions
 * of the outer list and of each horizontal row go into the Bundle in onSaveInstanceState, are read
 * back in onViewStateRestored, and are applied once when rows are built or data arrives. The outer
 * list's scroll state pauses and resumes the view model's ticker and the category autoscroll, and
 * observed navigation events open fragments, deep links or the listing screen.
 */
package com.valdadex.valdadex.screens.start

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bekawestberg.loopinglayout.library.LoopingLayoutManager
import com.bekawestberg.loopinglayout.library.addViewsAtOptAnchorEdge
import com.bumptech.glide.Glide
import com.evdelix.toolkit.device.DeviceDetails
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ScreenStartBinding
import com.valdadex.valdadex.managers.DeepLinkManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.navigation.TabPage
import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.screens.buying.wishlist.WishlistFragment
import com.valdadex.valdadex.screens.dashboard.HomeFragment
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.recommendations.RecommendationsFragment
import com.valdadex.valdadex.screens.results.StandaloneCategoryNavigation
import com.valdadex.valdadex.screens.start.entities.StartPage
import com.valdadex.valdadex.screens.start.sections.CampaignItem
import com.valdadex.valdadex.screens.start.sections.ListingItem
import com.valdadex.valdadex.screens.start.sections.PagerBaseItem
import com.valdadex.valdadex.screens.start.sections.PagerItem
import com.valdadex.valdadex.screens.start.sections.PagerTabletItem
import com.valdadex.valdadex.screens.start.sections.PopCatItem
import com.valdadex.valdadex.screens.start.sections.RecyclerItem
import com.valdadex.valdadex.screens.start.sections.ViewMoreItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StartFragment : Hilt_StartFragment(), SwipeRefreshLayout.OnRefreshListener {

    private val viewModel: StartViewModel by viewModels()
    /**
     * Single adapter for the outer list. It is cleared and refilled on every sections emission
     * rather than diffed.
     */
    private val startAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Set to null in onDestroyView. setRefreshing and restoreState dereference it with !!, so they
     * must run only while the view exists; their observers are bound to viewLifecycleOwner.
     */
    private var binding: ScreenStartBinding? = null
    /**
     * Popular-category pagers in build order. The order matters because saved scroll states are
     * saved and matched back by position in this list.
     */
    private val popCatItems = mutableListOf<PagerBaseItem>()
    /**
     * Selected tab of the picks row. In PicksForYouSection.toListingItems, 0 selects the
     * last-chance recommendations and any other value selects the selected recommendations.
     */
    private var recommendationTabPosition = 0

    /**
     * Rows from the latest build, kept so setData can fill them and onSaveInstanceState can read
     * their scroll state. They stay null until the matching section is built.
     */
    private var wishlistItem: RecyclerItem? = null
    private var picksForYouItem: RecyclerItem? = null
    private var lastChanceItem: RecyclerItem? = null
    private var recentlyViewedItem: RecyclerItem? = null


    /**
     * Computed once per onCreateView. It chooses layout managers, pager item types, category
     * widths and aspect ratios.
     */
    private var isTabletOrLandscape: Boolean = false
    /**
     * Gap in pixels used to split the width between two categories; it stays 0 on phones in
     * portrait.
     */
    private var popCatPadding = 0

    private val keyParentState = "keyParentState"
    private val keyScrollY = "keyScrollY"

    /**
     * Running vertical offset of the outer list, the sum of every dy since creation or restore,
     * passed to reportScrollOffset on each real scroll.
     */
    private var scrollY = 0

    /**
     * Pending restored states. Each is applied at most once and then cleared, so later data
     * emissions do not jump a row back to an old position.
     */
    private var parentState: Parcelable? = null
    private var wishlistState: Parcelable? = null
    private var picksForYouState: Parcelable? = null
    private var lastChanceState: Parcelable? = null
    private var recentlyViewedState: Parcelable? = null
    /**
     * Pending pager states, consumed front-first by buildPopular, so the first pager built gets
     * the first saved state.
     */
    private var popCatStates = mutableListOf<Parcelable>()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Callbacks with no movement, such as after a layout pass, are ignored so the offset
            // is only reported when it changes.
            if (dx == 0 && dy == 0) return
            scrollY += dy
            reportScrollOffset(scrollY)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The ticker and the category autoscroll run only while the outer list is idle; any
            // drag or settle pauses both.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                viewModel.resumeTicker()
                //Resume popular categories autoscroll
                popCatItems.forEach { it.startAutoScroll() }
            } else {
                viewModel.pauseTicker()
                //Pause popular categories autoscroll
                popCatItems.forEach { it.stopAutoScroll() }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        isTabletOrLandscape = DeviceDetails.isTablet(requireContext()) || DeviceDetails.isLandscape(requireContext())

        if (isTabletOrLandscape) {
            popCatPadding = resources.getDimensionPixelSize(R.dimen.spacing_16dp)
        }

        // The vertical LinearLayoutManager gets its saved position back later in restoreState, not
        // here.
        val view = ScreenStartBinding.inflate(inflater, container, false).also {
            it.recyclerStartPage.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = startAdapter
                itemAnimator = null
                addOnScrollListener(scrollListener)
            }
            // A swipe calls onRefresh; the spinner is then driven by the refreshing state through
            // setRefreshing.
            it.refreshStartPage.setOnRefreshListener(this)
        }

        binding = view
        lifecycle.addObserver(viewModel)

        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setData only updates rows that setSections has already built; rows that are still null
        // are skipped by the ?. calls.
        viewModel.selectObserve(StartState::sections).observe(
            viewLifecycleOwner,
            ::setSections
        )
        viewModel.selectObserve(StartState::data).observe(
            viewLifecycleOwner,
            ::setData
        )
        viewModel.selectObserve(StartState::refreshing).observe(
            viewLifecycleOwner,
            ::setRefreshing
        )
        viewModel.headerNavigation.observe(
            viewLifecycleOwner,
            ::navigateTo
        )
        viewModel.popCatNavigation.observe(
            viewLifecycleOwner,
            ::navigateToDeeplink
        )
        viewModel.listingNavigation.observe(
            viewLifecycleOwner,
            ::navigateToListing
        )
        viewModel.recommendationAction.observe(
            viewLifecycleOwner,
            ::onTabToggle
        )
    }


    /**
     * Re-runs setData with the current state so the picks row swaps to the list for the new tab.
     * Pending states have already been cleared, so restoreState does nothing here.
     */
    private fun onTabToggle(position: Int) {
        recommendationTabPosition = position

        val data = viewModel.currentState().data
        setData(data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(keyScrollY, scrollY)
        binding?.let {
            outState.putParcelable(keyParentState, it.recyclerStartPage.layoutManager?.onSaveInstanceState())
        }

        // All pager states go under one key as an array in pager order; each row state is keyed by
        // its StartType name.
        val popCatsState = popCatItems.map { it.scrollState }.toTypedArray()
        outState.putParcelableArray(StartType.PopularCategoriesPortrait.name, popCatsState)

        wishlistItem?.let {
            outState.putParcelable(StartType.Wishlist.name, it.scrollState)
        }
        picksForYouItem?.let {
            outState.putParcelable(StartType.PicksForYou.name, it.scrollState)
        }
        lastChanceItem?.let {
            outState.putParcelable(StartType.LastChance.name, it.scrollState)
        }
        recentlyViewedItem?.let {
            outState.putParcelable(StartType.RecentlyViewed.name, it.scrollState)
        }
        // Saved under the same key that navigateTo passes to RecommendationsFragment.
        outState.putInt("tab_position", recommendationTabPosition)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // On first creation there is nothing to restore and all pending states stay empty.
        if (savedInstanceState == null) return

        scrollY = savedInstanceState.getInt(keyScrollY)
        parentState = savedInstanceState.getParcelable(keyParentState)

        // getParcelableArray returns Array<Parcelable>?, so the cast only tightens the type for
        // toMutableList.
        @Suppress("UNCHECKED_CAST")
        val popCatStatesBundle =
            savedInstanceState.getParcelableArray(StartType.PopularCategoriesPortrait.name) as Array<Parcelable>?
        popCatStates = popCatStatesBundle?.toMutableList() ?: mutableListOf()

        wishlistState = savedInstanceState.getParcelable(StartType.Wishlist.name)
        picksForYouState = savedInstanceState.getParcelable(StartType.PicksForYou.name)
        lastChanceState = savedInstanceState.getParcelable(StartType.LastChance.name)
        recentlyViewedState = savedInstanceState.getParcelable(StartType.RecentlyViewed.name)

        recommendationTabPosition = savedInstanceState.getInt("tab_position", 0)
    }

    override fun onPause() {
        super.onPause()
        // Stops autoscroll while the fragment is not resumed; onResume starts it again.
        popCatItems.forEach { it.stopAutoScroll() }
    }

    override fun onResume() {
        super.onResume()
        popCatItems.forEach { it.startAutoScroll() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getScrollable(): RecyclerView? {
        return binding?.recyclerStartPage
    }

    override fun onRefresh() {
        // Reloads data; new sections and data then flow back through the observers.
        viewModel.loadData()
    }

    override fun completeLoginAction(
        loginAction: Int,
        userId: Int,
        credentialUser: String?,
        isSocialAccount: Boolean
    ) {
        super.completeLoginAction(loginAction, userId, credentialUser, isSocialAccount)
        // The base class handles the login first, then the view model receives the same result
        // without credentialUser.
        viewModel.onCompleteLoginAction(loginAction, userId, isSocialAccount)
    }

    //SETTERS
    private fun setSections(sections: List<StartSection>?) {

        // Rebuilds from scratch. The old pagers are stopped before they are dropped so their
        // autoscroll does not keep running after removal.
        startAdapter.clear()
        popCatItems.forEach { it.stopAutoScroll() }
        popCatItems.clear()

        // A null section list leaves the adapter empty.
        sections?.forEach {
            when (it) {
                is CampaignSection -> buildCampaign(it)
                is WishlistSection -> buildWishlist(it)
                is PicksForYouSection -> buildPicksForYou(it)
                is PopularPortraitSection -> buildPopularPortrait(it)
                is LastChanceSection -> buildLastChance(it)
                is PopularLandscapeSection -> buildPopularLandscape(it)
                is RecentlyViewedSection -> buildRecentlyViewed(it)
            }
        }
    }

    private fun buildCampaign(section: CampaignSection) {
        // Without a header nothing happens. Otherwise the header goes to the parent when that is a
        // HomeFragment, and a campaign row is added only in campaign mode.
        val header = section.header ?: return
        (parentFragment as? HomeFragment)?.setHeader(header)
        if (!header.isCampaignMode) return

        val fullsize = DeviceDetails.getScreenWidth()
        // Example: a 1080 px wide phone uses the ratio 16/9, giving 1080 / 1.7778 = 607 after
        // truncation; on a tablet the ratio 3 gives 360.
        val height = (fullsize / calculateHeaderRatio()).toInt()
        val item = CampaignItem(fullsize, height, header, section.clickAction)
        startAdapter.add(item)
    }

    private fun buildWishlist(section: WishlistSection) {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val title = getString(section.titleResId)
        val item = RecyclerItem(layoutManager, title, section.headerClickAction)

        startAdapter.add(item)
        wishlistItem = item
    }

    private fun buildPicksForYou(section: PicksForYouSection) {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val title = getString(section.titleResId)
        val headerClickAction = section.headerClickAction
        val tabClickAction = section.tabClickAction
        val groupieItem = ViewMoreItem(headerClickAction)

        val item = RecyclerItem(layoutManager, title, headerClickAction, tabClickAction, groupieItem).apply {
            // Starts on the tab remembered from the last toggle or from the restored Bundle.
            tabPosition = recommendationTabPosition
        }

        startAdapter.add(item)
        picksForYouItem = item
    }

    private fun buildPopularPortrait(section: PopularPortraitSection) {
        val items = section.items
        val title = section.title

        buildPopular(items, title, section.clickAction, true)
    }

    private fun buildLastChance(section: LastChanceSection) {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val title = getString(section.titleResId)
        val headerClickAction = section.headerClickAction
        val itemHolderClick = ViewMoreItem(headerClickAction)
        // Has a view-more footer that uses the header's click action, but no tab action.
        val item = RecyclerItem(layoutManager, title, headerClickAction, footer = itemHolderClick)

        startAdapter.add(item)
        lastChanceItem = item
    }

    private fun buildPopularLandscape(section: PopularLandscapeSection) {
        val items = section.items
        val title = section.title

        buildPopular(items, title, section.clickAction, false)
    }

    private fun buildRecentlyViewed(section: RecentlyViewedSection) {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val title = getString(section.titleResId)
        val item = RecyclerItem(layoutManager, title)

        startAdapter.add(item)
        recentlyViewedItem = item
    }

    private fun buildPopular(
        items: List<StartPage.Item>,
        title: String,
        clickAction: (String?, String?, String?) -> Unit,
        isPortrait: Boolean
    ) {
        // Categories loop only above a count: more than one item on tablet or landscape, more than
        // two on phones. Below that count a plain horizontal list is used.
        val layoutManager = when {
            isTabletOrLandscape -> {
                if (items.size > 1) {
                    LoopingLayoutManager(requireContext(), LoopingLayoutManager.HORIZONTAL, false).apply {
                        setSmoothScrollDirectionDecider(::addViewsAtOptAnchorEdge)
                    }
                } else {
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                }
            }
            else -> {
                if (items.size > 2) {
                    LoopingLayoutManager(requireContext(), LoopingLayoutManager.HORIZONTAL, false).apply {
                        setSmoothScrollDirectionDecider(::addViewsAtOptAnchorEdge)
                    }
                } else {
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                }
            }
        }

        val list = buildPopCats(isPortrait, items, clickAction)

        val item = if (isTabletOrLandscape) {
            PagerTabletItem(layoutManager, title, items = list)
        } else {
            PagerItem(layoutManager, title, items = list)
        }
        // Takes and removes the first pending state. When none are left it is null, so pagers
        // beyond the saved count start at the beginning.
        item.scrollState = popCatStates.firstOrNull()
        popCatStates.removeFirstOrNull()

        popCatItems.add(item)
        startAdapter.add(item)
    }

    private fun buildPopCats(
        isPortrait: Boolean,
        items: List<StartPage.Item>,
        clickAction: (String?, String?, String?) -> Unit
    ): List<PopCatItem> {
        // Example: with a 2048 px screen and 32 px padding, two or more items give (2048 - 96) / 2
        // = 976 px each; a single item keeps the full width.
        var width = DeviceDetails.getScreenWidth()
        if (isTabletOrLandscape && items.size > 1) {
            width = (width - popCatPadding * 3) / 2
        }

        val ratio = calculatePopCatRatio(isPortrait, items.size)
        // Example: 976 px with the ratio 10/11 gives 976 / 0.909 = 1073 px tall after truncation.
        val height = (width / ratio).toInt()

        // Every category gets the same size, and each item loads its image with Glide through this
        // fragment.
        return items.map { PopCatItem(Glide.with(this), width, height, it, clickAction) }
    }

    private fun setData(sectionData: SectionData?) {
        if (sectionData == null) return

        // Restores scroll states before notifyChanged supplies new items. It also restores the
        // outer list position here, when rows exist, rather than in onViewStateRestored.
        restoreState()

        wishlistItem?.notifyChanged(sectionData.wishlistData?.toListingItems())
        picksForYouItem?.notifyChanged(sectionData.picksForYouData?.toListingItems())
        lastChanceItem?.notifyChanged(sectionData.lastChanceData?.toListingItems())
        recentlyViewedItem?.notifyChanged(sectionData.recentlyViewedData?.toListingItems())
    }

    private fun restoreState() {
        wishlistState?.let { wishlistItem?.scrollState = it }
        wishlistState = null
        picksForYouState?.let { picksForYouItem?.scrollState = it }
        picksForYouState = null
        lastChanceState?.let { lastChanceItem?.scrollState = it }
        lastChanceState = null
        recentlyViewedState?.let { recentlyViewedItem?.scrollState = it }
        recentlyViewedState = null

        // Uses !!, so it depends on the view being alive, which the view-lifecycle observers
        // ensure.
        parentState?.let { binding!!.recyclerStartPage.layoutManager?.onRestoreInstanceState(it) }
        parentState = null
    }

    private fun setRefreshing(refreshing: Boolean) {
        // Called only through a view-lifecycle observer, so the binding is set.
        binding!!.refreshStartPage.isRefreshing = refreshing
    }

    //NAVIGATION
    private fun navigateTo(startType: StartType?) {
        // Only the three header types navigate; null and any other type are ignored.
        when (startType) {
            StartType.Wishlist -> {
                val wishlistFragment = WishlistFragment()
                getHomeActivity().presentFragment(wishlistFragment)
            }
            StartType.PicksForYou -> {
                getHomeActivity().presentFragment(RecommendationsFragment().apply {
                    arguments = Bundle().apply {
                        // Opens the recommendations screen on the same tab the picks row shows.
                        putInt("tab_position", recommendationTabPosition)
                    }
                })
            }
            StartType.LastChance -> {
                getHomeActivity().presentFragment(StandaloneCategoryNavigation.newClosingSoonInstance())
            }
            else -> Unit
        }
    }

    private fun navigateToDeeplink(deeplink: Pair<String, String>) {
        val (url, trackerParams) = deeplink
        DeepLinkManager.handleURL(requireContext(), url, null, TabPage.HOME, trackerParams)
    }

    private fun navigateToListing(data: Pair<ItemListing, ItemListingSource>) {
        val (itemListing, source) = data
        // The cast requires the host to be HomeActivity and throws ClassCastException otherwise.
        val activity = requireActivity() as HomeActivity
        ItemListingActivity.show(activity, itemListing, source)
    }

    //RATIOS
    private fun calculateHeaderRatio(): Float {
        // Width-to-height ratio: the height is the width divided by this value.
        return if (isTabletOrLandscape) 3f else 16/9f
    }

    /**
     * Tablet or landscape: portrait gives 0.75 for one item (taller than wide) or 10/11 otherwise,
     * and landscape gives 7/3 for one item or 16/9 otherwise. Phones use 10/11 or 16/9 whatever
     * the count. A count of 0 falls into the else branches.
     */
    private fun calculatePopCatRatio(isPortrait: Boolean, itemsSize: Int): Float {
        return when {
            isTabletOrLandscape -> {
                when {
                    isPortrait -> {
                        when (itemsSize) {
                            1 -> 0.75f
                            else -> 10 / 11f
                        }
                    }
                    else -> {
                        when (itemsSize) {
                            1 -> 7 / 3f
                            else -> 16/9f
                        }
                    }
                }
            }
            isPortrait -> 10 / 11f
            else -> 16/9f
        }
    }

    private fun WishlistSection.toListingItems(): List<ListingItem> {
        // Each listing row reuses the section's source, click action, location and ticker.
        return items.map { ListingItem(it, source, clickAction, location, ticker) }
    }

    private fun PicksForYouSection.toListingItems(): List<ListingItem> {
        // The item list depends on the tab, so the same data renders differently after
        // onTabToggle.
        val items = when (recommendationTabPosition) {
            0 -> lastChanceRecommendationsItems
            else -> selectedRecommendationsItems
        }

        return items.map { ListingItem(it, source, clickAction, location, ticker) }
    }

    private fun LastChanceSection.toListingItems(): List<ListingItem> {
        return items.map { ListingItem(it, source, clickAction, location, ticker) }
    }

    private fun RecentlyViewedSection.toListingItems(): List<ListingItem> {
        return items.map { ListingItem(it, source, clickAction, location, ticker) }
    }

    private fun StartSection.toListingItems(): List<ListingItem> {
        // Dispatches a general section to its typed conversion; any other section type yields an
        // empty list.
        return when (this) {
            is WishlistSection -> toListingItems()
            is PicksForYouSection -> toListingItems()
            is LastChanceSection -> toListingItems()
            is RecentlyViewedSection -> toListingItems()
            else -> emptyList()
        }
    }
}
