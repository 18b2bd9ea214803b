/*
 * Drives the item listing screen's header state and turns user taps into one-off UI actions on
 * viewEventsFlow. In preview it mirrors a draft from the draft repository. Otherwise it reads the
 * listing id from saved state and collects repository and relay updates into sourceListing, and a
 * once-per-second refresh copies sourceListing into listing, which the click handlers read. A
 * LoginAction on the shared event flow starts a one-second loop that, while the screen is resumed,
 * spots a listing that is no longer active and switches to a backoff retry loop waiting for the
 * ended result.
 */
package app.actions

import app.analytics.TrackingScreen
import base.ReduxViewModel
import app.cause.CauseConfiguration
import app.core2.ItemListingSharedEvent
import app.home.LoginAction
import app.core2.OneTimeEvent
import app.core2.OpenMessaging
import app.actions.OpenPayment
import app.data.ItemListingRepository
import app.data.VisibilityChecker
import app.developer.DeveloperConfiguration
import app.home.ItemHandle
import app.home.ItemListingRelay
import app.listing3.ListingDraftRepository
import app.resources2.R
import io.realm.kotlin.Realm
import app.text.TextResources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import push.AccountManager
import push.FeatureToggleService as AppSettings
import push.Clock
import push.OptInPrompts
import push.ServerClock
import push.ShareTracker
import push.ValdadexAnalytics
import push.WishlistManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The initial state is built before init runs. isPreview is true when the saved "key-screen-tag"
 * is absent or equals PREVIEW; for example, a missing tag falls back to PREVIEW, which compares
 * equal, giving true.
 */
