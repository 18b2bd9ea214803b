/*
 * Drives a listing description screen: it builds screen state from either a draft listing or a
 * stored listing, loads the attribute definitions for that listing's values, and fetches on-demand
 * translations of the description. The init block picks one source from the saved preview flag,
 * and both sources feed applyListing, which rewrites the display fields and restarts attribute
 * loading. User input arrives through onEvent, which toggles expansion and translation, starts
 * translation requests or forwards attribute clicks to navigator. The two Job fields keep the
 * latest running collectors so that a newer request cancels the older one.
 */
package app.actions

import io.realm.kotlin.Realm as j_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.x_2
import app.core.DispatcherProvider
import app.core.ResultState
import app.core.TimeFormatter
import app.data.ItemListingRepositoryImpl
import app.data.WatchlistRepository
import app.events.EventChannel
import app.extensions.spacedDigits
import app.home.ItemListingRelay
import app.language.AppLanguageManager
import app.language.TranslationPolicy
import app.listing3.ListingDraftRepository
import app.realm.util.safeWriteOne
import base.ReduxViewModel
import com.valdadex.valdadex.models.attributes.AttributeValue
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromDraftListing
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import push.AccountManager

/**
 * Missing saved-state entries fall back to id 0 and a non-preview screen, so a missing id makes
 * the stored-listing path observe id 0.
 */
