/*
 * Shows a Compose bottom sheet that pages through shipping QR code entries, one page per item, and
 * turns view-model events into navigation. Rendering follows the ShippingQrCodeState of a
 * Hilt-provided ShipmentsViewModel. The header closes the sheet, and the body shows a counter
 * above a pager. Page changes go back to the view model as CollectionPointSelected actions.
 * One-off events come through viewModel.events, observed from onViewCreated, and open listing, map
 * or web screens. The companion builds sheets either with a purchase id argument or with no
 * arguments at all.
 */
package shipping.qrcode

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import app.analytics.TrackingScreen
import app.resources2.ResourceIds2
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import valdadex.components.compose.MediumText
import valdadex.components.compose.ProgressIndicator
import components.pager
import ui.bottomsheet.valdadexBottomSheetHeaderNestedScrollCompat
import ui.bottomsheet.BaseComposeBottomSheet as ComposeBottomSheet

/**
 * Bottom sheet for displaying QR code for shipping collection.
 */
class ShippingQrCodeSheet : ComposeBottomSheet<ShippingQrCodeState>() {

    /**
     * viewModels keeps the view model tied to this sheet, and the Hilt factory wraps the default
     * factory so that ShipmentsViewModel gets its injected dependencies.
     */
    override val viewModel by viewModels<ShipmentsViewModel> { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

    @Composable
    override fun renderHeader(state: ShippingQrCodeState) {
        // The close button only calls dismiss(), so closing the sheet sends no action to the view
        // model.
        valdadexBottomSheetHeaderNestedScrollCompat(
            stringResource(ResourceIds2.shippingQrCodeTitle),
            showCloseButton = true,
            onCloseClick = { dismiss() }
        )
    }

    @Composable
    override fun renderFooter(state: ShippingQrCodeState) {
        // No footer needed
    }

    @Composable
    override fun renderBody(state: ShippingQrCodeState) {
        // Page count comes from itemCount rather than items, so it can run ahead of what has
        // loaded; those pages show a spinner until their item arrives.
        // The counter sits above the pages.
        Column(modifier = Modifier.fillMaxSize()) {
            // The zero-based index is shifted for display: with index 2 and itemCount 5, the
            // resource is formatted with 3 and 5.
            val text = when {
                state.hasMultipleItems -> {
                    stringResource(ResourceIds2.itemIndexOfCount, state.index + 1, state.itemCount)
                }

                else -> null
            }
            if (text == null) {
                // When there is no counter, a fixed gap keeps the pager from sitting against the
                // header.
                Spacer(Modifier.height(16.dp))
            } else {
                MediumText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                    text = text,
                    textAlign = TextAlign.Center
                )
            }
            // Each page change is reported with its page number, but the counter reads
            // state.index, so it moves only once the view model publishes a new state.
            pager(
                pageCount = state.itemCount,
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("shipping_qr_code_sheet"),
                onPageChanged = { page ->
                    viewModel.onEvent(ShippingQrCodeAction.CollectionPointSelected(page))
                }
            ) { position ->
                if (position >= 0 && position < state.items.size) {
                    val item = state.items[position]
                    // Both lists are read at the same position, so each item's collection point
                    // must sit at that item's index, and an entry may be null.
                    val collectionPoint = state.closestCollectionPoints[position]
                    drawContent(position, item, collectionPoint) { action -> viewModel.onEvent(action) }
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.9f),
                        contentAlignment = Alignment.Center
                    ) {
                        ProgressIndicator()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the sheet's view is destroyed, so
        // no screen is launched without a view.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ShippingQrCodeEvent.ShowItem -> {
                    // The listing is opened with the QR_CODE source and the SELLING tracking
                    // screen.
                    ItemListingActivity.launch(
                        getHostActivityOrNull(),
                        event.item,
                        ItemListingSource.QR_CODE,
                        trackingScreen = TrackingScreen.SELLING
                    )
                }
                is ShippingQrCodeEvent.OpenMapUri -> {
                    // ACTION_VIEW hands the URI to whichever installed app can handle it, and when
                    // none can, the thrown ActivityNotFoundException becomes an error message
                    // instead of a crash.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, event.uri))
                    } catch (_: ActivityNotFoundException) {
                        showError(
                            getString(ResourceIds2.activityNotFoundTitle),
                            getString(ResourceIds2.activityNotFoundMessage)
                        )
                    }
                }
                is ShippingQrCodeEvent.ShowBuyer -> {
                    ValdadexWebActivity.launch(
                        getHostActivityOrNull(),
                        "",
                        event.userUrl
                    )
                }

            }
        }
    }

    companion object {
        fun newInstance(purchaseId: String? = null): ShippingQrCodeSheet {
            return ShippingQrCodeSheet().apply {
                arguments = Bundle().apply {
                    // A null purchaseId is stored as well, so the key is present even when no
                    // purchase is given.
                    putString("arg_purchase_id", purchaseId)
                }
            }
        }

        /**
         * No arguments bundle is set, so nothing is stored under arg_purchase_id.
         */
        fun getInstance(): ShippingQrCodeSheet {
            val fragment = ShippingQrCodeSheet()
            return fragment
        }
    }
}
