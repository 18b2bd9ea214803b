/*
 * Hosts a Compose home screen inside an inflated view binding and turns the screen's events into
 * navigation. Two activity-scoped view models feed it: StartPageViewModel supplies screen state,
 * LiveData streams and one-shot actions, and ShoppingCartViewModel supplies the cart state merged
 * into that screen state. F0 wires everything in order: it registers the view model as a lifecycle
 * observer, inflates the binding, subscribes each LiveData stream to a private navigate method,
 * and then sets the Compose content. The binding is valid only from F0 until onDestroyView clears
 * it.
 */
package app.dashboard

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.getValue
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account.ComponentInjector
import com.valdadex.valdadex.screens.ValdadexActivity
import app.account.ValdadexFragment
import app.analytics.SearchSource
import app.analytics.TrackingScreen
import app.pribelia.ShoppingCartClick
import app.pribelia.ShoppingCartViewModel
import app.callbacks.BooleanCallback
import app.chat.MessagingTabletFragment
import app.device.ScreenMetrics
import app.discovery.DiscoveryFragment
import app.fetch.FavouriteSellersFragment
import app.home.sections.HomeAction
import app.home.sections.ScreenEvent
import app.home.sections.SectionType
import app.home.sections.SheetState
import app.home.sections.StartPageViewModel
import app.home.sections.StartSearchType
import app.imagesearch.AnalyticsScreen
import app.imagesearch.ImageSearchTracker
import app.itemlist.WishlistFragment
import app.login.sheet.LoginBottomSheet
import app.navigation.MainTab
import app.navigation.NavigationControllers
import app.popularsellers.PopularSellersFragment
import app.profile.events.EventsFragment
import app.search.SearchResultsFragment
import app.ui.binding.ComposeHostBinding
import app.util2.ContextActions
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.search.SortTypes
import com.valdadex.valdadex.models.startpage.Idea
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.messaging.MessagingActivity
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import di.fragment.LastChanceFragment
import javax.inject.Inject
import com.valdadex.valdadex.screens.nearby.NearMeFragment
import perf.FirebasePerfWrapper
import push.Clock
import push.DeepLinkHandler2
import push.NearbyLocationManager
import push.ServerClock as ServerTimeProvider
import com.valdadex.valdadex.screens.recommendations.RecommendationsFragment
import referral2.InjectedFragment
import savedsearches.SavedSearchesFragment
import valdadex.components.compose.ScaffoldHost
import valdadex.components.compose.SingleEventEffect

class CompressedHomeFragment : HiltFragmentBase(), ComponentInjector {
    /**
     * activityViewModels scopes both view models to the host activity, so their state outlives
     * this fragment's view and is shared with other fragments of the same activity.
     */
    private val homeViewModel: StartPageViewModel by activityViewModels()
    private val listingsViewModel: ShoppingCartViewModel by activityViewModels()

    private var _binding: ComposeHostBinding? = null
    /**
     * Throws a NullPointerException if read before F0 assigns _binding or after onDestroyView
     * clears it.
     */
    private val binding get() = _binding!!

    @Inject lateinit var preferences: SharedPreferences
    @Inject lateinit var locationManager: NearbyLocationManager
    @Inject lateinit var clock: Clock
    @Inject lateinit var appPreferences: SharedPreferences
    @Inject lateinit var deepLinkManager: DeepLinkHandler2
    @Inject lateinit var firebasePerf: FirebasePerfWrapper
    @Inject lateinit var serverTimeProvider: ServerTimeProvider

