/*
 * Holds Klarna client settings taken from the listing-flow config, and refreshes the access token
 * on request. The init block subscribes for the ViewModel's lifetime and copies integration values
 * into state. requestReAuth refreshes the token off the main thread and then signals
 * ReAuthCompleted through events, so a screen should collect events before calling it.
 */
package com.valdadex.valdadex.screens.web

import androidx.lifecycle.viewModelScope
import app.data.ListingFlowRepository
import app.log.AppLogger
import app.network2.AuthenticatorExecutor
import app.payment.state.ValdadexWebViewState
import com.valdadex.valdadex.models.config.Config
import base.ReduxViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.AccountManager
import javax.inject.Inject

class IntegrationsViewModel @Inject constructor(
    valdadexRepository: ListingFlowRepository,
    private val authenticatorExecutor: AuthenticatorExecutor,
    private val accountManager: AccountManager,
) : ReduxViewModel<ValdadexWebViewState>(ValdadexWebViewState()) {

    /**
     * A default MutableSharedFlow has no replay and no buffer, so emit suspends until each current
     * collector has taken the event.
     */
    private val _stateFlow = MutableSharedFlow<IntegrationsEvent>()
    val events: SharedFlow<IntegrationsEvent> = _stateFlow.asSharedFlow()

    init {
        // mapNotNull drops emissions whose data or integrations is null, so state keeps its last
        // Klarna values instead of being reset to empty.
        valdadexRepository.observeListingFlow().distinctUntilChanged().mapNotNull {
            (it.data as Config?)?.integrations
        }.onEach { integrations ->
            setState {
                // A missing client ID or environment becomes an empty string, never null.
                copy(
                    klarnaClientId = integrations.klarnaClientID.orEmpty(),
                    klarnaEnvironment = integrations.klarnaClientEnvironment.orEmpty()
                )
            }
        }.launchIn(viewModelScope)
    }

    fun requestReAuth(): Job = viewModelScope.launch(Dispatchers.IO) {
        // NonCancellable keeps both the refresh and the ReAuthCompleted emit running even if
        // viewModelScope is cancelled mid-call.
        withContext(NonCancellable) {
            try {
                authenticatorExecutor.getValidAccessToken(accountManager.accessToken)
            } catch (e: Exception) {
                AppLogger.logError("Failed requestReAuth", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                // ReAuthCompleted is sent on success and failure alike; with no replay, it is lost
                // if nothing is collecting.
                _stateFlow.emit(IntegrationsEvent.ReAuthCompleted)
            }
        }
    }

}
