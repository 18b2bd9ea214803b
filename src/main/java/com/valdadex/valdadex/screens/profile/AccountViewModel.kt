/*
 * Holds the account screen's state and keeps it in step with repository data. On construction,
 * three coroutines collect config, toggles and system messages into the state, skipping repeated
 * values, and a first system-message fetch starts. Each fetch first sets its field to Loading and
 * then stores the returned Resource. A config Error starts a separate fetch of outage messages
 * into the contentful field.
 */
package com.valdadex.valdadex.screens.profile

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.repositories.ContentfulRepository
import com.valdadex.valdadex.data.repositories.SystemMessagesRepository
import com.valdadex.valdadex.data.repositories.ValdadexRepository
import base.ReduxViewModel
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class AccountViewModel @Inject constructor(
    private val valdadexRepository: ValdadexRepository,
    private val contentfulRepository: ContentfulRepository,
    private val systemMessageRepository: SystemMessagesRepository
) : ReduxViewModel<AccountViewState>(AccountViewState()) {

    init {
        viewModelScope.launch {
            valdadexRepository.getConfig().distinctUntilChanged().collectAndSetState { copy(config = it) }
        }
        viewModelScope.launch {
            valdadexRepository.getToggles().distinctUntilChanged().collectAndSetState { copy(toggles = it) }
        }
        viewModelScope.launch {
            // This collector and fetchSystemMessages both write systemMessages, so whichever sets
            // state last wins.
            systemMessageRepository.systemMessages.distinctUntilChanged().collectAndSetState {
                copy(systemMessages = it)
            }
        }
        // Config is not fetched here; only refresh calls fetchConfig, although its stream is
        // already collected above.
        fetchSystemMessages()
    }

    fun refresh() {
        fetchConfig()
        fetchSystemMessages()
    }

    private fun fetchConfig(): Job = viewModelScope.launch {
        setState { copy(config = Resource.Loading) }
        valdadexRepository.fetchConfig().also { result ->
            setState { copy(config = result) }
            // A failed config fetch loads the outage messages instead
            if (result is Resource.Error) {
                fetchContentfulOutageMessages()
            }
        }
    }

    /**
     * Launched as its own coroutine, so fetchConfig's job can finish before the outage messages
     * arrive.
     */
    private fun fetchContentfulOutageMessages(): Job = viewModelScope.launch {
        setState { copy(contentful = Resource.Loading) }
        contentfulRepository.fetchContentfulOutageMessages().also { result -> setState { copy(contentful = result) } }
    }

    private fun fetchSystemMessages(): Job = viewModelScope.launch {
        setState { copy(systemMessages = Resource.Loading) }
        systemMessageRepository.fetchSystemMessages().also { result ->
            setState { copy(systemMessages = result) }
        }
    }

    /**
     * The dismissal call sets no state here; systemMessages changes only if the collected stream
     * emits again.
     */
    fun postHideSystemMessage(systemMessageType: String): Job = viewModelScope.launch {
        systemMessageRepository.postDismissSwishMessage(systemMessageType)
    }
}