    override fun F0(savedInstanceState: Bundle?) {
        super.F0(savedInstanceState)
        // Registers the view model to receive this fragment's lifecycle callbacks, not the view's.
        lifecycle.addObserver(homeViewModel)

        _binding = ComposeHostBinding.inflate(layoutInflater)
        setRootView(binding.root)

        // Every stream is observed with viewLifecycleOwner, so these navigation callbacks stop
        // when the view is destroyed and are not called against a stale view. Each stream maps to
        // exactly one handler below.
        homeViewModel.sectionHeaderClicks.observe(viewLifecycleOwner, ::navigateToSectionScreen)
        homeViewModel.itemClicks.observe(viewLifecycleOwner, ::navigateToListingScreen)
        homeViewModel.searchTypeEvents.observe(viewLifecycleOwner, ::navigateToSearchScreen)
        homeViewModel.deepLinkEvents.observe(viewLifecycleOwner, ::navigateToDeeplink)
        homeViewModel.savedSearchViewMoreClicks.observe(viewLifecycleOwner, ::navigateToSavedSearch)
        homeViewModel.latestBrandClicks.observe(viewLifecycleOwner, ::navigateToSearchResults)
        homeViewModel.navigationEvents.observe(viewLifecycleOwner, ::promptBottomSheet)
        homeViewModel.ideas.observe(viewLifecycleOwner, ::navigateToIdea)
        homeViewModel.endlessItemClicks.observe(viewLifecycleOwner, ::navigateToUser)
        // The emitted value is ignored, and any page event becomes a refresh request.
        homeViewModel.pageEvents.observe(viewLifecycleOwner) {
            homeViewModel.handleEvent(ScreenEvent.RefreshScreen)
        }

        binding.composeView.setContent {
            // Remembered inside the composition so the ScrollToTop action below and the screen
            // share one list state.
            val scrollState = rememberLazyListState()
            val cartState by listingsViewModel.stateFlow.collectAsStateWithLifecycle()
            val screenState by homeViewModel.stateFlow.collectAsStateWithLifecycle()

            // One-shot actions from eventSharedFlow are handled here, apart from the persistent
            // screen state, so they are not replayed as state.
            SingleEventEffect(homeViewModel.eventSharedFlow) { action ->
                when (action) {
                    HomeAction.ScrollToTop -> scrollState.scrollToItem(0)
                    HomeAction.PromptLocationPermission -> requestLocationUpdates()
                    HomeAction.ShowMessages -> openMessages()
                    is HomeAction.OpenUrl -> open(action.url)
                    // The referral dialog goes on the activity's fragment manager with no tag.
                    HomeAction.ShowReferral -> InjectedFragment.newInstance().show(requireActivity().supportFragmentManager, null)
                    is HomeAction.ShowEvents -> EventsFragment.open(getHomeActivity())
                }
            }

            ScaffoldHost {
                // Copying cartState into shoppingCartState lets the screen draw from one object,
                // and it recomposes when either flow emits.
                startScreen(
                    state = screenState.copy(shoppingCartState = cartState),
                    onEvent = {
                        if (it == ScreenEvent.ShoppingCartClick) {
                            listingsViewModel.onUiEvent(ShoppingCartClick)
                        } else {
                            homeViewModel.handleEvent(it)
                        }
                    },
                    createListingVisible = homeViewModel.isCreateListingButtonVisible,
                    scrollState = scrollState,
                    serverClock = serverTimeProvider,
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held. The binding getter throws
        // after this point.
        _binding = null
    }

    override fun onHide() {
        super.onHide()
        // Besides the base behaviour, this logs an image-search open for the HOME screen.
        // navigateToSearchScreen calls this for ImageSearch, so that path also runs super.onHide.
        ImageSearchTracker.trackOpenImageSearch(AnalyticsScreen.HOME, null)
    }

    override fun onItemAction(requestCode: Int, action: Int, data: String, somethingElse: Boolean) {
        super.onItemAction(requestCode, action, data, somethingElse)
        // Only requestCode, action and somethingElse reach the view model. The data string goes to
        // the superclass alone.
        homeViewModel.onItemAction(requestCode, action, somethingElse)
    }

    /**
     * Lint's MissingPermission check is suppressed. The request goes through locationManager, and
     * the answer comes back asynchronously through the BooleanCallback.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        locationManager.requestFinePermission(BooleanCallback { onLocationPermissionResult(it) }, requireContext())
    }

    private fun onLocationPermissionResult(isPermissionGranted: Boolean) {
        // The grant result becomes an event, so the view model decides what follows a granted or
        // denied permission.
        homeViewModel.handleEvent(ScreenEvent.OnLocationPermission(isPermissionGranted))
    }

    private fun showResultSheet(action: Int, requestCode: Int, data: String, shouldTriggerSync: Boolean) {
        // Returns without showing anything when no ValdadexActivity is available.
        val activity = getValdadexActivity() ?: return
        val resultSheet = LoginBottomSheet.newInstance(action, requestCode, data, shouldTriggerSync)
        resultSheet.show(activity.supportFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate, so a recreated fragment reports creation again to the same
        // activity-scoped view model.
        homeViewModel.handleEvent(ScreenEvent.OnFragmentCreated)
    }

    override fun getAnalyticsScreen(): TrackingScreen = TrackingScreen.HOME

    private fun promptBottomSheet(bottomSheetType: SheetState) {
        when (bottomSheetType) {
            is SheetState.LoginSheet -> {
                // Maps the sheet's result fields one to one onto LoginBottomSheet's arguments.
                showResultSheet(
                    action = bottomSheetType.resultAction,
                    requestCode = bottomSheetType.resultIdentifier,
                    data = bottomSheetType.resultMeta,
                    shouldTriggerSync = bottomSheetType.resultState,
                )
            }
            SheetState.SyiSheet -> {
                // Drafts, templates or listing creation open with "home_new" as the screen label.
                ValdadexFragment.openDraftAndTemplatesOrSyi(this, parentFragmentManager, screen = "home_new")
            }
        }
    }

    private fun openMessages() {
        // A ValdadexActivity is required even on the tablet path, which does not otherwise use it.
        val valdadexActivity = getValdadexActivity() ?: return
        if (ScreenMetrics.isTablet(context)) {
            getHomeActivity()?.showFullscreenFragment(MessagingTabletFragment())
        } else {
            MessagingActivity.startDefault(valdadexActivity)
        }
    }

    private fun open(url: String) = ContextActions.openUrl(url, getValdadexActivity())

    /**
     * The pair holds the URL first and the action bar title second. The handler's Boolean result
     * is returned to the observer, which ignores it.
     */
    private fun navigateToDeeplink(deeplink: Pair<String, String>): Boolean = deepLinkManager.handleUrl(
        context = requireContext(),
        url = deeplink.first,
        artificialPath = null,
        source = MainTab.HOME,
        actionBarTitle = deeplink.second,
    )

    // side effects view model
    private fun navigateToIdea(idea: Idea) {
        // Ideas without parameters are dropped. Only the parameters' hash is passed on to the
        // results fragment.
        val parameters = idea.parameters ?: return
        val parametersHash = parameters.hashCode
        getHomeActivity()?.run {
            showFragmentWithAnimation(
                SearchResultsFragment.createForSearchParams(
                    searchParamsHash = parametersHash,
                    initialDisplay = true,
                    trackingScreen = TrackingScreen.HOME,
                    source = SearchSource.TRENDING_SEARCH_CHIP,
                    listenForSearchFirebaseTrace = firebasePerf.newTrace("srp_initial_display").apply { start() },
                ),
            )
        }
    }

    // side effects view model
    private fun navigateToListingScreen(item: Pair<Int, ItemListingSource>): Unit? {
        // Returns null when there is no home activity, and Unit once the listing screen is opened.
        val fragmentItemListingSource = getHomeActivity() ?: return null
        ItemListingActivity.open(fragmentItemListingSource, item.first, item.second, TrackingScreen.HOME)
        return Unit
    }

    // side effects view model
    private fun navigateToSavedSearch(savedSearchId: Int): Unit? = getHomeActivity()?.run {
        showFragmentWithAnimation(
            SearchResultsFragment.createForSavedSearch(savedSearchId = savedSearchId),
        )
    }

    // side effects view model
    private fun navigateToSearchResults(searchParamsHash: Int) {
        getHomeActivity()?.apply {
            // Unlike navigateToIdea, this opens results with initialDisplay false, source MORE,
            // listenForSearch on and ADDED_ON sorting.
            showFragmentWithAnimation(
                SearchResultsFragment.createForSearchParams(
                    searchParamsHash = searchParamsHash,
                    initialDisplay = false,
                    trackingScreen = TrackingScreen.HOME,
                    source = SearchSource.MORE,
                    listenForSearch = true,
                    sortType = SortTypes.ADDED_ON,
                    listenForSearchFirebaseTrace = firebasePerf.newTrace("srp_initial_display").apply { start() },
                ),
            )
        }
    }

    // side effects view model
    private fun navigateToSearchScreen(startSearchType: StartSearchType) {
        when (startSearchType) {
            // ImageSearch goes through onHide, which logs the image-search open.
            StartSearchType.ImageSearch -> onHide()
            StartSearchType.TextSearch -> openTextSearch()
        }
    }

    // side effects view model
    private fun navigateToSectionScreen(screen: SectionType): Unit? {
        val activity = getHomeActivity()
        // Section types not listed fall to else and do nothing. The result is null when there is
        // no home activity.
        return when (screen) {
            SectionType.Wishlist -> activity?.showFragmentWithAnimation(WishlistFragment())
            SectionType.PicksForYou -> activity?.showFragmentWithAnimation(RecommendationsFragment())
            SectionType.LastChance -> activity?.showFragmentWithAnimation(LastChanceFragment())
            SectionType.SavedSearches -> activity?.showFragmentWithAnimation(SavedSearchesFragment())
            SectionType.NearYou -> activity?.showFragmentWithAnimation(NearMeFragment())
            SectionType.FavouriteSellerItems -> activity?.showFragmentWithAnimation(FavouriteSellersFragment())
            SectionType.PopularSellers -> activity?.showFragmentWithAnimation(PopularSellersFragment())
            else -> Unit
        }
    }

    // side effects view model
    private fun navigateToUser(user: User) = UserOverviewActivity.startForUser(activity as? ValdadexActivity, user)

    // side effects view model
    private fun openTextSearch() {
        // Without a navigation controller for this fragment, nothing happens.
        val controller = NavigationControllers.instance.getNavigationControllerForFragment(this) ?: return
        // Switches to the DISCOVER tab before fetching its fragment, so the fragment looked up is
        // the one the tab shows.
        controller.show(MainTab.DISCOVER)
        val discoveryFragment = controller.fragmentFor(MainTab.DISCOVER)
        // Search mode and page navigation happen only when the DISCOVER fragment is a
        // DiscoveryFragment. Otherwise the tab is shown as is.
        if (discoveryFragment is DiscoveryFragment) {
            discoveryFragment.setSearchMode(true)
            getHomeActivity()?.navigateToPage(MainTab.DISCOVER)
        }
    }

    override fun inject2() {
        // inject2 only forwards TabReselected to the view model.
        homeViewModel.handleEvent(ScreenEvent.TabReselected)
    }
}
