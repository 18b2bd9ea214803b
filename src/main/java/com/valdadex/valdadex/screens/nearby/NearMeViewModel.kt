/*
 * On creation, collects the local-buying header from ContentRepository and copies each distinct
 * non-null value into NearMeState.header, which NearMeFragment observes.
 */
package com.valdadex.valdadex.screens.nearby

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.entities.valdadex.content.Header
import com.valdadex.valdadex.data.repositories.ContentRepository
import base.ReduxViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class NearMeViewModel @Inject constructor(
    private val contentRepository: ContentRepository
) : ReduxViewModel<NearMeState>(
    initialState = NearMeState()
) {

    init {
        viewModelScope.launch {
            // distinctUntilChanged skips repeated headers, and mapNotNull drops nulls, so a header
            // already loaded is never reset to null.
            contentRepository.getHeader(Header.Type.LOCAL_BUYING)
                .distinctUntilChanged()
                .mapNotNull { it }
                .collectAndSetState { copy(header = it) }
        }
    }

}
