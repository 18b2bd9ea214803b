/*
 * Runs a tabbed home screen. It holds a view pager of child pages with custom tab views, a
 * collapsing app bar header with search and feedback, and a sell button that fades as the first
 * page scrolls. onCreate restores saved flags, decides whether live is on (stored toggle or
 * feature flag) and builds the page adapter; onCreateView inflates the binding, wires listeners
 * and attaches the adapter; onResume rebuilds both when the live setting has changed. Tab
 * selections arrive as LiveData from TabSelectedListener and go through switchTabs, which moves
 * the pager, shows or hides the sell button and tags an analytics screen.
 */
package com.valdadex.valdadex.screens.dashboard

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.view.TouchDelegate
import android.view.View
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import com.evdelix.toolkit.tasks.TaskManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ListTabItem
import com.valdadex.valdadex.databinding.ScreenHomeBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.AnalyticsManager.SCREEN
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.managers.ConfigurationManager.Feature
import com.valdadex.valdadex.navigation.Navigation
import com.valdadex.valdadex.navigation.TabPage
import com.valdadex.valdadex.screens.OnTabReselectedListener
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.screens.category.DiscoveryFragment
import com.valdadex.valdadex.screens.dashboard.components.HomeAppBarBehavior
import com.valdadex.valdadex.screens.home.FeedbackDialog
import com.valdadex.valdadex.screens.home.HomeViewModel
import com.valdadex.valdadex.screens.imagesearch.ImageSearchAnalytics
import com.valdadex.valdadex.screens.imagesearch.ImageSearchSource
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.screens.makelisting.YoungBuyerDialog
import com.valdadex.valdadex.screens.makelisting.components.create.SellItemActionSheet
import com.valdadex.valdadex.screens.start.entities.StartPage
import com.valdadex.valdadex.util.Utils
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs

