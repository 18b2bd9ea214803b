/*
 * Loads the recommendations header into screen state when the view model is created. The header
 * type is chosen from login status, then the repository's header stream is collected in
 * viewModelScope. Repeated and null values are dropped, and each remaining header replaces the one
 * in RecommendationsState.
 */
package com.valdadex.valdadex.screens.recommendations

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.entities.valdadex.content.Header
import com.valdadex.valdadex.data.repositories.ContentRepository
import com.valdadex.valdadex.managers.AccountManager
import base.ReduxViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class RecommendationsViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
    private val accountManager: AccountManager,
) : ReduxViewModel<RecommendationsState>(RecommendationsState()) {

    init {
        viewModelScope.launch {
            // Login status is read only once here, so a later login or logout does not change the
            // header type.
            val headerType =
                if (accountManager.isLoggedIn()) Header.Type.PICKS_FOR_YOU else Header.Type.TRENDING
            collectAndSetState(
                contentRepository.getHeader(headerType)
                    .distinctUntilChanged()
                    .mapNotNull { it }
            ) { response ->
                copy(
                    header = response
                )
            }
        }
    }
}
