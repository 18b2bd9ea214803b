package app.syi.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.drafts.DraftContent
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.ListingTemplate
import com.valdadex.valdadex.models.item.ItemListing
import core.ErrorMessage
import app.core.ResultState
import db.safeWrite
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.copyToRealmOrNull
import realm.RealmWriteScope
import session.SyiSession

class SyiViewModel() : ViewModel() {
    private class SetTemplateNameAction(private val template: ListingTemplate, private val draft: ListingDraft) :
        (RealmWriteScope) -> Unit {
        override fun invoke(scope: RealmWriteScope) {
            // If the copy yields null, nothing is written.
            scope.copyToRealmOrNull(template)?.apply {
                templateName = draft.templateName
            }
        }
    }


    private class SetShippingPreselectedAction(private val draftContent: DraftContent) : (RealmWriteScope) -> Unit {
        override fun invoke(scope: RealmWriteScope) {
            scope.copyToRealmOrNull(draftContent)?.apply {
                shippingPreselected = true
            }
        }
    }

    private class UpdateDraftDurationAction(private val vm: SyiViewModel) : (RealmWriteScope) -> Unit {
        override fun invoke(scope: RealmWriteScope) {
            // vm.draft is read when the write runs, not when the action is built.
            scope.copyToRealmOrNull(vm.draft)?.apply {
                draftContent?.maybeUpdateDuration(true)
            }
        }
    }

    private class ClearDraftAddonsAction(private val vm: SyiViewModel) : (RealmWriteScope) -> Unit {
        override fun invoke(scope: RealmWriteScope) {
            scope.copyToRealmOrNull(vm.draft)?.apply {
                maybeClearAddons()
            }
        }
    }

    private class MarkListingRestartedAction(private val listing: ItemListing, private val newItemId: Int) :
        (RealmWriteScope) -> Unit {
        override fun invoke(scope: RealmWriteScope) {
            scope.copyToRealmOrNull(listing)?.apply {
                hasRestartedChild = true
                restartedId = newItemId
            }
        }
    }


    private object ResetStateKeepFlagsTransform : (SyiEditState) -> SyiEditState {
        override fun invoke(state: SyiEditState) = state.copy(isDraftSubmit = false)
    }

    private object ResetStateTransform : (SyiEditState) -> SyiEditState {
        override fun invoke(state: SyiEditState) = state.copy(isDraftSubmit = true)
    }

    private object ResetAllStateTransform : (SyiEditState) -> SyiEditState {
        override fun invoke(state: SyiEditState) = state.copy(isAiDescription = false)
    }

    private class ApplyRelistingFlagTransform(private val value: Boolean) : (SyiEditState) -> SyiEditState {
        /**
         * Setting relisting either way also clears openScanFragmentOnResume.
         */
        override fun invoke(state: SyiEditState) =
            state.copy(isRelistingEnabled = value, openScanFragmentOnResume = false)
    }

    private object SetStateFlagTransform : (SyiEditState) -> SyiEditState {
        override fun invoke(state: SyiEditState) = state.copy(openScanFragmentOnResume = true)
    }

    private class SetStateFlagPairTransform(private val value: Boolean) : (SyiEditState) -> SyiEditState {
        /**
         * isAiDescription is set to true whatever value is passed.
         */
        override fun invoke(state: SyiEditState) = state.copy(showDurationPopup = value, isAiDescription = true)
    }

    private class SetStateValueTransform(private val value: Boolean) : (SyiEditState) -> SyiEditState {
        override fun invoke(state: SyiEditState) = state.copy(isImageDeletion = value)
    }

    // Submits the draft, links a relisted item to its new listing and reports the outcome.
    private suspend fun completeSubmit(draft: ListingDraft, source: Int) {
        val linkedItemId = draft.linkedItemId
        val linkedListing = if (linkedItemId == null) {
            null
        } else {
            itemRepository.observeItem(linkedItemId.toInt()).firstOrNull()
        }
        val isRelistRequest = draft.isRelistRequest
        val result = draftRepository.submitDraft(draft)
        if (result !is ResultState.Success) {
            // A failure with code 0 shows no error, but loading is still cleared.
            if (result.code != 0) {
                showError(ErrorMessage.from(result.error))
            }
            loading.postValue(false)
            return
        }
        // A missing id becomes -1, which then goes into restartedId, the analytics event and
        // SubmitSuccess.
        val itemId = result.data ?: -1
        // Marking needs both the relist flag and a found listing; an observeItem flow that ends
        // empty leaves linkedListing null.
        if (isRelistRequest && linkedListing != null) {
            realm.safeWrite(MarkListingRestartedAction(linkedListing, itemId))
        }
        // A null draftContent counts as no AI use, and both metrics are then sent as null.
        val aiTitle = draft.draftContent?.isAiTitle == true
        val aiDescription = draft.draftContent?.isAiDescription == true
        analytics.logEvent(
            "syi_form_submit_success",
            "item_id" to itemId.toString(),
            "ai_title" to if (aiTitle) "1" else "0",
            "ai_description" to if (aiDescription) "1" else "0",
            "ai_processing_time" to draft.draftContent?.metricTitleAndDescriptionProcessingDuration?.toString(),
            "ai_images" to draft.draftContent?.metricTitleAndDescriptionProcessingImagesCount?.toString(),
        )
        // isAiGenerated is true if either the title or the description was AI-made.
        submitSuccess.postValue(SubmitSuccess(itemId, source, isAiGenerated = aiTitle || aiDescription))
    }

    // The resell pop-up is shown at most three times per item.
    private suspend fun maybeShowResellPopup(itemId: String) {
        val key = "resell_pop_up_count_$itemId"
        // Counts 0, 1 and 2 show the pop-up, so the third showing stores 3 and blocks any more.
        val count = prefs.get(key, 0).first()
        if (count < 3) {
            showResellPopup.postValue(itemId)
            prefs.set(key, count + 1)
        }
    }

    private suspend fun saveTemplate(draft: ListingDraft) {
        val (success, message) = draftRepository.updateTemplate(draft)
        // The session and the loading flag are cleared whether or not the update succeeded.
        SyiSession.clear()
        loading.postValue(false)
        if (success) {
            viewModelScope.launch {
                // Once this coroutine starts, the template rename and draft save run to completion
                // even if viewModelScope is cancelled.
                withContext(NonCancellable) {
                    val linkedTemplateId = draft.linkedTemplateId
                    if (linkedTemplateId != null) {
                        val template = templateRepository.findTemplate(linkedTemplateId)
                        if (template != null) {
                            realm.safeWrite(SetTemplateNameAction(template, draft))
                        }
                    }
                    listingDraftRepository.saveDraft(draft)
                }
            }
            // This fires without waiting for the launched write and save above.
            templateSaved.call()
        } else {
            // A null message is posted as an empty string.
            saveTemplateError.postValue(message ?: "")
        }
    }

}
