/*
 * Handles the cancel sheet's confirm event. It emits an EditItemListing, built from the listing id
 * in saved state, on the injected shared flow, and then dismisses through mainStore. The id is
 * null when the sheet was created without one.
 */
package listing.sheet

import app.events.EventChannel
import app.core2.EditItemListing
import app.core2.ItemListingSharedEvent
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableSharedFlow
import ui.bottomsheet.EmptyBottomSheetState
import ui.bottomsheet.ScreenPresenter

class CancelListingViewModel(
    private val itemListingSharedEvents: MutableSharedFlow<ItemListingSharedEvent?>, savedState: SavedStateHandle
) : ScreenPresenter<EmptyBottomSheetState>(EmptyBottomSheetState()) {
    private val lock = EventChannel()

    private val listingId = savedState.get<Int?>(
        key = "arg_listing_id"
    )

    fun handleEvent(event: PhotoSelected) {
        when (event) {
            PhotoSelected.Confirm -> {
                // tryEmit returns without suspending, and the sheet is dismissed next whatever it
                // returns.
                itemListingSharedEvents.tryEmit(
                    EditItemListing(
                        listingId
                    )
                )
                mainStore.dismiss()
            }
        }
    }
}
