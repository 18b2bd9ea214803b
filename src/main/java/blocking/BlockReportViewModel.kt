/*
 * Loads the target user's blocked flag into state and turns each sheet action into an event for
 * the fragment. The user id comes from the SavedStateHandle, which holds the fragment arguments
 * set by newInstance.
 */
package blocking

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.user
import app.events.EventChannel
import io.realm.kotlin.Realm
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter

class BlockReportViewModel(savedStateHandle: SavedStateHandle, realm: Realm) : ScreenPresenter<BlockReportState>(BlockReportState()) {

    private var user: User? = null
    val events = EventChannel<BlockReportEvent>()

    init {
        // A missing id becomes 0, which skips the lookup below, so the state stays unblocked and
        // the sheet offers Block.
        val userId = savedStateHandle.get<Int>(ARG_USER_ID) ?: 0
        viewModelScope.launch {
            if (userId > 0) {
                user = realm.safeWriteOne { this.user(userId) }
            }
            // A null user, from a skipped or empty lookup, also yields false.
            setState { copy(isUserBlocked = user?.isBlocked ?: false) }
        }
    }

    fun dispatch(event: BlockReportAction) {
        when (event) {
            BlockReportAction.CloseAction -> Unit
            BlockReportAction.BlockAction -> events.send(BlockReportEvent.BlockAction)
            BlockReportAction.UnblockClickAction -> events.send(BlockReportEvent.UnblockAction)
            BlockReportAction.ReportClickAction -> events.send(BlockReportEvent.ReportedEvent)
        }

        // Runs after every action, CloseAction included, even though CloseAction sends nothing
        // before it.
        onStop()
    }

    companion object {

        const val ARG_USER_ID = "arg_user_id"
    }
}
