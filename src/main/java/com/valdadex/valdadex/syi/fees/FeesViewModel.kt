/*
 * Backs the fees screen for the active listing draft, publishing the draft, boost prices, cached
 * commission ranges, an extras flag and their summed cost through LiveData. The init block reads
 * the draft from the UI Realm, registers this object as its change listener and collects two Realm
 * flows: one for Prices and one for the CommissionResponse matching the draft's category, price
 * and item type. It then asks UserSalesManager to fetch commission. Each draft edit calls
 * onChange, which fetches commission again and recomputes the extras flag and sum. onCleared
 * detaches the draft listeners.
 */
package com.valdadex.valdadex.syi.fees

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.CommissionResponse
import com.valdadex.valdadex.models.Prices
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.ListingType
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.CoroutineUtils
import com.valdadex.valdadex.util.RealmUtils

import io.realm.Realm
import io.realm.RealmChangeListener

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FeesViewModel : ViewModel(), RealmChangeListener<ListingDraft> {

    private val realm: Realm
    /**
     * May be null or invalid, so every use is guarded by RealmUtils.isValid.
     */
    private val draft: ListingDraft?

    val draftLiveData = MutableLiveData<ListingDraft>()

    /**
     * Set from the first valid Prices row; sumAllExtras needs it.
     */
    val boostPricesLiveData = MutableLiveData<Prices>()

    /** LiveData emitting commission ranges */
    val commissionLiveData = MutableLiveData<CommissionModel>()

    /** LiveData emitting false if draft has no extras applied and true otherwise.
     * Could be used to check for applied extras. */
    val atleastOneExtra = MutableLiveData<Boolean>()

    /** LiveData emitting a sum of all applied extras. Requires draft and boostPrices to be non-null. */
    val sumExtras = MutableLiveData<Double>().apply {
        value = 0.0
    }

    /** LiveData emitting true when fetch of commission fails. */
    val fetchErrorLiveData = MutableLiveData<Boolean>()

    /** LiveData emitting false if the user has not integrated the payment option
     * and true otherwise. */
    val showPaymentNotice = MutableLiveData<Boolean>().apply {
        value = false
    }

    /** LiveData posting a Void event when selling conditions have been selected. */
    val sellingConditionsClickListener = SingleVoidLiveEvent()

    /**
     * With an invalid draft, only a Crashlytics report happens; every LiveData keeps its default
     * and nothing is observed or fetched.
     */
    init {
        realm = RealmManager.uiRealm()
        draft = ListingDraft.getActive(realm)

        if (!RealmUtils.isValid(draft)) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception("Invalid draft in FeesViewModel")
            )
        } else {
            draftLiveData.value = draft
            // From here onChange runs on each draft modification until onCleared removes the
            // listener.
            draft?.addChangeListener(this)

            viewModelScope.launch {
                CoroutineUtils.realmFlow {
                    realm.where(Prices::class.java).findAll()
                }.collect { list ->
                    if (RealmUtils.isValid(draft)) {
                        list.firstOrNull()
                            ?.takeIf(RealmUtils::isValid)
                            ?.apply {
                                boostPricesLiveData.value = this
                            }
                    }
                }
            }

            // Category, price and item type are read once here, so later draft edits do not change
            // which commission rows the query below matches.
            val categoryId = draft?.draftContent?.categoryId
            val price = getPrice()
            // Item type falls back to 1 when the draft has no content.
            val itemType = draft?.draftContent?.let { ItemListing.determineType(it) } ?: 1
            if (categoryId != null) {
                // Observe the cached commission matching category, price and item type
                viewModelScope.launch {
                    CoroutineUtils.realmFlow {
                        realm.where(CommissionResponse::class.java)
                            .equalTo("categoryId", categoryId)
                            .and()
                            .equalTo("price", price)
                            .and()
                            .equalTo("itemType", ListingType.getName(itemType))
                            .findAll()
                    }.collect { list ->
                        if (RealmUtils.isValid(draft)) {
                            list.firstOrNull()
                                ?.takeIf(RealmUtils::isValid)
                                ?.let {
                                    // The percentage is truncated by toInt, so 7.9 becomes 7; a
                                    // null unsoldMessage becomes an empty string.
                                    commissionLiveData.value = CommissionModel(
                                        it.minFee,
                                        it.maxFee,
                                        it.percentage.toInt(),
                                        it.unsoldMessage.orEmpty()
                                    )
                                }
                        }
                    }
                }
            } else {
                FirebaseCrashlytics.getInstance().recordException(
                    Exception("Category id null in FeesViewModel")
                )
            }

            // Runs even when categoryId is null and no commission query was started.
            fetchCommission()
            showSellingConditions()
        }
    }

    /**
     * Fires a single event so the observing view reacts once per click.
     */
    fun onSellingConditionsClick() {
        sellingConditionsClickListener.call()
    }

    private fun showSellingConditions() {
        // With no current user, showPaymentNotice keeps its initial false.
        AccountManager.getInstance().currentUser?.let { user ->
            showPaymentNotice.value = user.hasIntegratedPayment
        }
    }

    fun fetchCommission() {
        // On an invalid draft or null content, no fetch starts and fetchErrorLiveData keeps its
        // last value.
        if (!RealmUtils.isValid(draft)) return

        val draftContent = draft?.draftContent

        draftContent?.let {
            UserSalesManager.getInstance().fetchCommission(
                draftContent
            ) { success, _ ->
                fetchErrorLiveData.setValue(!success)
            }
        }
    }

    /**
     * The parameter shadows the draft field and is the changed draft passed in by Realm.
     */
    override fun onChange(draft: ListingDraft) {
        if (!RealmUtils.isValid(draft)) return
        try {
            draftLiveData.value = draft
            val draftContent = draft.draftContent
            fetchCommission()
            // For example, a draft with only a reserve set yields true; a draft with null content
            // yields false.
            atleastOneExtra.value = draftContent != null &&
                (draftContent.isHasReserve || draftContent.hasEndHour ||
                    draftContent.promoted || draftContent.highlighted)
            sumExtras.value = sumAllExtras()
        } catch (e: IllegalStateException) {
            Log.w("OLD draft warning", e)
        }
    }

    /**
     * Reads the LiveData values rather than the fields and is only called from onChange, so a
     * later Prices emission does not update sumExtras. Example: custom end hour plus highlight,
     * with customEndDate 2.0 and highlight 5.0, gives 7.0.
     */
    private fun sumAllExtras(): Double {
        val content = draftLiveData.value?.draftContent
        val prices = boostPricesLiveData.value

        if (content == null || prices == null) return 0.0

        var sum = 0.0
        if (content.hasEndHour) sum += prices.customEndDate
        if (content.isHasReserve) sum += prices.reservePrice
        if (content.highlighted) sum += prices.highlight
        if (content.promoted) sum += prices.promoted

        return sum
    }

    override fun onCleared() {
        // Listeners can only be removed while the draft is still valid.
        if (RealmUtils.isValid(draft)) draft?.removeAllChangeListeners()
    }

    /**
     * Returns 0 for an invalid draft, 1 when there is no content, and otherwise openingBid for
     * auctions or price for fixed-price listings.
     */
    private fun getPrice(): Int {
        if (!RealmUtils.isValid(draft)) {
            return 0
        }
        var price = 1
        draft?.draftContent?.let {
            price = if (it.listing_isAuction) it.openingBid else it.price
        }
        return price
    }
}
