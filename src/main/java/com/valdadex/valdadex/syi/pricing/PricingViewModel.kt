/*
 * Backs the pricing step of the active listing draft. It reads the draft from the UI Realm,
 * mirrors its fields into LiveData for the screen, and re-runs setUpDraft from draftChangeListener
 * whenever Realm reports a change to the draft. The save methods write user input back to the
 * draft through safeExecuteTransaction, and only for a draft that was found and is still valid. A
 * separate async query on Prices fills the reserve-price and end-date title strings once it loads.
 * Causes are fetched and observed through coroutines only when the cause feature is enabled for
 * the current user.
 */
package com.valdadex.valdadex.syi.pricing

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.toolkit.app.AppManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.models.Prices
import com.valdadex.valdadex.models.drafts.DraftContent
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.screens.cause.CauseConfiguration
import com.valdadex.valdadex.screens.cause.CausesDataSource
import com.valdadex.valdadex.screens.makelisting.components.DraftInfoDialog
import com.valdadex.valdadex.syi.drafts.DraftRepository
import com.valdadex.valdadex.syi.errormessages.DraftError
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.AmountStringFormatter
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.Utils
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The constructor parameters are used only in init and are not kept as properties.
 */
class PricingViewModel @Inject constructor(
    causeConfiguration: CauseConfiguration,
    causesRepository: CausesDataSource,
    draftRepository: DraftRepository,
    accountManager: AccountManager,
) : ViewModel() {
    /**
     * One-shot events the screen observes to open pickers, clear inputs or start edits.
     */
    val onClearEndHourListener = SingleVoidLiveEvent()
    val pickEndDateOpenListener = SingleLiveEvent<Int>()
    val pickEndHourOpenListener = SingleLiveEvent<String>()
    val onClearReservePriceListener = SingleVoidLiveEvent()
    val onReservePriceClickListener = SingleVoidLiveEvent()
    val onCustomStartBidButtonClickListener = SingleVoidLiveEvent()
    val onBuyNowClickListener = SingleVoidLiveEvent()
    val onBuyNowClearClickListener = SingleVoidLiveEvent()

    /**
     * Set only when the value differs, so observers do not see repeated identical updates from
     * draft changes.
     */
    val isAuction = MutableLiveData<Boolean>()

    val onInfoClick = SingleLiveEvent<DraftInfoDialog.InfoSet>()
    val errorMessage = SingleLiveEvent<DraftError>()

    val onShowOpeningBidInput = SingleLiveEvent<Boolean>()
    /**
     * Starts visible until setUpDraft decides from the auction and published state.
     */
    val onShowEndDate = MutableLiveData(true)
    val onShowBuyNowInput = MutableLiveData<Boolean>()
    val onShowEndHourInput = MutableLiveData<Boolean>()
    val onCoverEndHour = MutableLiveData<Boolean>()
    val onShowReservationPriceInput = MutableLiveData<Boolean>()
    val onShowClearReservationPrice = MutableLiveData<Boolean>()
    val openingBidValue = MutableLiveData<String>()
    val buyNowValue = MutableLiveData<String>()
    val endDate = MutableLiveData<String>()
    var endHourValue = MutableLiveData<String>()
    var chooseEndTitle = MutableLiveData<String>()
    val reservationPriceTitle = MutableLiveData<String>()
    val reservationPriceLeftTitle = MutableLiveData<String>()
    val reservePriceValue = MutableLiveData<String>()
    /**
     * Starts true and is cleared only at the end of setUpDraft, so it stays on if there is no
     * valid active draft.
     */
    val progressBar = MutableLiveData(true)

    val causeValue = MutableLiveData<Cause?>()

    private val amountFormatter = AmountStringFormatter()
    /**
     * The listeners below are registered on objects from this Realm instance and removed in
     * onCleared.
     */
    private val realm: Realm = RealmManager.uiRealm()
    val onCauseEnabled = MutableLiveData<Boolean>()
    val onShowCause = MutableLiveData(false)

    /**
     * Only the first Prices row is used for the titles; an empty result leaves them untouched.
     */
    private val boostPricesChangeListener =
        RealmChangeListener<RealmResults<Prices>> { t ->

            if (!t.isEmpty()) {
                val prices = t.first()
                if (prices != null) {
                    buildTitles(prices)
                }
            }
        }

    /**
     * Ignores notifications for a draft that is no longer valid, which keeps setUpDraft from
     * reading it.
     */
    private val draftChangeListener =
        RealmChangeListener<ListingDraft> { draft ->
            if (draft.isValid) {
                this.draft = draft
                setUpDraft()
            }
        }

    private val boostPrices: RealmResults<Prices>
    /**
     * Assigned only when a valid active draft exists, which is why most methods check
     * isInitialized before touching it.
     */
    private lateinit var draft: ListingDraft

    init {
        val currentUser = accountManager.currentUser
        // A null current user counts as no integrated payment, so causes stay disabled.
        val causesEnabled = causeConfiguration.isCausesEnabled && currentUser?.hasIntegratedPayment == true
        if (causesEnabled) {
            // load causes once
            viewModelScope.launch {
                causesRepository.fetch()
            }
            // observe current causes
            viewModelScope.launch {
                // The shown cause is the first donation's cause; a non-null cause forces the cause
                // section open, but a null one does not hide it.
                draftRepository.getActive().collect { newDraft ->
                    val cause =
                        newDraft.let { it?.draftContent?.donations?.firstOrNull()?.cause }
                    causeValue.value = cause
                    if (cause != null) onShowCause.value = true
                }
            }
        }
        onCauseEnabled.value = causesEnabled
        progressBar.value = true
        // findAllAsync returns results that are empty until the query completes, so the titles are
        // built from the change listener rather than here.
        boostPrices = realm.where(Prices::class.java).findAllAsync()
        boostPrices?.addChangeListener(boostPricesChangeListener)

        // Without a valid active draft no listener is attached and no draft state is pushed to the
        // screen.
        val activeDraft = ListingDraft.getActive(realm)
        if (RealmUtils.isValid(activeDraft) && activeDraft != null) {
            draft = activeDraft
            activeDraft.addChangeListener(draftChangeListener)
            setUpDraft()
        }
    }

    /**
     * The draft listener is removed only if a draft was ever assigned, matching the condition
     * under which it was added.
     */
    override fun onCleared() {
        boostPrices.removeChangeListener(boostPricesChangeListener)
        if (::draft.isInitialized) {
            draft.removeChangeListener(draftChangeListener)
        }
        super.onCleared()
    }

    private fun buildTitles(prices: Prices) {
        val context = AppManager.getInstance().context
        val reservePriceTitle = context.resources.getString(R.string.syi_add_reserve_price_title)
        // The price is rounded before formatting, e.g. 12.6 becomes 13 in the title.
        val reservePrice = String.format(reservePriceTitle, prices.reservePrice.roundToInt())
        val chooseEndTitle = context.resources.getString(R.string.syi_specify_ends)
        val chooseEnd = String.format(chooseEndTitle, prices.customEndDate.roundToInt())
        // The same text is used twice, with a "+ " prefix for the add button and without it for
        // the label.
        reservationPriceTitle.value = "+ $reservePrice"
        reservationPriceLeftTitle.value = reservePrice
        this.chooseEndTitle.value = chooseEnd
    }

    /**
     * Rebuilds the whole screen state from the draft, and runs again after every committed draft
     * change.
     */
    private fun setUpDraft() {
        if (!::draft.isInitialized) return
        if (!RealmUtils.isValid(draft)) return

        //Check if auction
        val isAuction = draft?.draftContent?.listing_isAuction ?: false
        if (this.isAuction.value != isAuction) {
            this.isAuction.value = isAuction
        }

        // For non-auction drafts the opening-bid visibility and value are left as they were.
        if (isAuction) {
            //Setup opening bid
            val openingBid = draft?.draftContent?.openingBid ?: 0
            if (openingBid > 0) {
                onShowOpeningBidInput.value = true
                openingBidValue.value = amountFormatter.format(openingBid.toString())
            } else {
                onShowOpeningBidInput.value = false
            }
        }

        //Setup buy now
        if (draft?.draftContent?.hasBuyNowPrice == true) {
            val buyNowPrice = draft?.draftContent?.price ?: 0
            if (buyNowPrice > 0) {
                buyNowValue.value = amountFormatter.format(buyNowPrice.toString())
            }
            onShowBuyNowInput.value = true
        }

        configureEndHour(isAuction)

        // Configure end date
        configureEndDate(isAuction)
        // The end text comes from the draft's duration.
        endDate.value = draft?.draftContent?.durationText.orEmpty()

        //Reservation price
        if (draft?.draftContent?.isHasReserve == true) {
            reservePriceValue.value = amountFormatter.format(
                draft?.draftContent?.reserve.toString(),
            )
            onShowReservationPriceInput.value = true
        }
        // Recomputed on every draft change because it depends on the auction flag, the published
        // state and didHaveReserve.
        onShowClearReservationPrice.value = canClearReservationPrice()

        progressBar.value = false
    }

    /**
     * End hour is editable only for unpublished auctions. A stored end hour is shown; otherwise
     * the input is covered.
     */
    private fun configureEndHour(isAuction: Boolean) {
        val isPublished = draft!!.isPublished()
        if (isAuction && !isPublished) {
            onShowEndHourInput.value = true
            if (draft?.draftContent?.hasEndHour == true) {
                onCoverEndHour.value = false
                draft?.draftContent?.let { setEndHour(it.endHour.orEmpty()) }
            } else {
                onCoverEndHour.value = true
            }
        } else {
            onShowEndHourInput.value = false
            onCoverEndHour.value = false
        }
    }

    /**
     * Same rule as the end hour: the end date shows only for unpublished auctions.
     */
    private fun configureEndDate(isAuction: Boolean) {
        if (!::draft.isInitialized) return
        if (!RealmUtils.isValid(draft)) return
        val isPublished = draft!!.isPublished()
        if (isAuction && !isPublished) {
            onShowEndDate.value = true
        } else {
            onShowEndDate.value = false
        }
    }

    /**
     * Shows the input with the given text and removes the cover. It does not write to the draft;
     * saveEndHourToDraft does that.
     */
    fun setEndHour(formattedHour: String) {
        onShowEndHourInput.value = true
        endHourValue.value = formattedHour
        onCoverEndHour.value = false
    }

    /**
     * Converts the picked calendar date into a day count from today and stores it as durationDays.
     * The end text is refreshed from durationText in the same transaction.
     */
    fun setEndDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        if (!::draft.isInitialized) return
        if (!RealmUtils.isValid(draft)) return
        val today = GregorianCalendar.getInstance()
        today.time = Date()
        val now = today[Calendar.DAY_OF_YEAR]
        val daysInCurrentYear = today.getActualMaximum(Calendar.DAY_OF_YEAR)
        today[year, monthOfYear] = dayOfMonth
        // Day-of-year difference, wrapped by the length of the current year when the picked date
        // is in the next year.
        // Example: today is day 364, picking January 3 gives 3 - 364 = -361, and adding 365 gives
        // 4 days. Calendar months are zero-based, so monthOfYear must be too.
        var days = today[Calendar.DAY_OF_YEAR] - now
        // Any negative difference is read as a date in the next year.
        if (days < 0) {
            days += daysInCurrentYear
        }
        val finalDays = days
        safeExecuteTransaction {
            draft!!.draftContent?.durationDays = finalDays
            endDate.value = draft!!.draftContent?.durationText.orEmpty()
        }
    }

    fun onEditReservePrice() {
        onReservePriceClickListener.call()
    }

    /*
    *
    * Events from the screen
    *
    * */

    fun onShowEndTimeInfo() {
        onInfoClick.value = DraftInfoDialog.InfoSet.EndTime
    }

    fun onShowReserveInfo() {
        onInfoClick.value = DraftInfoDialog.InfoSet.Reserve
    }

    fun onShowBuyNowInfo() {
        onInfoClick.value = DraftInfoDialog.InfoSet.BuyNow
    }

    fun onShowCausesInfo() {
        onInfoClick.value = DraftInfoDialog.InfoSet.Causes
    }

    fun onBuyNowClick() {
        onBuyNowClickListener.call()
    }

    fun onCustomStartBidButtonClick() {
        onCustomStartBidButtonClickListener.call()
    }

    /**
     * Only updates what is displayed; the bid reaches the draft through saveOpeningPriceToDraft.
     */
    fun onSelectStartingBidOneSekClick() {
        val oneSek = 1

        onShowOpeningBidInput.value = true
        openingBidValue.value = "$oneSek"
    }

    /**
     * Passes the stored end hour, which may be null, so the picker can start from it.
     */
    fun onPickEndHour() {
        pickEndHourOpenListener.value = draft!!.draftContent?.endHour
    }

    /**
     * Passes the stored day count so the date picker can start from it.
     */
    fun onPickEndDate() {
        pickEndDateOpenListener.value = draft!!.draftContent?.durationDays
    }

    /**
     * Clears only the displayed buy-now value and notifies the screen; the draft price is
     * unchanged here.
     */
    fun onClearBuyNow() {
        if (!::draft.isInitialized) return
        if (!RealmUtils.isValid(draft)) return
        buyNowValue.value = ""
        this.onBuyNowClearClickListener.call()
    }

    fun onClearEndHour() {
        endHourValue.value = ""
        onClearEndHourListener.call()
    }

    /**
     * Does nothing when canClearReservationPrice refuses, so a published draft that had a reserve
     * keeps it.
     */
    fun onClearReservePrice() {
        if (!canClearReservationPrice()) return
        reservePriceValue.value = ""
        onClearReservePriceListener.call()
    }

    /**
     * Empty input saves 0 and spaces are stripped, e.g. "1 500" becomes 1500. Unparsable input is
     * recorded and saved as 0. No transaction runs when the value is unchanged.
     */
    fun saveOpeningPriceToDraft(string: String) {
        if (!::draft.isInitialized) return
        if (!RealmUtils.isValid(draft)) return

        val openingPriceString = if (string.isEmpty()) "0" else string
        val price = Utils.removeWhitespaces(openingPriceString)
        var parsedPrice = 0
        try {
            parsedPrice = price.toInt()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        if (draft?.draftContent?.openingBid == parsedPrice) return

        val finalParsedPrice = parsedPrice

        safeExecuteTransaction {
            draft?.let {
                it.draftContent?.openingBid = finalParsedPrice
            }
        }
    }

    /**
     * Unlike the opening bid, unparsable input is recorded and nothing is written, so the previous
     * price stays.
     */
    fun saveBuyNowPriceToDraft(string: String) {
        if (!::draft.isInitialized) return
        if (!RealmUtils.isValid(draft)) return

        val buyNowPriceString = if (string.isEmpty()) "0" else string
        val price = Utils.removeWhitespaces(buyNowPriceString)
        val parsedPrice: Int
        try {
            parsedPrice = price.toInt()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            return
        }

        if (draft?.draftContent?.price == parsedPrice) return

        safeExecuteTransaction {
            draft?.let {
                it.draftContent?.price = parsedPrice
            }
        }
    }

    /**
     * Passing true opens a transaction but changes nothing, and hasBuyNowPrice itself is not
     * written here.
     */
    fun saveHasBuyNowPrice(hasBuyNow: Boolean) {
        if (!::draft.isInitialized) return
        if (!RealmUtils.isValid(draft)) return

        safeExecuteTransaction {
            draft?.let {
                // The buy-now flag follows the price, so turning it off clears the price.
                if (!hasBuyNow) it.draftContent?.price = 0
            }
        }
    }

    /**
     * endHour and hasEndHour are written together, so an empty string also marks the draft as
     * having no end hour.
     */
    fun saveEndHourToDraft(endHour: String) {
        if (!::draft.isInitialized) return
        if (!RealmUtils.isValid(draft)) return

        if (draft?.draftContent?.endHour == endHour) return

        safeExecuteTransaction {
            draft?.let {
                it.draftContent?.endHour = endHour
                it.draftContent?.hasEndHour = (endHour.isNotEmpty())
            }
        }
    }

    /**
     * Clears only the hour text and leaves hasEndHour as it was.
     */
    fun resetEndHour() {
        if (!::draft.isInitialized) return
        if (!RealmUtils.isValid(draft)) return

        safeExecuteTransaction {
            draft!!.draftContent!!.endHour = ""
        }
    }

    /**
     * Empty input stores reserve 0 and keeps the reserve flag only for a published draft that
     * already had a reserve. Any other input sets the flag true, e.g. "2 000" stores 2000.
     */
    fun saveReservePriceToDraft(string: String) {
        if (!::draft.isInitialized) return
        if (!RealmUtils.isValid(draft)) return

        val reservePriceUnformatted = if (string.isEmpty()) "0" else string
        val price = Utils.removeWhitespaces(reservePriceUnformatted)

        safeExecuteTransaction {
            draft?.let {
                it.draftContent?.isHasReserve =
                    (if (string.isEmpty()) it.isPublished() && it.draftContent?.didHaveReserve == true else true)
                it.draftContent?.reserve = Integer.parseInt(price)
            }
        }
    }

    fun saveHasReservePrice(hasReserve: Boolean) {
        if (!::draft.isInitialized) return
        if (!RealmUtils.isValid(draft)) return
        safeExecuteTransaction {
            draft?.let {
                it.draftContent?.isHasReserve = hasReserve
            }
        }
    }

    /**
     * Empty input goes through the clear path and its permission check instead of saving 0.
     */
    fun updateReservePrice(reservePrice: String) {
        if (TextUtils.isEmpty(reservePrice)) {
            onClearReservePrice()
        } else {
            saveReservePriceToDraft(reservePrice)
        }
    }

    /**
     * Non-auction drafts can never clear. Published drafts can clear only if they had no reserve
     * before. Unpublished auctions always can.
     */
    private fun canClearReservationPrice(): Boolean {
        if (!::draft.isInitialized) return false
        if (!RealmUtils.isValid(draft)) return false
        val isAuction = draft?.draftContent?.listing_isAuction == true
        if (!isAuction) return false
        val canClear: Boolean
        canClear = if (draft!!.isPublished()) {
            draft!!.draftContent?.didHaveReserve != true
        } else {
            true
        }
        return canClear
    }

    fun onAddCauseClick() {
        onShowCause.value = true
    }

    /**
     * Hides the section and removes the draft's donations, while onClearCause removes them without
     * hiding.
     */
    fun onCloseCause() {
        onShowCause.value = false
        clearCause()
    }

    fun onClearCause() {
        clearCause()
    }

    /**
     * Removes every donation from the draft content, not only the first one shown as the cause.
     */
    private fun clearCause() {
        if (!::draft.isInitialized) return
        if (!RealmUtils.isValid(draft)) return
        safeExecuteTransaction {
            draft!!.draftContent!!.donations.clear()
        }
    }
}
