/*
 * Backs an extras screen for the active listing draft stored in Realm, covering promo code, auto
 * restart, own reference, and the highlight and rank-up add-ons. On construction it loads the
 * active draft, listens to changes on that draft and on an async Prices query, and copies draft
 * fields into LiveData for the UI. UI callbacks write changes back, mostly through
 * safeExecuteTransaction, and then emit the draft on onSaveDraftListener. Promo code text is
 * debounced for one second, then checked by UserSalesManager, and the resulting campaign and error
 * are saved to the draft. Many entry points return early when the draft was never set or is no
 * longer valid.
 */
package com.valdadex.valdadex.syi.extras

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.Prices
import com.valdadex.valdadex.models.drafts.DraftCampaign
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.debounce
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Registers itself as the draft's RealmChangeListener, so onChange runs on every update to the
 * draft as well as once from init.
 */
class ExtrasViewModel @Inject constructor(
    private val realm: Realm,
    private val userSalesManager: UserSalesManager
) :
    ViewModel(),
    RealmChangeListener<ListingDraft> {

    val hasPromoCode = MutableLiveData<Boolean>().apply { value = false }
    val togglePromoCodeListener = MutableLiveData<Boolean>()
    val expandPromoCodeListener = SingleVoidLiveEvent()
    val highLightToggleListener = MutableLiveData<Boolean>()
    val highlightCellData = MutableLiveData<Int>()
    val rankedUpListener = MutableLiveData<Boolean>()
    val rankUpCellData = MutableLiveData<Int>()
    val isAutoRestarting = MutableLiveData<Boolean>().apply { value = false }
    val isAutoRestartEnabled = MutableLiveData<Boolean>().apply { value = true }
    val myOwnReferenceInput = MutableLiveData<String>()
    val myOwnReference = MutableLiveData<Boolean>().apply { value = false }
    val boostPricesError = SingleVoidLiveEvent()
    val referenceError = SingleVoidLiveEvent()
    val campaignError = MutableLiveData<String>()
    val onSaveDraftListener = SingleLiveEvent<ListingDraft>()
    val promoCodeInput = MutableLiveData<String>()
    /**
     * The delayed block reads promoCodeInput when it runs, not when promoDebounce is invoked, so
     * the latest text is what gets validated.
     */
    val promoDebounce = debounce<Unit>(1000, viewModelScope) {
        validatePromoCode(promoCodeInput.value)
    }
    /**
     * Local switch states, written into the draft only by saveContent, so toggling does not change
     * the draft by itself.
     */
    private var isHighlighted = false
    private var isRankedUp = false
    val validationInProgress = MutableLiveData<Boolean>().apply { value = false }
    val progressBar = MutableLiveData<Boolean>().apply { value = true }
    val isRankUpCellVisible = MutableLiveData<Boolean>().apply { value = false }
    val isHighLightCellVisible = MutableLiveData<Boolean>().apply { value = false }
    private lateinit var draft: ListingDraft
    /**
     * Uses only the first Prices row and rounds both prices, so a highlight price of 12.5 shows as
     * 13. Once either add-on cell is visible, later price updates only refresh the numbers and
     * skip displayAddons.
     */
    private val boostPricesChangeListener =
        RealmChangeListener<RealmResults<Prices>> {
            if (it.isEmpty()) return@RealmChangeListener
            val prices = it.first() ?: return@RealmChangeListener
            val roundedHighlightValue = prices.highlight.roundToInt()
            highlightCellData.value = roundedHighlightValue
            val roundedPromotedValue = prices.promoted.roundToInt()
            rankUpCellData.value = roundedPromotedValue
            if (isHighLightCellVisible.value != false || isRankUpCellVisible.value != false) return@RealmChangeListener
            displayAddons()
        }

    // Promo code input text changed -> validate after debounce
    private val promoCodeObserver = Observer<String> { input ->
        if (input != null && input.length > 2) {
            promoDebounce.invoke(Unit)
        }
    }

    init {
        // If there is no valid active draft, draft stays uninitialized, every isDraftInvalid guard
        // returns true, and the LiveData keep their defaults.
        val activeDraft = ListingDraft.getActive(realm)
        val validDraft = activeDraft?.takeIf { RealmUtils.isValid(it) }
        if (validDraft != null) {
            draft = validDraft
            draft.addChangeListener(this)
            // Called by hand so the LiveData reflect the draft before any Realm change arrives.
            onChange(validDraft)
            realm.where(Prices::class.java).findAllAsync().addChangeListener(boostPricesChangeListener)
            progressBar.value = true
            // The observer is attached before the stored campaign name is copied in, so a saved
            // name of three or more characters is revalidated on open.
            promoCodeInput.observeForever(promoCodeObserver)
            val promoCode = validDraft.draftContent?.campaign?.name
            if (promoCode != null && !TextUtils.isEmpty(promoCode)) {
                promoCodeInput.value = promoCode
            }
            continueItemSetUp()
        }
    }

    /**
     * An IllegalStateException raised while reading the draft is swallowed, leaving the LiveData
     * at their last values.
     */
    override fun onChange(draft: ListingDraft) {
        try {
            // Promo code
            val enabled = draft.draftContent!!.promoCodeEnabled
            // Values are assigned only when they differ, so observers are not re-notified with the
            // same value.
            if (hasPromoCode.value != enabled) hasPromoCode.value = enabled

            // Auto Restart
            val restart = draft.draftContent!!.restart
            if (isAutoRestarting.value != restart) isAutoRestarting.value = restart
            // The auto restart switch can be used only while the promo code is disabled.
            isAutoRestartEnabled.value = !enabled // Auto restart should be opposite of hasPromo

            // My Own Reference
            val myReference = draft.draftContent!!.reference
            if (myOwnReferenceInput.value != myReference) myOwnReferenceInput.value = myReference
            val reference = draft.draftContent!!.myOwnReferenceEnabled
            if (myOwnReference.value != reference) myOwnReference.value = reference

            // Promo code
            expandCollapsePromoCode()
        } catch (e: IllegalStateException) {
        }
    }

    override fun onCleared() {
        super.onCleared()
        // When init found no valid draft, no listener was added, so there is nothing to remove.
        if (!this::draft.isInitialized) return
        draft.removeChangeListener(this)
    }

    // Fetch priceData for addons & boosts
    fun fetchBoostPrices() {
        progressBar.value = true
        // On success the prices themselves arrive through the Realm listener, so this only re-runs
        // the setup. On failure it hides the progress bar and fires boostPricesError.
        userSalesManager.fetchBoostPrices { success, _ ->
            if (success) continueItemSetUp()
            else {
                FirebaseCrashlytics.getInstance().log("DraftPriceFragment: Failed fetching boost prices, prompting user.")
                progressBar.value = false
                boostPricesError.call()
            }
        }
    }

    // Promo code value exists -> user has promo code
    private fun expandCollapsePromoCode() {
        // The expand step recomputes hasPromoCode from the draft first, so the collapse step
        // clears promo fields only when neither the flag nor a stored code is present.
        if (isDraftInvalid()) return
        maybeExpandPromoCode()
        maybeCollapsePromoCode()
    }

    // Promo code switch was toggled
    fun promoCodeToggle() {
        // Ensure current draft is valid
        if (isDraftInvalid()) return
        // hasPromoCode starts as false, so the non-null assertion holds unless null is set later.
        val enabled = !hasPromoCode.value!!
        hasPromoCode.value = enabled
        togglePromoCodeListener.value = enabled
        // Turning the switch off stores an empty code and no campaign. handleFieldExit with ""
        // then calls saveDraft(null, null), which also clears the error message and emits the
        // draft.
        if (!enabled) {
            promoCodeInput.value = ""
            safeExecuteTransaction {
                draft.draftContent!!.promoCodeEnabled = false
                draft.draftContent!!.campaign = null
                draft.draftContent!!.promoCode = promoCodeInput.value
            }
            handleFieldExit(promoCodeInput.value.toString())
        } else {
            onSaveDraftListener.value = draft
        }
    }

    // EditText Field Exit handler
    fun handleFieldExit(text: String) {
        // For "ab" (length 2) it saves with no campaign and no error; for "abc" it validates first
        // and saves from the callback.
        val length = text.length
        when {
            length > 2 -> validatePromoCode(text)
            else -> saveDraft(null, null)
        }
    }

    // Auto Restart Switch Callback
    fun toggleRestart(checked: Boolean) {
        // Unlike most setters here, it does not check draft validity first.
        safeExecuteTransaction { draft.draftContent!!.restart = checked }
        onSaveDraftListener.value = draft
    }

    // MyOwnReference Switch Callback
    fun toggleMyOwnReference(checked: Boolean) {
        // When the switch is unchecked the input is cleared first, so the stored reference becomes
        // "".
        if (!checked) myOwnReferenceInput.value = ""
        safeExecuteTransaction {
            draft.draftContent!!.reference = myOwnReferenceInput.value
            draft.draftContent!!.myOwnReferenceEnabled = checked
        }
        onSaveDraftListener.value = draft
    }

    // MyOwnReference text updated
    fun onMyOwnReferenceChanged(text: String) {
        // At 61 characters or more it only fires referenceError and leaves the draft unchanged.
        if (text.length > 60) {
            referenceError.call()
            return
        }

        // Ensure current draft is valid
        if (isDraftInvalid()) return

        // Save changes to draft
        safeExecuteTransaction {
            draft.draftContent!!.reference = text
        }
    }

    // Expands promo code section when the draft has a promo code enabled or entered
    private fun maybeExpandPromoCode() {
        // The section counts as on if the flag is set or a non-empty code is stored, even when the
        // flag is false.
        hasPromoCode.value = draft.draftContent!!.promoCodeEnabled ||
            !TextUtils.isEmpty(draft.draftContent!!.promoCode)
        if (hasPromoCode.value == true) expandPromoCodeListener.call()
    }

    // Clears promo code draft content when promo code is off
    private fun maybeCollapsePromoCode() {
        if (!hasPromoCode.value!!) {
            promoCodeInput.value = ""
            safeExecuteTransaction {
                draft.draftContent!!.promoCodeEnabled = false
                draft.draftContent!!.campaign = null
                draft.draftContent!!.promoCode = promoCodeInput.value
            }
        }
    }

    // Check if addons should be visible
    private fun displayAddons() {
        // Ensure current draft is valid
        if (isDraftInvalid()) return

        // Rank up
        isRankUpCellVisible.value = if (draft.isEditRequest) {
            // On edit requests an add-on that was already bought is hidden; new listings always
            // show both cells.
            !draft.draftContent!!.wasAlreadyPromoted
        } else {
            true
        }

        // Highlight
        isHighLightCellVisible.value = if (draft.isEditRequest) {
            !draft.draftContent!!.wasAlreadyHighlighted
        } else {
            true
        }

        // Prices fetched, can hide progress bar
        progressBar.value = false
    }

    // Continue item set up flow
    private fun continueItemSetUp() {
        // Ensure current draft is valid
        if (isDraftInvalid()) return

        // Expand promo code if needed
        maybeExpandPromoCode()

        // Rank up
        rankedUpListener.value = draft.draftContent!!.promoted
        // Seeds the local switch states from the draft so that a later saveContent writes back the
        // same values unless the user toggles them.
        isRankedUp = draft.draftContent!!.promoted

        // Highlight
        highLightToggleListener.value = draft.draftContent!!.highlighted
        isHighlighted = draft.draftContent!!.highlighted
    }

    /**
     * postValue is used for the progress flag, so it can be set from whatever thread runs the
     * validation callback.
     */
    private fun validatePromoCode(code: String?) {
        // Ensure current draft is valid
        if (isDraftInvalid()) return

        // If code is null
        if (code == null) return

        // Start validation
        validationInProgress.postValue(true)
        // The code is checked against the draft's category. An invalid result passes the error
        // along and leaves the campaign as returned, which saveDraft stores.
        userSalesManager.validatePromoCode(code, draft.draftContent!!.category) { isValid, error, campaign ->
            val errorMessage = if (isValid) null else error

            // Update campaign and save draft
            saveDraft(campaign, errorMessage)

            // Let UI know, so we can remove loading animation
            validationInProgress.postValue(false)
        }
    }

    // Start upsells switch callback
    fun toggleIsHighlighted(isChecked: Boolean) {
        // Only the local flag and the UI change here; the draft is updated when saveContent copies
        // the flag.
        isHighlighted = isChecked
        onSaveDraftListener.value = draft
        highLightToggleListener.value = isChecked
    }

    // Start upsells switch callback
    fun toggleIsRankedUp(isChecked: Boolean) {
        isRankedUp = isChecked
        onSaveDraftListener.value = draft
        rankedUpListener.value = isChecked
    }

    // Save booleans to draft
    fun saveContent() {
        // Ensure current draft is valid
        if (isDraftInvalid()) return

        // PromoCode
        draft.draftContent!!.promoCodeEnabled = hasPromoCode.value ?: false
        // saveContent changes fields of the Realm-managed draft directly, so Realm requires a
        // write transaction to be open while it runs.
        if (hasPromoCode.value == true) {
            // Auto restart is turned off while a promo code is active
            if (draft.draftContent!!.restart) draft.draftContent!!.restart = false
        }

        // Start upsells
        if (!(draft.isEditRequest && draft.draftContent!!.wasAlreadyHighlighted)) draft.draftContent!!.highlighted = isHighlighted
        // On edit requests, add-ons that were already bought keep their stored values, whatever
        // the switches say.
        if (!(draft.isEditRequest && draft.draftContent!!.wasAlreadyPromoted)) draft.draftContent!!.promoted = isRankedUp

        // Promo code
        if (!promoCodeInput.value.isNullOrBlank()) draft.draftContent?.promoCode = promoCodeInput.value?.trim()
        else draft.draftContent?.promoCode = null
    }

    // Check whether we can save draft and perform if so
    private fun saveDraft(campaign: DraftCampaign?, errorMessage: String?) {
        // Don't allow user to proceed with invalid draft
        if (isDraftInvalid()) return

        // Update draft if current draft is valid
        safeExecuteTransaction {
            draft.draftContent?.campaign = campaign
            draft.draftContent?.promoCodeErrorMessage = errorMessage
            // Codes are stored trimmed and lowercased in the default locale, so " SALE10 " becomes
            // "sale10".
            draft.draftContent!!.promoCode = promoCodeInput.value?.trim()?.lowercase(Locale.getDefault())
        }
        onSaveDraftListener.value = draft
    }

    /**
     * An uninitialized draft counts as invalid, so callers never touch the lateinit field before
     * init has set it.
     */
    private fun isDraftInvalid(): Boolean = if (this::draft.isInitialized) !RealmUtils.isValid(draft) else true
}
