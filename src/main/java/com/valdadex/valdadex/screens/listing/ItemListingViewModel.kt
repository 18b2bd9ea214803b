/*
 * Drives an item listing screen from one immutable ItemListingState, changed only through the
 * reduce and dispatch helpers inherited from ReduxViewModel. At start it reads a stored copy of
 * the listing from Realm. Later refreshes fetch a fresh copy from itemListingRepository and then
 * refill the side sections. Intents from the view arrive through onIntent, and one-off navigation
 * and dialog effects leave through uiEvents as ListingAction values. The similar, similar-campaign
 * and others-also-looked-at lists are fetched and saved into endlessItemsRepository under string
 * keys, and a separate collector per key, started through loadSection, copies each list into
 * state. Actions that need a signed-in user go through runIfLoggedIn, which either runs them at
 * once or sends a LoginAction whose numeric type handleLoginAction maps back to the same handler
 * once the user returns.
 */
package com.valdadex.valdadex.screens.listing

import io.realm.kotlin.Realm
import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.SearchSource
import app.analytics.TrackingScreen
import app.extensions.startTrace
import app.home.BrandSection
import app.home.ItemListingRelay
import app.home.ItemListingState
import app.home.LastSearchSection
import app.home.LoginAction
import app.home.sections.RecentlyViewedSection
import app.language.TranslationPolicy
import app.listing.cell.ValdadexItemListingState
import app.listing.cell.toListingState
import app.log.recordTagged
import app.prefs2.PrefStore
import app.calredor.SavedSearchDataSource
import app.realm.util.RealmWriteHelpers
import app.text.TextResources
import base.ReduxViewModel
import checks.isDisplayable
import com.google.firebase.perf.metrics.Trace
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.util.FacebookEventUtil
import app.core.KeyboardCacheTimer
import app.core.ResultState
import app.core.UiState
import common.findAsync
import push.AccountManager
import core.AppSettings
import push.Clock
import core.DefaultTrackerProvider
import push.FavouriteSellerService
import push.ItemListingFetcher
import push.NearbyLocationManager
import core.TraderaAnalytics
import push.WishlistManager
import developeroptions.DebugFlagRepository
import events.BidPlaced
import app.core2.EditItemListing
import events.ItemBought
import app.core2.ItemListingEvent
import app.core2.ItemListingSharedEvent
import events.ItemListingUpdated
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import l3.E_2
import com.google.firebase.perf.FirebasePerformance
import repository.EndlessItemsRepository
import repository.ItemListingRepository
import app.data.ProfileFlowRepository
import app.data.ProfileRepository
import app.data.UserListingsRepository
import repository.UserSalesManager
import resources.R
import shop.ShopRepository

/**
 * The view model also implements DefaultLifecycleObserver, so its onResume refresh runs only after
 * it has been added as an observer to a lifecycle. Its first state comes from the navigation
 * arguments in savedStateHandle.
 */
