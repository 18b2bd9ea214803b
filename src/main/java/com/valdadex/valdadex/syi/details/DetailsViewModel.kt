/*
 * Binds the active listing draft's title, description, condition and category to LiveData for a
 * details screen, and writes user edits back to the draft inside Realm transactions. In init, the
 * active draft is loaded from the UI realm, its values are copied into the LiveData, and the text
 * observers are attached after that. Each successful write emits the draft through
 * onSaveDraftListener. Tag suggestions are requested for the draft's title and category when the
 * title loses focus or a category is picked, and repeat requests for the last successful pair are
 * skipped. onCleared detaches the observers and the Realm change listener.
 */
package com.valdadex.valdadex.syi.details

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.syi.suggestions.repository.TagsDataSource
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.util.RealmUtils
import io.realm.RealmChangeListener
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetailsViewModel @Inject constructor(
    private val repository: TagsDataSource,
) : ViewModel(),
    RealmChangeListener<ListingDraft> {
    val categoryOpenListener = SingleLiveEvent<String>()
    val onSaveDraftListener = SingleLiveEvent<ListingDraft>()
    var categoryPath = MutableLiveData("Kategori")
    val isConditionUsed: MutableLiveData<Boolean?> = MutableLiveData(null)
    val isConditionNew: MutableLiveData<Boolean?> = MutableLiveData(null)
    val draftTitle: MutableLiveData<String> = MutableLiveData("")
    val draftDescription: MutableLiveData<String> = MutableLiveData("")
    /**
     * Null emissions are ignored, and the text is trimmed before it is saved, so "  Lamp " is
     * stored as "Lamp" while the field keeps its spaces.
     */
    private val titleObserver = Observer { s: String? -> s?.let { saveTitle(it.trim()) } }
    private val descriptionObserver = Observer { s: String? ->
        s?.let {
            saveDescription(
                it.trim(),
            )
        }
    }
    private val realm = RealmManager.uiRealm()
    /**
     * Stays uninitialized when there is no active draft, so the public entry points check
     * ::draft.isInitialized before touching it.
     */
    private lateinit var draft: ListingDraft

    // Last title and category for which tag suggestions were fetched successfully
    private var titleToTags: String? = null
    /**
     * A value of 0 means nothing has been fetched yet, and it can never match a fetched id because
     * fetching requires categoryId > 0.
     */
    private var categoryIdToTags: Int = 0

    /**
     * Returns false without writing when the condition is unchanged, so tapping "used" twice
     * writes once. From the null start state, the first tap sets used=true and new=false and
     * returns true. The LiveData is updated even when there is no draft.
     */
    fun setCondition(isUsed: Boolean): Boolean {
        if (isConditionUsed.value == isUsed) {
            return false
        }
        isConditionNew.value = !isUsed
        isConditionUsed.value = isUsed
        if (::draft.isInitialized) {
            safeExecuteTransaction {
                draft.draftContent!!.isUserTypedUsed = isUsed
            }
            onSaveDraftListener.value = draft
        }
        return true
    }

    fun openCategoryPicker() {
        categoryOpenListener.value = draftTitle.value
    }

    fun onResult(
        requestCode: String,
        result: Bundle,
    ) {
        if (requestCode == "draft_category_picker_request_code" && ::draft.isInitialized) {
            // A missing id falls back to -1 before reaching fromId. If the result is a null
            // category, the label resets and categoryId 0 is stored.
            val category = ProductCategory.fromId(result.getInt("SELECTED_CATEGORY", -1))
            updateChosenCategory(category)
            // Runs after the category is stored, so the check reads the new id from the draft.
            maybeFetchTagSuggestions()
            onSaveDraftListener.value = draft
        }
    }

    fun updateDraft() {
        if (::draft.isInitialized && RealmUtils.isValid(draft)) {
            setDraftValues(draft)
        }
    }

    fun onTitleFocusChange(hasFocus: Boolean) {
        if (!hasFocus) {
            maybeFetchTagSuggestions()
        }
    }

    private fun saveTitle(text: String) {
        if (::draft.isInitialized && RealmUtils.isValid(draft)) {
            safeExecuteTransaction {
                draft.draftContent!!.title = text
            }
            onSaveDraftListener.value = draft
        }
    }

    private fun saveDescription(text: String) {
        if (::draft.isInitialized && RealmUtils.isValid(draft)) {
            safeExecuteTransaction {
                draft.draftContent!!.description = (text)
            }
            onSaveDraftListener.value = draft
        }
    }

    /**
     * Only non-null fields overwrite the LiveData, so a null title leaves the current text in
     * place.
     */
    private fun setDraftValues(draft: ListingDraft) {
        draft.draftContent!!.title?.let {
            draftTitle.value = it
        }
        draft.draftContent!!.description?.let {
            draftDescription.value = it
        }
        draft.draftContent!!.isUsed()?.let {
            isConditionNew.value = !it
            isConditionUsed.value = it
        }
    }

    private fun updateChosenCategory(category: ProductCategory?) {
        if (category != null) {
            val categoryPathStr = category.buildStructureString()
            categoryPath.value = categoryPathStr
            safeExecuteTransaction {
                draft.draftContent!!.categoryId = category.categoryId
            }
        } else {
            categoryPath.value = "Kategori"
            safeExecuteTransaction {
                draft.draftContent!!.categoryId = 0
            }
        }
    }

    /**
     * Needs a non-empty title and a positive category. For example, "Sofa" with category 12 is
     * fetched once it succeeds, and later calls with the same pair return early until either value
     * changes. A failed fetch leaves the cache untouched, so the next trigger retries.
     */
    private fun maybeFetchTagSuggestions() {
        if (::draft.isInitialized && RealmUtils.isValid(draft)) {
            val title = draft.draftContent!!.title
            val categoryId = draft.draftContent!!.categoryId

            if (title.isNullOrEmpty()) return
            if (categoryId <= 0) return

            if (title == titleToTags && categoryId == categoryIdToTags) return

            viewModelScope.launch(Dispatchers.IO) {
                when (repository.fetchTagSuggestions(title, categoryId.toString())) {
                    // The cache is written on Main, the same thread that reads it in the guard
                    // above.
                    true -> withContext(Dispatchers.Main) {
                        titleToTags = title
                        categoryIdToTags = categoryId
                    }
                    false -> {}
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        draftTitle.removeObserver(titleObserver)
        draftDescription.removeObserver(descriptionObserver)
        if (::draft.isInitialized && RealmUtils.isValid(draft)) {
            draft.removeChangeListener(this)
        }
    }

    /**
     * Refreshes only the category label. The title, description and condition LiveData are not
     * changed here.
     */
    override fun onChange(draft: ListingDraft) {
        if (!RealmUtils.isValid(draft)) {
            return
        }
        if (draft.draftContent != null) {
            draft.draftContent!!.category?.let {
                val categoryPathStr: String = it.buildStructureString()
                categoryPath.value = categoryPathStr
            }
        }
    }

    init {
        val activeDraft = ListingDraft.getActive(realm)
        if (activeDraft != null) {
            draft = activeDraft
            draft.addChangeListener(this)
            setDraftValues(draft)
            // observeForever delivers the value that is already set right away, so the title just
            // loaded is immediately saved back in trimmed form.
            draftTitle.observeForever(titleObserver)
            draftDescription.observeForever(descriptionObserver)
        }
        viewModelScope.launch {
            repository.deleteTagSuggestionAttributes()
        }
        // With no active draft, this returns immediately.
        maybeFetchTagSuggestions()
    }
}
