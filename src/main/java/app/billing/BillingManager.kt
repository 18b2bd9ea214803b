/*
 * Runs the Play Billing side of add-on purchases and ties each purchase to a backend record.
 * Per-sku state and details flows are built before the client connects, and then filled by the
 * details query and by purchase results that arrive through the listener callbacks.
 * launchBillingFlow2 registers a purchase with the backend and stores its ids in preferences under
 * sku-based keys. processPurchases later reads those keys to complete the purchase, poll its
 * status, consume it, then emit events and analytics. purchaseInProgress becomes true when a flow
 * is launched and false when processing ends or a purchase result is not OK; resume() skips
 * refreshing while it is true.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock.elapsedRealtime
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.core2.NotifyPurchasesEvent
import app.core2.RefreshSkusEvent
import app.data.AddonsPurchaseRepository
import app.data.UserListingsRepository
import app.events.EventChannel
import app.listing.state.PurchaseMeta
import app.log.AppLogger
import app.prefs.DataStorePrefs
import app.prefs.observeKey
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.valdadex.valdadex.data.entities.valdadex.sell.AddonsPurchaseBody
import com.valdadex.valdadex.data.entities.valdadex.sell.AddonsPurchaseCompleteBody
import push.UserSessionStore
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Serves as the billing client's purchase listener and its connection listener, and as a lifecycle
 * observer so that resume() runs on ON_RESUME.
 */
