/*
 * Loads a purchase by its saved-state id, keeps only the rows still awaiting feedback, and uses
 * their count to close, stop, show a list or preselect the only row. Picker state changes go
 * through launchSetState, and a chosen feedback id is sent through the events channel.
 */
package app.feedback3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.item.PurchaseRow
import com.valdadex.valdadex.models.item.PurchaseV2
import io.realm.kotlin.Realm
import app.events.EventChannel
import ui.bottomsheet.ScreenPresenter

internal class LeaveFeedbackViewModel(
    stateHandle: SavedStateHandle,
    realm: Realm,
) : ScreenPresenter<LeaveFeedbackPickerState>(LeaveFeedbackPickerState()) {

    val events = EventChannel<LeaveFeedbackPickerEvent>()

    private var purchase: PurchaseV2? = null

    init {
        val arg = stateHandle.get<String>("ARG_PURCHASE_ID")
        // first().find() gives null when no purchase matches, and the branch below handles that
        // case.
        purchase = realm.query(PurchaseV2::class, "id == $0", arg ?: "").first().find()

        val purchaseVal = purchase
        if (purchaseVal == null) {
            mainStore.close()
        } else {
            // Only rows whose transaction still awaits feedback
            val filteredRows = purchaseVal.rows
                ?.filter { row ->
                    val transaction = row.transaction ?: return@filter false
                    // Rows without a transaction or without a state are dropped rather than
                    // treated as pending.
                    val state = transaction.state ?: return@filter false
                    !state.isFeedbackLeft
                } ?: emptyList()

            val size = filteredRows.size

            if (size == 0) {
                onStop()
            } else if (size != 1) {
                // With two or more pending rows the user must choose, so three pending rows become
                // three items.
                viewModelScope.launchSetState {
                    copy(items = filteredRows)
                }
            } else {
                // A single candidate is selected right away
                selectRow(filteredRows.first())
            }
        }
    }

    fun refresh() {}

    fun selectRow(row: PurchaseRow?) {
        if (row == null) return
        // purchase is assigned before init calls this, so the preselected single row is not
        // skipped.
        val p = purchase ?: return

        viewModelScope.launchSetState {
            copy(selectedRow = LeaveFeedbackSelectedRow(purchase = p, row = row))
        }
    }

    fun emitSelectedId(id: String?) {
        if (id == null) return

        events.send(LeaveFeedbackPickerEvent.FeedbackSelected(id))
    }
}
