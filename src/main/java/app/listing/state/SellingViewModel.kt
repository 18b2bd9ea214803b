/*
 * Keeps a listing draft's publishing-fee state in step with the stored draft, the chosen listing
 * type, in-app prices and the seller's monthly summary. Each draft emission updates the draft and
 * its visibility, then calls refreshFees, which fetches a filtered fee feed only when its inputs
 * differ from those of the last fetch. Fee results pass through FeesCollector, which sets the
 * loading and failure flags, sends error messages to savedState and, on success, restarts the
 * commission feed with the stored inputs. UI effects either force a refresh or clear one paid
 * option in the stored draft and announce that on feesEvents.
 */
package app.listing.state

import io.realm.kotlin.Realm as RealmDatabase
import realm.RealmWriteScope
import app.events.EventChannel
import app.billing.BillingRepository
import androidx.lifecycle.viewModelScope
import app.core.DispatcherProvider
import app.core.ResultState
import app.core2.FeesReservePrice
import app.core2.HighlightFeeEvent
import app.core2.HighlightedChange
import app.core2.SealedStateBase
import app.core2.SyiType
import app.core2.ViewEvent
import app.data.SearchFeedRepository
import app.listing3.ListingDraftRepository
import app.realm.util.safeWrite
import base.ReduxViewModel
import com.valdadex.valdadex.models.drafts.DraftContent
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.ListingType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import push.SellingRepository

