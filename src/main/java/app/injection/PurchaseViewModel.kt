/*
 * Shows the user's purchases for one filter tab. Each page is fetched from the purchase repository
 * and written into Realm, and the list in state comes from a live Realm query of those purchases.
 * Item actions arrive through onAction. Some post a one-off event on the effects channel. Others
 * change the paid or hidden flag in Realm first, call the server, and write the opposite value
 * back if the call fails. Resell takes one of three paths, chosen by the purchase's row count and
 * extended-life flag. The isActionBlocker flag makes a second single-row resell request do nothing
 * while one is running.
 */
package app.injection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.item.purchaseV2
import api.GsonObjectWrapper
import actionsheet.ActionBase
import actionsheet.ListingAction
import actionsheet.PurchaseAction
import app.core.ResultState
import app.core.observeResults
import app.data.CurrencyRepository
import app.data.DraftRepository
import app.data.MiscApiService
import app.data.SystemMessageSink
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmQuery
import app.db.query.SortOrder
import app.events.EventChannel
import app.extensions.debounceWhenEmpty
import app.itemactions.BuySellViewModel
import app.itemactions.ErrorEffect
import app.itemactions.UndoHideNotification
import app.itemactions.UndoShowNotification
import app.push.PromptController
import push.AccountManager
import push.PurchaseRepository
import push.SellingRepository
import app.realm.util.safeWrite
import app.resources2.R
import app.text.TextResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class PurchaseViewModel(
    savedStateHandle: SavedStateHandle,
    private val realm: Realm,
    private val currencyRepository: CurrencyRepository,
    private val resellRepository: MiscApiService,
    private val purchaseManager: PurchaseRepository,
    private val sellingManager: SellingRepository,
    private val userSalesManager: DraftRepository,
    private val resourceProvider: TextResources,
    private val badgeRepository: SystemMessageSink,
    private val accountManager: AccountManager
) : BuySellViewModel<PurchaseV2>(
        savedStateHandle,
        badgeRepository,
        realm
    ) {

    /**
     * Carries navigation-style events for the screen, posted through postEffect; errors and undo
     * notifications go through emitEffect instead.
     */
    val effects: EventChannel<PurchaseEffect> = EventChannel()

    init {
        viewModelScope.launch {
            // isSek is true only for the exact string "SEK". distinctUntilChanged skips state
            // copies when the same currency is reported again.
            currencyRepository.observeCurrency().distinctUntilChanged().collectAndSetState {
                copy(isSek = it == "SEK")
            }
        }
    }

    // Refreshes the badges shortly after a page has been loaded.
    private fun refreshAfterDelay(): Job = viewModelScope.launch {
        // The returned Job is not awaited by handleIncrement, so this refresh runs after that
        // method has already returned.
        delay(1000L)
        badgeRepository.refresh()
    }

    /**
     * valueOf throws if the stored filter string is not the exact name of a PurchaseFilter
     * constant. Every caller that needs the tab goes through here.
     */
    private fun resolveTab(): PurchaseRepository.PurchaseFilter =
        PurchaseRepository.PurchaseFilter.valueOf(getState().filter)

    override fun getGroup(): SystemMessageData.Group = resolveTab().group

    /**
     * onStart observes this same query, so the on-screen order is newest first by _created.
     */
    override suspend fun fetchPurchase(): RealmQuery<PurchaseV2> =
        purchaseManager.filteredPurchases(realm, resolveTab()).sort("_created", SortOrder.DESCENDING)

    override suspend fun handleIncrement(increment: Int) {
        // The page load runs on the IO dispatcher. Its result is then used back on the calling
        // context.
        val result: ResultState<GsonObjectWrapper> = withContext(Dispatchers.IO) {
            purchaseManager.loadBoughtPage(resolveTab(), increment)
        }

        if (result is ResultState.SuccessState) {
            val response = PromptController.serialize(result.getSuccessData())

            val responseLength = response.length()
            // All objects of one page are written in a single transaction. An empty response
            // (length 0) writes nothing but is still reported below.
            realm.safeWrite {
                for (i in 0 until responseLength) {
                    val responseObject = response.getObjectOrEmpty(i)
                    purchaseV2(this, responseObject, accountManager)
                }
            }
        }

        // Runs for failed results too, so the base class sees every outcome for this increment.
        emitResult(result, increment)
        refreshAfterDelay()
    }

    /**
     * The ListingAction variants hide or restore without an undo notification; the PurchaseAction
     * variants show one on success. Several actions are deliberate no-ops, and any other
     * ActionBase type is ignored.
     */
    fun onAction(item: PurchaseV2, action: ActionBase): Job = viewModelScope.launch {
        when (action) {
            ListingAction.Hide -> setHidden(item, true, false)
            ListingAction.Restore -> setHidden(item, false, false)

            is PurchaseAction -> {
                when (action) {
                    PurchaseAction.PayAction -> {
                        val url: String? = item.valdadexLinks?.paymentValdadexLink
                        // A missing payment link is posted as an empty string rather than skipped.
                        postEffect(OpenPaymentLinkEffect(url ?: ""))
                    }
                    PurchaseAction.MarkAsPaidAction -> setPaid(item, true)
                    PurchaseAction.MarkAsNotPaidAction -> setPaid(item, false)
                    PurchaseAction.AwaitingCombinedShippingPriceAction -> {}
                    PurchaseAction.LeaveReviewAction -> {
                        val id: String? = item.id
                        postEffect(OpenPurchaseEffect(id ?: ""))
                    }
                    PurchaseAction.ContactAction -> postEffect(OpenRefundEffect(item))
                    PurchaseAction.ViewOrderInformationAction -> postEffect(OpenShippingEffect(item))
                    PurchaseAction.ReportProblemAction -> {
                        val dispute: String? = item.valdadexLinks?.startDispute
                        postEffect(OpenDisputeEffect(dispute ?: ""))
                    }
                    PurchaseAction.ReportProblemUsingBrameLinAction -> {
                        val id: String? = item.id
                        postEffect(OpenHelpEffect(id ?: ""))
                    }
                    PurchaseAction.HideAction -> setHidden(item, true, true)
                    PurchaseAction.RestoreAction -> setHidden(item, false, true)
                    PurchaseAction.PaymentPendingAction -> {}
                    PurchaseAction.CompleteAction -> {}
                    PurchaseAction.ResellAction -> handlePurchase(item)
                    PurchaseAction.HelpAction -> postEffect(OpenHelp)
                    PurchaseAction.ShippingBookedAction -> {}
                    PurchaseAction.ExpiredAction -> {}
                }
            }

            else -> return@launch
        }
    }

    override fun onStart(): Job = viewModelScope.launch {
        val query: RealmQuery<PurchaseV2> = fetchPurchase()
        // The flow emits again whenever the matching Realm objects change, including after
        // handleIncrement writes a page.
        val results: Flow<List<PurchaseV2>> = observeResults(query).debounceWhenEmpty()
        results.collectAndSetState {
            copy(
                items = it,
                increment = getState().increment + 1
            )
        }
    }

    override fun onItemAction(item: PurchaseV2, action: ActionBase): Job = onAction(item, action)

    /**
     * Zero rows: nothing happens. One row with extended life: a draft is fetched by the row's
     * transaction id. One row otherwise: a resell draft is created from the row's item. Two or
     * more rows (e.g. 3): PurchaseIdEffect is posted if the purchase has an id.
     */
    private fun handlePurchase(item: PurchaseV2) {
        val size = item.rows.size
        if (size == 0) return

        val isSingleItem = size == 1
        val row = item.rows.firstOrNull()

        val valdadexExtendedLife = item.isExtendedLife

        if (isSingleItem && valdadexExtendedLife) {
            viewModelScope.launch {
                val state = getState()
                // The flag is checked before it is set, so a request made while another is in
                // progress returns without doing anything.
                if (state.isActionBlocker) return@launch

                setState { copy(isActionBlocker = true) }
                // A missing transaction releases the blocker before returning. Without that, the
                // flag would stay true and block every later resell.
                val transaction = row?.transaction ?: run {
                    setState { copy(isActionBlocker = false) }
                    return@launch
                }
                val draft = resellRepository.fetchMiscItem(transaction.id)
                val payload = (draft as? ResultState.SuccessState)?.getSuccessData()

                if (payload != null)
                    postEffect(ListingDraftEffect(payload))
                else
                    emitEffect(ErrorEffect(draft.getMessage()))

                // Released after both success and failure, so the next resell can proceed.
                setState { copy(isActionBlocker = false) }
            }
            return
        }

        if (isSingleItem && !valdadexExtendedLife) {
            viewModelScope.launch {
                val state = getState()
                if (state.isActionBlocker) return@launch

                setState { copy(isActionBlocker = true) }

                // As above, a row without an item must clear the blocker before leaving.
                val item1 = row?.item ?: run {
                    setState { copy(isActionBlocker = false) }
                    return@launch
                }

                val result =
                    userSalesManager.createDraftFromItemResult(item1, ListingDraft.ReuseType.RESELL)
                val payload = (result as? ResultState.SuccessState)?.getSuccessData()

                if (payload != null) {
                    postEffect(ListingDraftEffect(payload))
                } else {
                    emitEffect(ErrorEffect(result.getMessage()))
                }

                setState { copy(isActionBlocker = false) }
            }
            return
        }
        item.id?.let { postEffect(PurchaseIdEffect(it)) }
    }

    private fun postEffect(effect: PurchaseEffect) {
        effects.post(effect)
    }

    private fun setPaid(item: PurchaseV2, paid: Boolean) = viewModelScope.launch {
        // A purchase without rows is refused with a localized error, and neither Realm nor the
        // server is touched.
        if (item.rows.isEmpty()) {
            emitEffect(ErrorEffect(resourceProvider.getString(R.string.purchase_without_rows)))
            return@launch
        }
        // The local flag is written before the server call so the list updates at once. findLatest
        // returns null if the object no longer exists, and then nothing is written.
        realm.safeWrite { findLatest(item)?.state?.paid = paid }
        val result: ResultState<Any> = withContext(Dispatchers.IO) {
            // A null id is sent as an empty string.
            purchaseManager.markOrderPaid(item.id ?: "", paid)
        }

        if (result is ResultState.SuccessState) return@launch
        // Reached only on failure. For example, marking paid=true fails, so paid is written back
        // to false, then the error is shown.
        realm.safeWrite { findLatest(item)?.state?.paid = !paid }
        emitEffect(ErrorEffect(result.getMessage()))
    }

    private fun setHidden(
        item: PurchaseV2,
        hidden: Boolean,
        withNotification: Boolean
    ) = viewModelScope.launch {
        // Same optimistic pattern as setPaid: local write first, server second, reverted below on
        // failure.
        realm.safeWrite { findLatest(item)?.state?.hidden = hidden }
        val result = withContext(Dispatchers.IO) {
            sellingManager.fetchHiddenSold(item.id ?: "", hidden)
        }
        if (result is ResultState.SuccessState) {
            // The undo notification appears only after the server call succeeds and only for
            // actions that asked for it.
            if (withNotification) {
                if (hidden) {
                    emitEffect(UndoHideNotification(item))
                } else {
                    emitEffect(UndoShowNotification(item))
                }
            }
            return@launch
        }
        // Restores the opposite flag, so a failed hide makes the item visible again.
        realm.safeWrite { findLatest(item)?.state?.hidden = !hidden }
        emitEffect(ErrorEffect(result.getMessage()))
    }
}
