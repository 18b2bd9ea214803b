package selling

import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.data.ConfigRepository
import app.data.SystemMessageSink
import app.resources2.R
import app.text.TextResources
import base.ReduxViewModel
import com.valdadex.valdadex.managers.ZalviLin
import com.valdadex.valdadex.models.config.Config
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import push.AccountManager
import push.SellingRepository
import shop.ShopRepository

/**
 * ViewModel for the Selling screen.
 * Responsible for managing selling summary data, orchestrating user actions,
 * reacting to login state, and handling one-time UI effects via [events].
 *
 * Uses [SellingEvent] so [onEvent] supports:
 *  - [SellingEvent.SellingActionEvent] — menu action, applied without a login check
 *  - [SellingEvent.ItemClick] — login-gated menu action (delegates to [onItemClick])
 *  - [SellingEvent.CreateListingClick] — check login, emit OpenCreateListingSheet or OpenLoginSheet
 *  - [SellingEvent.EmptyZalviLinClick] — same check logic for zero-state CTA
 *  - [SellingEvent.StatisticReadMoreClick] — emit OpenReadMore
 *  - [SellingEvent.OnboardingClick] — emit OpenOnboarding (no login check)
 *  - [SellingEvent.SellerSettingsClick] — emit OpenSellerSettings or OpenLoginSheet
 *  - [SellingEvent.PullToRefresh] — reload (delegates to [load])
 */
