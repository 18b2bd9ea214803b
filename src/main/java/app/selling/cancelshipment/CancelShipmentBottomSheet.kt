/*
 * Shows a bottom sheet that offers two choices: cancel a shipment, or cancel it and book a new
 * one. The header, body and footer are drawn from the CancelShipmentState held by
 * CancelShipmentViewModel. Button clicks go to the view model as events, and the view model's
 * navigation events come back through the observer set in onViewCreated. newInstance places the
 * purchase order id in the fragment arguments.
 */
package app.selling.cancelshipment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.resources2.R
import com.valdadex.valdadex.screens.selling.sold.BookDeliveryActivity
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.Orientation
import ui.bottomsheet.ValdadexBottomSheetFooter
import ui.bottomsheet.valdadexBottomSheetHeader

class CancelShipmentBottomSheet : BaseComposeBottomSheet<CancelShipmentState>() {

	override val viewModel: CancelShipmentViewModel by viewModels()

	@Composable
	override fun Header(state: CancelShipmentState) {
		valdadexBottomSheetHeader(
			title = stringResource(R.ResourceIds2.cancel_shipment_title),
			showCloseButton = true,
			onCloseClick = {
				dismiss()
			}
		)
	}

	@Composable
	override fun Body(state: CancelShipmentState) {
		CancelShipmentView()
	}

	@Composable
	override fun Footer(state: CancelShipmentState) {
		// Only the cancel-and-book button shows progress; the footer has no loading flag for the other.
		ValdadexBottomSheetFooter(
			orientation = Orientation.Vertical,
			secondaryButtonText = stringResource(R.ResourceIds2.cancel_shipment_cancel),

			onSecondaryButtonClick = {
				viewModel.onEvent(BagButtonClickEvent)
			},
			primaryButtonText = stringResource(R.ResourceIds2.cancel_shipment_cancel_and_book_new),
			primaryButtonLoading = state.isLoadingCancelAndBookShipment,
			onPrimaryButtonClicked = {
				viewModel.onEvent(ContentClickEvent)
			},
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Observing with viewLifecycleOwner removes the observer when the view is destroyed. An
		// ImageStateEvent closes the sheet and opens BookDeliveryActivity for the event's purchase
		// order id.
		viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
			when (event) {
				is ImageStateEvent -> {
					dismiss()
					BookDeliveryActivity.start(
						event.purchaseOrderId, activity
					)
				}
			}
		}
	}

	companion object {
		fun newInstance(purchaseOrderId: String): CancelShipmentBottomSheet {
			return CancelShipmentBottomSheet().apply {
				arguments = Bundle().apply {
					// Fragment arguments are kept when the fragment is recreated, so the id
					// survives a configuration change.
					putString("arg_purchase_order_id", purchaseOrderId)
				}
			}
		}
	}
}