@HiltViewModel
class ListingEditViewModel @Inject constructor(
    private val itemListingRepository: ItemListingRepositoryImpl,
    private val draftRepository: ListingDraftRepository,
    private val attributesRepository: WatchlistRepository,
    private val accountManager: AccountManager,
    private val languageManager: TranslationPolicy,
    private val dispatcherProvider: DispatcherProvider,
    private val realm: j_2,
    private val itemListingRelay: ItemListingRelay,
    savedStateHandle: SavedStateHandle
) :
    ReduxViewModel<ItemListingDescriptionState>(
        initialState = ItemListingDescriptionState(
            itemListingId = savedStateHandle["key-item-listing-id"] ?: 0,
            isPreview = savedStateHandle["key-is-preview"] ?: false,
        )
    ),
    x_2 {

    /**
     * Replaced on every applyListing call, so at most one attribute collector tracked here runs at
     * a time.
     */
    private var attributesJob: Job? = null
    private var translationJob: Job? = null

    /**
     * A MutableSharedFlow built with no arguments keeps no replay, so events emitted while nothing
     * collects are lost.
     */
    private val mutableEvents = MutableSharedFlow<MakeOfferState>()
    val events = mutableEvents.asSharedFlow()

    val navigator = EventChannel<ItemListingEvent.AttributeClick, Unit>()

    init {
        // Runs asynchronously, so isYoung may still hold its initial value when the first listing
        // is applied.
        launchSetState(viewModelScope) {
            copy(isYoung = !accountManager.isAdult())
        }
        // Reads the flag from the initial state, so the source is fixed for the life of this view
        // model.
        if (state.isPreview) {
            observeDraftListing()
        } else {
            observeCombinedListing()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Nulling the fields after cancelling drops the references to the finished jobs.
        attributesJob?.cancel()
        attributesJob = null
        translationJob?.cancel()
        translationJob = null
    }

    private fun observeDraftListing() = viewModelScope.launch {
        draftRepository.observeListing()
            .transform { draft ->
                val itemListing = realm.safeWriteOne {
                    // Conversion runs inside a realm write; a preview always treats the seller as
                    // adult with account id 0, and a null result is skipped instead of emitted.
                    itemListingFromDraftListing(this, draft, isSellerAdult = true, accountId = 0, accountManager = accountManager)
                }
                if (itemListing != null) emit(itemListing)
            }
            .collect { applyListing(it) }
    }

    /**
     * Both streams start with null because combine emits only after each side has produced a
     * value. Example: the repository gives listing L while the relay has sent nothing, so the pair
     * (L, null) yields L. If the repository stays null and the relay sends R with a matching id, R
     * is used. The filter drops relay values for other ids, including null, and filterNotNull
     * drops the initial (null, null) pair.
     */
    private fun observeCombinedListing() = viewModelScope.launch(dispatcherProvider.main) {
        val listingId = state.itemListingId
        itemListingRepository.getOriginalOrRestartedItemListing(listingId)
            .onStart { emit(null) }
            .combine(
                itemListingRelay.listing
                    .filter { it?.id == listingId }
                    .onStart { emit(null) }
            ) { repoListing, relayListing -> repoListing ?: relayListing } // prefer the repository listing, fall back to the relayed one
            .filterNotNull()
            .collect { applyListing(it) }
    }

    /**
     * updateIncrement grows on every call, so each applied listing yields a distinct state even
     * when the other fields repeat.
     */
    private fun applyListing(listing: ItemListing) = viewModelScope.launch {
        // A missing category leaves the name empty and the id at -1.
        val l2Category = listing.category?.l2Category
        setState {
            copy(
                updateIncrement = updateIncrement + 1,
                itemListingId = listing.id,
                descriptionLanguageCode = listing.descriptionLanguageCode ?: "",
                itemCondition = listing.conditionString,
                description = listing.description ?: "",
                additionalDescriptions = listing.extendedDescriptions
                    .map { additionalDescription -> additionalDescription.toAdditionalDescription() }
                    .toImmutableList(),
                translationButtonIsVisible = needsTranslation(listing),
                objectNumber = listing.id.spacedDigits(),
                viewCount = listing.viewCount,
                formattedStartDate = TimeFormatter.formatDate(listing.startDate),
                l2CategoryName = l2Category?.name ?: "",
                l2CategoryId = l2Category?.categoryId ?: -1
            )
        }
        // Cancelling first ensures that attribute values from an earlier listing no longer write
        // into state.
        attributesJob?.cancel()
        attributesJob = loadAttributes(listing.attributeValuesList)
    }

    /**
     * All three checks must pass. Example: description code "de", app language "en" and
     * translation enabled gives true, while a null or empty code always gives false.
     */
    private fun needsTranslation(listing: ItemListing): Boolean {
        return !listing.descriptionLanguageCode.isNullOrEmpty() &&
            listing.descriptionLanguageCode != AppLanguageManager.instance.currentLanguageTag() &&
            languageManager.isTranslationOnDemandEnabled
    }

    /**
     * For each attribute definition returned, only the values sharing its id are kept. Example:
     * values with ids 5, 5 and 7 produce one group of two values and one group of one value.
     * Values whose id has no returned definition produce no entry.
     */
    private fun loadAttributes(attributeValues: List<AttributeValue>) = viewModelScope.launch {
        val attributeIds = attributeValues.map { it.attributeId }.toList()
        attributesRepository.observeWatchlist(attributeIds)
            .collectAndSetState {
                val matchedAttributes = it.map { attribute ->
                    val filteredValues = attributeValues.filter { value -> value.attributeId == attribute.id }
                    AttributeWithValues(filteredValues.toImmutableList(), attribute.searchRefinement)
                }
                copy(attributesWithValues = matchedAttributes.toImmutableList())
            }
    }

    fun onEvent(event: ItemListingEvent) {
        when (event) {
            is ItemListingEvent.AttributeClick -> emitNavigation(event)
            is ItemListingEvent.TranslateLogoClick ->
                viewModelScope.launch {
                    // Each click emits a separate one-off event on the shared flow.
                    mutableEvents.emit(MakeOfferState.NavigateBack("https://translate.google.com"))
                }

            is ItemListingEvent.TranslateButtonClick -> {
                // Three cases: a shown translation is hidden, a missing translation is fetched,
                // and a cached translation is shown again without a new request.
                if (state.isShowingTranslation) {
                    launchSetState(viewModelScope) {
                        copy(isShowingTranslation = false)
                    }
                } else if (state.translatedDescription.isNullOrEmpty()) {
                    // The previous request is cancelled even when a null language code means no
                    // new request starts.
                    translationJob?.cancel()
                    event.languageCode?.let { observeItemListing(it) }
                } else {
                    launchSetState(viewModelScope) {
                        copy(isShowingTranslation = true)
                    }
                }
            }

            is ItemListingEvent.ExpandLongDescriptionClick ->
                viewModelScope.launch {
                    setState { copy(isExpanded = true) }
                }

            is ItemListingEvent.ReportListingClick,
            is ItemListingEvent.SellSimilarClick -> {
                // NO OP
            }
        }
    }

    private fun observeItemListing(languageCode: String) {
        translationJob = viewModelScope.launch {
            // The source language is read once, when the request starts.
            val sourceLanguageCode = state.descriptionLanguageCode
            itemListingRepository.translateDescription(
                state.itemListingId,
                languageCode,
                sourceLanguageCode
            )
                .collect {
                    when (it) {
                        is ResultState.LoadingState -> {
                            // Loading sets the flag, success stores and shows the translation, and
                            // any other result only clears the flag.
                            launchSetState(viewModelScope) { copy(isLoading = true) }
                        }

                        is ResultState.SuccessState -> {
                            launchSetState(viewModelScope) {
                                // A null successData leaves empty texts and a null list of
                                // additional descriptions, yet the translation is still marked as
                                // shown.
                                copy(
                                    translatedDescription = it.successData?.description.orEmpty(),
                                    translatedAdditionalDescriptions = it.successData?.additionalDescriptions?.toImmutableList(),
                                    descriptionTranslationProvider = it.successData?.descriptionTranslationProvider.orEmpty(),
                                    isLoading = false,
                                    isShowingTranslation = true
                                )
                            }
                        }

                        else -> {
                            launchSetState(viewModelScope) { copy(isLoading = false) }
                        }
                    }
                }
        }
    }

    private fun emitNavigation(event: ItemListingEvent.AttributeClick) {
        // Attribute clicks leave through navigator, not through the events flow.
        navigator.send(event)
    }

}
