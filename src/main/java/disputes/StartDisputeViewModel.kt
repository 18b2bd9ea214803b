/*
 * Loads the purchase named by the saved-state argument and either opens a dispute page directly or
 * publishes a list of rows the user can dispute. With exactly one eligible row, the list is
 * skipped and startDispute runs at once. onEvent resolves a selected index against purchaseRows,
 * so the published list and that field must keep the same order. Every path through startDispute
 * ends in onStop, whether or not a link was found.
 */
package disputes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.events.EventChannel
import app.core.PriceFormatter
import io.realm.kotlin.Realm as RealmDatabase
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.models.item.PurchaseRow
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.item.purchaseV2FromId
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ui.bottomsheet.ScreenPresenter

@HiltViewModel
class StartDisputeViewModel @Inject constructor(realm: RealmDatabase, savedStateHandle: SavedStateHandle) :
    ScreenPresenter<StartDisputeState>(StartDisputeState()) {
    val events = EventChannel<StartDisputeEffect>()

    private var purchaseRows: List<PurchaseRow> = emptyList()

    init {
        val purchaseId: String = savedStateHandle["arg_purchase_order_id"] ?: ""
        viewModelScope.launch {
            val purchase = realm.safeWriteOne { purchaseV2FromId(purchaseId) }
            // A missing purchase, or one that cannot start a dispute, stops the screen without
            // showing anything.
            if (purchase != null && purchase.canStartDispute()) {
                updateRows(purchase)
            } else onStop()
        }
    }

    private fun updateRows(purchase: PurchaseV2) {
        // only rows with a transaction that has no dispute yet
        purchaseRows =
            purchase.rows.filter { it.transaction != null && it.transaction?.dispute == null }

        // Zero eligible rows falls to the else branch and publishes an empty list rather than
        // stopping.
        if (purchaseRows.size == 1) {
            startDispute(purchaseRows.first())
        } else {
            launchSetState(viewModelScope) {
                copy(items = purchaseRows.map {
                    StartDisputeListing(
                        title = it.item?.title ?: "",
                        image = it.item?.photoThumbnailUrl ?: "",
                        id = it.item?.id ?: 0,
                        price = it.transaction?.totalPrice?.let { PriceFormatter.formatCount(it) } ?: ""
                    )
                })
            }
        }
    }

    private fun startDispute(row: PurchaseRow?) {
        row?.transaction?.valdadexLinks?.startDispute?.let {
            events.send(StartDisputeEffect.OpenWebPage(it))
        }
        onStop()
    }

    fun onEvent(event: StartDisputeAction) = when (event) {
        is StartDisputeAction.SelectItem -> startDispute(purchaseRows.getOrNull(event.index))
        StartDisputeAction.Dismiss -> onStop()
    }
}