class ItemListingViewModel constructor(
    private val developerPreferences: SharedPreferences,
    private val configuration: AppSettings,
    private val userSalesManager: UserSalesManager,
    private val accountManager: AccountManager,
    private val evbeNoDataSource: ShopRepository,
    private val languageManager: TranslationPolicy,
    private val locationManager: NearbyLocationManager,
    private val wishlistManager: WishlistManager,
    private val startRepository: SavedSearchDataSource,
    private val valdadexAnalytics: TraderaAnalytics,
    private val lastSearchRepository: ProfileFlowRepository,
    private val itemListingManager: ItemListingFetcher,
    private val itemListingRepository: ItemListingRepository,
    private val recommendationsRepository: ProfileRepository,
    private val endlessItemsRepository: EndlessItemsRepository,
    private val itemListingSharedEvents: MutableSharedFlow<ItemListingSharedEvent>,
    private val favouriteSellerManager: FavouriteSellerService,
    private val realm: Realm,
    private val resourceProvider: TextResources,
    private val ticker: KeyboardCacheTimer,
    private val bidEvents: MutableSharedFlow<Any>,
    private val userDataSource: UserListingsRepository,
    private val serverTimeProvider: Clock,
    private val developerOptions: DebugFlagRepository,
    private val itemListingSideChannel: ItemListingRelay,
    private val firebasePerf: FirebasePerformance,
    savedStateHandle: SavedStateHandle
) : DefaultLifecycleObserver, ReduxViewModel<ItemListingState>(
    initialState = initialState(savedStateHandle)
) {

    // This trace is started together with fullDisplayTrace when the view is created, and it is
    // stopped on OnInitialDataLoadDone. It is set to null once stopped, so a repeated stop does
    // nothing.
    private var initialDisplayTrace: Trace? = null
    // This trace is stopped only on OnFullDataLoadDone, so it measures the time until every
    // section has reported loaded data.
    private var fullDisplayTrace: Trace? = null

    // The flow has no replay, so an effect emitted while nothing collects uiEventsFlow is dropped
    // rather than kept for a later collector.
    private val uiEvents = MutableSharedFlow<ListingAction>()
    val uiEventsFlow: SharedFlow<ListingAction> = uiEvents.asSharedFlow()

    // Stays true until the content view of this listing has been reported
    private var itemListingStopLogged = true

    // Holds one collector Job per section key, such as "similar" or "endless". loadSection
    // replaces the entry for a key, and onCleared0 cancels every entry.
    private val loadJobs = mutableMapOf<String, Job>()

    companion object {
        // This is a preference key rather than a value. Once it is present in PrefStore,
        // stopItemListingEvent skips FacebookEventUtil.logContentView on every later load, across
        // view model instances.
        private const val STORE_KEY = "stopItemListing"

        // A missing listing id becomes -1 and missing tags become UNKNOWN. A tag string that names
        // no enum constant makes valueOf throw while the view model is being constructed.
        private fun initialState(savedStateHandle: SavedStateHandle): ItemListingState {
            val itemListingId = savedStateHandle.get<Int>("key-item-listing-id") ?: -1
            val viewSourceTag = savedStateHandle.get<String>("key-screen-tag")
            val viewSource = viewSourceTag?.let { ItemListingSource.valueOf(it) } ?: ItemListingSource.UNKNOWN
            val screenTag = savedStateHandle.get<String>("key-screen-name")
            val screenName = screenTag?.let { TrackingScreen.valueOf(it) } ?: TrackingScreen.UNKNOWN

            // The state starts as UiState.Error with no listing. The listing field is filled only
            // by the Realm read in init or by a successful loadListing.
            return ItemListingState(
                itemListingId = itemListingId,
                listingState = UiState.Error(),
                viewSource = viewSource,
                screenName = screenName
            )
        }
    }

    // Init starts several independent coroutines: the Realm read, the last-search collector, the
    // flag and section setup, and the shared-event collector. None of them waits for the stored
    // listing to arrive.
    init {
        val itemListingId = state.itemListingId

        // A listing missing from Realm closes the screen, and a shop item is redirected to the
        // shop screen. In both cases the listing is never put into state, so the later handlers
        // that need state.listing return early.
        viewModelScope.launch {
            val listing = loadListingFromRealm(itemListingId)
            if (listing == null) {
                sendEvent(ListingAction.NavigateUp)
                reduce { it.copy(listingState = UiState.Error()) }
                return@launch
            }
            if (isEvbeNoItem(listing)) {
                sendEvent(ListingAction.OpenShopItem(itemListingId))
                reduce { it.copy(listingState = UiState.Error()) }
                return@launch
            }
            reduce { it.copy(listing = listing) }
        }

        // Both tracking calls read only the navigation-derived fields of state, so they do not
        // depend on the Realm read having finished.
        trackItemView()
        loadLastSearch()

        // loadVipFlags runs first because the isFeatureEnabled check just below reads the flag it
        // writes.
        viewModelScope.launch {
            loadVipFlags()
            if (state.endlessRecommendationsData.isFeatureEnabled) {
                refreshLoginState()
            }
            // collectBidEvents never returns while the scope is alive, so it gets its own child
            // coroutine instead of blocking the section setup after it.
            launch { collectBidEvents() }
            // Each loadX call suspends only while a previous job under the same key is cancelled
            // and joined. On first setup there is no such job, so all five collectors start right
            // away, one after another.
            launch {
                val listingId = state.itemListingId
                loadEndlessItems(listingId)
                loadOthersAlsoLookedAt(listingId)
                loadRecentlyViewed(listingId)
                loadSimilarItems(listingId)
                loadSimilarCampaign(listingId)
            }
            // This reads state.listing at the moment it runs. If the Realm read in the first
            // coroutine has not finished yet, listing is still null and no view is registered.
            launch {
                state.listing?.let { loadLowerPriceAlert(it) }
            }
        }

        // The collector stays active for the life of viewModelScope. Because the shared flow can
        // replay, events that were emitted before this view model existed can also reach
        // handleSharedEvent.
        itemListingSharedEvents.onEach { event ->
            handleSharedEvent(event)
        }.launchIn(viewModelScope)

        // This view_item event carries only the source screen and is sent even when the listing id
        // is -1, unlike the fuller event sent by trackItemView.
        valdadexAnalytics.trackEvent("view_item", "source_screen" to state.viewSource.value)
    }

    // Several intents route to handlers with different names. Refresh goes to resetTrackers,
    // EditListingClick to handleBidState, ReportListingClick to loadScrollFlags and
    // SellSimilarClick to loadDraftReuse. A LoginActionEvent resumes an action that was deferred
    // by runIfLoggedIn.
    fun onIntent(intent: ListingEvent) {
        when (intent) {
            ListingEvent.ItemPushReceived -> {
                refreshListings(null)
            }

            ListingEvent.Refresh -> {
                resetTrackers()
            }

            ListingEvent.WithdrawItemListingClick -> {
                withdrawListing()
            }

            ListingEvent.EditListingClick -> {
                handleBidState()
            }

            ListingEvent.ReportListingClick -> {
                loadScrollFlags()
            }

            ListingEvent.BackClick -> {
                sendEvent(ListingAction.NavigateUp)
            }

            ListingEvent.MoreClick -> {
                sendEvent(ListingAction.OpenMore)
            }

            is ListingEvent.LoginActionEvent -> {
                handleViewAction(intent.loginAction)
            }

            is ListingEvent.CategoryClick -> {
                sendEvent(ListingAction.OpenCategorySearch(intent.categoryId))
            }

            ListingEvent.ScrolledToEnd -> {
                loadEndlessRecommendations()
            }

            is ListingEvent.PlayerCreated -> {
                playerAttach(intent.player)
            }

            is ListingEvent.PageChanged -> {
                updatePlayback(intent.page)
            }

            ListingEvent.AdInspectorClick -> {
                openAdInspector()
            }

            ListingEvent.RestartListingClick -> {
                restartListing()
            }

            ListingEvent.SellSimilarClick -> {
                loadDraftReuse()
            }

            ListingEvent.OnViewCreated -> {
                startDisplayTrace()
            }

            ListingEvent.OnInitialDataLoadDone -> {
                stopInitialDisplayTrace()
            }

            ListingEvent.OnFullDataLoadDone -> {
                stopDisplayTrace()
            }
        }
    }

    // The id is bound to the positional parameter $0 of the Realm query. The result is null when
    // no stored listing matches, and init treats that as a reason to navigate up.
    private suspend fun loadListingFromRealm(id: Int): ItemListing? {
        return realm.query(ItemListing::class, "id == $0", id).first().findAsync()
    }

    // The answer comes entirely from the shop repository, using only the listing id. A true result
    // makes init open the shop item screen instead of this one.
    suspend fun isEvbeNoItem(listing: ItemListing): Boolean {
        return evbeNoDataSource.isShopItem(listing.id)
    }

    // Cancelling the section collectors first stops them from reducing into state while the
    // players are being torn down. Each player is stopped before it is released.
    private fun onCleared0() {
        loadJobs.values.forEach { it.cancel() }
        loadJobs.clear()

        state.videoPlayers.forEach { player ->
            player.stop()
            player.release()
        }
    }

    // An id of -1 means no listing id was passed in the saved state, so no item view is tracked.
    private fun trackItemView() {
        val id = state.itemListingId
        if (id == -1) return

        valdadexAnalytics.trackEvent(
            "view_item",
            "source_section" to state.viewSource.value,
            "source_screen" to state.screenName.value,
            "item_id" to id.toString()
        )
    }

    // Each emission is a pair of a search hash and its items, and it rebuilds the last-search
    // section through buildLastSearchSection. The collector runs until the scope is cancelled.
    private fun loadLastSearch(): Job = viewModelScope.launch {
        collectFlow(lastSearchRepository.observeLastSearch()) { (searchParamsHashCode, items) ->
            val lastSearchData = buildLastSearchSection(searchParamsHashCode, items)
            reduce { it.copy(lastSearchData = lastSearchData) }
        }
    }

    private suspend fun refreshLoginState() {
        val isLoggedIn = accountManager.isLoggedIn()
        reduce { it.copy(isLoggedIn = isLoggedIn) }
    }

    // Runs after every successful load to act on a pending open request. Place bid wins over buy
    // now. Each flag is cleared before its handler runs, so a later reload does not open the same
    // screen again.
    private fun handleInitialState() {
        sendEvent(ListingAction.HideBidLoadingSpinners)

        // Both branches still go through runIfLoggedIn inside their handlers, so a user who is not
        // signed in is sent to login instead.
        if (state.openPlaceBidWhenReady) {
            dispatch(viewModelScope) { it.copy(openPlaceBidWhenReady = false) }
            openPlaceBid()
        } else if (state.openBuyNowWhenReady) {
            dispatch(viewModelScope) { it.copy(openBuyNowWhenReady = false) }
            handleRetry()
        }
    }

    // Two guards apply here. The instance flag allows only the first successful load of this view
    // model through, and the STORE_KEY check limits logContentView to loads made before that key
    // was first saved.
    private fun stopItemListingEvent() {
        val listing = state.listing ?: return
        if (!itemListingStopLogged) return
        itemListingStopLogged = false
        if (!PrefStore.getPrefs().contains(STORE_KEY)) {
            FacebookEventUtil.logContentView(listing)
        }
        PrefStore.saveString(STORE_KEY)
    }

    // Each feature is on when either the developer preference or the app setting enables it. For
    // example, a preference of false and a setting of true turns infinite scroll on. The ad
    // inspector depends only on the developer option.
    private suspend fun loadVipFlags() {
        val infiniteScrollOverride = developerPreferences.getBoolean("infinite_scroll_vip", false)
        val authenticatedListingsOverride = developerPreferences.getBoolean("authenticated_listings", false)
        val infiniteScrollEnabled = configuration.isEnabled(AppSettings.Feature.InfiniteScrollVip)
        val authenticatedListingsEnabled = configuration.isEnabled(AppSettings.Feature.AuthenticatedListings)
        val adInspectorEnabled = developerOptions.isEnabled(DebugFlagRepository.Option.AdInspector)
        reduce {
            it.copy(
                endlessRecommendationsData = it.endlessRecommendationsData.copy(
                    isFeatureEnabled = infiniteScrollOverride || infiniteScrollEnabled
                ),
                showAuthenticatedListings = authenticatedListingsOverride || authenticatedListingsEnabled,
                showAdInspector = adInspectorEnabled
            )
        }
    }

    // Safe to call more than once, because the trace is cleared after the first stop.
    private fun stopInitialDisplayTrace() {
        initialDisplayTrace?.stop()
        initialDisplayTrace = null
    }

    // When the deferred action belongs to this listing, the listing is reloaded first and the
    // action is replayed after loadListing. An action for another item goes to
    // handleListingSelected, which acts only on type 1.
    private fun handleViewAction(event: LoginAction) {
        if (event.itemId == state.itemListingId) {
            refreshListings(event)
        } else {
            handleListingSelected(event)
        }
    }

    // Both traces start together. A new OnViewCreated replaces the references to any traces still
    // held.
    private fun startDisplayTrace() {
        initialDisplayTrace = firebasePerf.startTrace("vip_initial_display")
        fullDisplayTrace = firebasePerf.startTrace("vip_full_display")
    }

    private fun stopDisplayTrace() {
        fullDisplayTrace?.stop()
        fullDisplayTrace = null
    }

    // Pull-to-refresh keeps isRefreshing true until the awaited steps have finished.
    // loadOthersAlsoLookedAtItems launches its own coroutine, so that fetch can still be running
    // after isRefreshing returns to false.
    private fun resetTrackers() {
        dispatch(viewModelScope) { it.copy(isRefreshing = true) }
        viewModelScope.launch {
            loadListing(null)
            fetchSimilarItems()
            loadSimilarCampaignFlow()
            loadOthersAlsoLookedAtItems()
            if (state.endlessRecommendationsData.isFeatureEnabled) {
                refreshLoginState()
            }
            reduce { it.copy(isRefreshing = false) }
        }
    }

    // Each type matches the pendingAction that a handler passes to runIfLoggedIn: 1 wishlist, 4
    // place bid, 5 buy now, 6 report, 8 ask seller, 9 favourite seller, 12 sell item sheet and 16
    // sell similar. Any other type is ignored.
    fun handleLoginAction(loginAction: LoginAction) {
        when (loginAction.type) {
            1 -> clearDialogs()
            12 -> loadCauseFromDonations()
            16 -> loadDraftReuse()
            4 -> openPlaceBid()
            5 -> handleRetry()
            6 -> loadScrollFlags()
            8 -> handleLoginRequired()
            9 -> sendListingAction()
        }
    }

    // Checks the login itself instead of using runIfLoggedIn, so that the pending LoginAction
    // carries the listing id. It does nothing when no listing has loaded.
    private fun handleLoginRequired() {
        viewModelScope.launch {
            val listing = state.listing ?: return@launch
            if (accountManager.isLoggedIn()) {
                sendEvent(ListingAction.OpenAskSeller(state.itemListingId))
            } else {
                sendEvent(ListingAction.OpenLoginScreenEffect(LoginAction(8, listing.id)))
            }
        }
    }

    // Despite its name, type 1 toggles the wishlist here once the user is signed in.
    private fun clearDialogs() {
        runIfLoggedIn(1, 0) {
            toggleWishlist()
        }
    }

    // The listing and source are read before launching, so the toggle uses the state as it was
    // when the user tapped. After the toggle, the listing is written into Realm through
    // saveListing.
    private fun toggleWishlist() {
        val listing = state.listing ?: return
        val source = state.viewSource
        viewModelScope.launch {
            wishlistManager.toggleWishlist(listing, source)
            saveListing(listing)
        }
    }

    // Type 5 opens buy now for the current listing, and does nothing if no listing is loaded.
    private fun handleRetry() {
        runIfLoggedIn(5, 0) {
            state.listing?.let { listing ->
                sendEvent(ListingAction.OpenBuyNow(listing))
            }
        }
    }

    // Type 4 opens place bid. handleInitialState also reaches it when a pending place-bid request
    // is waiting.
    private fun openPlaceBid() {
        runIfLoggedIn(4, 0) {
            state.listing?.let { listing ->
                sendEvent(ListingAction.OpenPlaceBid(listing))
            }
        }
    }

    // This handler is public and carries the real listing id into any pending LoginAction, so a
    // report resumed after login can be matched to this listing by handleViewAction.
    fun loadScrollFlags() {
        val listing = state.listing ?: return
        runIfLoggedIn(6, listing.id) {
            sendEvent(ListingAction.OpenReportDialog(listing))
        }
    }

    // The more menu is closed before the login check, so it also closes when the user is then sent
    // to login.
    private fun loadDraftReuse() {
        val listing = state.listing ?: return
        dispatch(viewModelScope) { it.copy(showMoreMenu = false) }
        // Only the action type is passed, so pendingId takes its default of -1.
        runIfLoggedIn(16) {
            viewModelScope.launch {
                sendEvent(ListingAction.OpenSellSimilar(listing))
            }
        }
    }

    // A cause is preselected only for a user with integrated payment. It is the cause of the
    // listing's first donation, and otherwise the sheet opens with null.
    private fun loadCauseFromDonations() {
        runIfLoggedIn(12, 0) {
            val user = accountManager.currentUser()
            val cause: Cause? = when {
                user?.hasIntegratedPayment == true -> {
                    state.listing?.donations?.firstOrNull()?.cause
                }

                else -> null
            }

            sendEvent(ListingAction.OpenSellItemSheet(cause))
        }
    }

    // The guards skip the fetch when there is no listing, when the listing does not show campaign
    // items, when items already exist, or when the last attempt was under 60 s ago.
    private suspend fun loadSimilarCampaignFlow() {
        val listing = state.listing ?: return
        if (!listing.showsMoreFromSameCampaign) return
        if (state.similarCampaignListings.isNotEmpty()) return
        // Example: an attempt at 10000 ms and a call at 50000 ms gives 40000, which is under
        // 60000, so the call returns. A call at 71000 ms would proceed.
        if (System.currentTimeMillis() - state.lastSimilarCampaignFetch < 60000L) return

        // The timestamp is stored before the network call, so the second call made right after
        // loadListing by refreshListings returns early instead of fetching again.
        reduce { it.copy(lastSimilarCampaignFetch = System.currentTimeMillis()) }

        val result = itemListingManager.fetchSimilarCampaignItems(
            listing,
            languageManager.isTranslationEnabled()
        )

        // On success, a null list is saved as empty. The "similar_campaign" collector then copies
        // it into state.
        if (result is ResultState.SuccessState<*>) {
            val list = result.data ?: emptyList()
            endlessItemsRepository.saveItems("similar_campaign_${listing.id}", list)
        } else {
            // A failed fetch resets the timestamp to 0, so the next call retries at once instead
            // of waiting 60 s.
            reduce { it.copy(lastSimilarCampaignFetch = 0L) }
        }
    }

    // Uses the same 60 s throttle as the campaign fetch. Here the empty-list and time checks run
    // before the listing check, and the result is saved under the state's listing id.
    private suspend fun fetchSimilarItems() {
        if (state.similarListings.isNotEmpty()) return
        if (System.currentTimeMillis() - state.lastSimilarFetch < 60000L) return
        val listing = state.listing ?: return

        // The time is recorded before the fetch so that overlapping refreshes do not issue
        // duplicate requests. A failure resets it to 0.
        reduce { it.copy(lastSimilarFetch = System.currentTimeMillis()) }

        val result = itemListingManager.fetchSimilarItems(
            listing,
            languageManager.isTranslationEnabled()
        )

        if (result is ResultState.SuccessState<*>) {
            val list = result.data ?: emptyList()
            endlessItemsRepository.saveItems("similar_${state.itemListingId}", list)
        } else {
            reduce { it.copy(lastSimilarFetch = 0L) }
        }
    }

    // Every ItemListingEvent on the bid events flow triggers a full refresh, and values of any
    // other type are filtered out. collect suspends for as long as the scope lives.
    private suspend fun collectBidEvents() {
        bidEvents
            .filterIsInstance<ItemListingEvent>()
            .onEach {
                refreshListings(null)
            }
            .collect()
    }

    // Clearing the replay cache after handling an event stops that event from being replayed to
    // collectors that start later.
    private fun handleSharedEvent(sharedEvent: ItemListingSharedEvent) {
        when (sharedEvent) {
            BidPlaced -> {
                onBidPlaced()
            }

            ItemBought -> {
                onItemBought()
            }

            // loadListing emits ItemListingUpdated itself, so ignoring it here keeps a reload from
            // triggering another reload.
            ItemListingUpdated -> Unit

            is EditItemListing -> {
                // The cache is cleared before opening the editor, so the same edit request is not
                // replayed to a later collector.
                itemListingSharedEvents.resetReplayCache()
                handleBidState()
            }

            else -> Unit
        }
    }

    // The flag is stored for the view, and the replay cache is cleared so the event is handled
    // only once.
    private fun onBidPlaced() {
        dispatch(viewModelScope) { it.copy(isBidPlaced = true) }
        itemListingSharedEvents.resetReplayCache()
    }

    // Handled the same way as a placed bid, but sets isItemBought instead.
    private fun onItemBought() {
        dispatch(viewModelScope) { it.copy(isItemBought = true) }
        itemListingSharedEvents.resetReplayCache()
    }

    // Editing is allowed only while the listing is active. With no bids, a shop item gets an info
    // message and any other listing gets a CHANGE draft for the editor. With bids, the for-sale
    // edit sheet opens instead.
    private fun handleBidState() {
        val listing = state.listing ?: return

        if (!listing.isActive(serverTimeProvider)) {
            return
        }

        if (listing.bidCount == 0) {
            if (listing.isShopItem()) {
                sendEvent(
                    ListingAction.ShowInfoDropdown(
                        resourceProvider.getString(R.string.edit_listing_error_title),
                        resourceProvider.getString(R.string.edit_listing_shop_item_message)
                    )
                )
            } else {
                // isLoading covers only the draft request. It is cleared before the result is
                // inspected, so the spinner hides on both success and failure.
                viewModelScope.launch {
                    reduce { it.copy(isLoading = true) }
                    val result = userSalesManager.createDraft(listing, ListingDraft.ReuseType.CHANGE)
                    reduce { it.copy(isLoading = false) }

                    // A failed result or a success with null data both lead to the error dropdown,
                    // which shows the result's error message.
                    val draft = (result as? ResultState.SuccessState<*>)?.data
                    if (draft != null) {
                        sendEvent(ListingAction.EditDraft(draft as ListingDraft))
                    } else {
                        sendEvent(
                            ListingAction.ShowErrorDropdown(
                                resourceProvider.getString(R.string.edit_listing_error_title),
                                result.errorMessage
                            )
                        )
                    }
                }
            }
        } else {
            // This branch runs when bidCount is not 0.
            DefaultTrackerProvider.trackEditListingWithBids()
            sendEvent(ListingAction.ShowForSaleEditSheet(listing))
        }
    }

    // An action deferred for a different item is resumed only for type 1, and then it adds that
    // item to the wishlist rather than toggling it.
    private fun handleListingSelected(event: LoginAction) {
        if (event.type == 1) {
            val itemId = event.itemId
            viewModelScope.launch {
                wishlistManager.addToWishlist(itemId)
            }
        }
    }

    // The returned Job is the launch that emits the event, not the opening of the inspector.
    private fun openAdInspector(): Job {
        return sendEvent(ListingAction.OpenAdInspector)
    }

    // The page index is matched against the order in which players were attached. Example: with
    // three players and page 1, index 1 plays and indices 0 and 2 pause. A page beyond the last
    // player pauses them all.
    private fun updatePlayback(page: Int) {
        state.videoPlayers.forEachIndexed { index, player ->
            if (index == page) {
                player.play()
            } else {
                player.pause()
            }
        }
    }

    // Players are appended, so attach order sets which page each player belongs to.
    private fun playerAttach(player: E_2) {
        dispatch(viewModelScope) { it.copy(videoPlayers = it.videoPlayers + player) }
    }

    // The more menu closes at once. The edit screen opens only when reuseListing invokes the
    // callback with a RESTART draft.
    private fun restartListing() {
        val listing = state.listing ?: return
        dispatch(viewModelScope) { it.copy(showMoreMenu = false) }

        viewModelScope.launch {
            userSalesManager.reuseListing(listing, ListingDraft.ReuseType.RESTART) { draft ->
                sendEvent(ListingAction.EditDraft(draft))
            }
        }
    }

    // Unlike the similar-item fetches, this one has no throttle or already-loaded check, so every
    // refresh fetches again. A failure is only logged.
    private fun loadOthersAlsoLookedAtItems() {
        val listing = state.listing ?: return
        viewModelScope.launch {
            val result = itemListingManager.fetchOthersAlsoLookedAt(listing, languageManager.isTranslationEnabled())
            if (result is ResultState.SuccessState<*>) {
                val items = result.data ?: emptyList()
                endlessItemsRepository.saveItems("others_also_looked_at_${listing.id}", items)
            } else {
                recordTagged(
                    "ItemListingViewModel",
                    "Failed to fetch others also looked at items",
                    IllegalStateException("Failed to fetch others also looked at items")
                )
            }
        }
    }

    // Every resume reloads the listing and the side sections. Init only reads the stored copy from
    // Realm, so this path and the refresh intents are what fetch a fresh listing.
    private fun onResume0() {
        refreshListings(null)
    }

    // Results are requested through recommendationsRepository under state.endlessKey, and this
    // method does not put them into state itself.
    private fun loadEndlessRecommendations(): Job = viewModelScope.launch {
        val endlessData = state.endlessRecommendationsData
        // Ignore scroll-to-end events that arrive within a second of the previous load
        val loadedRecently = System.currentTimeMillis() - endlessData.lastLoadedAt < 1000L
        if (endlessData.isLoading || loadedRecently) {
            return@launch
        }

        // isLoading and lastLoadedAt are set before the request. Example: a scroll at 5000 ms
        // starts a load, and another at 5600 ms returns early because 600 is under 1000, as does
        // any scroll while isLoading is true.
        reduce {
            it.copy(
                endlessRecommendationsData = endlessData.copy(
                    isLoading = true,
                    lastLoadedAt = System.currentTimeMillis()
                )
            )
        }
        recommendationsRepository.loadRecommendations(
            state.endlessKey,
            state.itemListingId,
            state.listing?.category?.categoryId
        )
        // Reads the latest state through it rather than the endlessData captured above, so any
        // other changes made to the section since then are kept.
        reduce { it.copy(endlessRecommendationsData = it.endlessRecommendationsData.copy(isLoading = false)) }
    }

    // state.listing is passed as it is, even when it is null. The outcome is shown as a success or
    // error dropdown after the loading flag clears.
    private fun withdrawListing(): Job = viewModelScope.launch {
        reduce { it.copy(isLoading = true) }
        val result = userSalesManager.withdrawListing(state.listing)
        reduce { it.copy(isLoading = false) }

        if (result.isSuccess) {
            sendEvent(ListingAction.ShowSuccessDropdown(resourceProvider.getString(R.string.withdraw_listing_success)))
        } else {
            sendEvent(
                ListingAction.ShowErrorDropdown(
                    resourceProvider.getString(R.string.withdraw_listing_error),
                    result.errorMessage
                )
            )
        }
    }

    // Runs the same steps as resetTrackers without the refreshing indicator. The optional
    // LoginAction is replayed at the end of loadListing.
    private fun refreshListings(event: LoginAction?) {
        viewModelScope.launch {
            loadListing(event)
            fetchSimilarItems()
            loadSimilarCampaignFlow()
            loadOthersAlsoLookedAtItems()
            if (state.endlessRecommendationsData.isFeatureEnabled) {
                refreshLoginState()
            }
        }
    }

    // The result is handled in three ways: a displayable listing updates state, a missing or
    // hidden listing shows the unavailable screen and returns, and a failed fetch reports an error
    // only when an earlier copy exists.
    private suspend fun loadListing(loginAction: LoginAction?) {
        val result = itemListingRepository.fetchItemListing(state.itemListingId)
        if (result is ResultState.SuccessState<*>) {
            val listing = result.data
            // Returning here also skips the ListingLoaded event and the replay of loginAction.
            if (listing == null || !listing.isDisplayable()) {
                sendEvent(ListingAction.ShowListingUnavailable)
                return
            }

            // The brand section is only set up the first time the listing is loaded
            val loadBrandSection = !state.hasLoadedListing
            // Emitted before state changes. This view model's own handler ignores it, so it only
            // informs other collectors of the shared flow.
            itemListingSharedEvents.tryEmit(ItemListingUpdated)
            reduce { it.copy(listing = listing, hasLoadedListing = true) }
            // Other listeners get the same fresh listing that was just stored in state.
            itemListingSideChannel.publish(listing)
            // loadBrandSection was read before hasLoadedListing became true, so only the first
            // successful load starts the brand collector.
            if (loadBrandSection) {
                loadBrandItems(createBrandSearch())
            }
            loadSimilarCampaignFlow()
            stopItemListingEvent()
            handleInitialState()
        } else {
            // A failed refresh reports an error only when an earlier listing exists to fall back
            // on. Otherwise no error event is sent here.
            state.listing?.let { listing ->
                sendEvent(ListingAction.ShowLoadError(listing, state.viewSource))
            }
        }

        // Sent after a failed fetch too, as long as an earlier listing is still in state.
        state.listing?.let { listing ->
            sendEvent(ListingAction.ListingLoaded(listing))
        }
        // The deferred action runs only after the listing has been refreshed, so its handler sees
        // current data.
        if (loginAction != null) {
            handleLoginAction(loginAction)
        }
    }

    // Returns -1 when there is no listing or it lacks a brand name or attribute id. In those cases
    // loadBrandItems finds the same fields missing and returns without using the hash.
    private suspend fun createBrandSearch(): Int {
        val listing = state.listing ?: return -1
        val brandDisplayName = listing.brandDisplayName ?: return -1
        val brandAttributeId = listing.brandAttributeId ?: return -1
        return startRepository.createBrandSearch(brandDisplayName, brandAttributeId)
    }

    // A view is registered only for a listing that is not the user's own and is not removed. The
    // registration runs in its own coroutine, so the caller does not wait for it.
    private suspend fun loadLowerPriceAlert(listing: ItemListing) {
        if (!listing.isListingMine(accountManager) && !listing.isRemoved) {
            viewModelScope.launch {
                itemListingManager.registerView(listing.id)
            }
        }
    }

    // Type 9 toggles the seller of the current listing as a favourite, and does nothing when no
    // listing has loaded.
    private fun sendListingAction() {
        val listing = state.listing ?: return

        viewModelScope.launch {
            favouriteSellerManager.toggleFavouriteSeller(listing)
        }
    }

    // Runs copyToRealm inside a Realm write through RealmWriteHelpers.
    private suspend fun saveListing(listing: ItemListing) {
        RealmWriteHelpers.write(realm) {
            copyToRealm(listing)
        }
    }

    // The key includes the listing id, so each listing observes its own endless list.
    private suspend fun loadEndlessItems(itemListingId: Int) {
        loadSection("endless") {
            viewModelScope.launch {
                collectFlow(endlessItemsRepository.observeItems("endless_$itemListingId")) { items ->
                    reduce { it.copy(endlessRecommendationsData = it.endlessRecommendationsData.copy(items = items)) }
                }
            }
        }
    }

    private suspend fun loadOthersAlsoLookedAt(itemListingId: Int) {
        loadSection("others_also_looked_at") {
            viewModelScope.launch {
                collectFlow(endlessItemsRepository.observeItems("others_also_looked_at_$itemListingId")) { items ->
                    reduce { it.copy(othersAlsoLookedAtListings = items) }
                }
            }
        }
    }

    // The "recently_viewed" key is shared by all listings and has no id suffix.
    private suspend fun loadRecentlyViewed(itemListingId: Int) {
        loadSection("recently_viewed") {
            viewModelScope.launch {
                // The section exists only if some item differs from the current listing. Example:
                // a list holding just the current listing gives a null section. The items passed
                // on can still include the current listing.
                collectFlow(endlessItemsRepository.observeItems("recently_viewed")) { items ->
                    val recentlyViewedData = buildRecentlyViewedSection(
                        items.any { item -> item.id != itemListingId },
                        items
                    )
                    reduce { it.copy(recentlyViewedData = recentlyViewedData) }
                }
            }
        }
    }

    // This observes the same "similar_" key that fetchSimilarItems saves to.
    private suspend fun loadSimilarItems(itemListingId: Int) {
        loadSection("similar") {
            viewModelScope.launch {
                collectFlow(endlessItemsRepository.observeItems("similar_$itemListingId")) { items ->
                    reduce { it.copy(similarListings = items) }
                }
            }
        }
    }

    // This observes the key that loadSimilarCampaignFlow saves to, so a successful fetch reaches
    // state through this collector.
    private suspend fun loadSimilarCampaign(itemListingId: Int) {
        loadSection("similar_campaign") {
            viewModelScope.launch {
                collectFlow(endlessItemsRepository.observeItems("similar_campaign_$itemListingId")) { items ->
                    reduce { it.copy(similarCampaignListings = items) }
                }
            }
        }
    }

    // The hash from createBrandSearch is captured and used for the section's search link.
    private fun loadBrandItems(searchHash: Int): Job = viewModelScope.launch {
        val listing = state.listing ?: return@launch
        val brandDisplayName = listing.brandDisplayName ?: return@launch
        val brandAttributeId = listing.brandAttributeId ?: return@launch
        val id = listing.id

        // The current listing is removed from its own brand list, and items whose toListingState
        // returns null are dropped.
        val brandItems = startRepository.observeBrandItems(brandAttributeId)
            .map { items -> items.filter { item -> item.id != id } }
            .map { items -> items.mapNotNull { item -> item.toListingState(serverTimeProvider) } }

        // Each emission rebuilds the section through buildMoreFromBrandSection, which keeps
        // callbacks created on the first build.
        collectFlow(brandItems) { items ->
            val moreFromBrandData = buildMoreFromBrandSection(brandDisplayName, searchHash, items)
            reduce { it.copy(moreFromBrandData = moreFromBrandData) }
        }
    }

    // The first emission builds the whole section with its click handlers. Later emissions copy
    // the previous section and replace only the items, the hash and the more link.
    private fun buildLastSearchSection(
        hash: Int,
        items: List<ItemListing>
    ): LastSearchSection {

        val previousData = state.lastSearchData

        // On later emissions the more link is kept only when at least 20 items arrive. For
        // example, 20 items keeps it and 5 items sets it to null.
        return if (previousData == null) {

            // The header reads the hash from state at click time, so it follows later emissions. A
            // hash of -1 is logged instead of opening a search.
            val onHeaderClick: () -> Unit = {
                val searchParamsHashCode = state.lastSearchData?.searchParamsHashCode ?: -1
                if (searchParamsHashCode != -1) {
                    sendEvent(ListingAction.OpenSearch(searchParamsHashCode, SearchSource.MORE))
                    valdadexAnalytics.trackEvent("start_page_last_search", "action" to "header_click")
                } else {
                    recordTagged(
                        "ItemListingViewModel",
                        "No last search hashcode",
                        IllegalStateException("header clicked but lastSearchData.searchParamsHashCode is null or -1")
                    )
                }
            }

            // The placement is the index in the items list that existed when this lambda was made,
            // or -1 if the id is not found. Later copies keep this lambda and so keep that first
            // list.
            LastSearchSection(
                titleRes = R.string.last_search_title,
                onSectionClick = onHeaderClick,
                onMoreClick = onHeaderClick,
                items = items.mapNotNull { listing ->
                    listing.toListingState(serverTimeProvider)
                },
                searchParamsHashCode = hash,
                source = ItemListingSource.LAST_SEARCH,
                onListingClick = { itemId: Int, source: ItemListingSource ->
                    sendEvent(ListingAction.OpenListing(itemId, source))
                    val placement = items.indexOfFirst { it.id == itemId }.toString()
                    valdadexAnalytics.trackEvent(
                        "item_click",
                        "source_screen" to TrackingScreen.VIEW_ITEM.value,
                        "source_section" to source.value,
                        "item_placement" to placement,
                        "item_id" to itemId.toString()
                    )
                    valdadexAnalytics.trackEvent("start_page_last_search", "action" to "item_click")
                },
                location = locationManager.userLocation.value,
                ticker = ticker
            )

        } else {
            // The "more" link is only offered when the search filled the section
            previousData.copy(
                onMoreClick = if (items.size >= 20) previousData.onMoreClick else null,
                items = items.mapNotNull { listing ->
                    listing.toListingState(serverTimeProvider)
                },
                searchParamsHashCode = hash
            )
        }
    }

    // Follows the same pattern as the last-search builder. The header here opens the hash that was
    // passed when the section was first built, not a value read from state.
    private fun buildMoreFromBrandSection(
        brandName: String,
        hash: Int,
        items: List<ValdadexItemListingState>
    ): BrandSection {

        val previousData = state.moreFromBrandData

        return if (previousData == null) {

            // The hash is captured at build time. Later copies update the hash field, but this
            // lambda keeps the first value.
            val onHeaderClick: () -> Unit = {
                sendEvent(ListingAction.OpenSearch(hash, SearchSource.MORE))
                valdadexAnalytics.trackEvent("vip_more_from_brand", "action" to "header_click")
            }

            BrandSection(
                title = resourceProvider.getFormattedString(R.string.more_from_brand_title, brandName),
                onSectionClick = onHeaderClick,
                onMoreClick = onHeaderClick,
                items = items,
                hash = hash,
                source = ItemListingSource.MORE_FROM_BRAND,
                onListingClick = { itemId: Int, source: ItemListingSource ->
                    sendEvent(ListingAction.OpenListing(itemId, source))
                    val placement = items.indexOfFirst { it.id == itemId }.toString()
                    valdadexAnalytics.trackEvent(
                        "item_click",
                        "source_screen" to TrackingScreen.VIEW_ITEM.value,
                        "source_section" to source.value,
                        "item_placement" to placement,
                        "item_id" to itemId.toString()
                    )
                    valdadexAnalytics.trackEvent("vip_more_from_brand", "action" to "item_click")
                },
                location = locationManager.userLocation.value,
                ticker = ticker
            )

        } else {
            // As with last search, the more link is kept only when at least 20 items arrive.
            previousData.copy(
                onMoreClick = if (items.size >= 20) previousData.onMoreClick else null,
                items = items,
                hash = hash
            )
        }
    }

    // Returns null when no item besides the current listing exists. That clears the section from
    // state, so a later enabled emission builds a new one with fresh callbacks.
    private fun buildRecentlyViewedSection(
        isEnabled: Boolean,
        items: List<ItemListing>
    ): RecentlyViewedSection? {

        if (!isEnabled) {
            return null
        }

        val previousData = state.recentlyViewedData

        return if (previousData == null) {

            // Items are turned into a persistent list. The click handler's placement comes from
            // the items list at build time.
            RecentlyViewedSection(
                titleRes = R.string.recently_viewed_title,
                items = items.mapNotNull { listing ->
                    listing.toListingState(serverTimeProvider)
                }.toPersistentList(),
                source = ItemListingSource.RECENTLY_VIEWED,
                onListingClick = { itemId: Int, source: ItemListingSource ->
                    sendEvent(ListingAction.OpenListing(itemId, source))
                    val placement = items.indexOfFirst { it.id == itemId }.toString()
                    valdadexAnalytics.trackEvent(
                        "item_click",
                        "source_screen" to TrackingScreen.VIEW_ITEM.value,
                        "source_section" to source.value,
                        "item_placement" to placement,
                        "item_id" to itemId.toString()
                    )
                    valdadexAnalytics.trackEvent("start_page_recently_viewed", "action" to "item_click")
                },
                location = locationManager.userLocation.value,
                tickerFlow = ticker
            )

        } else {
            // Only the items change here. The click handler and the location from the first build
            // are kept.
            previousData.copy(
                items = items.mapNotNull { listing ->
                    listing.toListingState(serverTimeProvider)
                }.toPersistentList()
            )
        }
    }

    // Collectors and video players are released after the base class has been cleared.
    override fun onCleared() {
        super.onCleared()
        onCleared0()
    }

    override fun onResume(owner: LifecycleOwner) {
        // The qualified call picks the interface's default onResume, which is needed because two
        // supertypes are involved.
        super<DefaultLifecycleObserver>.onResume(owner)
        onResume0()
    }

    // Emitting in a new coroutine lets non-suspending code send effects. The returned Job finishes
    // once the event has been handed to the flow.
    private fun sendEvent(event: ListingAction): Job {
        return viewModelScope.launch {
            uiEvents.emit(event)
        }
    }

    // The login check runs inside a coroutine, so the block always runs asynchronously. If the
    // user is not signed in, the four pending values are packed into a LoginAction for the login
    // screen to send back.
    private fun runIfLoggedIn(
        pendingAction: Int,
        pendingId: Int = -1,
        pendingExtra: String = "",
        pendingForceFlag: Boolean = false,
        block: suspend () -> Unit
    ) {
        viewModelScope.launch {
            if (accountManager.isLoggedIn()) {
                block()
            } else {
                val event = LoginAction(pendingAction, pendingId, pendingExtra, pendingForceFlag)
                sendEvent(ListingAction.OpenLoginScreenEffect(event))
            }
        }
    }

    // Replaces the running job for a section so only one collector per key is active
    private suspend fun loadSection(
        key: String,
        startJob: () -> Job
    ) {
        // The old collector is cancelled and then joined, so it has fully stopped before a new one
        // for the same key starts. When the key has no job, both calls do nothing.
        loadJobs[key]?.cancel()
        loadJobs[key]?.join()

        // The new Job is stored under the key so the next call, or onCleared0, can cancel it.
        loadJobs[key] = startJob()
    }
}
