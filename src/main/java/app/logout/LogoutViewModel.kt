/*
 * Drives the logout flow for the screen. The initial state reads the all-sessions flag from saved
 * arguments and falls back to false when it is absent. logout() brackets the task with loading
 * flags, tracks an analytics event on success and emits logoutEvent on failure.
 */
package app.logout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.events.EventChannel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.UserSessionStore
import ui.bottomsheet.ScreenPresenter
import javax.inject.Inject

class LogoutViewModel @Inject constructor(
    private val analytics: UserSessionStore,
    private val logoutTask: LogoutTask,
    savedStateHandle: SavedStateHandle
) : ScreenPresenter<LogoutState>(
    initialState = LogoutState(
        fromAllSessions = savedStateHandle.get<Boolean>(ARG_FROM_ALL_SESSIONS) ?: false
    )
) {

    val logoutEvent = EventChannel()

    fun logout() {

        viewModelScope.launch {
            // NonCancellable lets the logout task and the closing isLoading=false finish even if
            // viewModelScope is cancelled as the screen closes.
            withContext(NonCancellable) {
                setState { copy(isLoading = true) }
                val isSuccess = logoutTask.performLogout(fromAllSessions = state.fromAllSessions)
                if (isSuccess) {
                    analytics.trackEvent("logout")
                } else {
                    // The fragment observes this and shows the error dialog.
                    logoutEvent.value = Unit
                }
                setState { copy(isLoading = false) }
            }
        }
    }

    companion object {
        const val ARG_FROM_ALL_SESSIONS = "arg_from_all_sessions"
    }
}
