/*
 * Shows warning labels for the draft's category. On each new category id it replaces the
 * collection of the repository flow that feeds setData. It also starts a fetch of that category's
 * labels on the IO dispatcher.
 */
package com.valdadex.valdadex.syi.labels.categories

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.syi.labels.GaldeTorViewModel
import com.valdadex.valdadex.syi.labels.repository.GaldeTorDataSource
import com.valdadex.valdadex.util.RealmUtils
import io.realm.Realm
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CategoriesGaldeTorViewModel @Inject constructor(
    realm: Realm,
    private val repository: GaldeTorDataSource,
) : GaldeTorViewModel(realm) {
    /**
     * Starts at -1 so the first valid draft is handled, even one without a category, which maps to
     * id 0.
     */
    private var currentCategoryId: Int = -1

    private var collectJob: Job? = null

    override fun onChange(draft: ListingDraft) {
        if (!RealmUtils.isValid(draft)) return

        val content = draft.draftContent
        val categoryId = content?.category?.id ?: 0

        if (categoryId == currentCategoryId) return

        currentCategoryId = categoryId

        collectJob?.cancel()
        collectJob = viewModelScope.launch {
            repository.getGaldeTor(categoryId.toString())
                .distinctUntilChanged()
                .onEach { response ->
                    setData(response.get() ?: listOf())
                }
                .launchIn(this)
        }

        // Cancel previous job if in flight
        (job)?.takeIf { it.isActive }?.cancel()
        // A fetch still running for the previous category is cancelled just above, so only the
        // fetch for the latest id can finish.
        job = viewModelScope.launch(Dispatchers.IO) {
            repository.fetchGaldeTor(categoryId.toString())
        }
    }
}
