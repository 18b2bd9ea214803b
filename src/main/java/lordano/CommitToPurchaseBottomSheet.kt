/*
 * A bottom sheet where a user commits to buying a listing. The base class calls Header, Body and
 * Footer with the current CommitToPurchaseState. User actions from the body and footer go to
 * LordaNoViewModel through onEvent. The view model's LiveData outputs come back as one-off UI
 * actions: a snackbar, an error, or the launch of another activity.
 */
package lordano

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.analytics.TrackingScreen
import app.extensions.showSnackbar
import app.resources2.R.DrawableRefs
import app.resources2.R.ResourceIds2
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.listing.BuyNowActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.overview.OverviewFragment
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.Orientation
import com.valdadex.valdadex.ui.bottomsheet.valdadexBottomSheetFooter
import ui.bottomsheet.valdadexBottomSheetHeader

class CommitToPurchaseBottomSheet : BaseComposeBottomSheet<CommitToPurchaseState>() {

    companion object {

        /**
         * Use this factory rather than the constructor. It stores the listing id in the fragment
         * arguments under a fixed key, and arguments are kept when Android recreates the fragment.
         */
        fun newInstance(selectedItemListingId: Int): CommitToPurchaseBottomSheet {
            val fragment = CommitToPurchaseBottomSheet()
            val bundle = Bundle()
            bundle.putInt("arg_selected_item_listing_id", selectedItemListingId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val viewModel: LordaNoViewModel by viewModels()

    /**
     * The safe cast gives null when the sheet sits in any other kind of activity, and the launch
     * calls below are then passed that null.
     */
    private fun getHostActivity(): ValdadexActivity? = activity as? ValdadexActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered here because they bind to viewLifecycleOwner, which exists only
        // once the view is created. Each one is removed when the view is destroyed.
        observeViewModel()
    }

    private fun observeViewModel() {
        // The payload of this signal is ignored. Only the emission matters, and it shows a
        // snackbar.
        viewModel.buyNowSignal.observe(viewLifecycleOwner) {
            showSnackbar()
        }

        viewModel.invalidBuyEvent.observe(viewLifecycleOwner) {
            showError(
                getString(ResourceIds2.commit_to_purchase_error_title),
                getString(ResourceIds2.commit_to_purchase_invalid_buy_message)
            )
        }

        viewModel.errorMessageState.observe(viewLifecycleOwner) { message ->
            showError(getString(ResourceIds2.commit_to_purchase_error_title), message)
        }

        // The emitted value is passed as the id whose overview opens on the listings tab.
        viewModel.sellerIdState.observe(viewLifecycleOwner) { itemListingId ->
            UserOverviewActivity.start(
                getHostActivity(),
                itemListingId,
                OverviewFragment.DefaultTab.LISTINGS
            )
        }

        // Opens the listing for the emitted id, with the seller-items source and the view-item
        // tracking screen.
        viewModel.selectedShippingIdState.observe(viewLifecycleOwner) { itemListingId ->
            ItemListingActivity.launch(
                getHostActivity(),
                itemListingId,
                ItemListingSource.SELLER_ITEMS,
                TrackingScreen.VIEW_ITEM
            )
        }

        // Passes the emitted link to BuyNowActivity to open.
        viewModel.paymentValdadexLinkState.observe(viewLifecycleOwner) { paymentValdadexLink ->
            BuyNowActivity.launchUrl(getHostActivity(), paymentValdadexLink)
        }
    }

    @Composable
    override fun Header(state: CommitToPurchaseState) {
        // The icon appears only after the listing has been bought; null leaves the header without
        // one.
        val iconRes = if (state.hasBoughtItemListing) {
            DrawableRefs.commit_to_purchase_bought_icon
        } else null

        valdadexBottomSheetHeader(
            title = stringResource(
                id = if (state.hasBoughtItemListing) {
                    ResourceIds2.commit_to_purchase_bought_title
                } else {
                    ResourceIds2.commit_to_purchase_title
                }
            ),
            iconRes = iconRes,
            showCloseButton = true,
            onCloseClick = { dismiss() }
        )
    }

    @Composable
    override fun Body(state: CommitToPurchaseState) {
        // The body sends its events to the same viewModel.onEvent entry point as the footer
        // buttons.
        CommitToPurchaseView(
            state = state,
            onEvent = viewModel::onEvent
        )
    }

    @Composable
    override fun Footer(state: CommitToPurchaseState) {
        // A footer title is set only when the listing has been bought and the user is the seller.
        // Otherwise the title is left blank.
        val bottomSheetTitle = if (state.hasBoughtItemListing && state.sellerData.isSeller) {
            "${stringResource(ResourceIds2.commit_to_purchase_seller_footer_title)}"
        } else ""

        val buttonLabel = stringResource(
            id = if (state.hasBoughtItemListing) {
                ResourceIds2.commit_to_purchase_bought_button
            } else {
                ResourceIds2.commit_to_purchase_button
            }
        )
        // Before purchase the primary button sends BuyNow, and after purchase it sends
        // ConfirmPurchase. The secondary button always sends Dismiss. While isLoading is true, the
        // primary button is disabled and the secondary button shows loading, so the primary action
        // cannot be sent again mid-request.
        valdadexBottomSheetFooter(
            title = bottomSheetTitle,
            onPrimaryClick = {
                viewModel.onEvent(
                    if (state.hasBoughtItemListing) {
                        CommitToPurchaseEvent.ConfirmPurchase
                    } else {
                        CommitToPurchaseEvent.BuyNow
                    }
                )
            },
            onSecondaryClick = { viewModel.onEvent(CommitToPurchaseEvent.Dismiss) },
            primaryButtonText = buttonLabel,
            orientation = Orientation.Vertical,
            isPrimaryButtonEnabled = !state.isLoading,
            isSecondaryButtonLoading = state.isLoading
        )
    }
}
