/*
 * Edits the active listing draft inside a UI Realm transaction, then saves it through
 * UserSalesManager so that only one save runs at a time. onSaveContent applies the caller's edit
 * and then calls saveDraftWhenAble. The first call there only sets initialized. Later calls either
 * start a save or, while one is running, set pendingDraftSave, and the save callback then runs one
 * more save. saveDraftListener gets the final result, and errorBoostPrices fires when the boost
 * price fetch started in init fails.
 */
package com.valdadex.valdadex.syi

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.RealmUtils

class DraftViewModel (application: Application) : AndroidViewModel(application) {

    // State of SYI
    var navigationState : SyiNavigationState? = null

    private var initialized = false
    private var isChanged = false
    private var saveInProgress = false
    private var isEditing = false
    /**
     * Any number of requests that arrive during a running save collapse into this one flag, so
     * they lead to a single follow-up save.
     */
    private var pendingDraftSave = false

    val saveDraftListener = SingleLiveEvent<Boolean>()

    val errorBoostPrices = SingleVoidLiveEvent()

    fun onSaveContent(ld: ListingDraft, caller: (ListingDraft) -> Unit) {
        if (!RealmUtils.isValid(ld)) return

        val realm = RealmManager.uiRealm()
        // Realm does not allow a nested beginTransaction, so the edit is skipped while a
        // transaction is already open.
        if (realm.isInTransaction) return

        // The first call only initializes, so it does not count as a change.
        if (initialized)
            isChanged = true

        realm.beginTransaction()
        // Delete all existing attributes
        if (ld.id == null)
            // The !! throws if a draft without an id has no draftContent.
            ld.draftContent!!.appliedAttributes.clear()
        caller(ld)
        realm.commitTransaction()
        // Runs after the commit so that the save sees the caller's changes.
        saveDraftWhenAble(ld)
    }

    private fun saveDraftWhenAble(ld: ListingDraft) {
        // Don't save until this section is initialized
        if (!initialized) {
            initialized = true
            return
        }
        // While a save runs, later calls mark a pending save and return at once.
        if (saveInProgress) {
            pendingDraftSave = true
            Log.d(TAG, "We currently in progress of saving")
            return
        }

        if (RealmUtils.isValid(ld) && !isEditing) {
            saveInProgress = true
            // Example: calls B and C arrive while save A runs, and both only set the flag. A's
            // callback clears it and starts one more save, so the listener gets only that second
            // result.
            UserSalesManager.getInstance().saveDraft(ld) { success, pointer, payload, _ ->
                saveInProgress = false
                Log.d(TAG, "Draft saved!, $success, $pointer, $payload")
                // A save is pending, so run it again.
                if (pendingDraftSave) {
                    pendingDraftSave = false
                    saveDraftWhenAble(ld)
                } else {
                    saveDraftListener.value = success
                }
            }
        } else {
            Log.d(TAG, "Draft invalid! or we're editing")
            // Clearing the flag stops a queued save from running again for a draft that cannot be
            // saved.
            pendingDraftSave = false
            // Nothing to save remotely; report success.
            saveDraftListener.value = true
        }

    }

    /**
     * Returns true with no draft, and also after deleting a draft that should be removed without
     * asking. Otherwise it returns true only if no edit was made after initialization.
     */
    fun shouldExitImmediately(draft: ListingDraft?) : Boolean {
        return when {
            draft == null -> true
            draft.shouldDeleteWithoutAsking() -> {
                try {
                    UserSalesManager.getInstance().deleteDraft(draft, null)

                } catch (e: IllegalStateException) {
                    // Ignored: the draft may already be gone.
                }
                true
            }
            else -> !isChanged
        }

    }

    fun getDraft() : ListingDraft? {
        return ListingDraft.getActive(RealmManager.uiRealm())
    }

    fun fetchBoostPrices() {
        UserSalesManager.getInstance().fetchBoostPrices { success, _ ->
            if (!success){
                FirebaseCrashlytics.getInstance().log("DraftPriceFragment: Failed fetching boost prices, prompting user.")
                errorBoostPrices.call()
            }
        }
    }

    fun setIsPreview(isPreview: Boolean) {
        val listingDraft = ListingDraft.getActive(RealmManager.uiRealm())
        if (!RealmUtils.isValid(listingDraft)) return
        // The write runs in safeExecuteTransaction, unlike onSaveContent, which opens its own
        // transaction.
        safeExecuteTransaction {
            listingDraft?.isPreview = isPreview
        }
    }

    fun togglePreviewState() {
        val listingDraft = ListingDraft.getActive(RealmManager.uiRealm())
        if (!RealmUtils.isValid(listingDraft)) return
        // setIsPreview looks up the active draft again before writing the flipped value.
        setIsPreview(!listingDraft!!.isPreview)
    }

    init {
        // Prices are requested as soon as the view model is created.
        fetchBoostPrices()
    }

    companion object {
        private const val TAG = "DRAFT_VM"
    }
}
