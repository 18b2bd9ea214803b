/*
 * Copies the account's in-app sounds setting into PlaceBidState, starting from the defaults and
 * replacing the state each time the setting's flow emits a value.
 */
package com.valdadex.valdadex.screens.bidding

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.repositories.AccountDataSource
import base.ReduxViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class PlaceBidViewModel @Inject constructor(
    private val accountDataSource: AccountDataSource
) : ReduxViewModel<PlaceBidState>(PlaceBidState()) {

    init {
        viewModelScope.launch {
            // distinctUntilChanged drops repeated equal values, so the state is rebuilt only when
            // the setting changes.
            val data = accountDataSource.isInAppSoundsEnabled.distinctUntilChanged()
            collectAndSetState(data) { sound ->
                PlaceBidState(
                    isInAppSoundsEnabled = sound
                )
            }
        }
    }
}