internal class SellingViewModel(
    private val realm: RealmDatabase,
    private val dispatcherProvider: DispatcherProvider,
    private val feesEvents: MutableSharedFlow<SealedStateBase>,
    private val commissionRepository: SearchFeedRepository,
    private val draftRepository: ListingDraftRepository,
    private val sellingManager: SellingRepository,
    billingRepository: BillingRepository,
    syiEvents: MutableSharedFlow<ViewEvent>
) : ReduxViewModel<PublishingFeesState>(PublishingFeesState()) {

    /**
     * Inputs of the last fee fetch: refreshFees compares against them to skip repeat requests, and
     * startListingCollect reads them to build the commission feed. The defaults hold until the
     * first fetch with a positive category.
     */
    private var lastCategoryId: Int = 0
    private var lastPrice: Int = 0
    private var lastListingType: Int = 1
    private var lastDonationIds: StringBuilder = StringBuilder()
    private var lastCampaignName: String? = null
    val savedState = EventChannel()
    private var job: Job? = null

    init {
        draftRepository.observeListing()
            .onEach { item ->
                val draft = item?.draftContent
                setState {
                    // The panel is visible only once the draft has both a category and shipping; a
                    // missing draft clears the content and hides it.
                    if (draft != null) {
                        copy(
                            draftContent = draft,
                            visible = draft.hasCategory && draft.hasShipping
                        )
                    } else {
                        copy(draftContent = null, visible = false)
                    }
                }
                // Not forced, so a draft emission whose fee inputs are unchanged sends no request.
                if (draft != null) refreshFees(false)
            }
            .launchIn(viewModelScope)
        syiEvents.filterIsInstance<SyiType>()
            .onEach { event ->
                setState { copy(listingType = event.type) }
            }
            .launchIn(viewModelScope)

       job?.cancel()
        // The commission feed starts at once with the default inputs and is replaced after each
        // successful fee fetch.
        job = startListingCollect()
        viewModelScope.launch {
            collectAndSetState(billingRepository.observePrices()) { status ->
                copy(iapPrices = status)
            }
        }
        viewModelScope.launch {
            // The flag is true only above 80, so a count of 80 gives false and 81 gives true.
            collectAndSetState(sellingManager.observeZalviLin()) { summary ->
                copy(showPublishingFeeInfo = summary.publishedThisMonth > 80)
            }
        }
    }

    /**
     * Returns null when state holds no draft; otherwise it passes the draft through the scope's
     * read, so changes apply within the current write.
     */
    private fun RealmWriteScope.readDraftContent(): DraftContent? =
        state.draftContent?.let { read(it) }

    private fun computeDisplayPrice(): Int {
        // With no draft the price is 1; for an auction draft with openingBid 5 and price 20 the
        // result is 5, otherwise it is 20.
        val draft = state.draftContent ?: return 1
        return if (draft.hasAuction) draft.openingBid else draft.price
    }

    /**
     * Reads the last* fields when launched, so it picks up whatever inputs refreshFees stored most
     * recently.
     */
    private fun startListingCollect(): Job = viewModelScope.launch {
        collectAndSetState(
            commissionRepository.observeFeed(lastCategoryId, ListingType.getName(lastListingType), lastPrice)
        ) { commission ->
            copy(commissions = commission)
        }
    }

    internal fun refreshFees(forced: Boolean) {
        val draft = state.draftContent
        val categoryId = draft?.categoryId ?: 0
        // A missing draft or a category id of zero or below never fetches and leaves the last*
        // fields untouched.
        if (categoryId <= 0) return

        val price = computeDisplayPrice()
        val listingType = draft?.let { ItemListing.determineType(it) } ?: 1
        // Comma-separated ids of the causes the listing donates to
        val donationIds = StringBuilder().apply {
            draft?.donations.orEmpty()
                .mapNotNull { it.cause }
                .forEach { cause -> append(cause.id).append(",") }
            // Drops the trailing comma, so causes 3 and 7 give "3,7", and no causes give an empty
            // builder.
            if (isNotEmpty()) setLength(length - 1)
        }
        val campaignName = draft?.campaign?.name

        // Only refetch fees when forced or when an input affecting them changed
        val shouldFetch = forced ||
                lastCategoryId != categoryId ||
                lastPrice != price ||
                lastListingType != listingType ||
                lastDonationIds.toString() != donationIds.toString() ||
                lastCampaignName != campaignName

        if (!shouldFetch) return

        // The inputs are stored before the request launches, so a repeat call with the same inputs
        // returns early while the fetch is still running.
        lastCategoryId = categoryId
        lastPrice = price
        lastListingType = listingType
        lastDonationIds = donationIds
        lastCampaignName = campaignName

        // Each call that passes the check starts a new collection on the io dispatcher; earlier
        // collections keep running.
        viewModelScope.launch(dispatcherProvider.io) {
            commissionRepository.observeFilteredFeed(
                categoryId,
                ListingType.getName(listingType),
                price,
                donationIds.toString(),
                campaignName
            ).collect(FeesCollector())
        }
    }

    private fun SealedStateBase.emit(): Job =
        viewModelScope.launch { feesEvents.emit(this@emit) }

    private fun clearHighlightedFee(): Job = viewModelScope.launch {
        realm.safeWrite {
            readDraftContent()?.highlighted = false
        }
        HighlightFeeEvent(false).emit()
    }

    private fun clearHighlightedProductFee(): Job = viewModelScope.launch {
        realm.safeWrite {
            readDraftContent()?.promoted = false
        }
        HighlightedChange(false).emit()
    }

    /**
     * The reserve flag and amount are both reset in one write before FeesReservePrice(false) is
     * sent.
     */
    private fun clearReservePriceFee(): Job = viewModelScope.launch {
        realm.safeWrite {
            readDraftContent()?.hasReserve = false
            readDraftContent()?.reserve = 0
        }
        FeesReservePrice(false).emit()
    }

    /**
     * Only AccountManager fetches again, and it skips the change check; the other effects each
     * clear one option.
     */
    fun onEvent(event: ListingEffect) = when (event) {
        ListingEffect.AccountManager -> {
            refreshFees(true)
        }
        ListingEffect.MakeOfferEvent -> {
            clearHighlightedFee()
        }
        ListingEffect.FormField -> {
            clearHighlightedProductFee()
        }
        ListingEffect.ListingState -> {
            clearReservePriceFee()
        }
    }

    override fun onCleared() {
        job?.cancel()
        job = null
    }

    private inner class FeesCollector : FlowCollector<ResultState<*>> {
        override suspend fun emit(value: ResultState<*>) {
            when (value) {
                is ResultState.ErrorState -> {
                    setState { copy(isLoadingCommission = false, failedFetchingCommission = true) }
                    // The failure flag is set even when no message is present; a message is sent
                    // only when it is non-null.
                    value.errorMessage?.let { savedState.send(it) }
                }
                is ResultState.SuccessState -> {
                    setState { copy(isLoadingCommission = false, failedFetchingCommission = false) }
                    // Restarting here makes the commission feed use the category, type and price
                    // that this fetch was made with.
                    job?.cancel()
                    job = startListingCollect()
                }
                else -> {
                    // Any result other than an error or a success counts as loading.
                    setState { copy(isLoadingCommission = true) }
                }
            }

        }
    }
}
