/*
 * Keeps AppSettingsState in step with the account repository. init copies the in-app sounds flag
 * into state, and switch clicks persist new values back to the repository. State changes only
 * through that flow, never directly from a click.
 */
package com.valdadex.valdadex.screens.settings.app

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.data.repositories.AccountDataSource
import com.valdadex.valdadex.data.repositories.InAppSoundsType
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class AppSettingsViewModel @Inject constructor(
    private val accountRepository: AccountDataSource
) : BaseBottomSheetViewModel<AppSettingsState>(
    AppSettingsState()
) {

    init {
        viewModelScope.launch {
            // distinctUntilChanged drops repeated equal values, so state is copied only when the
            // flag flips.
            collectAndSetState(
                accountRepository.isInAppSoundsEnabled.distinctUntilChanged(),
            ) { enabled ->
                copy(isInAppSoundsEnabled = enabled)
            }
        }
    }

    fun onSwitchClick(inAppSoundsType: InAppSoundsType, isChecked: Boolean): Job = viewModelScope.launch {
        accountRepository.persist(inAppSoundsType, isChecked)
    }

    /**
     * Confirming only dismisses, since each switch click already persists.
     */
    override fun onConfirm() {
        dismissEvent.call()
    }

}
