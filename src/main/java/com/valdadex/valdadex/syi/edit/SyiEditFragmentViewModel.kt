/*
 * Backs the screen that edits the active listing draft, whether that means editing a template,
 * editing a listing or creating a listing from a template. On construction it loads the active
 * draft from Realm, picks the title and button group from the draft's flags, and starts mirroring
 * the in-app sounds setting into state. Preview and publish first run the draft through the
 * DraftValidator checks. Template updates, publishing and saving as a template then call
 * UserSalesManager asynchronously. Each outcome is reported through one-shot events, with
 * isDoingWork marking the call in flight.
 */
package com.valdadex.valdadex.syi.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evdelix.toolkit.app.AppManager
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.data.repositories.AccountDataSource
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PhotoResource
import base.ReduxViewModel
import com.valdadex.valdadex.syi.DraftValidator
import com.valdadex.valdadex.syi.errormessages.DraftError
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.Utils
import io.realm.Realm
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class SyiEditFragmentViewModel @Inject constructor(
    private val accountDataSource: AccountDataSource
) : ReduxViewModel<SyiEditFragmentState>(SyiEditFragmentState()) {

    /**
     * Used only to look up the active draft during init.
     */
    private val realm: Realm = RealmManager.uiRealm()

    val noDraftListener = SingleVoidLiveEvent()
    val onSaveDraftListener = SingleLiveEvent<ListingDraft>()
    val onDeleteTemplate = SingleLiveEvent<ListingDraft>()

    val showPreviewListener = SingleVoidLiveEvent()
    val errorMessage = SingleLiveEvent<DraftError>()

    val triggerBankIdListener = SingleVoidLiveEvent()
    val noInternetErrorListener = SingleLiveEvent<String>()

    val isEditTemplateRequest = MutableLiveData<Boolean>()
    val isEditRequest = MutableLiveData<Boolean>()

    val saveAsTemplateErrorListener = SingleLiveEvent<String>()
    val saveAsTemplateSuccessListener = SingleVoidLiveEvent()

    val updateTemplateSuccessListener = SingleVoidLiveEvent()
    val updateTemplateErrorListener = SingleLiveEvent<String>()

    val publishSuccessListener = SingleLiveEvent<Int>()
    val publishErrorListener = SingleLiveEvent<String>()

    val isDoingWork = MutableLiveData<Boolean>().apply { value = false }

    val showTemplateEditButtonGroup = MutableLiveData<Boolean>().apply { value = false }
    val showAdEditButtonGroup = MutableLiveData<Boolean>().apply { value = false }

    val title = MutableLiveData<String>()

    /**
     * Assigned only when an active draft exists; if noDraftListener fired instead, any later
     * method that reads draft throws UninitializedPropertyAccessException.
     */
    private lateinit var draft: ListingDraft

    /**
     * Replaced wholesale by setItemListing when given a non-null item; a null item leaves the
     * previous photos in place.
     */
    private val photoResources = ArrayList<PhotoResource>()

    init {
        val mgr = ListingDraft.getActive(realm)
        if (mgr == null) {
            noDraftListener.call()
        } else {
            draft = mgr

            val ressources = AppManager.getInstance().context.resources
            // Template edit is checked first, so a draft with both flags set gets the template
            // edit title.
            val titleString = when {
                draft.isTemplateEditRequest -> ressources.getString(R.string.template_list_edit)
                draft.isEditRequest -> ressources.getString(R.string.syi_edit_title)
                else -> ressources.getString(R.string.syi_create_listing_from_template_title)
            }
            title.value = titleString

            showTemplateEditButtonGroup.value = draft.isTemplateEditRequest
            // The two button groups are always opposite, so exactly one shows.
            showAdEditButtonGroup.value = !draft.isTemplateEditRequest
            isEditTemplateRequest.value = draft.isTemplateEditRequest
            isEditRequest.value = draft.isEditRequest
        }

        viewModelScope.launch {
            // distinctUntilChanged keeps repeated equal values from rebuilding state; each new
            // value replaces the whole state with a fresh SyiEditFragmentState.
            accountDataSource.isInAppSoundsEnabled
                .distinctUntilChanged()
                .collectAndSetState {
                    SyiEditFragmentState(
                        it
                    )
                }
        }
    }

    fun showPreview() {
        // Shares the same checks as publishDraft, so a draft that previews can also pass
        // validation for publishing.
        val result = validateAll(draft)
        if (result == DraftError.AllOk) {
            showPreviewListener.call()
        } else {
            errorMessage.value = result
        }
    }

    fun deleteTemplateRequest() {
        onDeleteTemplate.value = draft
    }

    fun setItemListing(item: ItemListing?) {
        if (item != null) {
            photoResources.clear()
            photoResources.addAll(item.photos)
        }
    }

    /**
     * Runs the checks in a fixed order and returns the first failure, so if both details and price
     * fail, only the details error is reported.
     */
    fun validateAll(draft : ListingDraft): DraftError {
        val detailsError = DraftValidator.validateDetails(draft)
        if (detailsError != DraftError.AllOk) {
            return detailsError
        }

        val priceError = DraftValidator.validatePrice(draft)
        if (priceError != DraftError.AllOk) {
            return priceError
        }

        val shippingError = DraftValidator.validateShipping(draft)
        if (shippingError != DraftError.AllOk) {
            return shippingError
        }

        // Payments are judged by count alone; a null draftContent throws here.
        val paymentsError = DraftValidator.validatePayments(draft.draftContent!!.paymentMethods.size)
        if (paymentsError != DraftError.AllOk) {
            return paymentsError
        }

        val extrasError = DraftValidator.validateExtras(draft)
        if (extrasError != DraftError.AllOk) {
            return extrasError
        }

        return DraftError.AllOk
    }

    fun updateTemplate() {
        // Set before the async call and cleared in the callback, whatever the outcome.
        isDoingWork.value = true
        val userSalesManager = UserSalesManager.getInstance()
        userSalesManager.updateTemplateFromDraft(draft) { success, _, errorMessage ->
            ActionBlocker.release()
            isDoingWork.value = false
            if (success) {
                // After a successful template update the working draft is deleted, with no
                // completion callback.
                UserSalesManager.getInstance().deleteDraft(draft, null)
                updateTemplateSuccessListener.call()
            } else {
                updateTemplateErrorListener.value = errorMessage
            }
        }
    }

    fun publishDraft() {
        // Validation runs before isDoingWork is set, so an invalid draft never shows the busy
        // state.
        val result = validateAll(draft)
        if (result != DraftError.AllOk) {
            errorMessage.value = result
            return
        }
        isDoingWork.value = true
        val manager = UserSalesManager.getInstance()
        manager.publishDraft(draft) { success, responseCode, errorMessage, isRequestForBankID, offerId, _ ->
            if (success) {
                // Stays busy on success; only failures end the work indicator
                publishSuccessListener.value = offerId
            } else {
                // A BankID request takes precedence over the error text. A failure with
                // responseCode 0 posts no message but still ends the busy state.
                if (isRequestForBankID) {
                    triggerBankIdListener.call()
                } else if (responseCode != 0) {
                    // The server message may contain HTML, so it is reduced to plain text before
                    // display.
                    publishErrorListener.value = Utils.stripHtml(errorMessage)
                }
                isDoingWork.value = false
            }
        }
    }

    fun saveAsTemplate() {
        isDoingWork.value = true
        val manager = UserSalesManager.getInstance()
        manager.createTemplateFromDraft(draft) { success, _, errorMessage ->
            isDoingWork.value = false
            if (success) {
                saveAsTemplateSuccessListener.call()
            } else {
                saveAsTemplateErrorListener.value = errorMessage
            }
        }
    }
}
