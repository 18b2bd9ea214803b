/*
 * Keeps a screen's payment-provider state in step with the active listing draft, and can also
 * build that state from an item listing. On creation it loads the active draft and fetches payment
 * options for it. It writes the chosen options back into the draft inside a transaction and folds
 * them into PaymentOptionsProviders flags. A change listener on the draft fetches again when the
 * auction type changes and refreshes the info and title visibility on every change. Saving emits
 * the draft and a dismiss event, and onCleared removes the draft's listeners.
 */
package com.valdadex.valdadex.syi.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.DraftPayment
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.ListingType
import base.ReduxViewModel
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.RealmUtils
import io.realm.Realm
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PaymentsViewModel @Inject constructor(
        private val accountManager: AccountManager,
        private val realm: Realm,
        private val userSalesManager: UserSalesManager,
        private val configurationManager: ConfigurationManager
) : ReduxViewModel<PaymentOptionsState>(PaymentOptionsState()) {

    val onSaveListener = SingleLiveEvent<ListingDraft>()
    val showPaynovaBoostInfo = SingleVoidLiveEvent()
    val dismissDetailViewListener = SingleVoidLiveEvent()

    val allPaymentOptions = MutableLiveData<PaymentsData>()

    /**
     * Holds -1 until a draft is loaded; the change listener compares against it to detect an
     * auction type switch.
     */
    private var auctionType = -1
    /**
     * Set only when an active, valid draft exists, so callers check isInitialized before touching
     * it.
     */
    private lateinit var draft: ListingDraft

    init {

        ListingDraft.getActive(realm)?.let { draft ->
            if (RealmUtils.isValid(draft)) {
                auctionType = ListingType.fromString(draft.getAuctionType())
                this.draft = draft

                // Runs on any draft change; a new fetch starts only when the auction type differs,
                // while other edits just refresh styles.
                draft.addChangeListener<ListingDraft> { draftChanged ->
                    if (RealmUtils.isValid(draftChanged)) {

                        val newAuctionType = ListingType.fromString(draftChanged.getAuctionType())

                        if (auctionType != newAuctionType) {
                            auctionType = newAuctionType
                            fetchPaymentOptions(draft)
                        }
                        updateStyles()
                    }
                }

                fetchPaymentOptions(draft)
                // Applies the draft's current payments at once, so flags show before the fetch
                // callback returns.
                setDraftPayments(draft.draftContent!!.paymentMethods)
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        if(this::draft.isInitialized && RealmUtils.isValid(draft)){
            draft.removeAllChangeListeners()
        }
    }

    /**
     * Returns false when there is no current user.
     */
    fun hasIntegratedPayment(): Boolean = accountManager.currentUser?.hasIntegratedPayment ?: false

    fun onSavePaymentOptions() {
        if (this::draft.isInitialized && RealmUtils.isValid(draft)) {
            onSaveListener.value = draft
            dismissDetailViewListener.call()

            // Re-applies the draft's stored payments so the provider flags match what was saved.
            setDraftPayments(draft.draftContent!!.paymentMethods)
        }
    }

    fun setItemListing(itemListing: ItemListing) {

        resetPaymentOptions()

        // The boost flag needs both this flag and the feature toggle to be true.
        val hasValdadexPay = itemListing.hasValdadexPay
        val paymentProviders = PaymentOptionsProviders(
                valdadexPay = hasValdadexPay,
                boostPaynova = hasValdadexPay && configurationManager.isFeatureEnabled(ConfigurationManager.Feature.VipBoostPaynova)
        )

        // Each entry sets one flag or appends its name to text, e.g. a PayPal entry plus an
        // unknown "Cash" entry gives paypal = true and adds "Cash" to text.
        val paymentOptionsProviders = itemListing.paymentProviders.fold(paymentProviders) { p, provider ->
            addPaymentProvider(p, provider.provider, provider.name)
        }

        viewModelScope.launchSetState {
            copy(
                    showInfo = false,
                    showTitle = false,
                    providers = paymentOptionsProviders
            )
        }
    }

    fun onPaynovaBoostReadMore() {
        showPaynovaBoostInfo.call()
    }
    private fun fetchPaymentOptions(draft: ListingDraft) {
        viewModelScope.launchSetState { copy(showProgress = true) }
        userSalesManager.fetchPaymentOptionsForDraft(draft) { _, _, _, payments ->
            if(RealmUtils.isValid(draft)) {
                allPaymentOptions.value = PaymentsData(payments, draft)
                val draftPayments = draft.draftContent!!.paymentMethods
                // With integrated payment every fetched option is kept; otherwise only those
                // already in the draft, e.g. fetched [A, B, C] with draft [B] keeps [B].
                val paymentOptions = when (hasIntegratedPayment()) {
                    true -> payments
                    false -> payments.filter { draftPayments.contains(it) }
                }

                setDraftPayments(paymentOptions)
                viewModelScope.launchSetState { copy(showProgress = false) }
            }
        }
    }

    private fun setDraftPayments(draftPayments: List<DraftPayment>) {

        if (this::draft.isInitialized && RealmUtils.isValid(draft)) {

            // Copied first because callers may pass the draft's own list, which clear() would
            // otherwise empty before addAll reads it.
            val paymentMethods = draftPayments.toList()

            safeExecuteTransaction {
                draft.draftContent!!.paymentMethods.clear()
                draft.draftContent!!.paymentMethods.addAll(paymentMethods)
            }

            resetPaymentOptions()

            // Starts from default providers, so valdadexPay and boostPaynova are not set on this
            // path, unlike setItemListing.
            val paymentOptionsProviders = draftPayments.fold(PaymentOptionsProviders()) { p, draftPayment ->
                addPaymentProvider(p, draftPayment.provider, draftPayment.name)
            }

            viewModelScope.launchSetState {
                copy(providers = paymentOptionsProviders)
            }
        }
    }

    private fun updateStyles() = viewModelScope.launch {

        if (!RealmUtils.isValid(draft)){ return@launch }

        if (!draft.isPreview) {
            // Non-preview drafts wait 600 ms before showing info and title.
            delay(600)
        }

        // Checked again because the draft can become invalid during the delay.
        if (RealmUtils.isValid(draft)) {
            launchSetState {
                copy(
                        showInfo = !draft.isPreview,
                        showTitle = (!draft.isPreview && hasIntegratedPayment())
                )
            }
        }
    }

    private fun addPaymentProvider(
            providers: PaymentOptionsProviders,
            provider: String,
            name : String
    ): PaymentOptionsProviders =
            when (PaymentDetails.getFromProvider(provider)) {
                PaymentDetails.PAYPAL -> providers.copy(paypal = true)
                PaymentDetails.PAYNOVA -> providers.copy(paynova = true)
                PaymentDetails.SWISH, PaymentDetails.SWISH_A2A, PaymentDetails.SWISH_MERCHANT -> providers.copy(swish = true)
                // One card provider turns on both the visa and mastercardMaestro flags.
                PaymentDetails.VISA_MASTERCARD -> providers.copy(visa = true, mastercardMaestro = true)
                else -> providers.copy(text = providers.text + name)
            }

    private fun resetPaymentOptions() {
        viewModelScope.launchSetState { copy(providers = PaymentOptionsProviders()) }
    }

    /**
     * Pairs the full fetched option list with the draft it was fetched for.
     */
    data class PaymentsData(
            val draftPayments: List<DraftPayment>,
            val draft: ListingDraft
    )

}