internal class SellingViewModel(
    private val accountManager: AccountManager,
    private val valdadexRepository: ConfigRepository,
    private val badgeRepository: SystemMessageSink,
    private val evbeNoRepository: ShopRepository,
    private val resourceProvider: TextResources,
    private val sellingManager: SellingRepository,
) : ReduxViewModel<SellingScreenState>(
    initialState = SellingScreenState(
        isLoggedIn = accountManager.isLoggedIn,
        isCurrentUserSwedish = accountManager.isCurrentUserSwedish,
        zalviLinState = ZalviLinState(
            isLoggedIn = accountManager.isLoggedIn,
            isAboveAgeRestriction = accountManager.isAboveAgeRestriction,
        ),
        hasFeeNetting = accountManager.currentUser?.hasFeeNetting == true,
    ),
) {

    /**
     * No replay and no buffer: emit suspends until every current collector takes the effect, and
     * an effect emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<SheetAction>()

    /** One-shot events consumed once per emission (no replay). */
    val events: SharedFlow<SheetAction> = mutableEvents.asSharedFlow()

    /**
     * Login flags are read again when this coroutine runs and overwrite the values taken at
     * construction. A null zalviLinState is rebuilt, and a null hasFeeNetting becomes false.
     */
    init {
        viewModelScope.launch {
            val isLoggedIn = accountManager.isLoggedIn
            val isAboveAge = accountManager.isAboveAgeRestriction
            val isSwedish = accountManager.isCurrentUserSwedish
            val hasFeeNetting = accountManager.currentUser?.hasFeeNetting
            setState {
                val updatedSummaryState = zalviLinState
                    ?.copy(isLoggedIn = isLoggedIn, isAboveAgeRestriction = isAboveAge)
                    ?: ZalviLinState(isLoggedIn = isLoggedIn, isAboveAgeRestriction = isAboveAge)
                copy(isLoggedIn = isLoggedIn, isCurrentUserSwedish = isSwedish, zalviLinState = updatedSummaryState, hasFeeNetting = hasFeeNetting ?: false)
            }
            // Set separately after the login update. mapSummaryState clears it on the first
            // combined emission.
            setState {
                copy(zalviLinState = zalviLinState?.copy(isLoading = true))
            }

            val summaryFlow = sellingManager.observeZalviLin()
            val configFlow = valdadexRepository.observeListingFlow()

            // combine waits for a first value from both flows, and config only counts once it is a
            // SuccessState, so isLoading stays true until config succeeds; other config states are
            // skipped. This collection never completes, so it must stay the last step of this
            // coroutine.
            combine(
                summaryFlow,
                configFlow.filter { it is ResultState.SuccessState }.map { it.data },
            ) { summary, config ->
                mapSummaryState(summary, config)
            }.collectAndSetState { copy(zalviLinState = it) }
        }

        // Each collect suspends for good, so each stream needs its own coroutine.
        viewModelScope.launch {
            badgeRepository.observeSystemMessages().collectAndSetState {
                copy(
                    sellerNotLeftFeedbackCount = it.sellerNotLeftFeedbackCount,
                    sellerNotShippedCount = it.sellerNotShippedCount,
                    totalBookedShipments = it.totalBookedShipments,
                    showTodo = it.todoCount > 0,
                )
            }
        }

        viewModelScope.launch {
            // Not awaited; the screen state does not depend on this sync.
            evbeNoRepository.syncShopItems()
        }
    }

    /**
     * Entry point for all user interactions on the Selling screen.
     */
    fun onEvent(event: SellingEvent) {
        when (event) {
            is SellingEvent.SellingActionEvent -> applyAction(event.action)
            is SellingEvent.ItemClick -> onItemClick(event.action)
            SellingEvent.CreateListingClick -> checkLoginEffect()
            SellingEvent.EmptyZalviLinClick -> checkLoginEffect()
            SellingEvent.StatisticReadMoreClick -> requestRefresh()
            SellingEvent.OnboardingClick -> openSellingGuide()
            SellingEvent.SellerSettingsClick -> openSellerSettings()
            SellingEvent.PullToRefresh -> load()
        }
    }

    /**
     * Guards the action with a login check — opens a login sheet when the user
     * tries to access an authenticated-only item without being logged in.
     */
    fun onItemClick(action: SellingFragment.SellingAction) {
        viewModelScope.launch {
            // The actionId is the enum ordinal, so reordering SellingAction changes the ids sent
            // with the login sheet. GIVE_SELLING_UX_FEEDBACK and SHIPPING_BAGS open without login.
            val shouldCheckLogin = !accountManager.isLoggedIn &&
                action != SellingFragment.SellingAction.GIVE_SELLING_UX_FEEDBACK &&
                action != SellingFragment.SellingAction.SHIPPING_BAGS
            if (shouldCheckLogin) {
                emitEffect(SheetAction.OpenLoginSheet(2, action.ordinal))
            } else {
                applyAction(action)
            }
        }
    }

    /**
     * Public API to clear badges and trigger a refresh of data.
     */
    fun load() {
        // isRefreshing is cleared in refreshSummary after loadSummary returns. When logged out, no
        // load runs and it is cleared at once.
        launchSetState(viewModelScope) { copy(isRefreshing = true) }
        // Runs in its own coroutine, so the refresh does not wait for badges to clear.
        viewModelScope.launch {
            badgeRepository.clearSystemMessages()
        }
        refreshSummary()
    }

    /**
     * Refreshes the Selling summary details.
     */
    private fun refreshSummary() = viewModelScope.launch {
        if (accountManager.isLoggedIn) {
            sellingManager.loadSummary(accountManager)
        }
        setState { copy(isRefreshing = false) }
    }

    /**
     * Emits a one-time UI effect through the [events] SharedFlow.
     */
    private fun emitEffect(effect: SheetAction) = viewModelScope.launch {
        // Launched so callers never suspend while collectors are slow.
        mutableEvents.emit(effect)
    }

    /**
     * Emits a one-time login-check effect through the [events] SharedFlow.
     */
    private fun checkLoginEffect() = viewModelScope.launch {
        val effect = when {
            // Create-listing and empty-state clicks share this check and always send relatedItemId
            // 10 with actionId 0 to the login sheet.
            accountManager.isLoggedIn -> SheetAction.OpenCreateListingSheet.INSTANCE
            else -> SheetAction.OpenLoginSheet(10, 0)
        }
        emitEffect(effect)
    }

    /**
     * Emits [SheetAction.OpenReadMore] through the [events] SharedFlow.
     */
    private fun requestRefresh() = emitEffect(SheetAction.OpenReadMore.INSTANCE)

    /**
     * Emits a one-time seller-settings effect through the [events] SharedFlow.
     */
    private fun openSellerSettings() = viewModelScope.launch {
        val effect = if (accountManager.isLoggedIn) {
            SheetAction.OpenSellerSettings.INSTANCE
        } else {
            // Uses the same relatedItemId and ordinal scheme as onItemClick.
            SheetAction.OpenLoginSheet(2, SellingFragment.SellingAction.SELLER_SETTINGS.ordinal)
        }
        emitEffect(effect)
    }

    /**
     * Emits [SheetAction.OpenOnboarding] through the [events] SharedFlow.
     */
    private fun openSellingGuide() = emitEffect(SheetAction.OpenOnboarding.INSTANCE)

    private fun applyAction(action: SellingFragment.SellingAction) {
        when (action) {
            SellingFragment.SellingAction.ACTIVE_LISTINGS -> emitEffect(SheetAction.OpenForSale.INSTANCE)
            SellingFragment.SellingAction.SOLD_ITEMS -> emitEffect(SheetAction.OpenSold.INSTANCE)
            SellingFragment.SellingAction.UNSOLD_ITEMS -> emitEffect(SheetAction.OpenUnsold.INSTANCE)
            SellingFragment.SellingAction.TEMPLATES -> emitEffect(SheetAction.OpenSavedTemplates.INSTANCE)
            SellingFragment.SellingAction.SEND_ITEMS -> emitEffect(SheetAction.OpenSoldToShipTab.INSTANCE)
            SellingFragment.SellingAction.LEAVE_SELLER_FEEDBACK -> emitEffect(SheetAction.OpenSoldLeaveSellerFeedbackTab.INSTANCE)
            SellingFragment.SellingAction.SHIPPING_BAGS -> emitEffect(SheetAction.OpenShippingBags.INSTANCE)
            SellingFragment.SellingAction.GIVE_SELLING_UX_FEEDBACK -> emitEffect(SheetAction.OpenSellingFeedbackSheet.INSTANCE)
            SellingFragment.SellingAction.SCAN_QR_CODE -> emitEffect(SheetAction.OpenScanQrCode.INSTANCE)
            // This goes through openSellerSettings, so the login check still applies on the
            // SellingActionEvent path, which otherwise skips it.
            SellingFragment.SellingAction.SELLER_SETTINGS -> openSellerSettings()
        }
    }

    /**
     * Table rows of the summary: a header, one row per listing type and a total row.
     * The shop row is left out when it has no items.
     */
    fun ZalviLin.buildSummaryRows(): List<List<String>> {
        // The auctions row sums pure auctions and auction-bins. With 4 pure bins, 3 pure auctions,
        // 2 auction-bins and 0 shop items active, the auctions cell shows 5, the total shows 9,
        // and the shop row is dropped. Shop items always count toward the total.
        val rows = listOf(
            listOf(
                resourceProvider.getString(R.string.selling_summary_header_type),
                resourceProvider.getString(R.string.selling_summary_header_active),
                resourceProvider.getString(R.string.selling_summary_header_sold),
                resourceProvider.getString(R.string.selling_summary_header_unsold),
            ),
            listOf(
                resourceProvider.getString(R.string.selling_summary_row_pure_bins),
                activePureBinsInCustomRange.toString(),
                soldPureBinsInCustomRange.toString(),
                unsoldPureBinsInCustomRange.toString(),
            ),
            listOf(
                resourceProvider.getString(R.string.selling_summary_row_auctions),
                (activePureAuctionsInCustomRange + activeAuctionBinsInCustomRange).toString(),
                (soldPureAuctionsInCustomRange + soldAuctionBinsInCustomRange).toString(),
                (unsoldPureAuctionsInCustomRange + unsoldAuctionBinsInCustomRange).toString(),
            ),
            listOf(
                resourceProvider.getString(R.string.selling_summary_row_shop_items),
                activeShopItemsInCustomRange.toString(),
                soldShopItemsInCustomRange.toString(),
                unsoldShopItemsInCustomRange.toString(),
            ).takeIf { activeShopItemsInCustomRange + soldShopItemsInCustomRange + unsoldShopItemsInCustomRange != 0 }
                .orEmpty(),
            listOf(
                resourceProvider.getString(R.string.selling_summary_row_total),
                (
                    activePureBinsInCustomRange +
                        activePureAuctionsInCustomRange +
                        activeAuctionBinsInCustomRange +
                        activeShopItemsInCustomRange
                    ).toString(),
                (
                    soldPureBinsInCustomRange +
                        soldPureAuctionsInCustomRange +
                        soldAuctionBinsInCustomRange +
                        soldShopItemsInCustomRange
                    ).toString(),
                (
                    unsoldPureBinsInCustomRange +
                        unsoldPureAuctionsInCustomRange +
                        unsoldAuctionBinsInCustomRange +
                        unsoldShopItemsInCustomRange
                    ).toString(),
            ),
        )
        // Drops the empty list that stands in for a hidden shop row, so the result has 4 or 5
        // rows.
        return rows.filterNot { it.isEmpty() }
    }

    /**
     * The login flags are read at each emission, not taken from the current state.
     */
    private fun mapSummaryState(
        summary: ZalviLin?,
        config: Config?,
    ): ZalviLinState = ZalviLinState(
        zalviLin = summary,
        summaryRows = summary?.buildSummaryRows().orEmpty(),
        dateLastListingDeleted = config?.dateLastListingDeleted,
        isLoggedIn = accountManager.isLoggedIn,
        isAboveAgeRestriction = accountManager.isAboveAgeRestriction,
        isLoading = false,
    )
}
