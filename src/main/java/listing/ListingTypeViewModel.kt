/*
 * Mirrors the listing draft into ListingToggleState and turns listing-type selections into
 * repository calls and UI events. Collection starts in init, so the draft field is set only after
 * the observed listing first emits; a selection made before that emits no PackagingFeeAction.
 */
package listing

import androidx.lifecycle.viewModelScope
import app.core.DispatcherProvider
import app.listing3.ListingDraftRepository
import base.ReduxViewModel
import com.valdadex.valdadex.models.drafts.ListingDraft
import app.events.EventChannel
import kotlinx.coroutines.launch

class ListingTypeViewModel(
    private val draftRepository: ListingDraftRepository,
    private val dispatcherProvider: DispatcherProvider,
) : ReduxViewModel<ListingToggleState>(
    ListingToggleState(),
) {
    private var draft: ListingDraft? = null
    val uiEvents = EventChannel<ToggleListingTypeUiEvent>()

    init {
        observeDrafts()
    }

    private fun observeDrafts() = viewModelScope.launch(dispatcherProvider.main) {
        collectAndSetState(
            draftRepository.observeListing(), //Observe Listing
        ) { newDraft: ListingDraft? ->
            draft = newDraft
            val draftContent = draft?.draftContent
            // A draft with no content or no active listing type yields -1, matching the state
            // default.
            copy(
                isEditRequest = draft?.isEditRequest() == true,
                listingType = draftContent?.activeListingType ?: -1
            )
        }
    }

    private fun saveListingType(listingType: Int) = viewModelScope.launch {

        draftRepository.getItemField(listingType)
        draft?.let {
            uiEvents.emit(PackagingFeeAction(it))
        }
    }

    fun handleEvent(event: ListingEvent) {
        // Standard maps to 0, fixed price to 1 and auction to 2.
        when (event) {
            SelectStandardEvent -> saveListingType(0)
            SelectAuctionEvent -> saveListingType(2)
            SelectFixedPriceEvent -> saveListingType(1)
        }
    }
}
