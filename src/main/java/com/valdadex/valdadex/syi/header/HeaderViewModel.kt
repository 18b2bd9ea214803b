/*
 * Keeps a promo-code input in sync with the active listing draft stored in Realm, and validates
 * what the user types. At construction the view model loads the active draft, fills the input from
 * the draft's promo code or campaign name, and listens to the draft so later changes flow back
 * into the input. Each input change schedules validation through UserSalesManager, and the result
 * is written into the draft inside a transaction. It also decides whether to show a
 * combined-shipping upsell, based on the current user and a stored dismissal flag.
 */
package com.valdadex.valdadex.syi.header

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evdelix.toolkit.storeage.StorageHelper
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.data.repositories.UserDataSource
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.drafts.DraftCampaign
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.debounce
import com.valdadex.valdadex.util.extensions.combineWith

import io.realm.Realm
import io.realm.RealmChangeListener

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HeaderViewModel @Inject constructor(
    private val userRepository: UserDataSource,
) : ViewModel(), RealmChangeListener<ListingDraft> {

    /**
     * Called once when no active draft exists; `draft` then stays uninitialized, so public methods
     * check `isInitialized` before touching it.
     */
    private val noDraftListener = SingleVoidLiveEvent()
    val promoCodeInput = MutableLiveData<String>()
    val validationInProgress = MutableLiveData<Boolean>()

    /**
     * Runs on input changes and reads the input value at the moment the block runs; a null input
     * is never validated.
     */
    val validateDebounced = debounce<Unit>(1000L, viewModelScope) {
        promoCodeInput.value?.let { validatePromoCode(it) }
    }

    val realm: Realm = RealmManager.uiRealm()

    val onSaveDraftListener = MutableLiveData<ListingDraft>()

    val inputExpanded = MutableLiveData<Boolean>().apply { value = false }
    /**
     * True only when the input has text and the field is expanded; for example, "ABC" with
     * `inputExpanded` false gives false.
     */
    val clearInputIcon: LiveData<Boolean> =
        promoCodeInput.combineWith(inputExpanded) { t1, t2 -> (!t1.isNullOrEmpty() && t2 == true) }

    /**
     * Registered with `observeForever`, so it must be removed in `onCleared`. It is only
     * registered when a draft exists, which lets `validatePromoCode` assume `draft` is set.
     */
    private val promoCodeObserver: Observer<String> = Observer {
        validateDebounced(Unit)
    }

    val showCombinedShippingUpsell = MutableLiveData<Boolean>()

    private val isCombinedShippingUpsellDismissedProperty =
        StorageHelper.BoolProperty(COMBINED_SHIPPING_UPSELL_DISMISSED)

    private lateinit var draft: ListingDraft
    var productCategory: ProductCategory? = null

    init {
        val active = ListingDraft.getActive(realm)
        if (active == null) {
            noDraftListener.call()
        } else {
            draft = active
            active.addChangeListener(this)
            productCategory = draft.draftContent?.category
            // The observer is attached before the input is filled, so filling it also schedules
            // validation of the stored code.
            promoCodeInput.observeForever(promoCodeObserver)
            val promoCode = draft.draftContent?.promoCode
            val campaignName = draft.draftContent?.campaign?.name
            if (!campaignName.isNullOrEmpty() && promoCode.isNullOrEmpty()) {
                promoCodeInput.value = campaignName
            }
            // A stored promo code overrides the campaign name. The name is only used when no code
            // is stored.
            if (!promoCode.isNullOrEmpty()) {
                promoCodeInput.value = promoCode
            }
            validationInProgress.value = false

            // Collects for the whole scope lifetime. The upsell shows only if combined shipping is
            // off and the user has not dismissed it before.
            viewModelScope.launch {
                userRepository.getMe().collect { me ->
                    showCombinedShippingUpsell.value =
                        !me.isCombinedShippingEnabled && !isCombinedShippingUpsellDismissedProperty.get()
                }
            }
        }
    }

    fun closeCombinedShippingUpsell() {
        showCombinedShippingUpsell.value = false
        // Persisting the flag keeps the upsell hidden on later emissions and in later sessions.
        isCombinedShippingUpsellDismissedProperty.set(true)
    }

    fun clearInput() {
        promoCodeInput.value = null
        if (!::draft.isInitialized) {
            return
        }
        // Resets the campaign, code and charity flag, then publishes the draft so observers can
        // save it.
        emptyDraft()
        onSaveDraftListener.value = this@HeaderViewModel.draft
    }

    private fun emptyDraft() {
        if (!RealmUtils.isValid(draft)) {
            return
        }
        safeExecuteTransaction {
            draft.draftContent!!.campaign = null
            draft.draftContent!!.promoCode = null
            draft.draftContent!!.charityEnabled = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        promoCodeInput.removeObserver(promoCodeObserver)
        if (::draft.isInitialized) {
            draft.removeAllChangeListeners()
        }
    }

    /**
     * Mirrors the draft into the input. Example: with charity on, an input of "SAVE" and a stored
     * "save" compare equal ignoring case, so the input is not replaced. A campaign name, when
     * present, is applied last and wins.
     */
    override fun onChange(draft: ListingDraft) {
        if (!RealmUtils.isValid(draft)) {
            return
        }
        if (!RealmUtils.isValid(this.draft)) {
            return
        }
        val draftContent = draft.draftContent ?: return
        if (draftContent.promoCode == null && draftContent.campaign == null) {
            promoCodeInput.value = null
        }
        if (draftContent.charityEnabled && !promoCodeInput.value.equals(draftContent.promoCode, ignoreCase = true)) {
            promoCodeInput.value = draftContent.promoCode
        }
        productCategory = draftContent.category
        val campaign = draftContent.campaign ?: return
        if (promoCodeInput.value != campaign.name) {
            promoCodeInput.value = campaign.name
        }
    }

    private fun validatePromoCode(promoCode: String) {
        // Set to true before the request. Every callback path resets it to false.
        validationInProgress.postValue(true)
        UserSalesManager.getInstance()
            .validatePromoCode(promoCode, productCategory) { success, error, campaign ->
                if (!RealmUtils.isValid(draft)) {
                    validationInProgress.postValue(false)
                    return@validatePromoCode
                }
                if (success) {
                    safeExecuteTransaction {
                        draft.draftContent!!.campaign = campaign
                        // Stored lowercased with the default locale, e.g. "Save10" becomes
                        // "save10".
                        draft.draftContent!!.promoCode = promoCode.lowercase(Locale.getDefault())
                        draft.draftContent!!.promoCodeErrorMessage = null
                        // Charity stays enabled only when the code is the name of a charity campaign
                        if (promoCode == draft.draftContent!!.campaign?.name && draft.draftContent!!.campaign?.isCharity == true) {
                            draft.draftContent!!.charityEnabled = true
                            return@safeExecuteTransaction
                        }
                        draft.draftContent!!.charityEnabled = false
                    }
                } else {
                    // On failure the campaign is cleared, and the trimmed input is stored along
                    // with the error text.
                    saveDraftWithCampaign(null, error)
                }
                validationInProgress.postValue(false)
            }
    }

    private fun saveDraftWithCampaign(campaign: DraftCampaign?, error: String? = null) {
        if (!RealmUtils.isValid(draft)) {
            return
        }
        safeExecuteTransaction {
            val draftContent = draft.draftContent
            draftContent!!.campaign = campaign
            // Stores the current trimmed input rather than a code passed in, so the draft reflects
            // what is typed.
            draftContent!!.promoCode = promoCodeInput.value?.trim()
            draftContent!!.promoCodeErrorMessage = error
        }
        onSaveDraftListener.value = draft
    }

    fun enablePromoCode(enablePromoCode: Boolean) {
        if (!::draft.isInitialized) {
            return
        }
        if (!RealmUtils.isValid(draft)) {
            return
        }
        // Writes only when the value differs, which skips an unneeded transaction.
        if (draft.draftContent!!.promoCodeEnabled != enablePromoCode) {
            safeExecuteTransaction {
                draft.draftContent!!.promoCodeEnabled = enablePromoCode
            }
        }
    }

    companion object {
        /**
         * Storage key for the persisted upsell-dismissed flag.
         */
        private const val COMBINED_SHIPPING_UPSELL_DISMISSED =
            "combined-shipping-upsell-dismissed"
    }
}
