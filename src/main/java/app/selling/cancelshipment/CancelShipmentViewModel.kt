/*
 * Drives a cancel-shipment bottom sheet, where each user event picks either a plain cancel or a
 * cancel followed by booking. Both paths run loadPurchaseAndCancel, which fetches the purchase for
 * the saved-state id and cancels its first cancellable shipment. A loading flag for the chosen
 * mode is set around the cancel request. On success it posts a message and then either dismisses
 * the sheet or emits a navigation event; on failure it posts the error message.
 */
package app.selling.cancelshipment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.data.PurchaseRepository2
import app.data.ShipmentRepository
import app.events.EventChannel
import app.resources2.R
import app.text.TextResources
import com.valdadex.valdadex.models.item.PurchaseV2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter
import ui.dropdown.DropdownData

class CancelShipmentViewModel(
   private val shipmentRepository: ShipmentRepository,
   private val purchaseRepository: PurchaseRepository2,
   private val resourceProvider: TextResources,
   savedStateHandle: SavedStateHandle
) : ScreenPresenter<CancelShipmentState>(
   CancelShipmentState(
      purchaseId = savedStateHandle["arg_purchase_order_id"]
   )
) {

   /**
    * Emits the purchase id only on the cancel-and-book success path.
    */
   val navigationEvents: EventChannel<ImageStateEvent> = EventChannel()

   fun onEvent(event: EventBottomView) {
      when (event) {
         is BagButtonClickEvent -> loadPurchaseAndCancel()
         is ContentClickEvent -> loadPurchaseAndCancel(true)
      }
   }

   /**
    * Early returns leave both loading flags untouched, because they are set only once a purchase
    * and a shipment are found.
    */
   private fun loadPurchaseAndCancel(cancelAndBook: Boolean = false): Job = viewModelScope.launch {
      if (state.isLoading) return@launch

      val purchaseId = state.purchaseId ?: return@launch

      // Load Purchase
      val purchase = purchaseRepository.fetchPurchase(purchaseId).getData() as? PurchaseV2
         ?: return@launch

      // Get Cancellable shipment
      val shipment = purchase.shipments?.find { it.isCancellable }
         ?: return@launch
      val shipmentId = shipment.id

      // Cancel Shipment
      if (cancelAndBook) {
         updateState { copy(isLoadingCancelAndBookShipment = true) }
      } else {
         updateState { copy(isLoadingCancel = true) }
      }

      when (val result = shipmentRepository.cancelShipment(shipmentId)) {
         is ResultState.SuccessState -> {
            // Runs as a child coroutine that is not awaited before the message and the flag reset.
            launch {
               purchaseRepository.confirmPurchase(purchase)
            }
            launch {
               shipmentRepository.updateShipment(shipment)
            }
            // Show Message
            eventsFour.post(DropdownData(
               message = resourceProvider.getString(R.ResourceIds2.cancelShipmentSuccess)
            ))
            // Done
            if (cancelAndBook) {
               // Book Shipment
               navigationEvents.post(ImageStateEvent(purchaseId))
            } else {
               mainStore.dismiss()
            }
         }
         else -> {
            eventsOne.post(DropdownData(
               title = result.message
            ))
         }
      }

      // Clears the same flag that was set above, on both success and failure.
      if (cancelAndBook) {
         updateState { copy(isLoadingCancelAndBookShipment = false) }
      } else {
         updateState { copy(isLoadingCancel = false) }
      }
   }

}
