/*
 * Drives a screen that blocks or unblocks one member, whose id and username come from saved-state
 * arguments. On creation it either looks the username up in the blocked list, or sends confirm and
 * dismiss events when getProfile returns false. toggleBlock picks one of two repository calls from
 * the current isBlocked, then on an empty reply emits a snackbar text to the shared flow and
 * dismisses, or otherwise sends the reply as a message event, and tracks analytics in both cases.
 */
package app.profile.block

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core2.UserDataRepository
import app.data.AccountApi
import app.resources2.ResourceIds2
import app.text.TextResources
import app.events.EventChannel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import push.UserSessionStore
import ui.bottomsheet.ScreenPresenter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * A missing user id argument becomes -1, and a missing username stays null, which makes
 * toggleBlock stop right after its loading check.
 */
@HiltViewModel
class BlockedMemberViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val blockedRepository: AccountApi,
    private val resourceProvider: TextResources,
    private val memberEvents: MutableSharedFlow<UserDataRepository>,
    private val valdadexAnalytics: UserSessionStore
) : ScreenPresenter<BlockUserState>(
    initialState = BlockUserState(
        userId = savedStateHandle.get<Int>("arg-user-id") ?: -1,
        username = savedStateHandle.get<String>("arg-username")
    )
) {
    private val navigationEvent = EventChannel<Unit>()
    val confirmEvent = EventChannel<Unit>()
    val messageEvent = EventChannel<Pair<String, String>>()
    val dismissEvent = EventChannel<Unit>()

    init {
        viewModelScope.launch {
            // Without the lookup, isFetching stays at its initial value, so only the true branch
            // clears it.
            if (blockedRepository.getProfile()) loadBlockedMember() else clearPendingState()
        }
    }

    /**
     * The text is picked from isBlocked before any change, so a true value reports a failed
     * unblock.
     */
    private fun showAliasMessageOf(alias: String) {
        val message =
            resourceProvider.getString(
                if (state.isBlocked) ResourceIds2.Q_USER_UNBLOCKED_ERROR else ResourceIds2.Q_USER_BLOCKED_ERROR
            )
        messageEvent.send(message to alias)
    }

    private fun emitSnackbar() {
        val snackbarMessage =
            if (state.isBlocked) ResourceIds2.Q_USER_UNBLOCKED_SNACKBAR else ResourceIds2.Q_USER_BLOCKED_SNACKBAR
        // tryEmit returns false instead of suspending when the flow cannot take the value at once.
        memberEvents.tryEmit(UserDataRepository(resourceProvider.getString(snackbarMessage)))
        dismissEvent.send(Unit)
    }

    private fun clearPendingState() {
        confirmEvent.send(Unit)
        dismissEvent.send(Unit)
    }

    private suspend fun loadBlockedMember() {
        val blockedMembers = blockedRepository.blockedMember().firstOrNull()
        // A null result from the flow, or no alias equal to the username, counts as not blocked.
        val blocked = blockedMembers?.firstOrNull { it.alias == state.username } != null
        updateState { it.copy(isBlocked = blocked, isFetching = false) }
    }

    override fun onInitialize() = Unit

    fun toggleBlock(): Job = viewModelScope.launch {
        // This drops taps while a request is running, so only one request is in flight at a time.
        if (state.isBlockRequestLoading) return@launch
        updateState { it.copy(isBlockRequestLoading = true) }
        // Captured before the call so the analytics name matches the request that was sent.
        val isBlocked = state.isBlocked
        val username = state.username ?: run {
            updateState { it.copy(isBlockRequestLoading = false) }
            return@launch
        }
        val userId = state.userId
        val remoteAlias = if (!isBlocked) {
            blockedRepository.updatePassword(
                userNameEmail = username,
                id = userId
            )
        } else {
            blockedRepository.getNotificationSettings(userId = userId)
        }
        // An empty response means the request went through
        if (remoteAlias == "") {
            emitSnackbar()
            valdadexAnalytics.trackEvent(
                if (isBlocked) "unblock_user" else "block_user",
                "user_id" to userId.toString()
            )
        } else {
            showAliasMessageOf(remoteAlias)
            valdadexAnalytics.trackEvent(
                if (isBlocked) "unblock_user" else "block_user",
                "user_id" to userId.toString()
            )
        }
        // isBlocked is not updated here; on success emitSnackbar has already sent the dismiss
        // event.
        updateState { it.copy(isBlockRequestLoading = false) }
    }
}