class ItemListingViewModel(
    valdadexAnalytics: ValdadexAnalytics,
    private val accountManager: AccountManager,
    private val configuration: AppSettings,
    private val itemListingRepository: ItemListingRepository,
    private val draftRepository: ListingDraftRepository,
    private val resourceProvider: TextResources,
    private val serverTimeManager: ServerClock,
    private val causeConfiguration: CauseConfiguration,
    private val wishlistManager: WishlistManager,
    private val valdadexOneTimeEvents: MutableSharedFlow<OneTimeEvent>,
    private val itemListingSharedEvents: MutableSharedFlow<ItemListingSharedEvent>,
    private val optInManager: OptInPrompts,
    private val savedStateHandle: SavedStateHandle,
    private val serverTimeProvider: Clock,
    private val toolTipDataSource: VisibilityChecker,
    private val realm: Realm,
    private val itemListingRelay: ItemListingRelay,
    developerConfiguration: DeveloperConfiguration
) : ReduxViewModel<ItemListingHeaderState>(
    ItemListingHeaderState(
        // without a screen tag the screen is treated as a preview
        isPreview = (savedStateHandle.get<String>("key-screen-tag") ?: ItemListingSource.PREVIEW.toString()) ==
            ItemListingSource.PREVIEW.toString(),
        debugFab = developerConfiguration.isEnabled,
        isFavouriteShowTooltip = toolTipDataSource.shouldShowUp("key_vip_favourite_tooltip"),
        userState = accountManager
    )
), DefaultLifecycleObserver {

    companion object

    /**
     * Holds whichever collector feeds listing data: the draft observer in preview, or the
     * repository/relay collector otherwise. The active-check loop cancels it once the listing
     * ends, so no further updates are collected.
     */
    private var loadJob: Job? = null
    /**
     * Holds the active-check loop; restartActiveCheck replaces it and onDestroy cancels it outside
     * preview.
     */
    private var watchJob: Job? = null
    private val valdadexAnalytics: ValdadexAnalytics = valdadexAnalytics

    // view events
    private val viewEvents = MutableSharedFlow<UiAction>()
    /**
     * The backing flow has no replay or buffer, so a UiAction emitted while nothing collects is
     * dropped, and with collectors present emitViewEvent suspends until each has received it.
     */
    val viewEventsFlow: SharedFlow<UiAction> = viewEvents.asSharedFlow()
    /**
     * Starts true so the active-check loop can run before the first onResume; onPause and onResume
     * change it only outside preview.
     */
    private var resumed = true

    init {
        // The toggles are written in a separately launched state update, so they may land after
        // the loading branch below has started.
        launchSetState(viewModelScope) {
            copy(
                vipBiddingMaxBidEnabled = configuration.isEnabled(AppSettings.FeatureToggle.VipBiddingMaxBid),
                messagingUiEnabled = configuration.isEnabled(AppSettings.FeatureToggle.MessagingUI)
            )
        }
        if (state.value.isPreview) {
            restartLoading()
        } else {
            initFromSavedState()
        }
    }

    /**
     * Launches its own coroutine and reads listing when it runs. PlaceBid and IncreaseBid go to
     * onBid; BuyNow, AddToCart and BuyMore go to onBuy; ViewPurchase goes to onPurchaseRequested.
     * Inactive, Ended, any other state and a null listing do nothing.
     */
    private fun handleStateAction() {
        viewModelScope.launch {
            val listing = state.value.listing ?: return@launch
            when (state.value.makeAnOfferState) {
                MakeAnOfferState.PlaceBid -> onBid(listing)
                MakeAnOfferState.IncreaseBid -> onBid(listing)
                is MakeAnOfferState.BuyNow -> onBuy(listing)
                MakeAnOfferState.ViewPurchase -> onPurchaseRequested(listing)
                MakeAnOfferState.Inactive -> {}
                MakeAnOfferState.AddToCart -> onBuy(listing)
                MakeAnOfferState.BuyMore -> onBuy(listing)
                MakeAnOfferState.Ended -> {}
                else -> {}
            }
        }
    }

    private suspend fun onBuyNowClick() {
        val listing = state.value.listing ?: return
        onBuy(listing)
    }

    /**
     * Records the share twice, once through ShareTracker and once as a generic analytics event
     * keyed by listingId, before asking the view to open sharing.
     */
    private suspend fun onShareClick() {
        ShareTracker.trackShare(TrackingScreen.VIEW_ITEM, state.value.listingId)
        valdadexAnalytics.logEvent(
            "share",
            "method" to "N/A",
            "content_type" to "item",
            "item_id" to state.value.listingId.toString()
        )
        emitViewEvent(UiAction.Share(state.value.listingId))
    }

    private suspend fun onFavouriteClick() {
        val listing = state.value.listing ?: return
        onFavourite(listing)
    }

    private suspend fun emitViewEvent(viewEvent: UiAction) {
        viewEvents.emit(viewEvent)
    }

    /**
     * Returns null while no sourceListing has arrived; otherwise it copies sourceListing into
     * listing through updateListing.
     */
    private suspend fun refreshListing(): Unit? =
        state.value.sourceListing?.let { updateListing(it) }

    /**
     * Writes the same object to listing and sourceListing and re-reads the cause flag each time,
     * so every periodic refresh re-checks causeConfiguration.
     */
    private suspend fun updateListing(listing: ItemListing) {
        val isCauseEnabled = causeConfiguration.isEnabled()
        setState { copy(listing = listing, sourceListing = listing, isCauseEnabled = isCauseEnabled) }
    }

    /**
     * Cancelling the previous collector first keeps a single draft observer alive.
     */
    private fun restartLoading() {
        loadJob?.cancel()
        loadJob = observeAccountState()
    }

    private fun initFromSavedState() {
        // A missing id falls back to -1, which is still passed to the repository and the relay
        // filter.
        val listingId = savedStateHandle.get<Int>("key-item-listing-id") ?: -1

        observeListing(listingId)
        observeSharedEvents()
        // The repository/relay collector writes only sourceListing, so listing reaches the click
        // handlers through this refresh, up to about one second later.
        startPeriodicRefresh()
    }

    /**
     * Polls every second. When resumed, not in preview, and the listing reports inactive against
     * the server clock, it cancels the data collector and watchJob and starts the retry loop. When
     * this loop is the job stored in watchJob, that cancel also ends the loop at its next delay,
     * so the retry loop starts once per watch.
     */
    private fun startActiveCheckLoop() = viewModelScope.launch {
        while (true) {
            if (resumed) {
                val listing = state.value.listing
                if (listing != null &&
                    !listing.isActive(serverTimeProvider) &&
                    !state.value.isPreview
                ) {
                    loadJob?.cancel()
                    watchJob?.cancel()
                    startRetryLoop()
                }
            }
            delay(1000L)
        }
    }

    /**
     * Runs for the life of viewModelScope with no cancel handle, and ignores resumed, so pausing
     * does not stop it.
     */
    private fun startPeriodicRefresh() = viewModelScope.launch {
        while (true) {
            refreshListing()
            delay(1000L)
        }
    }

    /**
     * Proceeds only when the state's isFavourite flag is set. It flips isFavourite in place on the
     * state's listing, then removes or adds on the wishlist depending on the old value. If
     * getOrNull gives null, the flag is restored on the passed listing and that listing is
     * republished; otherwise the server's listing goes into both fields. Example: wasFavourite
     * false and the call fails, so the flag reads true briefly, then false again.
     */
    private suspend fun toggleFavouriteOnServer(listing: ItemListing) {
        val screenTracking = TrackingScreen.VIEW_ITEM
        if (!state.value.isFavourite) return
        val wasFavourite = listing.isFavourite
        setState { copy(listing = this.listing?.apply { isFavourite = !wasFavourite }) }
        val result = if (wasFavourite) {
            wishlistManager.removeFromWishlist(
                listingId = listing.id,
                source = ItemListingSource.VIEW_ITEM_PAGE,
                screen = screenTracking,
                origin = "VIP"
            )
        } else {
            wishlistManager.addToWishlist(
                listingId = listing.id,
                source = ItemListingSource.VIEW_ITEM_PAGE,
                screen = screenTracking,
                origin = "VIP"
            )
        }
        val updatedListing = result.getOrNull()
        if (updatedListing == null) {
            // the server call failed, restore the previous favourite flag
            listing.isFavourite = wasFavourite
        }
        updateListing(updatedListing ?: listing)
        setState { this }
    }

    /**
     * Makes up to ten reads, waiting retryIndex squared seconds after each: 0, 1, 4, … 81 s, about
     * 285 s in total. A listing whose id differs from the requested one makes the view open the
     * requested id and ends the loop. One with hasEndedApi goes to onWonOrBought and breaks with
     * retryIndex below 10, so no error shows. Only running out of attempts emits the update-failed
     * error.
     */
    private fun startRetryLoop(): Job = viewModelScope.launch {
        var retryIndex = 0
        while (retryIndex < 10) {
            val id = state.value.listingId
            val listing = itemListingRepository.itemListingFlow(id).firstOrNull()
            if (listing == null) {
                delay(retryIndex * retryIndex * 1000L)
            } else {
                if (listing.id != id) {
                    emitViewEvent(UiAction.OpenListing(id))
                    return@launch
                }
                if (listing.hasEndedApi) {
                    onWonOrBought(listing)
                    break
                }
                delay(retryIndex * retryIndex * 1000L)
            }
            retryIndex += 1
        }
        if (retryIndex >= 10) {
            emitViewEvent(
                UiAction.ShowError(
                    message = resourceProvider.getString(R.string.listing_update_failed),
                    exception = null
                )
            )
        }
    }

    /**
     * Collects the draft and writes it straight into listing; in preview sourceListing is never
     * set, so the periodic refresh is not involved.
     */
    private fun observeAccountState() = viewModelScope.launch {
        draftRepository.observeListing().collect { listing ->
            setState { copy(listing = listing) }
        }
    }

    /**
     * Every shared event goes to handleEvent, which acts only on LoginAction.
     */
    private fun observeSharedEvents() = itemListingSharedEvents
        .onEach(::handleEvent)
        .launchIn(viewModelScope)

    private fun handleEvent(event: ItemListingSharedEvent) {
        if (event == LoginAction) {
            resetAndRestart()
        }
    }

    /**
     * Skips the restart when the current listing is already inactive; with no listing yet, or an
     * active one, it replaces any running watch loop. Within this class it is reached only from a
     * LoginAction, so the active-check loop does not run until one arrives.
     */
    private fun restartActiveCheck() {
        val listing = state.value.listing
        if (listing != null && !listing.isActive(serverTimeProvider)) {
            return
        }
        watchJob?.cancel()
        watchJob = startActiveCheckLoop()
    }

    /**
     * Each source is primed with a leading null because combine waits until both flows have
     * emitted; without this, a listing with no relay update would never appear. Relay updates for
     * other ids are dropped. Once the relay has sent a matching listing, combine keeps it as the
     * latest relay value, so it masks later repository emissions. Nulls are filtered out, so
     * sourceListing only ever receives a real listing.
     */
    private fun observeListing(listingId: Int) {
        loadJob = viewModelScope.launch {
            itemListingRepository.getItemListing(listingId, emptyList())
                .onStart { emit(null) }
                .combine(
                    itemListingRelay.updates
                        .filter { it?.id == listingId }
                        .onStart { emit(null) }
                ) { listing, relayed -> relayed ?: listing }
                .filterNotNull()
                .collect { listing ->
                    setState { copy(sourceListing = listing) }
                }
        }
    }

    /**
     * Checks run in order. A logged-out user gets a Login one-time event carrying the listing id,
     * and an own listing shows an error. Otherwise isMessagingEnabled picks the bid sheet or an
     * OpenMessaging shared event. tryEmit does not suspend, so these events are lost if the flow
     * cannot take them at once.
     */
    private suspend fun onBid(listing: ItemListing) {
        if (!accountManager.isLoggedIn()) {
            valdadexOneTimeEvents.tryEmit(OneTimeEvent.Login(ItemHandle(4, listing.id)))
        } else if (listing.isListingMine(accountManager)) {
            emitViewEvent(
                UiAction.ShowError(
                    message = resourceProvider.getString(R.string.own_listing_title),
                    exception = resourceProvider.getString(R.string.own_listing_bid_message)
                )
            )
        } else {
            if (state.value.isMessagingEnabled) {
                emitViewEvent(UiAction.OpenPlaceBidSheet(listing))
            } else {
                launchSetState(viewModelScope) { this }
                itemListingSharedEvents.tryEmit(OpenMessaging)
            }
        }
    }

    /**
     * Uses the same login and ownership gate as onBid. With messaging enabled, a listing already
     * in the cart opens the cart, one where canLordaNo holds opens that flow, and any other is
     * added to the cart with its price. Otherwise OpenPayment goes out on the shared flow.
     */
    private suspend fun onBuy(listing: ItemListing) {
        if (!accountManager.isLoggedIn()) {
            valdadexOneTimeEvents.tryEmit(OneTimeEvent.Login(ItemHandle(5, listing.id)))
        } else if (listing.isListingMine(accountManager)) {
            emitViewEvent(
                UiAction.ShowError(
                    message = resourceProvider.getString(R.string.own_listing_title),
                    exception = resourceProvider.getString(R.string.own_listing_buy_message)
                )
            )
        } else {
            if (state.value.isMessagingEnabled) {
                if (listing.isInShoppingCart()) {
                    emitViewEvent(UiAction.OpenShoppingCart)
                } else if (listing.canLordaNo()) {
                    emitViewEvent(UiAction.OpenLordaNo(listing))
                } else {
                    emitViewEvent(UiAction.AddToShoppingCart(listing.id, listing.priceAmount))
                }
            } else {
                launchSetState(viewModelScope) { this }
                itemListingSharedEvents.tryEmit(OpenPayment)
            }
        }
    }

    /**
     * Opens the messaging chat for the listing; logged-out users get the login event instead.
     */
    private suspend fun onWatchClick() {
        val listing = state.value.listing ?: return
        if (accountManager.isLoggedIn()) {
            emitViewEvent(UiAction.OpenMessagingChat(listing.id))
        } else {
            valdadexOneTimeEvents.tryEmit(OneTimeEvent.Login(ItemHandle(8, listing.id)))
        }
    }

    /**
     * Uses suspending emit, unlike the other login prompts, and passes the inverse of the current
     * favourite flag, the value this tap would set.
     */
    private suspend fun onFavourite(listing: ItemListing) {
        if (accountManager.isLoggedIn()) {
            toggleFavouriteOnServer(listing)
        } else {
            valdadexOneTimeEvents.emit(
                OneTimeEvent.Login(
                    ItemHandle(
                        1,
                        listing.id,
                        ItemListingSource.VIEW_ITEM_PAGE.value,
                        !listing.isFavourite
                    )
                )
            )
        }
    }

    /**
     * Confetti takes priority. The tips opt-in dialog shows only when the listing is not won or
     * bought, the user is involved and not leading, and the prompt manager allows it. Both listing
     * fields are then set to the ended listing.
     */
    private suspend fun onWonOrBought(listing: ItemListing) {
        val trackingStarted = itemListingRepository.isUserInvolved(listing)
        val showTipsOptIn = trackingStarted &&
            !listing.userIsLeading(accountManager) &&
            optInManager.shouldShowDialog(OptInPrompts.Prompt.TIPS)
        if (listing.isStateWonOrBought()) {
            emitViewEvent(UiAction.ShowConfetti)
        } else if (showTipsOptIn) {
            emitViewEvent(UiAction.ShowMarketOptInDialog)
        }
        updateListing(listing)
    }

    /**
     * Only ever adds: a listing already marked favourite is left unchanged. The no-op state update
     * is launched before the listing is read.
     */
    private fun observeSelectedListing() = viewModelScope.launch {
        launchSetState(this) { this }
        val listing = state.value.listing ?: return@launch
        if (!listing.isFavourite) onFavourite(listing)
    }

    private fun dismissDialog() {
        launchSetState(viewModelScope) { this }
    }

    private suspend fun onPurchaseRequested(listing: ItemListing) {
        emitViewEvent(UiAction.OpenPurchase(listing.transaction))
    }

    /**
     * Clearing the replay cache keeps an earlier LoginAction from being replayed to later
     * subscribers, so the restart does not repeat for them.
     */
    private fun resetAndRestart() {
        launchSetState(viewModelScope) { this }
        itemListingSharedEvents.resetReplayCache()
        restartActiveCheck()
    }

    /**
     * The ownership check comes before the login check, the reverse of onBid and onBuy, and a
     * listing without offerConfiguration returns silently. With remaining 0 and
     * maxNumberOfOffersPerMember 3, the error text is formatted with 3.
     */
    private suspend fun onMakeOffer() {
        val listing = state.value.listing ?: return
        if (listing.seller?.isMe() == true) {
            emitViewEvent(
                UiAction.ShowError(
                    message = resourceProvider.getString(R.string.own_listing_offer_message),
                    exception = null
                )
            )
            return
        }
        val config = listing.offerConfiguration ?: return
        val remaining = config.remainingNumberOfOffersForMe
        val maxAllowed = config.maxNumberOfOffersPerMember

        if (!accountManager.isLoggedIn()) {
            valdadexOneTimeEvents.tryEmit(OneTimeEvent.Login(ItemHandle(19, listing.id)))
            return
        }

        if (remaining > 0) {
            emitViewEvent(UiAction.OpenMakeOffer(listing.id))
        } else {
            emitViewEvent(
                UiAction.ShowError(
                    message = resourceProvider.getFormattedString(R.string.max_offers_reached, maxAllowed),
                    exception = null
                )
            )
        }
    }

    private suspend fun onRateSeller() {
        val listing = state.value.listing ?: return
        val transaction = listing.transaction ?: return
        // A transaction without a seller counts as not the user's own.
        val isMe = transaction.seller?.isMe() ?: false
        emitViewEvent(UiAction.OpenOrderInformation(transaction.purchaseOrderId, isMe))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Preview screens never receive the shared events, so they never start the watch loop.
        // loadJob and the periodic refresh end with viewModelScope.
        if (!state.value.isPreview) watchJob?.cancel()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Pausing leaves the loop running but makes each tick skip its check.
        if (!state.value.isPreview) resumed = false
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!state.value.isPreview) resumed = true
    }

    /**
     * Each event is handled in a new coroutine. ActionButtonClicked and AddToFavourites launch a
     * further coroutine inside it, so their work is not awaited here.
     */
    fun onEvent(event: ImageStateEvent) {
        viewModelScope.launch {
            when (event) {
                is ImageStateEvent.WatchClicked -> onWatchClick()
                is ImageStateEvent.AddToFavourites -> observeSelectedListing()
                is ImageStateEvent.DialogDismissed -> dismissDialog()
                is ImageStateEvent.MakeOfferClicked -> onMakeOffer()
                is ImageStateEvent.RateSellerClicked -> onRateSeller()
                is ImageStateEvent.ActionButtonClicked -> handleStateAction()
                is ImageStateEvent.BuyNowClicked -> onBuyNowClick()
                is ImageStateEvent.ShareClicked -> onShareClick()
                is ImageStateEvent.FavouriteClicked -> onFavouriteClick()
            }
        }
    }
}