/**
 * configurationManager and sharedPrefs are read in onCreate, so injection must be complete before
 * that body runs.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), OnTabReselectedListener {

    companion object {
        /**
         * Bundle keys written in onSaveInstanceState and read back in onCreate.
         */
        private const val IS_TABS_INITIATED = "tabs_previously_initiated"
        private const val SCROLL_OFFSET = "scroll_offset"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * makes checkNotNull throw IllegalStateException.
     */
    private var _binding: ScreenHomeBinding? = null
    private val binding get() = checkNotNull(_binding)

    @Inject
    lateinit var configurationManager: ConfigurationManager

    @Inject
    lateinit var sharedPrefs: SharedPreferences

    private val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * Restored from the bundle, so the HOME screen tag in buildTabs fires on the first build only,
     * not after recreation.
     */
    private var isTabsInitiated = false
    /**
     * Snapshot of the live setting; onResume compares a fresh reading against it to decide whether
     * to rebuild the pager.
     */
    private var isLiveEnabled = false

    /**
     * Latest scroll offset of page 0, used by setSellItemButtonAlpha.
     */
    private var scrollOffset = 0
    /**
     * Once true, setHeader no longer forces an expand or collapse except in the campaign-mode
     * case.
     */
    private var isInitiallyExpanded = false

    private val onTabSelectedListener = TabSelectedListener()
    /**
     * Filled in HomeTab order, so index 2 is the LIVE tab item that setLiveState updates.
     */
    private val tabItems = ArrayList<ListTabItem>()

    private lateinit var pagerAdapter: HomePageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isTabsInitiated = savedInstanceState?.getBoolean(IS_TABS_INITIATED, false) ?: false

        isLiveEnabled = sharedPrefs.getBoolean("toggle_live", false) ||
            configurationManager.isFeatureEnabled(Feature.ValdadexLive)

        // Built before any view exists, so the saved bundle can be handed to the adapter for
        // restoring child pages.
        initAdapter(savedInstanceState, isLiveEnabled)

        // Observed with the fragment itself as owner, so tab switching keeps working across view
        // recreation.
        onTabSelectedListener.pagePositionListener.observe(this) { position ->
            switchTabs(position)
        }

        if (savedInstanceState != null) {
            scrollOffset = savedInstanceState.getInt(SCROLL_OFFSET, 0)
            // After recreation the header keeps its restored state instead of being re-expanded by
            // setHeader.
            isInitiallyExpanded = true
        }
    }

    override fun onCreateView(bundle: Bundle?) {
        super.onCreateView(bundle)
        _binding = ScreenHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            appbar.addOnOffsetChangedListener(offsetChangedListener)
            with(header) {
                getToolbar().setToolbarActionListener(this@HomeFragment)
                getToolbar().setSearchHint(getString(R.string.dashboard_search))

                // Switch to global search when toolbar focused
                getToolbar().focusChangeLiveData.observe(viewLifecycleOwner) { hasFocus ->
                    if (hasFocus) {
                        // Without tab navigation the focus change is ignored.
                        val tabNavigation = Navigation.getTabNavigation(this@HomeFragment)
                            ?: return@observe

                        // Clears Discover's saved state first, so the search starts on a fresh
                        // page.
                        tabNavigation.clearStateForPage(TabPage.DISCOVER)
                        val fragment = tabNavigation.getFragmentByTabPage(TabPage.DISCOVER)

                        if (fragment is DiscoveryFragment) {
                            fragment.searchInitiated(true)

                            homeActivity.setCurrentTab(TabPage.DISCOVER)
                        }
                    }
                }

                // Enlarges the feedback icon's tap area vertically.
                getFeedbackIcon().expandTouchTargetHeight()
                getFeedbackIcon().setOnClickListener {
                    FeedbackDialog().show(parentFragmentManager)
                }
            }

            initViewPager()

            sellItemButton.setPreventDoubleClickListener {
                handleSellingClick()
            }
        }

        // Applies the restored offset before the first LiveData emission arrives.
        setSellItemButtonAlpha()

        // Kept in a field so onDestroyView can remove this exact observer from page 0's LiveData.
        scrollOffsetLiveObserver = Observer<Int> {
            scrollOffset = it
            setSellItemButtonAlpha()
        }
        val scrollOffsetLiveData = pagerAdapter.getItem(0).scrollOffsetLiveData

        scrollOffsetLiveData.observe(viewLifecycleOwner, scrollOffsetLiveObserver)

        // Posted, so analytics launch tagging runs after this method returns.
        TaskManager.post { afterOnCreate() }

        if (isLiveEnabled) {
            homeViewModel.isLive.observe(viewLifecycleOwner, this::setLiveState)
        }
    }

    private fun initViewPager() {
        with(binding) {
            viewPager.adapter = pagerAdapter
            // With three tabs, a limit of 2 keeps every page alive whichever one is current.
            viewPager.offscreenPageLimit = 2
            // setupWithViewPager creates the tabs from the adapter; buildTabs then puts custom
            // views on them.
            tabLayout.setupWithViewPager(viewPager)
            buildTabs()
        }
    }

    private fun setLiveState(isLive: Boolean) {
        // The guard covers a tab list with fewer than three items, where there is no live item to
        // update.
        if (tabItems.size >= 3) {
            tabItems[2].setIsLive(isLive)
        }
    }

    private lateinit var scrollOffsetLiveObserver : Observer<Int>

    private fun switchTabs(position: Int) {
        binding.viewPager.setCurrentItem(position)
        // The sell button appears only on HOME; on it the alpha rule decides visibility, on any
        // other tab it is hidden.
        if (position == HomeTab.HOME.ordinal) {
            setSellItemButtonAlpha()
        } else {
            binding.sellItemButton.visibility = View.GONE
        }
        sendScreenEvent(position)
    }

    private fun sendScreenEvent(position: Int) {
        // Maps by position: 0 to HOME, 1 to NEAR_ME, 2 to LIVE_LIST; any other value tags UNKNOWN.
        val screeName = when (position) {
            0 -> SCREEN.HOME
            1 -> SCREEN.NEAR_ME
            2 -> SCREEN.LIVE_LIST
            else -> SCREEN.UNKNOWN
        }

        AnalyticsManager.tagScreen(screeName)
    }

    override fun onResume() {
        super.onResume()

        // For logged-out users the live setting is not re-checked, so the pager keeps its current
        // layout.
        if (!AccountManager.getInstance().isLoggedIn()) {
            return
        }

        val liveEnabledAfterResume =
            sharedPrefs.getBoolean("toggle_live", false) || configurationManager.isFeatureEnabled(
            Feature.ValdadexLive
        )

        if (isLiveEnabled != liveEnabledAfterResume) {
            isLiveEnabled = liveEnabledAfterResume

            // Passing null means no previously saved pages are restored into the new adapter.
            initAdapter(null, isLiveEnabled)

            initViewPager()

            if (isLiveEnabled) {
                homeViewModel.isLive.observe(viewLifecycleOwner, this::setLiveState)
            } else {
                // Stops live badge updates once the live setting is off.
                homeViewModel.isLive.removeObservers(viewLifecycleOwner)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Lets the adapter built in onCreate restore these pages after recreation.
        pagerAdapter.saveFragmentsTo(outState)

        outState.putInt(SCROLL_OFFSET, scrollOffset)
        outState.putBoolean(IS_TABS_INITIATED, isTabsInitiated)
    }

    private fun initAdapter(savedInstanceState: Bundle?, isLiveEnabled: Boolean) {
        pagerAdapter = HomePageAdapter(childFragmentManager, savedInstanceState, isLiveEnabled)
    }

    private fun setSellItemButtonAlpha() {
        val viewHeightThreshold = Utils.dpToPx(140)
        // Fades linearly over 140dp of scroll: an offset of 70dp gives alpha 0.5, and 140dp or
        // more gives alpha 0 or below, which hides the button.
        val alpha = 1 - (abs(scrollOffset).toFloat() / viewHeightThreshold)
        binding.sellItemButton.alpha = alpha
        binding.sellItemButton.visibility = if (alpha <= 0f) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(binding) {
            appbar.removeOnOffsetChangedListener(offsetChangedListener)
        }

        // Any exception from reaching page 0 or removing the observer is swallowed, so teardown
        // still continues.
        try {
            val scrollOffsetLiveData = pagerAdapter.getItem(0).scrollOffsetLiveData
            scrollOffsetLiveData.removeObserver(scrollOffsetLiveObserver)
        } catch (exception: Exception) {}

        pagerAdapter.tearDown()
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.removeAllViews()
        // Cleared last because every line above still reads binding.
        _binding = null
    }

    // Enlarges the view's touch area by amountPx above and below, via the toolbar's touch delegate
    private fun View.expandTouchTargetHeight(amountPx: Int = 20) {
        // The delegate goes on the toolbar top view; a view holds only one TouchDelegate, so a
        // later call on the same parent replaces this one.
        val parent = binding.header.getToolbarTop()

        // Posted so layout has run and the hit rect holds real bounds.
        parent.post {
            val targetRect = Rect()
            getHitRect(targetRect)

            // With the default 20px, an icon spanning 10..50 gets a touch area spanning -10..70.
            val expandedRect = Rect(
                targetRect.left,
                targetRect.top - amountPx,
                targetRect.right,
                targetRect.bottom + amountPx
            )

            parent.touchDelegate =
                TouchDelegate(expandedRect, this)
        }
    }

    private fun afterOnCreate() {
        AnalyticsManager.tagAppLaunch()
        val currentUser = AccountManager.getInstance().currentUser
        AnalyticsManager.setCurrentUser(currentUser)
    }

    private fun buildTabs() {
        binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        tabItems.clear()

        HomeTab.values().forEachIndexed { index, tab ->
            val sectionTab = binding.tabLayout.getTabAt(index) ?: binding.tabLayout.newTab()

            val listTabItem = ListTabItem(requireActivity())
            listTabItem.setTitle(tab.label)
            listTabItem.setBadgeCount(0)

            tabItems.add(listTabItem)
            sectionTab.customView = listTabItem
        }

        if (!isTabsInitiated) {
            AnalyticsManager.tagScreen(SCREEN.HOME)
        }

        // Set after the first build so later rebuilds, such as from onResume, skip the HOME tag.
        isTabsInitiated = true
    }

    private fun getRegisteredFragment(position: Int): ValdadexFragment {
        return pagerAdapter.getItem(position)
    }

    /**
     * Sends the login result to every page that is not detached.
     */
    override fun completeLoginAction(action: Int, identifier: Int, meta: String, state: Boolean) {
        for (i in 0 until pagerAdapter.count) {
            val registeredFragment = getRegisteredFragment(i)
            if (!registeredFragment.isDetached) {
                registeredFragment.completeLoginAction(action, identifier, meta, state)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards the result to every page, whatever its state.
        for (i in 0 until pagerAdapter.count) {
            val fragment = pagerAdapter.getItem(i)
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onTabReselected() {
        val currentItem = binding.viewPager.currentItem
        val currentFragment = pagerAdapter.getItem(currentItem)

        // A second reselect at the top jumps to the first page; otherwise the page scrolls up and
        // the app bar expands if its behavior allows scrolling.
        if (currentFragment.isScrolledToTop) {
            binding.viewPager.setCurrentItem(0, true)
        } else {
            currentFragment.scrollToTop()
            with(binding.appbar) {
                val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
                val behavior = layoutParams.behavior as HomeAppBarBehavior
                if (behavior.canScroll) {
                    setExpanded(true, true)
                }
            }
        }
    }

    override fun onImageSearchClick() {
        ImageSearchAnalytics.openImageSearchFrom(ImageSearchSource.HOME, null)
        super.onImageSearchClick()
    }

    /**
     * Passes the collapse fraction to the header: an offset of -60 with a 120px scroll range gives
     * 0.5, fully collapsed gives 1.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        binding.header.onOffsetChanged(abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange)
    }

    /**
     * Logged-in users aged 18 or over get the sell sheet; younger logged-in users get
     * YoungBuyerDialog instead.
     */
    private fun handleSellingClick() {
        if (AccountManager.getInstance().isLoggedIn()) {
            if (AccountManager.getInstance().isAboveEighteenYears()) {
                SellItemActionSheet.showSheet(parentFragmentManager)
            } else {
                YoungBuyerDialog().show(parentFragmentManager, "YoungBuyerDialog")
            }
        } else {
            // Logged-out users get the login dialog; nothing happens if no ValdadexActivity is
            // found.
            ValdadexActivity.fromContext(activity)?.let {
                LoginDialogActivity.show(
                    12,
                    0,
                    "",
                    false,
                    it
                )
            }
        }
    }

    fun setHeader(startPageHeader: StartPage.Header) {
        // Campaign mode locks the app bar so it cannot scroll.
        val scrollToolbar = !startPageHeader.isCampaignMode

        with(binding.appbar) {
            val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
            val behavior = layoutParams.behavior as HomeAppBarBehavior
            behavior.canScroll = scrollToolbar
            // && binds tighter than ||: the bar is set on the first call, or whenever it sits at
            // offset 0 in campaign mode; with campaign mode on, setExpanded(false) collapses it.
            if (!isInitiallyExpanded || behavior.getTopAndBottomOffset() == 0 && !scrollToolbar) {
                setExpanded(scrollToolbar, true)
                isInitiallyExpanded = true
            }
        }

        binding.header.onHeaderChanged(startPageHeader, !scrollToolbar)
    }

    fun forcePage(position: Int) {
        with(binding.viewPager) {
            // A position at or past the adapter's count is ignored, and with no adapter the count
            // is 0.
            if (position < (adapter?.count ?: 0)) {
                setCurrentItem(position, false)
            }
        }
    }

    /**
     * Declaration order fixes the tab positions: ordinals are compared in switchTabs and match
     * indexes in tabItems.
     */
    enum class HomeTab(@StringRes val label: Int) {
        HOME(R.string.tab_sub_home),
        NEAR_ME(R.string.tab_sub_near_me),
        LIVE(R.string.tab_sub_live);
    }
}
