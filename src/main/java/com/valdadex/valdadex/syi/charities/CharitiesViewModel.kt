/*
 * Keeps the active listing draft and the stored charities in step for a charity selection screen.
 * The init block picks up the active draft, then continueSetup registers change listeners on the
 * draft result and on all Charity rows, asks CharityManager to fetch, and publishes a first list.
 * Draft changes look up the charity matching the draft's promo code and report it through
 * onHasCharityEnabled. Charity changes refresh selectedCharity and the list. saveCharity writes
 * the selected charity into the draft inside a transaction and emits the draft, and onCleared
 * removes both listeners.
 */
package com.valdadex.valdadex.syi.charities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.CharityManager
import com.valdadex.valdadex.models.charity.Charity
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.util.RealmUtils
import io.realm.RealmResults
import java.util.Locale
import javax.inject.Inject

class CharitiesViewModel @Inject constructor(private val charityManager: CharityManager) : ViewModel() {
    /**
     * All queries, results and change listeners in this class are bound to this realm instance.
     */
    private val realm = RealmManager.uiRealm()
    private lateinit var charities: RealmResults<Charity>
    private var draftResult: RealmResults<ListingDraft>? = null
    /**
     * Stays unset when no valid active draft exists, so every reader checks isInitialized and
     * validity first.
     */
    private lateinit var draft: ListingDraft
    val charitiesLiveData = MutableLiveData<List<CharitySelection>>()
    val selectedCharity = MutableLiveData<Charity>()
    val onSaveDraftListener = MutableLiveData<ListingDraft>()
    val onHasCharityEnabled = SingleLiveEvent<String>()

    init {
        draftResult = ListingDraft.getActiveResult(realm)
        if (draftResult?.isNotEmpty() == true) {
            val activeDraft = draftResult?.first()
            if (activeDraft != null && RealmUtils.isValid(activeDraft)) draft = activeDraft
        }
        continueSetup()
    }

    private fun continueSetup() {
        // Skips empty results or an invalid first draft; otherwise the newest active draft
        // replaces the old one before the promo code is checked.
        draftResult?.addChangeListener { result ->
            if (result.isEmpty()) return@addChangeListener
            val activeDraft = result.first()
            if (activeDraft == null || !activeDraft.isValid) return@addChangeListener
            draft = activeDraft
            checkForCharity()
        }
        charities = realm.where(Charity::class.java).findAll()
        charities.addChangeListener { results ->
            // make sure we have a valid draft
            if (!this::draft.isInitialized || !RealmUtils.isValid(draft)) return@addChangeListener
            // find the charity matching the draft's campaign
            val charity = draft.draftContent?.campaign?.let { it ->
                results.find { charity ->
                    charity?.campaignCode == it.name
                }
            }
            selectedCharity.value = charity
            // A row is selected when its campaignCode equals the name of the draft's campaign;
            // with no campaign the comparison is against null, so no row is marked.
            charitiesLiveData.value = charities.map {
                CharitySelection(it, it.campaignCode == draft.draftContent?.campaign?.name)
            }
        }
        fetchCharities()
        // Built at once from the rows already stored, before any fetch result arrives; the
        // isInitialized guard covers a missing draft.
        charitiesLiveData.value = charities.map {
            CharitySelection(it, this::draft.isInitialized && it.campaignCode == draft.draftContent?.campaign?.name)
        }
    }

    private fun checkForCharity() {
        if (!this::draft.isInitialized) return
        if (!RealmUtils.isValid(draft)) return
        // A missing promo code becomes an empty string, which findCharity rejects, so observers
        // receive null.
        val optCharity = findCharity(draft.draftContent?.promoCode ?: "")
        onHasCharityEnabled.value = optCharity?.campaignCode
    }

    private fun findCharity(code: String): Charity? {
        if (code.isEmpty()) return null
        // The code is lowercased with the default locale before matching, so "ABC" only finds a
        // charity stored as "abc".
        return realm.where(Charity::class.java)
            .equalTo("campaignCode", code.lowercase(Locale.getDefault()))
            .findFirst()
    }

    override fun onCleared() {
        super.onCleared()
        draftResult?.removeAllChangeListeners()
        if (this::charities.isInitialized) charities.removeAllChangeListeners()
    }

    /**
     * Mutates the existing CharitySelection objects, clearing every row whose charity id differs;
     * the chosen row keeps its own flag, and reposting the list lets observers redraw.
     */
    fun clearAllOtherSelections(selection: CharitySelection) {
        val updatedList = charitiesLiveData.value?.map {
            if (selection.charity.id != it.charity.id) {
                it.selected = false
            }
            it
        }
        charitiesLiveData.value = updatedList
    }

    /**
     * With a selected charity the draft gets charityEnabled and its campaign code as promo code;
     * with none, the flag, promo code and campaign are all cleared.
     */
    fun saveCharity() {
        if (!this::draft.isInitialized) return
        if (!RealmUtils.isValid(draft)) return
        val selected = selectedCharity.value
        if (selected != null) {
            safeExecuteTransaction {
                draft.draftContent?.charityEnabled = true
                draft.draftContent?.promoCode = selected.campaignCode
            }
        } else {
            safeExecuteTransaction {
                draft.draftContent?.charityEnabled = false
                draft.draftContent?.promoCode = null
                draft.draftContent?.campaign = null
            }
        }
        // Emitted after the transaction call on both branches.
        onSaveDraftListener.value = draft
    }

    private fun fetchCharities() {
        // Any charities this writes to the realm reach the screen through the listener on
        // charities.
        charityManager.fetchCharities(null)
    }
}