class BillingManager(
    application: Context,
    defaultScope: CoroutineScope,
    private val iapRepository: AddonsPurchaseRepository,
    private val valdadexEvents: EventChannel,
    private val local: DataStorePrefs,
    private val analytics: UserSessionStore,
    private val userSource: UserListingsRepository,
) : LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * mainHandler lives in the companion object, so all instances share one Handler on the main
     * looper.
     */
    companion object {
        private val TAG = BillingManager::class.java.simpleName
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * The state each sku's purchase flow holds; a consumed purchase goes back to
     * SKU_STATE_UNPURCHASED.
     */
    private enum class SkuState {
        SKU_STATE_UNPURCHASED,
        SKU_STATE_PENDING,
        SKU_STATE_PURCHASED,
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    private val scope = defaultScope

    /**
     * The sku list is read once at construction; both flow maps and every details query use this
     * fixed list.
     */
    private val skus = BillingRepository.skus().toList()

    // Billing reconnect backoff
    private var retryDelayMs = 1_000L

    /**
     * Clears earlier reconnect posts on this handler before posting a new one, so at most one
     * reconnect is waiting at a time.
     */
    private fun scheduleReconnect() {
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({ billingClient.startConnection(this) }, retryDelayMs)
        // Doubles the delay for the next failure up to 15 minutes: 1 s, 2 s, 4 s, … until the
        // eleventh step would give 1024 s and is capped at 900 s.
        retryDelayMs = min(retryDelayMs * 2, 15 * 60_000L)
    }
    /**
     * Starts one staleness window (14,400,000 ms, four hours) in the past, so elapsedRealtime()
     * minus it exceeds the window and the first observer of a details flow triggers a query.
     */
    private var lastSkuQueryTime = -14_400_000L

    // Per-sku purchase state and details
    private val purchaseFlows = HashMap<String, MutableStateFlow<SkuState>>()
    /**
     * Holds null until the details query returns that sku; observeSkuAvailability treats null as
     * unavailable.
     */
    private val skuDetailsFlows = HashMap<String, MutableStateFlow<SkuDetails?>>()
    /**
     * Replaced as a whole map on each successful non-empty details response and never merged, so
     * skus missing from a response drop out of the map.
     */
    private val skuDetailsMap = MutableStateFlow<Map<String, SkuDetails>>(emptyMap())

    // Purchases being consumed
    private val pendingConsumptions = HashSet<Purchase>()

    // Purchase emissions
    private val purchaseEvents =
        MutableSharedFlow<ArrayList<String>>(extraBufferCapacity = 1)

    // Purchase in progress
    private val purchaseInProgress = MutableStateFlow(false)

    /**
     * Registers this object as the purchase listener, so results from launchBillingFlow reach
     * onPurchasesUpdated; enablePendingPurchases lets purchases arrive in the PENDING state.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * The flows have to exist before connecting, because the setup callback queries details and
     * purchases and looks each sku up in purchaseFlows.
     */
    init {
        initializeSkus()
        billingClient.startConnection(this)
    }

    private fun initializeSkus() {
        createSkuFlows(skus)
    }

    /**
     * Does not query anything here; it only posts RefreshSkusEvent on the main dispatcher for
     * whatever listens to the event channel.
     */
    private fun launchSkuDetailsRefresh() {
        scope.launch {
            withContext(Dispatchers.Main) {
                valdadexEvents.post(RefreshSkusEvent)
            }
        }
    }

    /**
     * Logs every non-OK code at a severity matched to its kind, and on OK pushes each returned
     * detail into its sku's flow and into skuDetailsMap.
     */
    private fun handleSkuDetailsResult(billingResult: BillingResult, skuDetails: List<SkuDetails>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> Log.wtf(
                TAG,
                "onSkuDetailsResponse: $responseCode $debugMessage"
            )
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            BillingClient.BillingResponseCode.ERROR -> Log.e(
                TAG,
                "onSkuDetailsResponse: $responseCode $debugMessage"
            )
            BillingClient.BillingResponseCode.OK -> {
                Log.i(TAG, "onSkuDetailsResponse: $responseCode $debugMessage")
                if (skuDetails == null || skuDetails.isEmpty()) {
                    Log.e(
                        TAG,
                        "onSkuDetailsResponse: " +
                            "Found null or empty SkuDetails. " +
                            "Check to see if the SKUs you requested are correctly published " +
                            "in the Google Play Console."
                    )
                } else {
                    // LinkedHashMap keeps the order in which the response listed the skus.
                    val newMap = LinkedHashMap<String, SkuDetails>()
                    for (skuDetail in skuDetails) {
                        val sku = skuDetail.sku
                        newMap[sku] = skuDetail
                        val skuDetailsMutableStateFlow = skuDetailsFlows[sku]
                        if (skuDetailsMutableStateFlow != null) {
                            // tryEmit on a MutableStateFlow always succeeds, so this works like
                            // assigning the value.
                            skuDetailsMutableStateFlow.tryEmit(skuDetail)
                        } else {
                            // Details for a sku outside the configured list are kept in the map
                            // but have no per-sku flow to update.
                            Log.e(TAG, "Unknown sku: $sku")
                        }
                    }
                    skuDetailsMap.value = newMap
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> Log.i(
                TAG,
                "onSkuDetailsResponse: $responseCode $debugMessage"
            )
            else -> Log.wtf(TAG, "onSkuDetailsResponse: $responseCode $debugMessage")
        }
        // After a failure the timestamp falls back to the stale value, so the next time a details
        // flow gains an observer it queries again.
        lastSkuQueryTime = if (responseCode == BillingClient.BillingResponseCode.OK) elapsedRealtime() else -14_400_000L
    }

    /**
     * Posts NotifyPurchasesEvent on the main dispatcher and, when skus are given, emits them to
     * purchaseEvents_ without suspending.
     */
    private fun emitPurchases(skus: ArrayList<String>?) {
        scope.launch {
            withContext(Dispatchers.Main) {
                valdadexEvents.post(NotifyPurchasesEvent)
            }
        }
        // With the one-slot buffer full and a slow collector, tryEmit returns false and this batch
        // is dropped.
        skus?.let { purchaseEvents.tryEmit(it) }
    }

    /**
     * Runs only when the user listings load; each purchase updates its sku states, and each
     * PURCHASED one starts its own coroutine for backend completion.
     */
    private suspend fun processPurchases(purchases: List<Purchase>?) {
        if (!userSource.loadUserListings()) return
        val newBatch = HashSet<String>()
        if (purchases != null) {
            for (purchase in purchases) {
                // A purchase can carry several skus; each is checked against the configured flows
                // on its own.
                for (sku in purchase.skus) {
                    // Confirm the sku is ours
                    if (purchaseFlows[sku] == null) {
                        // A sku that is not ours asks for a resync and is skipped, but the
                        // purchase itself is still processed below.
                        launchSkuDetailsRefresh()
                        Log.e(
                            TAG,
                            "Unknown SKU $sku. Check to make sure " +
                                "SKU matches SKUS in the Play developer console."
                        )
                        continue
                    }
                    newBatch.add(sku)
                }
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    updatePurchaseStates(purchase)

                    // One coroutine per purchased item, so several purchases can complete against
                    // the backend at the same time.
                    scope.launch {
                        // Prefs keys use only the first sku; extra skus on the purchase are not
                        // looked up.
                        val sku = purchase.skus.firstOrNull() ?: return@launch
                        val prefs = local
                        // These keys are written by launchBillingFlow2 just before the Play flow
                        // starts; a purchase found without them, such as one made elsewhere, stops
                        // here.
                        val purchaseId: String? = prefs.observeKey("local-key-purchase-id-$sku").firstOrNull()
                        val listingId: String? = prefs.observeKey("local-key-listing-id-$sku").firstOrNull()
                        // Category names default to empty strings and are only used as analytics
                        // fields.
                        val l1: String = prefs.observeKey("local-key-l-1-$sku").firstOrNull() ?: ""
                        val l2: String = prefs.observeKey("local-key-l-2-$sku").firstOrNull() ?: ""
                        val l3: String = prefs.observeKey("local-key-l-3-$sku").firstOrNull() ?: ""
                        val l4: String = prefs.observeKey("local-key-l-4-$sku").firstOrNull() ?: ""

                        // Both ids are needed to address the backend purchase, so without them
                        // nothing is sent or consumed.
                        if (purchaseId.isNullOrEmpty() || listingId.isNullOrEmpty()) return@launch


                        // Yields true only when the backend reports "completed"; every other path
                        // yields false.
                        val success = run {
                            var tries = 0
                            var errorMessage = ""
                            do {
                                // The receipt sends the Play token and order id so the backend can
                                // match the Play purchase to purchaseId.
                                val receiptData = AddonsPurchaseCompleteBody(
                                    sku, purchase.purchaseToken, purchase.orderId
                                )
                                // An empty error message means success; any other text counts as a
                                // failure and leads to a retry.
                                errorMessage = iapRepository.completeAddonsPurchase(listingId, purchaseId, receiptData)
                                if (errorMessage.isEmpty()) break
                                // Backoff grows as tries² × 500 ms (500, 2000, 4500 … 60,500 ms);
                                // that allows at most 11 calls in total, with a delay after each
                                // failure.
                                tries++
                                delay(tries * tries * 500L)
                            } while(tries <= 10)

                            // Waits one second before the first status poll after completion
                            // succeeds.
                            delay(1000L)
                            if (errorMessage.isNotEmpty()) return@run false
                            tries = 0
                            // Polls the backend status; "initialized" and unknown values keep
                            // polling with the same quadratic backoff.
                            var reason = iapRepository.startAddonsPurchase(listingId, purchaseId)
                            loop@ while(true) {
                                when (reason) {
                                    "failed" -> {
                                        // A failed backend status still consumes the purchase, so
                                        // the item can be bought again, and the result is failure.
                                        consumeIfNeeded(purchase)
                                        return@run false
                                    }
                                    "completed" -> {
                                        // The purchase is consumed only after the backend confirms
                                        // it, which leaves the sku unpurchased again.
                                        consumeIfNeeded(purchase)
                                        return@run true
                                    }
                                    "initialized" -> {
                                        AppLogger.logger.log("IAP initialized")
                                    }
                                    else -> {
                                        AppLogger.logger.log("IAP unknown status: $reason")
                                    }
                                }

                                tries++
                                delay(tries * tries * 500L)
                                // Counting the first request, there are at most 11 polls; after
                                // the last delay the loop ends with false.
                                if (tries > 10) break@loop
                                reason = iapRepository.startAddonsPurchase(listingId, purchaseId)
                            }
                            false
                        }.also {
                            if (it) {
                                // Only a confirmed purchase reaches purchaseEvents_ and the notify
                                // event.
                                emitPurchases(purchase.skus)

                                // Drops the first dot-separated segment of the sku and tracks one
                                // event per segment left, e.g. "a.b.c" gives events for "b" and
                                // "c".
                                val genericPlay = sku.split(".").toMutableList().apply {
                                    removeAt(0)
                                }
                                val itemId = listingId
                                genericPlay.forEach {iapId ->
                                    analytics.trackEvent(
                                        eventName = "addon_purchased",
                                        "product" to iapId,
                                        "item_id" to itemId,
                                        "item_category" to l1,
                                        "item_category2" to l2,
                                        "item_category3" to l3,
                                        "item_category4" to l4,
                                    )
                                }
                            }
                        }

                        // Post resync if we fail
                        if (!success) {
                            // Any failure, including backend timeouts, asks listeners to resync
                            // the sku data.
                            launchSkuDetailsRefresh()
                        }
                        // Ends the in-progress state for this purchase whether it succeeded or
                        // failed.
                        purchaseInProgress.emit(false)

                    }
                } else {
                    // Not purchased
                    updatePurchaseStates(purchase)
                }
            }
        } else Log.d(TAG, "Empty purchase list.")
    }

    /**
     * Asks Play for INAPP details of every configured sku and passes the result to
     * handleSkuDetailsResult; an empty list sends no request.
     */
    private suspend fun querySkuDetails() {
        if (skus.isNotEmpty()) {
            val params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP)
                .setSkusList(skus)
            val result = billingClient.querySkuDetails(params.build())
            handleSkuDetailsResult(result.billingResult, result.skuDetailsList)
        }
    }

    /**
     * Returns early when the user listings don't load; otherwise gets the currently owned INAPP
     * purchases and sends them through processPurchases.
     */
    suspend fun refreshPurchases() {
        if (!userSource.loadUserListings()) return
        Log.d(TAG, "Refreshing purchases.")
        // queryPurchasesAsync suspends until Play returns the purchases this account owns.
        val result = billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "Problem getting purchases: "
                    + "${result.billingResult.debugMessage}")
        } else {
            val purchases = result.purchasesList
            processPurchases(purchases)
        }
        Log.d(TAG, "Refreshing purchases finished.")
    }

    /**
     * Logs instead of emitting when the sku has no flow.
     */
    private fun emitSkuState(sku: String, state: SkuState) {
        purchaseFlows[sku]?.tryEmit(state)
                ?: Log.e(TAG, "Unknown SKU $sku. Check to make sure SKU matches SKUS in the Play developer console.")
    }

    /**
     * Maps Play's purchase state to SkuState; PURCHASED splits on whether Play has already
     * acknowledged it.
     */
    private fun updatePurchaseStates(purchase: Purchase) {
        for (sku in purchase.skus) {
            val stateFlow = purchaseFlows[sku]
            if (stateFlow == null) {
                Log.e(
                    TAG,
                    "Unknown SKU $sku. Check to make sure " +
                            "SKU matches SKUS in the Play developer console."
                )
                continue
            }
            when (purchase.purchaseState) {
                // Acknowledgement decides between the two purchased states; consuming later resets
                // either one to unpurchased.
                Purchase.PurchaseState.PURCHASED -> if (purchase.isAcknowledged) {
                    stateFlow.tryEmit(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                } else {
                    stateFlow.tryEmit(SkuState.SKU_STATE_PURCHASED)
                }
                Purchase.PurchaseState.PENDING -> stateFlow
                    .tryEmit(SkuState.SKU_STATE_PENDING)
                // UNSPECIFIED_STATE counts as not purchased.
                Purchase.PurchaseState.UNSPECIFIED_STATE -> stateFlow
                    .tryEmit(SkuState.SKU_STATE_UNPURCHASED)
                else -> Log.e(TAG, "Purchase in unknown state: " + purchase.purchaseState)
            }
        }
    }
    /**
     * Creates the purchase state flow and the sku details flow for each sku.
     */
    private fun createSkuFlows(skus: List<String>) {
        // Every sku starts unpurchased with null details until Play answers.
        for (sku in skus) {
            val stateFlow = MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED)
            val skuDetailsStateFlow = MutableStateFlow<SkuDetails?>(null)

            // Requery sku details once the details flow is observed and the last query is stale.
            skuDetailsStateFlow.subscriptionCount.map { count -> count > 0 } // map count into active/inactive flag
                .distinctUntilChanged() // only react to true<->false changes
                .onEach { isActive ->
                    val shouldRefresh = isActive && elapsedRealtime() - lastSkuQueryTime > 14_400_000L
                    // Requeries only on a change from no observers to at least one, and only if
                    // the last successful query is older than four hours.
                    if (shouldRefresh) {
                        // The time is set before querying, so other details flows that gain
                        // observers while the query is running don't start another one.
                        lastSkuQueryTime = elapsedRealtime()
                        Log.v(TAG, "Skus not fresh, requerying")
                        querySkuDetails()
                    }
                }
                .launchIn(scope)

            // These maps are filled only here, during init; lookups for any other sku find null.
            purchaseFlows[sku] = stateFlow
            skuDetailsFlows[sku] = skuDetailsStateFlow
        }
    }

    /**
     * Consumes an in-app purchase unless a consumption of it is already pending.
     */
    private suspend fun consumeIfNeeded(purchase: Purchase) {
        // Skips a purchase already being consumed, so concurrent completions of the same purchase
        // don't consume it twice.
        if (pendingConsumptions.contains(purchase)) return
        pendingConsumptions.add(purchase)
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // Consumption suspends until Play responds.
        val result = billingClient.consumePurchase(params)
        // The entry is removed whatever the result, so a failed consumption can be tried again
        // later.
        pendingConsumptions.remove(purchase)
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "Consumption successful. Emitting sku.")
            for (sku in purchase.skus) {
                // Resetting to unpurchased makes observeSkuAvailability report true again once
                // details are loaded.
                emitSkuState(sku, SkuState.SKU_STATE_UNPURCHASED)
            }
        } else {
            Log.e(TAG, "Error while consuming: ${result.billingResult.debugMessage}")
        }
    }

    /**
     * Gives a read-only view of the batches of skus whose purchases the backend confirmed.
     */
    val purchaseEvents_ : SharedFlow<ArrayList<String>>
        get() = purchaseEvents.asSharedFlow()

    /**
     * Needs loaded details for the sku; it then registers the purchase with the backend, stores
     * the ids that processPurchases needs, and opens the Play purchase screen.
     */
    fun launchBillingFlow2(
        activity: Activity,
        sku: String,
        meta: PurchaseMeta,
        addonsPurchaseBody: AddonsPurchaseBody
    ) {
        // Builds the flow params from the cached details; with no details loaded it requests a
        // refresh and returns without starting anything.
        val details = skuDetailsFlows[sku]?.value?.let { d ->
            BillingFlowParams.newBuilder().apply {
                setSkuDetails(d)
            }
        } ?: run {
            launchSkuDetailsRefresh()

            Log.e(TAG, "SkuDetails not found for: $sku")
            return
        }

        
        scope.launch {
            // An unavailable sku (pending or purchased, or with no details) only triggers a
            // refresh; the flow still goes on.
            val skuAvailable = observeSkuAvailability(sku).firstOrNull()
            if (skuAvailable != true) {
                launchSkuDetailsRefresh()
            }
            // The backend purchase id has to exist before Play is opened, because completion later
            // looks it up by sku.
            val purchaseId = iapRepository.submitAddonsPurchase(meta.listingId, addonsPurchaseBody)
            if (purchaseId.isNullOrEmpty()) {
                launchSkuDetailsRefresh()
                return@launch
            }

            // Written per sku, so a later purchase of the same sku overwrites the ids of an
            // earlier one still waiting.
            with(local) {
                setString("local-key-l-1-$sku", meta.l1Name)
                setString("local-key-l-2-$sku", meta.l2Name)
                setString("local-key-l-3-$sku", meta.l3Name)
                setString("local-key-l-4-$sku", meta.l4Name)
                setString("local-key-listing-id-$sku", meta.listingId)
                setString("local-key-purchase-id-$sku", purchaseId)
            }

            // This result reports only whether the purchase screen opened; the purchase outcome
            // comes later through onPurchasesUpdated.
            val result = billingClient.launchBillingFlow(activity, details.build())

            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Marks a purchase as running, which makes resume() skip its refresh until
                // processing ends.
                purchaseInProgress.emit(true)
            } else {
                launchSkuDetailsRefresh()
                Log.e(TAG, "Billing failed: + ${result.debugMessage}")
            }
        }
    }


    /**
     * On OK resets the backoff and loads details, then purchases; any other code schedules a
     * reconnect.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d(TAG, "onBillingSetupFinished: $responseCode $debugMessage")
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                retryDelayMs = 1_000L
                // Both calls run one after the other in a single coroutine, so details are
                // requested before purchases are processed.
                scope.launch {
                    querySkuDetails()
                    refreshPurchases()
                }
            }
            else -> {
                scheduleReconnect()
            }
        }
    }



    /**
     * Loss of the service uses the same backoff as a failed setup.
     */
    override fun onBillingServiceDisconnected() {
        scheduleReconnect()
    }

    /**
     * Called by the billing client after a purchase flow ends; only OK with a list goes on to
     * processing.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> if (purchases != null) {
                scope.launch { processPurchases(purchases) }
            } else Log.d(TAG, "Null Purchase List Returned from OK response!")

            BillingClient.BillingResponseCode.USER_CANCELED -> Log.i(
                TAG,
                "onPurchasesUpdated: User canceled the purchase")

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> Log.i(
                TAG,
                "onPurchasesUpdated: The user already owns this item")
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> Log.e(
                TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                "does not recognize the configuration. If you are just getting started, " +
                "make sure you have configured the application correctly in the " +
                "Google Play Console. The SKU product ID must match and the APK you " +
                "are using must be signed with release keys."
            )

            else -> Log.d(
                TAG,
                "BillingResult [" + billingResult.responseCode + "]: "
                        + billingResult.debugMessage
            )
        }
        // Any non-OK result, including cancellation, clears the in-progress state because no
        // purchase will follow.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            scope.launch {
                purchaseInProgress.emit(false)
            }
        }
    }

    /**
     * Refreshes purchases when the observed lifecycle resumes, which picks up purchases completed
     * or changed outside the app.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        Log.d(TAG, "ON_RESUME")
        // Refresh purchases on resume unless a purchase flow is running.
        if (!purchaseInProgress.value) {
            // Skipped while the client isn't connected; the setup callback refreshes purchases
            // once the connection succeeds.
            if (billingClient.isReady) scope.launch {
                refreshPurchases()
            }
        }
    }


    /**
     * True only when the sku is unpurchased and its details are loaded; a sku outside the
     * configured list throws on the !! lookup.
     */
    fun observeSkuAvailability(sku: String): Flow<Boolean> {
        return purchaseFlows[sku]!!.combine(skuDetailsFlows[sku]!!) { iapState, details ->
            iapState == SkuState.SKU_STATE_UNPURCHASED && details != null
        }
    }
    /**
     * Exposes the mutable map flow directly under the Flow type.
     */
    fun getSkuDetailsMap(): Flow<Map<String, SkuDetails>> = skuDetailsMap


    /**
     * asStateFlow gives callers a read-only view of the in-progress flag.
     */
    fun getPurchaseInProgress(): Flow<Boolean> = purchaseInProgress.asStateFlow()
    /**
     * Emits only once details exist, skipping the initial null; an unknown sku throws on the !!
     * lookup.
     */
    fun observeSkuDetails(sku: String): Flow<SkuDetails> {
        return skuDetailsFlows[sku]!!.filterNotNull()
    }
}
