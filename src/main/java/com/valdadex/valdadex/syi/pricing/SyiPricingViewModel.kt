/*
 * Drives the pricing step of a listing form by mirroring a listing draft from the draft repository
 * into a PricingState and a set of LiveData and event channels, and by turning user input and
 * focus changes back into repository writes. The draft collector started by observeDraftChanges is
 * the hub. On each emission it stores the draft, refreshes editability, reloads the price inputs
 * when needed, and rebuilds the state once the in-app-purchase toggle has resolved. Fee events,
 * SYI events, billing prices and the currency exchange feed the same state from parallel
 * coroutines on viewModelScope. Picking an end date starts a minute timer that keeps updating the
 * draft's duration until the view model is cleared.
 */
package com.valdadex.valdadex.syi.pricing

import io.realm.kotlin.Realm
import app.listing2.AnalyticsLogger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import billing.BillingRepository
import causes.CauseConfiguration
import app.cause.CausesRepository
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.models.drafts.DraftContent
import com.valdadex.valdadex.models.drafts.ListingDraft
import app.core.DispatcherProvider
import app.core.TimeFormatter
import app.data.CurrencyExchange
import app.data.CurrencyRepository
import app.core2.FeesReservePrice
import events.ReloadEvent
import app.core2.SealedStateBase
import app.core2.SyiType
import app.core2.ViewEvent
import extensions.isSet
import app.extensions.parseAmount
import app.events.DisposableBag
import app.events.EventChannel
import navigation.SyiMode
import app.realm.util.safeWrite
import ui.bottomsheet.ScreenPresenter
import pricing.ApplyBuyNowPrice
import pricing.ApplyOpeningBid
import pricing.ApplyReservePrice
import pricing.BuyNowFocus
import pricing.DefaultEndTimeProvider
import pricing.OpeningBidFocus
import app.pricing.PricingCommand
import app.pricing.PricingState
import pricing.ReserveFocus
import app.listing3.ListingDraftRepository
import app.resources2.StyleResourceIds
import push.AccountManager
import push.FeatureToggleService
import services.ListingDate
import app.realm.util.findLatestOrNull
import app.text.TextResources
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class SyiPricingViewModel(
    private val causeConfiguration: CauseConfiguration,
    causesRepository: CausesRepository,
    private val accountManager: AccountManager,
    configuration: FeatureToggleService,
    feesEvents: MutableSharedFlow<SealedStateBase>,
    syiEvents: MutableSharedFlow<ViewEvent>,
    private val draftRepository: ListingDraftRepository,
    private val billingRepository: BillingRepository,
    private val currencyRepository: CurrencyRepository,
    private val resourceProvider: TextResources,
    private val dispatchers: DispatcherProvider,
    private val realm: Realm,
    private val syiAnalytics: AnalyticsLogger,
    private val defaultEndTimeProvider: DefaultEndTimeProvider,
) : ScreenPresenter<PricingState>(PricingState()) {
    /**
     * Latest draft from the repository, null until the first emission; the collector uses that
     * null to recognise its first emission, and the draft-to-field helpers return early while it
     * is null.
     */
    private var draft: ListingDraft? = null
    /**
     * Holds at most one live timer: scheduleMinuteTimer cancels the previous one before storing
     * its replacement, and onCleared cancels the last one.
     */
    private var timer: Timer? = null
    /**
     * Set by a ReloadEvent so that the next draft emission reloads the price inputs once more; the
     * collector clears it when it does so.
     */
    private var pendingRefresh = false
    /**
     * Started in init; the collector awaits it before every state rebuild, so no draft-based state
     * is published until the toggle fetch completes.
     */
    private val configDeferred: Deferred<Boolean>
    /**
     * Computed once at construction, so later changes to the cause configuration or to the user
     * are not picked up.
     */
    private val hasIntegratedPayment: Boolean
    val endTime: EventChannel<Long> = EventChannel()
    val refreshTrigger: DisposableBag = DisposableBag()
    val feeSummary: EventChannel<Int?> = EventChannel()
    val fieldsEditable = MutableLiveData<Boolean?>()
    val rate = MutableLiveData<CurrencyExchange?>()
    val causeLive = MutableLiveData<Cause?>()
    val openingBid: EventChannel<Int?> = EventChannel()
    val buyNowPrice: EventChannel<Int?> = EventChannel()
    val reservePrice: EventChannel<Int?> = EventChannel()

    // --- Observers ---
    init {
        configDeferred =
            viewModelScope.async {
                configuration.fetchToggle(FeatureToggleService.FeatureToggle.SyiInAppPurchases)
            }

        // Elvis binds tighter than &&, so this reads as isEnabled() && (flag ?: false); a missing
        // user counts as false.
        hasIntegratedPayment =
            causeConfiguration.isEnabled() && accountManager.currentUser?.hasIntegratedPayment ?: false

        fieldsEditable.setValue(true)

        observeDraftChanges()
        // With no draft stored yet, draft?.isPublished() != true evaluates to true, so the fields
        // start out editable.
        updateFieldsEditable()

        // Causes are loaded only when the cause item can be shown, because causeItem.visible below
        // uses the same flag.
        if (hasIntegratedPayment) {
            viewModelScope.launch {
                causesRepository.loadCauses()
            }
        }

        // Fees events - drop the reserve price once the reserve fee is no longer added
        feesEvents
            .onEach { event ->
                if (event is FeesReservePrice && !event.isAdded) {
                    refreshListingIfActive()
                }
            }
            .launchIn(viewModelScope)

        // Generic SYI events - company listing flag & reload of the price inputs
        syiEvents
            .onEach { event ->
                when (event) {
                    is SyiType ->
                        setState {
                            // A listing counts as a company listing only for a signed-in company
                            // user outside ListingEdit mode; a null user gives false.
                            val user = accountManager.currentUser
                            copy(
                                isCompanyListing = user != null && user.isCompany &&
                                    event.mode != SyiMode.ListingEdit,
                            )
                        }
                    ReloadEvent -> {
                        // Pushes the stored prices to the inputs now, and the flag makes the next
                        // draft emission push them again with fresher data.
                        loadDraftPrices()
                        pendingRefresh = true
                    }
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)

        // Keeps the reserve fee in sync with the billing prices
        viewModelScope.launch {
            // Only the fee is replaced; reserveItem is read from the current state at each
            // emission, so its other fields are kept.
            collectAndSetState(billingRepository.observePrices()) { prices ->
                copy(reserveItem = this@SyiPricingViewModel.state.reserveItem.copy(fee = prices.reserveFee))
            }
        }

        // Loads the currency exchange once
        viewModelScope.launch(dispatchers.io) {
            // If the flow completes without a value, rate keeps whatever it held; postValue is
            // used because this runs on the io dispatcher.
            val exchange = currencyRepository.getCurrencyExchangeDefault().firstOrNull() ?: return@launch
            rate.postValue(exchange)
        }
    }

    /**
     * These apply helpers parse the raw text with parseAmount and write in their own coroutine;
     * the caller does not wait for the write.
     */
    private fun applyBuyNowPrice(value: String) =
        viewModelScope.launch {
            draftRepository.getCategoryName(value.parseAmount())
        }

    private fun applyOpeningBid(value: String) =
        viewModelScope.launch {
            draftRepository.setOpeningBid(value.parseAmount())
        }

    private fun applyReservePrice(value: String) =
        viewModelScope.launch {
            draftRepository.getItemField(value.parseAmount())
        }

    private fun refreshEndHour(content: DraftContent) {
        viewModelScope.launch {
            // An end hour that is already set is kept, so only drafts without one receive the
            // default.
            if (content.endHour.isSet()) return@launch
            val defaultTime = defaultEndTimeProvider.defaultEndTime(LocalDateTime.now())
            // Produces a zero-padded 24-hour time, for example 9:05 becomes "09:05"; Locale.ROOT
            // keeps the digits ASCII whatever the device locale is.
            val endHour = String.format(Locale.ROOT, "%1\$02d:%2\$02d", defaultTime.hour, defaultTime.minute)
            draftRepository.saveDescription(endHour)
        }
    }

    private fun scheduleMinuteTimer() {
        val currentSecond = Calendar.getInstance()[Calendar.SECOND]
        timer?.cancel()
        // Aligns the first run to the next minute boundary: at second 45 the delay is 15 seconds,
        // and after that the task runs every 60 seconds.
        val delayMs = TimeUnit.SECONDS.toMillis((60 - currentSecond).toLong())
        val periodMs = TimeUnit.MINUTES.toMillis(1)
        val newTimer = Timer("syi_minute_timer", false)
        newTimer.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    // TimerTask.run executes on the timer's own thread, so the Realm write is
                    // moved back into viewModelScope.
                    viewModelScope.launch {
                        realm.safeWrite {
                            // The stored draft is resolved inside the write transaction; if it is
                            // null or can no longer be found, nothing is updated.
                            findLatestOrNull(draft)?.draftContent?.maybeUpdateDuration(false)
                        }
                    }
                }
            },
            delayMs,
            periodMs,
        )
        timer = newTimer
    }

    // --- Draft Sync ---

    private fun applyBuyNowPriceFromDraft() {
        val content = draft?.draftContent ?: return
        // A zero price counts as unset, so the channel keeps its last value instead of showing 0;
        // the two helpers below follow the same rule.
        if (content.price == 0) return
        buyNowPrice.value = content.price
    }

    private fun applyOpeningBidFromDraft() {
        val content = draft?.draftContent ?: return
        if (content.openingBid == 0) return
        openingBid.value = content.openingBid
    }

    private fun applyReserveFromDraft() {
        val content = draft?.draftContent ?: return
        if (content.reserve == 0) return
        reservePrice.value = content.reserve
    }

    private fun loadDraftPrices() {
        applyOpeningBidFromDraft()
        applyBuyNowPriceFromDraft()
        applyReserveFromDraft()
    }

    // --- Helper Logic ---

    private fun durationLabelFor(content: DraftContent): String {
        // For example, an auction with durationDays 0 falls back to 7 days, while a listing
        // without an auction always uses 30.
        val days =
            if (content.hasAuction) {
                content.durationDays.takeIf { it > 0 } ?: 7
            } else {
                30
            }
        var label = resourceProvider.getQuantityString(StyleResourceIds.days, days)
        val formattedDuration = TimeFormatter.formatDate(ListingDate.now().plusDays(days))
        val endHour = content.endHour
        // Only auctions get the end date appended, giving a label such as "7 days / <date> 18:00",
        // or no time part when the end hour is empty.
        if (content.hasAuction) {
            label =
                if (!endHour.isNullOrEmpty()) {
                    "$label / $formattedDuration $endHour"
                } else {
                    "$label / $formattedDuration"
                }
        }
        return label
    }

    // The reserve option needs an auction, and a published draft only gets it if it had no reserve before
    private fun shouldShowReserve(isPublished: Boolean, hasAuction: Boolean, didHaveReserve: Boolean): Boolean {
        if (!hasAuction) return false
        // An unpublished auction gives true, and so does a published auction that had no reserve;
        // a published auction that had one gives false.
        return !isPublished || !didHaveReserve
    }

    private fun updateFieldsEditable() {
        // Published drafts lock the fields; a missing draft leaves them editable.
        fieldsEditable.setValue(draft?.isPublished() != true)
    }

    // --- Draft observation ---

    private fun observeDraftChanges() =
        viewModelScope.launch(dispatchers.main) {
            draftRepository.observeDraft()
                .filterNotNull()
                .collect { newDraft ->
                    val isFirst = draft == null
                    draft = newDraft
                    updateFieldsEditable()
                    // Editability is refreshed before this early return, so a draft without
                    // content still updates fieldsEditable but not the state.
                    val content = draft?.draftContent ?: return@collect

                    val hasAuction = content.hasAuction
                    // Only the first donation's cause is shown; an empty donation list gives null
                    // and unchecks the cause item.
                    val cause = content.donations.firstOrNull()?.cause
                    val restart = content.restart
                    val promoCodeEnabled = content.promoCodeEnabled
                    val showReserve = shouldShowReserve(
                        draft?.isPublished() == true,
                        hasAuction,
                        content.didHaveReserve,
                    )
                    causeLive.setValue(cause)

                    // Reload the price inputs on the first emission or after a reload event
                    if (isFirst || pendingRefresh) {
                        pendingRefresh = false
                        loadDraftPrices()
                    }

                    // The default end hour is considered only on the first emission, and only when
                    // the draft is an auction.
                    if (isFirst && hasAuction) {
                        refreshEndHour(content)
                    }

                    // In-app purchase flow
                    val inAppPurchases = configDeferred.await()
                    setState {
                        copy(
                            durationLabel = durationLabelFor(content),
                            hasBuyNowPrice = content.hasBuyNowPrice,
                            activeListingType = content.activeListingType,
                            hasAuction = content.hasAuction,
                            hasReserve = content.isHasReserve,
                            restart = content.restart,
                            reserveItem = reserveItem.copy(
                                checked = hasAuction && content.isHasReserve && inAppPurchases,
                                visible = hasAuction && inAppPurchases,
                                enabled = showReserve,
                            ),
                            causeItem = causeItem.copy(
                                checked = cause != null && hasIntegratedPayment,
                                visible = hasIntegratedPayment,
                            ),
                            referenceItem = referenceItem.copy(
                                checked = content.myOwnReferenceEnabled,
                                visible = true,
                                text = content.reference ?: "",
                            ),
                            restartItem = restartItem.copy(
                                checked = restart,
                                visible = !promoCodeEnabled,
                            ),
                            vat = VatItem.fromValue(content.vat).label,
                            showReserve = showReserve,
                            isEditRequest = draft?.isEditRequest == true,
                        )
                    }
                }
        }

    fun refreshListingIfActive() =
        viewModelScope.launch {
            // This reads the last published state, and no write happens when the reserve is
            // already off.
            if (!state.hasReserve) return@launch
            draftRepository.setHasReserve(false)
        }

    // --- Misc Operations ---
    fun onStop() =
        viewModelScope.launch {
            syiAnalytics.logEvent("syi_reference")
            draftRepository.setReferenceEnabled(true)
        }

    override fun onCleared() {
        super.onCleared()
        // Stops the minute timer so its task no longer launches Realm writes.
        timer?.cancel()
    }

    // --- Public API ---

    fun onVatSelected(vatItem: VatItem) =
        viewModelScope.launch {
            draftRepository.setVat(vatItem)
        }

    fun onReservedPriceChanged() =
        viewModelScope.launch {
            syiAnalytics.logEvent("syi_reserved_price")
            draftRepository.setHasReserve(true)
        }

    fun onAutomaticRestartToggled() =
        viewModelScope.launch {
            // The new value is the inverse of the current state, and the analytics event is logged
            // only when restart is being switched on.
            val newVal = !state.restart
            if (!state.restart) syiAnalytics.logEvent("syi_automatic_restart")
            draftRepository.setRestart(newVal)
        }

    fun onReferenceChanged() =
        viewModelScope.launch {
            draftRepository.setReferenceEnabled(false)
            draftRepository.saveReference(null)
        }

    fun clearReference() =
        viewModelScope.launch {
            draftRepository.clearReference()
        }

    fun triggerRefresh() {
        refreshTrigger.call()
    }

    fun onEndDateSelected(endDateMillis: Long) {
        val cal = Calendar.getInstance()
        // The year length and day of year are read before the calendar moves to the chosen date; a
        // negative delta wraps around that length, for example day 5 minus day 360 in a 365-day
        // year gives 10.
        val daysInYear = cal.getActualMaximum(Calendar.DAY_OF_YEAR)
        val dayOfYear = cal[Calendar.DAY_OF_YEAR]
        cal.timeInMillis = endDateMillis
        var daysDelta = cal[Calendar.DAY_OF_YEAR] - dayOfYear
        if (daysDelta < 0) daysDelta += daysInYear

        viewModelScope.launch {
            draftRepository.setDurationDays(daysDelta)
            // The hour and minute come from the chosen timestamp, because cal now holds
            // endDateMillis.
            val bidHour = String.format(
                Locale.ROOT,
                "%1\$02d:%2\$02d",
                cal[Calendar.HOUR_OF_DAY],
                cal[Calendar.MINUTE],
            )
            draftRepository.saveDescription(bidHour)
            // Each date selection replaces any running timer with one aligned to the next minute.
            scheduleMinuteTimer()
        }
    }

    fun onEndHourSelected() {
        syiAnalytics.logEvent("syi_ending_input")
        val content = draft?.draftContent ?: return
        // The fallback end is now plus durationDays, keeping the current hour and minute.
        val cal = Calendar.getInstance().apply {
            time = Date()
            add(Calendar.DAY_OF_YEAR, content.durationDays)
        }
        val endHour = content.endHour
        var hour = cal[Calendar.HOUR_OF_DAY]
        if (!endHour.isNullOrEmpty()) {
            try {
                // For example, "18:30" gives 18 here and 30 below; each part is parsed on its own,
                // so "18" sets the hour, fails on index 1 and keeps the calendar's minute.
                hour = endHour.split(":")[0].toInt()
            } catch (e: Exception) {
                // Keeps the calendar's hour when the stored end hour can't be parsed
            }
        }
        var minute = cal[Calendar.MINUTE]
        if (!endHour.isNullOrEmpty()) {
            try {
                minute = endHour.split(":")[1].toInt()
            } catch (e: Exception) {
                // Keeps the calendar's minute when the stored end hour can't be parsed
            }
        }
        cal[Calendar.HOUR_OF_DAY] = hour
        cal[Calendar.MINUTE] = minute
        // Emits the combined date and time in milliseconds for the picker to open on.
        endTime.value = cal.timeInMillis
    }

    fun onPricingEvent(event: PricingCommand) {
        when (event) {
            is ApplyOpeningBid -> applyOpeningBid(event.value)
            is ApplyBuyNowPrice -> applyBuyNowPrice(event.value)
            is ApplyReservePrice -> applyReservePrice(event.value)
            is BuyNowFocus -> {
                // Losing focus puts the stored draft value back into the input, while gaining
                // focus only logs analytics; the opening bid branch below works the same way.
                if (!event.hasFocus) {
                    applyBuyNowPriceFromDraft()
                } else {
                    syiAnalytics.logEvent("syi_buy_now_price")
                }
            }
            is OpeningBidFocus -> {
                if (!event.hasFocus) {
                    applyOpeningBidFromDraft()
                } else {
                    syiAnalytics.logEvent("syi_price_input")
                }
            }
            is ReserveFocus -> if (!event.hasFocus) applyReserveFromDraft()
            else -> Unit
        }
    }

    fun setReference(reference: String) =
        viewModelScope.launch {
            // Saves the text exactly as given, with no parsing or trimming.
            draftRepository.saveReference(reference)
        }
}
