/*
 * Backs a screen or bottom sheet for choosing button-style values of one attribute, whose id comes
 * from the ARG_DATA saved-state argument. On the first state emission with a non-empty id, it
 * attaches forever-observers to AttributesHelper's suggested and selected button LiveData, mirrors
 * both into state, and detaches them in onCleared. Any state carrying saveData may post the active
 * draft for a backend save, write attributes into the draft, or both. UI callbacks record the last
 * button action in state, and onDismiss reads it to decide whether to undo choices.
 */
package com.valdadex.valdadex.syi.attributes

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.models.attributes.AttributeValuesWrapper
import com.valdadex.valdadex.models.attributes.AttributesHelper
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.syi.suggestions.repository.TagsDataSource
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import io.realm.Realm
import kotlinx.coroutines.launch
import javax.inject.Inject

class ButtonsViewModel @Inject constructor(
    saveStateHandle: SavedStateHandle,
    private val attributesHelper: AttributesHelper,
    private val repository: TagsDataSource,
    private val realm: Realm?
) : BaseBottomSheetViewModel<ButtonAttributeState>(
    initialState = ButtonAttributeState(
        attributeId = saveStateHandle.get<String>("ARG_DATA") ?: "",
        isBottomSheet = saveStateHandle.get<Boolean>("ARG_SHEET") ?: false
    )
) {
    /**
     * Stays null when Realm is absent or has no active draft; each later emission then repeats the
     * observer setup and lookup and skips the save branch.
     */
    private var draft: ListingDraft? = null
    val showBottomDrawerEvent = SingleLiveEvent<String>()
    val saveDraftEvent = SingleLiveEvent<ListingDraft>()

    private val buttonAttributesObserver = Observer<List<AttributeValuesWrapper>> {
        setButtons(it)
    }

    private val chosenButtonsObserver = Observer<AttributesHelper.SaveDataWrapper> {
        setChosenButtons(it)
    }

    init {
        subscribe { state ->
            if (state.attributeId.isEmpty()) { return@subscribe }
            if (draft == null) {
                setupChainedAttributesObservers()
                realm?.let {
                    // Returning here ends this emission, so saveData is ignored until an active
                    // draft exists.
                    draft = ListingDraft.getActive(it) ?: return@subscribe
                }
            }
            state.saveData?.let { saveData ->
                draft?.let { draft ->
                    if (saveData.shouldSaveToBackend) {
                        // Both flags are checked independently, so one saveData can trigger a
                        // backend save and a draft write together.
                        saveDraftEvent.postValue(draft)
                    }
                    if (saveData.shouldSaveToDraft) {
                        safeExecuteTransaction { attributesHelper.saveAttributes(draft) }
                    }
                }
            }
        }

        viewModelScope.launch {
            // The id is read once from the initial state, so suggestions always follow the
            // ARG_DATA value even when it is empty.
            repository.getTagSuggestionAttribute(currentState().attributeId).collectAndSetState { copy(buttonSuggestions = it) }
        }
    }

    /**
     * The observers were added with observeForever and have no lifecycle owner, so they stay
     * attached until removed here.
     */
    override fun onCleared() {
        super.onCleared()
        attributesHelper.suggestedButtonAttributesLiveData.removeObserver(buttonAttributesObserver)
        attributesHelper.selectedButtonsLiveData.removeObserver(chosenButtonsObserver)
    }

    /**
     * Resets the action so a later dismiss is not treated as a save.
     */
    fun onCreated() { viewModelScope.launchSetState { copy(buttonStateAction = ButtonAttributeStateAction.NONE) } }
    /**
     * Passes this attribute's id so the view can open the drawer for it.
     */
    fun onAdd() { viewModelScope.withState { showBottomDrawerEvent.postValue(it.attributeId) } }
    fun onSaveInstance() {  viewModelScope.launchSetState { copy(buttonStateAction = ButtonAttributeStateAction.SAVE_INSTANCE) } }
    override fun onConfirm() { viewModelScope.launchSetState { copy(buttonStateAction = ButtonAttributeStateAction.SAVE) } }
    override fun onCancel() {
        super.onCancel()
        viewModelScope.launchSetState { copy(buttonStateAction = ButtonAttributeStateAction.CANCEL) }
    }

    /**
     * Unless the last action was SAVE or SAVE_INSTANCE (for example after CANCEL or NONE), each
     * currently selected button is passed back to selectButton with saveToBackend false.
     */
    fun onDismiss() {
        viewModelScope.withState { state ->
            if (state.buttonStateAction != ButtonAttributeStateAction.SAVE && state.buttonStateAction != ButtonAttributeStateAction.SAVE_INSTANCE) {
                state.selectedButtons?.selectedButtons?.forEach { button ->
                    selectButton(button.attributeValueId, state.attributeId, false)
                }
            }
        }
    }

    fun onFilter(filter: String) {
        viewModelScope.launchSetState { copy(filter = filter) }
    }

    fun selectButton(id: String, attributeId: String, saveToBackend: Boolean) {
        attributesHelper.selectButton(id, attributeId, saveToBackend)
    }

    /**
     * True only when the value is not already chosen and the helper allows another BUTTON value
     * for this attribute.
     */
    fun isButtonAttributeVisible(id: String): Boolean {
        return currentState().selectedButtons?.selectedButtons?.find { it.attributeValueId == id } == null && attributesHelper.canAddAttribute(
            AttributesHelper.AttributeType.BUTTON,
            currentState().attributeId
        )
    }

    fun getButtonAttributeDisplayName(id: String): String? {
        // A value named "Red" yields "+ Red"; the result is null when buttons are not loaded or
        // the id is unknown.
        return currentState().buttons?.buttons?.attributeValues?.find { it.id == id }?.displayName?.let { "+ $it" }
    }


    private fun setupChainedAttributesObservers() {
        attributesHelper.suggestedButtonAttributesLiveData.observeForever(buttonAttributesObserver)
        attributesHelper.selectedButtonsLiveData.observeForever(chosenButtonsObserver)
    }

    private fun setButtons(attributeWrappers: List<AttributeValuesWrapper>) {
        viewModelScope.launchSetState {
            // The helper emits wrappers for many attributes; only the one matching this
            // attributeId is kept, and 31 values sets isCompact while 30 does not.
            val buttons = attributeWrappers.find { it.attributeId == attributeId }
            copy(
                buttons = ButtonAttributeStateButtons(
                    buttons = buttons,
                    // More than 30 values switches to the compact layout
                    isCompact = (buttons?.attributeValues?.size
                        ?: 0) > 30
                )
            )
        }
    }

    private fun setChosenButtons(saveData: AttributesHelper.SaveDataWrapper) {
        viewModelScope.launchSetState {
            copy(
                selectedButtons = ButtonAttributeStateSelected(
                    selectedButtons = saveData.attributeStates.filter { it.attributeId == attributeId },
                    isCompact = buttons?.isCompact ?: false
                ),
                saveData = saveData
            )
        }
    }


}
