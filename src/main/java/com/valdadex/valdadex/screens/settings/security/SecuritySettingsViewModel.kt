/*
 * Backs the security settings screen: it keeps the blocked-member list in state and runs the block
 * and unblock actions. On creation it starts a repository refresh and, in a separate coroutine,
 * copies every list the repository emits into state. Block and unblock report their outcome
 * through one-shot events, and the repository signals success with an empty string.
 */
package com.valdadex.valdadex.screens.settings.security

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.blockedmembers.BlockedMember
import com.valdadex.valdadex.data.repositories.BlockedMemberDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import base.ReduxViewModel
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SecuritySettingsViewModel @Inject constructor(
    private val repository: BlockedMemberDataSource,
    private val resourceProvider: ResourceProvider,
) : ReduxViewModel<SecuritySettingsState>(SecuritySettingsState()) {

    val showSuccessEvent = SingleLiveEvent<String>()
    /**
     * The first element is a localized string and the second is the error text returned by the
     * repository.
     */
    val showErrorEvent = SingleLiveEvent<Pair<String, String>>()
    val showBlockErrorEvent = SingleLiveEvent<Pair<String, String>>()
    val dismissBlockSheet = SingleLiveEvent<Unit>()

    init {
        viewModelScope.launch {
            repository.fetch()
        }
        // This runs in its own coroutine so that collecting the list never waits for the refresh
        // to finish.
        viewModelScope.launch {
            repository.get().collectAndSetState {
                copy(blockedMembers = it)
            }
        }
    }

    fun onBlockClick(alias: String): Job = viewModelScope.launch {
        // This ignores repeat taps while a block is pending. The flag is cleared below on both
        // success and failure.
        if (currentState().isBlockSheetLoading) return@launch
        setState {
            copy(isBlockSheetLoading = true)
        }
        // An empty result means success; otherwise it is the error message
        val error = repository.put(alias)
        if (error == "")
            onBlockSuccess()
        else
            showBlockErrorEvent.value =
                resourceProvider.getString(R.string.settings_account_member_block_error) to error
        setState {
            copy(isBlockSheetLoading = false)
        }
    }

    /**
     * Only a successful block closes the sheet. A failed block leaves it open with the error
     * shown.
     */
    private fun onBlockSuccess() {
        showSuccessEvent.value = resourceProvider.getString(R.string.settings_account_member_blocked)
        dismissBlockSheet.value = Unit
    }

    fun onUnblockClick(member: BlockedMember): Job = viewModelScope.launch {
        val error = repository.delete(member)
        if (error == "")
            showSuccessEvent.value = resourceProvider.getString(R.string.settings_account_member_unblocked)
        else
            showErrorEvent.value =
                resourceProvider.getString(R.string.settings_account_member_unblocked_error) to error
    }
}
