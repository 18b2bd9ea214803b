package app.offers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.core.TimeFormatter
import app.data.ItemListingRepository
import com.valdadex.valdadex.models.messaging.ChatMessage
import com.valdadex.valdadex.models.messaging.MessageThread
import dagger.hilt.android.lifecycle.HiltViewModel
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter
import ui.dropdown.DropdownData

/**
 * Behind [OfferActionSheet]: finds the offer of the chat message and, once confirmed, answers it on
 * the server (accept, decline or mark the item unavailable; the purchase offer or the counter-offer
 * the message holds). A counter-offer is written in the make-offer sheet, which [counterOffer] opens.
 */
@HiltViewModel
class OfferActionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    realm: Realm,
    private val itemListingRepository: ItemListingRepository,
) : ScreenPresenter<OfferActionSheetState>(OfferActionSheetState()) {

    val action = OfferAction.valueOf(savedStateHandle.get<String>(OfferActionSheet.ARG_ACTION) ?: OfferAction.DeclineAction.name)
    private val message = realm.query<ChatMessage>("messageId == $0", savedStateHandle.get<String>(OfferActionSheet.ARG_MESSAGE_ID).orEmpty()).first().find()
    private val isCounter = message?.counterOffer != null
    private val thread = message?.thread ?: realm.query<MessageThread>("threadId == $0", message?.threadId.orEmpty()).first().find()
    val itemListingId: Int = thread?.itemListing?.id ?: 0
    val offerId: String = (if (isCounter) message?.counterOffer?.id else message?.purchaseOffer?.id).orEmpty()

    /** Set when the counter action is confirmed: the sheet opens the make-offer sheet for it. */
    val counterOffer = app.events.EventChannel<String>()

    init {
        val amount = (if (isCounter) message?.counterOffer?.amount else message?.purchaseOffer?.amount) ?: 0
        setState { copy(title = thread?.threadTitle.orEmpty(), topTextBold = TimeFormatter.formatCount(amount)) }
    }

    override fun onConfirm() {
        if (offerId.isEmpty() || itemListingId <= 0) return onStop()
        if (action == OfferAction.CounterAction) {
            counterOffer.post(offerId)
            return onStop()
        }
        viewModelScope.launch {
            setState { copy(loading = true) }
            val response = when (action) {
                OfferAction.AcceptAction -> if (isCounter) itemListingRepository.updateItemListingCategory(itemListingId, offerId)
                    else itemListingRepository.updateItemListingDescription(itemListingId, offerId)
                OfferAction.DeclineAction -> if (isCounter) itemListingRepository.updateItemListingTitle(itemListingId, offerId)
                    else itemListingRepository.updateItemListingShipping(itemListingId, offerId)
                else -> itemListingRepository.cancelItemListing(itemListingId)
            }
            setState { copy(loading = false) }
            if (response is ResultState.SuccessState) onStop() else eventsOne.post(DropdownData(message = response.message.orEmpty()))
        }
    }
}
