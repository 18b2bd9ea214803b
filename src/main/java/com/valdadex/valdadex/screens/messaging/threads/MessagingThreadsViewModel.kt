/*
 * Holds the state for a messaging threads screen, filled by three coroutines started in init on
 * viewModelScope. One reads the company flag and a feature toggle once. One keeps
 * isSilentMessagingEnabled in step with a repository flow. One turns Resumed events from the
 * shared messagingEvents flow into one-off events on localEvents. The coroutines run concurrently,
 * so fields may arrive in any order, and each setState copies only its own fields.
 */
package com.valdadex.valdadex.screens.messaging.threads

import androidx.lifecycle.viewModelScope
import app.core2.LifecycleEvent
import app.core2.Resumed
import app.data.SettingsRepository
import app.messaging.injection.ThreadsState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import push.AccountManager
import push.FeatureToggleService
import ui.bottomsheet.ScreenPresenter

class MessagingThreadsViewModel(
    private val accountRepository: SettingsRepository,
    private val accountManager: AccountManager,
    private val configuration: FeatureToggleService,
    private val messagingEvents: MutableSharedFlow<LifecycleEvent>,
) : ScreenPresenter<ThreadsState>(ThreadsState()) {

    /**
     * With no replay or buffer, an emit while nothing collects localEvents returns at once and the
     * event is lost.
     */
    private val mutableLocalEvents: MutableSharedFlow<ThreadsActionEvent> = MutableSharedFlow()
    val localEvents: SharedFlow<ThreadsActionEvent> = mutableLocalEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            val isCompany = accountManager.isCompanyUser()
            setState {
                copy(
                    isCompany = isCompany,
                    isSilentMessagingFeatureEnabled = configuration.isEnabled(FeatureToggleService.FeatureToggle.MessagingCompanySilentMode)
                )
            }
        }
        viewModelScope.launch {
            collectAndSetState(accountRepository.observeProfileImage()) { enabled -> copy(isSilentMessagingEnabled = enabled) }
        }
        messagingEvents.onEach {
            if (it == Resumed) emitEvent(ThreadsActionEvent.ToggleInfoSectionVisibilityClick)
            // Clearing the replay cache after each event stops a later collector of this shared
            // flow from getting the same event again.
            messagingEvents.resetReplayCache()
        }.launchIn(viewModelScope)
    }


    private fun emitEvent(event: ThreadsActionEvent): Job {
        return viewModelScope.launch { mutableLocalEvents.emit(event) }
    }
}
