/*
 * Backs the account settings screen with an AccountSettingsState loaded from the repository, and
 * handles edits to the presentation, alias and account details. Single field changes go to the
 * repository through persist, and a later save reads the repository's current details back and
 * uploads them. Outcomes reach the view through one-shot events, with error text as a string.
 */
package com.valdadex.valdadex.screens.settings.account

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.repositories.AccountDataSource
import com.valdadex.valdadex.data.repositories.AccountDetailType
import com.valdadex.valdadex.managers.AccountManager
import base.ReduxViewModel
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class AccountSettingsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountDataSource,
    private val accountManager: AccountManager
) : ReduxViewModel<AccountSettingsState>(AccountSettingsState()) {

    val showErrorEvent = SingleLiveEvent<String>()
    val showSuccessEvent = SingleLiveEvent<Unit>()

    val dismissEditAlias = SingleLiveEvent<Unit>()
    val showEditAliasErrorEvent = SingleLiveEvent<String>()

    /**
     * Both are read once from the current user at construction, falling back to false and an empty
     * alias when there is no user.
     */
    private val isUserCompany: Boolean
    private val userAlias: String

    init {
        isUserCompany = accountManager.getCurrentUser()?.isCompany ?: false
        userAlias = accountManager.getCurrentUser()?.alias ?: ""
        // The key is written right after the first fetch, so a ViewModel restored with saved state
        // skips fetching again.
        if (savedStateHandle.keys().isEmpty()) {
            fetchData()
            savedStateHandle["initialized"] = true
        }
    }

    private fun fetchData() = viewModelScope.launch {
        val accountDetails = accountRepository.fetchAccountDetails()
        // A null result leaves the state as it was.
        accountDetails?.let {
            setState {
                copy(
                    accountDetails = accountDetails,
                    isCompany = isUserCompany,
                    alias = userAlias,
                )
            }
        }
    }

    fun refreshData() = viewModelScope.launch {
        // take(1) ends collection after one emission, so each refresh applies a single update. The
        // alias captured at init fills in only while the state has none, so a saved alias stays.
        accountRepository.accountDetails.filterNotNull().take(1).collectAndSetState { accountDetails -> copy(accountDetails = accountDetails, isCompany = isUserCompany, alias = alias.ifEmpty { userAlias }) }
    }

    fun onEditPresentationClick() = viewModelScope.launchSetState { copy(isEditingPresentation = true) }
    fun onCancelPresentationClick() = viewModelScope.launchSetState { copy(isEditingPresentation = false) }
    /**
     * On failure the error event carries an empty string and editing mode stays on.
     */
    fun onSavePresentation(presentation: String) = viewModelScope.launch {
        val success = accountRepository.putPresentation(presentation)
        if (success) {
            showSuccessEvent.value = Unit
            setState { copy(isEditingPresentation = false) }
        } else if (!success) {
            showErrorEvent.value = ""
        }
    }

    /**
     * Each change is only stored in the repository, and nothing is uploaded until
     * saveAccountDetails reads those values back.
     */
    fun onAccountDetailChange(accountDetailType: AccountDetailType, value: String) = viewModelScope.launch {
        accountRepository.persist(accountDetailType, value)
    }

    fun onDetailsDoneClick() {
        saveAccountDetails()
    }

    fun onDestroyView() {
        saveAccountDetails()
    }

    /**
     * NonCancellable keeps this job outside viewModelScope's job, so a save started from
     * onDestroyView still finishes if the scope is cancelled.
     */
    private fun saveAccountDetails() = viewModelScope.launch(NonCancellable) {
        if (!currentState().isAccountDetailsLoaded) {
            return@launch
        }
        // first suspends until the repository holds non-null details, then uploads that single
        // snapshot.
        val accountDetails = accountRepository.accountDetails.filterNotNull().first()
        val customError = accountRepository.put(accountDetails)

        // An empty error string from the repository means the upload succeeded.
        when (customError.isEmpty()) {
            true -> showSuccessEvent.value = Unit
            false -> showErrorEvent.value = customError
        }
    }

    fun onSaveAlias(alias: String) = viewModelScope.launch {
        val customError = accountRepository.putAlias(alias)
        // As with the details save, an empty string means success, so on any other value the alias
        // edit stays open and shows the error.
        if (customError != "") {
            showEditAliasErrorEvent.value = customError
        } else {
            setState { copy(alias = alias) }
            showSuccessEvent.value = Unit
            dismissEditAlias.value = Unit

            accountManager.fetchProfile(null)
        }
    }

    /**
     * The input text is kept apart from the saved alias, which changes only after onSaveAlias
     * succeeds.
     */
    fun onAliasInputTextChange(alias: String) = viewModelScope.launchSetState { copy(aliasInput = alias) }
}
