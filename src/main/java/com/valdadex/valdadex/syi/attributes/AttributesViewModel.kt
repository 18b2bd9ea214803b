/*
 * Connects an attributes helper to the active listing draft for the attributes screen. Init
 * observes the helper's LiveData forever and re-posts each value into this view model's own
 * LiveData. A Realm change listener on the draft starts an attribute fetch whenever the draft's
 * category id changes. The helper's busy flag detaches that listener and later reattaches it.
 * Colour choices coming back from the helper are saved to the draft inside a transaction and, when
 * flagged, sent out as a one-shot save event. onCleared removes the observers and the draft
 * listener.
 */
package com.valdadex.valdadex.syi.attributes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.attributes.AttributeValuesWrapper
import com.valdadex.valdadex.models.attributes.AttributesHelper
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.syi.SyiMediator
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttribute
import com.valdadex.valdadex.syi.suggestions.repository.TagsDataSource
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.util.RealmUtils
import io.realm.Realm
import io.realm.RealmChangeListener
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import javax.inject.Inject

class AttributesViewModel @Inject constructor(
    private val attributesHelper: AttributesHelper,
    private val repository: TagsDataSource,
    realm: Realm
) : ViewModel(), RealmChangeListener<ListingDraft> {

    /**
     * Starts at -1, so the first category id seen (unless it is -1 itself) differs and triggers a
     * fetch.
     */
    private var lastCategoryId = -1
    /**
     * Cleared while the helper reports busy; onChange ignores draft changes until it is set again.
     */
    private var isOkToWork = true

    val buttonAttributesLiveData = MutableLiveData<List<AttributeValuesWrapper>>()
    val colorAttributesLiveData = MutableLiveData<AttributeValuesWrapper>()
    val colorAttributesSuggestionsLiveData = MutableLiveData<ContentSuggestionAttribute>()
    val selectedColorAttributes = MutableLiveData<List<AttributesHelper.AttributeState>>()
    val hasColorAttributes = MutableLiveData(false)

    val saveDraftEvent = SingleLiveEvent<ListingDraft>()

    private var draft: ListingDraft? = null
    /**
     * Tracks whether this listener is attached to the draft (0 or 1 in practice), so resuming
     * after work never adds it twice.
     */
    private var draftChangeListenerCounter = 0

    /**
     * The observers are kept as fields because observeForever has no lifecycle to detach them;
     * onCleared must remove these exact instances.
     */
    private val buttonAttributesObserver = Observer<List<AttributeValuesWrapper>> {
        buttonAttributesLiveData.postValue(it)
    }
    private val colorAttributesObserver = Observer<AttributeValuesWrapper> {
        colorAttributesLiveData.postValue(it)
    }
    private val hasColorAttributesObserver = Observer<Boolean> {
        hasColorAttributes.postValue(it)
    }
    private val chosenColorsObserver = Observer<AttributesHelper.SaveDataWrapper> {
        setChosenColors(it)
    }

    private val workerObserver = Observer<Boolean> {
        handleWorkInProgress(it)
    }

    /**
     * The helper observers are registered even without an active draft. The draft listener is only
     * added when attributes are enabled, so otherwise no category fetch ever starts.
     */
    init {
        setupChainedAttributesObservers()

        ListingDraft.getActive(realm)?.let {
            draft = it

            if (SyiMediator.isAttributesEnabled()) {
                it.addChangeListener(this)
                draftChangeListenerCounter++

                UserSalesManager.getInstance().reFetchDraft(it)
            }
        }
    }

    override fun onChange(draft: ListingDraft) {
        // Realm can notify for a draft that has since been deleted or closed; reading it then
        // would fail.
        if (!RealmUtils.isValid(draft)) return

        if (isOkToWork) {
            handleCategoryChange(draft)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The listener is only removed while the draft object is still valid.
        if (draft != null && RealmUtils.isValid(draft)) {
            draft?.removeChangeListener(this)
        }

        attributesHelper.suggestedButtonAttributesLiveData.removeObserver(buttonAttributesObserver)
        attributesHelper.suggestedColorAttributesLiveData.removeObserver(colorAttributesObserver)
        attributesHelper.selectedColorsLiveData.removeObserver(chosenColorsObserver)
        attributesHelper.hasColorAttributes.removeObserver(hasColorAttributesObserver)
        attributesHelper.workerStateBusy.removeObserver(workerObserver)
        attributesHelper.resetData()
    }

    private fun setupChainedAttributesObservers() {
        attributesHelper.suggestedColorAttributesLiveData.observeForever(
            colorAttributesObserver
        )
        attributesHelper.suggestedButtonAttributesLiveData.observeForever(
            buttonAttributesObserver
        )
        attributesHelper.selectedColorsLiveData.observeForever(chosenColorsObserver)

        attributesHelper.hasColorAttributes.observeForever(
            hasColorAttributesObserver
        )
        attributesHelper.workerStateBusy.observeForever(workerObserver)
    }

    // Stops listening to draft changes while the helper is busy and resumes afterwards
    private fun handleWorkInProgress(isBusy: Boolean) {
        // Without a valid draft this does nothing, and isOkToWork keeps its old value.
        if (draft == null || !RealmUtils.isValid(draft)) return

        isOkToWork = !isBusy
        if (isBusy) {
            if (draftChangeListenerCounter > 0) draftChangeListenerCounter--
            draft?.removeChangeListener(this)
        } else {
            // Example: busy=true takes the counter from 1 to 0 and removes the listener.
            // busy=false then takes it from 0 to 1 and adds it once. A second busy=false finds 1
            // and adds nothing.
            if (0 == draftChangeListenerCounter) {
                draftChangeListenerCounter++
                draft?.addChangeListener(this)
            }
        }
    }

    private fun setChosenColors(saveData: AttributesHelper.SaveDataWrapper) {
        // Selected states are posted before the draft check, so the UI updates even when there is
        // no valid draft.
        selectedColorAttributes.postValue(saveData.attributeStates)

        if (draft == null || !RealmUtils.isValid(draft)) return

        draft?.let { currentDraft ->
            if (saveData.shouldSaveToDraft) {
                // saveAttributes changes the managed draft, which Realm only allows inside a write
                // transaction.
                safeExecuteTransaction {
                    attributesHelper.saveAttributes(currentDraft)
                }
            }

            if (saveData.shouldSaveToBackend) {
                // SingleLiveEvent passes the draft to the view once for the backend save.
                saveDraftEvent.postValue(currentDraft)
            }
        }
    }

    private fun handleCategoryChange(draft: ListingDraft) {
        if (!RealmUtils.isValid(draft) || draft.draftContent == null) return

        // A draft with no category leaves lastCategoryId unchanged and fetches nothing.
        val currentCategoryId = draft.draftContent?.category?.id ?: return
        // Example: an edit that keeps category 12 while lastCategoryId is 12 does not refetch; a
        // switch to 15 stores 15 and fetches once.
        if (lastCategoryId != currentCategoryId) {
            lastCategoryId = currentCategoryId

            attributesHelper.fetchAttributes(draft, currentCategoryId)
        }
    }

    fun selectColor(id: String): Boolean {
        return attributesHelper.selectColor(id, true)
    }

    fun getColorTagSuggestions() {
        // Needs the colour attribute to be loaded already; before that the call does nothing.
        val colorAttributeId: String = colorAttributesLiveData.value?.attributeId ?: return
        viewModelScope.launch {
            // The collection runs in viewModelScope, so it is cancelled when the view model is
            // cleared.
            repository.getTagSuggestionAttribute(colorAttributeId).collect { colorAttributesSuggestionsLiveData.value = it }
        }
    }

    fun getColorAttributeDisplayName(id: String): String? {
        val value =
            colorAttributesLiveData.value?.attributeValues?.find { it.id == id }?.displayName

        // Example: displayName "Red" gives "+ Red"; an unknown id gives null.
        return value?.let {
            "+ $it"
        }
    }

    /**
     * Returns false until colour attributes are loaded. After that, a value is visible only if it
     * is not already selected and the helper allows another colour attribute.
     */
    fun isColorAttributeVisible(id: String): Boolean {
        val attributeId = colorAttributesLiveData.value?.attributeId ?: return false
        val attributeState: AttributesHelper.AttributeState? =
            selectedColorAttributes.value?.find { it.attributeValueId == id }

        return (
            attributeState == null &&
                attributesHelper.canAddAttribute(
                    AttributesHelper.AttributeType.COLOR,
                    attributeId
                )
            )
    }
}
