/*
 * Holds the email settings state. On creation it asks the repository to refresh account details
 * and mirrors the repository's emailNotifications stream into state. Switch changes are written
 * back one at a time with put.
 */
package com.valdadex.valdadex.screens.settings.email

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.repositories.AccountDataSource
import com.valdadex.valdadex.data.repositories.EmailNotificationType
import base.ReduxViewModel
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class EmailSettingsViewModel @Inject constructor(
    private val accountRepository: AccountDataSource,
) : ReduxViewModel<EmailSettingsState>(EmailSettingsState()) {

    val showErrorEvent = SingleLiveEvent<Unit>()

    init {
        viewModelScope.launch {
            accountRepository.fetchAccountDetails()
        }

        viewModelScope.launch {
            collectAndSetState(accountRepository.emailNotifications) { value ->
                copy(emailNotifications = value)
            }
        }
    }

    fun onSwitchClick(type: EmailNotificationType, isChecked: Boolean) = viewModelScope.launch {
        val result = accountRepository.put(type, isChecked)
        // A false result only raises showErrorEvent; state is not changed here and follows only
        // the emailNotifications stream.
        if (!result) showErrorEvent.value = Unit
    }
}
