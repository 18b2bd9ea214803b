/*
 * Drives the buying screen's saved-search section by holding a PribeLiaState and turning each
 * BuyingEvent into a one-shot OpenEvent on the effects flow. init starts collectors for
 * saved-search infos, the badge count and login status. Each saved-search emission is reordered,
 * stored and then reloads the current page. Reloading hands the ids at that page and the next one
 * to deleteSavedSearch and starts a single preview-image collector. dismissedIds, currentItems and
 * refreshJob are plain fields shared by those steps, with no locking.
 */
package app.pribelia

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import app.analytics.TrackingScreen
import app.data.SavedSearchRepository
import app.data.SystemMessageSink
import app.data.UserDataSource
import base.ReduxViewModel
import com.valdadex.valdadex.models.ItemListingSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import push.UserSessionStore

class SavedSearchesViewModel(
    private val savedSearchRepository: SavedSearchRepository,
    private val badgeRepository: SystemMessageSink,
    private val valdadexAnalytics: UserSessionStore,
    private val userRepository: UserDataSource,
) : ReduxViewModel<PribeLiaState>(
    initialState = PribeLiaState(),
), DefaultLifecycleObserver {
    /**
     * With no replay or buffer, an event emitted while nothing collects effects is dropped, and
     * with a collector emit suspends until it is taken.
     */
    private val mutableEffects = MutableSharedFlow<OpenEvent>()
    /**
     * Ids already passed to deleteSavedSearch, so each id is handed over at most once until
     * resetState clears the set.
     */
    private val dismissedIds = mutableSetOf<Int>()
    /**
     * The running preview-image collector, kept so that observeItems does not start a second one.
     */
    private var refreshJob: Job? = null
    /**
     * Saved-search ids in their last shown order. updateOrdering reads and rewrites it, and
     * resetState empties it so the next emission is sorted by listing count again.
     */
    private var currentItems: List<Int> = emptyList()

    val effects: SharedFlow<OpenEvent> = mutableEffects.asSharedFlow()

    init {
        loadInitialData()
        observeSavedSearches()

        viewModelScope.launch {
            // An empty list, or one whose first element is null, sets loggedIn to false.
            userRepository.observeDraftListings().collectAndSetState {
                copy(loggedIn = it.firstOrNull() != null)
            }
        }
    }

    fun handleEvent(event: BuyingEvent) {
        when (event) {
            is BuyingEvent.SavedSearchClick -> emitSearchIndex(event.savedSearchId)
            is BuyingEvent.SavedSearchImageClick -> handleItemClick(
                itemId = event.listingId,
                savedSearchId = event.savedSearchId,
            )

            is BuyingEvent.SavedSearchPageChanged -> selectIndex(event.index)
            BuyingEvent.PullToRefresh -> resetState()
            BuyingEvent.EmptySavedSearchClick -> handleEmptyStateClick()
            is BuyingEvent.BuyingActionEvent -> handleNavigation(event.action)
            is BuyingEvent.ItemClick -> handleFeedbackAction(event.action)
            BuyingEvent.OnInfoClick -> handleDefaultAction()
        }
    }

    /**
     * Runs only while this view model is registered as a lifecycle observer, and clears system
     * messages on every resume.
     */
    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        super.onResume(owner)
        viewModelScope.launch {
            badgeRepository.clearSystemMessages()
        }
    }

    private fun emitEffect(event: OpenEvent) = viewModelScope.launch {
        mutableEffects.emit(event)
    }

    /**
     * An id seen before returns here without a repository call.
     */
    private fun dismissBadge(badge: Int) {
        if (isDismissed(badge)) return

        viewModelScope.launch {
            dismissedIds.add(badge)
            savedSearchRepository.deleteSavedSearch(badge)
        }
    }

    private fun isDismissed(badge: Int): Boolean = badge in dismissedIds

    private fun observeSavedSearches() = viewModelScope.launch {
        // Copies each value of observeSystemMessages into badgeCount.
        badgeRepository.observeSystemMessages().collectAndSetState {
            copy(badgeCount = it)
        }
    }

    /**
     * Re-runs selectIndex for the stored page, so that a reordered list applies dismissal to
     * whichever ids now sit at that page.
     */
    private fun reloadCurrentPage() = selectIndex(state.currentPageIndex)

    private fun loadInitialData() {
        viewModelScope.launch {
            savedSearchRepository.refreshSavedSearches()
        }

        viewModelScope.launch {
            // updateOrdering runs before distinctUntilChanged, so the comparison is made on the
            // reordered list, and an unchanged result does not reload the page.
            savedSearchRepository.observeSavedSearchCount()
                .map(::updateOrdering)
                .distinctUntilChanged()
                .collect { sortedInfos ->
                    setState { copy(savedSearchInfos = sortedInfos) }
                    reloadCurrentPage()
                }
        }
    }

    /**
     * Returns without emitting for INVALID, because return inside the when exits this method.
     */
    private fun handleNavigation(buyingCell: BuyingFragment.BuyingCell) {
        emitEffect(
            when (buyingCell) {
                BuyingFragment.BuyingCell.UNPAID -> OpenEvent.OpenPurchasedUnpaidTab.INSTANCE
                BuyingFragment.BuyingCell.OUTBID -> OpenEvent.OpenBiddingsOutBidTab.INSTANCE
                BuyingFragment.BuyingCell.LEAVE_FEEDBACK -> OpenEvent.OpenPurchasedLeaveSellerFeedbackTab.INSTANCE
                BuyingFragment.BuyingCell.WISHLIST -> OpenEvent.OpenWishlist.INSTANCE
                BuyingFragment.BuyingCell.FAVORITE_SELLERS -> OpenEvent.OpenFavouriteSellers.INSTANCE
                BuyingFragment.BuyingCell.SAVED_SEARCHES -> OpenEvent.OpenSavedSearches.INSTANCE
                BuyingFragment.BuyingCell.ONGOING_AUCTIONS -> OpenEvent.OpenBiddings.INSTANCE
                BuyingFragment.BuyingCell.BOUGHT_ITEMS -> OpenEvent.OpenPurchased.INSTANCE
                BuyingFragment.BuyingCell.LOST_AUCTIONS -> OpenEvent.OpenLostAuctions.INSTANCE
                BuyingFragment.BuyingCell.GIVE_BUYING_UX_FEEDBACK -> OpenEvent.OpenBuyingFeedbackSheet.INSTANCE
                BuyingFragment.BuyingCell.INVALID -> return
            },
        )
    }

    private fun handleEmptyStateClick() {
        // Does nothing while any saved search is present.
        if (state.savedSearchInfos.isNotEmpty()) return

        emitEffect(
            if (state.loggedIn) OpenEvent.OpenSavedSearchOnBoardingSheet.INSTANCE
            else OpenEvent.OpenLoginSheet(22, 0),
        )
    }

    private fun handleItemClick(
        itemId: Int?,
        savedSearchId: Int,
    ) {
        // The analytics event is sent before the listing screen is opened. A null itemId opens the
        // search instead.
        if (itemId != null) {
            valdadexAnalytics.trackEvent(
                name = "item_click",
                "source_screen" to TrackingScreen.BUYING.screenName,
                "source_section" to ItemListingSource.SAVED_SEARCH.value,
                "item_id" to itemId.toString(),
            )
            emitEffect(OpenEvent.OpenItemListingScreen(itemId))
        } else {
            emitSearchIndex(savedSearchId)
        }
    }

    private fun handleDefaultAction() = emitEffect(OpenEvent.OpenOnboarding.INSTANCE)

    /**
     * GIVE_BUYING_UX_FEEDBACK navigates even when logged out. Any other cell shows the login sheet
     * and passes the cell's ordinal.
     */
    private fun handleFeedbackAction(cell: BuyingFragment.BuyingCell) =
        if (state.loggedIn || cell == BuyingFragment.BuyingCell.GIVE_BUYING_UX_FEEDBACK) {
            handleNavigation(cell)
        } else {
            emitEffect(
                OpenEvent.OpenLoginSheet(2, cell.ordinal),
            )
        }

    /**
     * Dismisses the ids at page and page + 1. For page 2, the ids at indexes 2 and 3 are dismissed
     * if present. With no id at page, neither is dismissed and observeItems is not called.
     */
    private fun selectIndex(page: Int) {
        launchSetState(viewModelScope) {
            copy(currentPageIndex = page)
        }.also {
            val currentItem = state.getSavedSearchIdAt(page)

            if (currentItem != null) {
                dismissBadge(currentItem)

                val nextItem = state.getSavedSearchIdAt(page + 1)

                if (nextItem != null) {
                    dismissBadge(nextItem)
                }

                observeItems()
            }
        }
    }

    private fun resetState() {
        // The two refresh calls run as separate coroutines with no ordering between them.
        viewModelScope.launch { savedSearchRepository.refreshSavedSearches() }
        viewModelScope.launch { badgeRepository.clearSystemMessages() }

        // The dismissed set and the stored order are cleared only when an id exists at the current
        // page. After clearing, that id is dismissed again.
        state.getSavedSearchIdAt(state.currentPageIndex)?.also {
            clearDismissed()
            dismissBadge(it)
            clearCurrentItems()
        }
    }

    private fun emitSearchIndex(index: Int) = emitEffect(
        if (state.loggedIn) OpenEvent.OpenSearch(index)
        else OpenEvent.OpenLoginSheet(3, index),
    )

    private fun clearDismissed() {
        dismissedIds.clear()
    }

    private fun clearCurrentItems() {
        currentItems = emptyList()
    }

    // Keeps the previous order; ids not in it go to the end.
    private fun sortByPreviousOrder(
        items: List<SavedSearchInfo>,
        previousOrder: List<Int>,
    ): List<SavedSearchInfo> = items.sortedWith { currentInfo, otherInfo ->
        val currentIndex = previousOrder.indexOf(currentInfo.savedSearchId).takeUnless { it == -1 }
            ?: Int.MAX_VALUE
        // sortedWith is stable, so ids missing from previousOrder keep their incoming order among
        // themselves. For example, with previousOrder [7, 3] and incoming ids 3, 9, 7, the indexes
        // are 1, MAX_VALUE and 0, which gives the order 7, 3, 9.
        val otherIndex = previousOrder.indexOf(otherInfo.savedSearchId).takeUnless { it == -1 }
            ?: Int.MAX_VALUE
        compareValues(currentIndex, otherIndex)
    }

    private fun updateOrdering(items: List<SavedSearchInfo>): List<SavedSearchInfo> {
        // With no stored order, infos are sorted by listingCount in descending order, and ties
        // keep their incoming order. For example, counts 5, 12, 0 become 12, 5, 0.
        val sorted = when {
            currentItems.isNotEmpty() -> sortByPreviousOrder(items, currentItems)
            else -> items.sortedWith { currentInfo, otherInfo ->
                compareValues(otherInfo.listingCount, currentInfo.listingCount)
            }
        }
        // Recording the result here freezes this order for later emissions, even when listing
        // counts change.
        currentItems = sorted.map { it.savedSearchId }
        return sorted
    }

    // Starts collecting only if no collection is running yet.
    private fun observeItems() {
        // A null, completed or cancelled job is replaced by a new collector. An active one is left
        // running.
        refreshJob?.takeIf(Job::isActive) ?: run {
            refreshJob = viewModelScope.launch {
                savedSearchRepository.observeSavedSearches().collect { items ->
                    setState {
                        copy(savedSearchPreviewImages = items)
                    }
                }
            }
        }
    }
}
