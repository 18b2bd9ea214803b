/*
 * Shows a discount flow for a purchase order in a bottom sheet, in three steps: pick an item
 * listing, enter a sum, then view an overview of the confirmed discount. Body, footer and header
 * each work out the step from DiscountState, using the same flags, where -1 marks an id or sum as
 * not chosen. User actions go to the view model as events through handleEvent, such as
 * OpenDiscountSheet, UpdateDiscountInput and RemoveDiscount. Portrait orientation is locked from
 * onCreate to onDestroy. Messages from messageEvents are shown as errors while the view exists.
 */
package app.discount

import androidx.hilt.navigation.HiltViewModelFactory
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.core2.Formatting
import app.core2.OpenDiscountSheet
import app.core2.RemoveDiscount
import app.core2.UpdateDiscountInput
import app.extensions.adjustResizeForKeyboard
import app.extensions.configureBottomSheet
import app.extensions.lockPortrait
import app.extensions.unlockOrientation
import app.itemlisting.picker.ItemListingPicker
import app.itemlisting.picker.ItemListingPickerItemView
import app.resources2.R
import valdadex.components.compose.EnterSumView
import valdadex.components.compose.PaymentOverviewView
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.bottomSheetHeaderNestedScrollCompat

/**
 * Body, footer and header each recompute the current step from the same state, so a change to the
 * step rules must be made in all three.
 */
class DiscountBottomSheet : BaseComposeBottomSheet<DiscountState>() {

    /**
     * Scoped to this fragment through viewModels, with the Hilt factory wrapping the default
     * factory.
     */
    private val viewModelDelegate: DiscountPurchaseViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }
    override val viewModel: DiscountPurchaseViewModel get() = viewModelDelegate

    @Composable
    override fun renderBody(state: DiscountState) {
        // A value of -1 or less means not chosen; for example selectedItemListingId = 3 with
        // selectedDiscountSumSek = -1 selects the sum-entry step.
        val hasMultipleItemListings = state.itemListings.size > 1
        val hasSelectedItemListing = state.selectedItemListingId > -1
        val hasDiscount = state.selectedDiscountSumSek > -1

        when {
            // The picker step needs two or more listings, so with a single listing the sheet goes
            // straight to sum entry even when nothing is selected.
            hasMultipleItemListings && !hasSelectedItemListing -> {
                ItemListingPicker(
                    title = stringResource(R.string.list_center_listings_to_be_discounted),
                    itemListings = state.itemListings,
                    onSelect = {
                        viewModel.handleEvent(
                            OpenDiscountSheet(
                                state.purchaseOrderId,
                                it
                            )
                        )
                    }
                )
            }

            // Sum-entry step: a listing is chosen, or there is only one, but no confirmed discount
            // sum exists.
            !hasDiscount -> {
                EnterSumView(
                    currencyExchange = state.currencyExchange,
                    content = {
                        state.selectedItemListing?.let {
                            // Shows the chosen listing read-only above the input and draws nothing
                            // when selectedItemListing is null.
                            ItemListingPickerItemView(
                                modifier = Modifier.padding(top = SPACING_DP.dp),
                                itemListing = it,
                                enabled = false
                            )
                        }
                    },
                    title = stringResource(R.string.purchase_order_view_discount_buyer_whole_number_title),
                    inputFieldText = state.inputFieldText,
                    inputFieldError = state.inputFieldError,
                    amount = state.discountSumSek,
                    onValueChange = {
                        viewModel.handleEvent(UpdateDiscountInput(it))
                    }

                )
            }

            else -> {
                // Overview step: a confirmed sum exists; a null listing gives an empty title.
                PaymentOverviewView(
                    typeTitle = stringResource(R.string.sale_total_payment_title),
                    typeObjectTitle = state.selectedItemListing?.title ?: "",
                    priceTypeTitle = stringResource(R.string.purchase_order_view_discount_amount_label),
                    price = state.selectedDiscountSumSek,
                    buyerAlias = state.buyerAlias
                )
            }
        }
    }

    @Composable
    override fun renderFooter(state: DiscountState) {
        val hasMultipleItemListings = state.itemListings.size > 1
        val hasSelectedItemListing = state.selectedItemListingId > -1
        val hasDiscount = state.selectedDiscountSumSek > -1

        // The item listing picker step has no footer
        if (hasMultipleItemListings && !hasSelectedItemListing) return

        // Primary is Cancel and secondary is the step's action; in sum entry it is enabled only
        // when enableReviewButton is true, and in the overview it is always enabled.
        BottomSheetFooter(
            secondaryText = stringResource(
                if (hasDiscount) R.string.purchase_order_view_mark_as_discounted
                else R.string.button_done
            ),
            primaryText = stringResource(R.string.button_cancel),
            onPrimaryClick = { viewModel.handleEvent(Formatting.NoAction) },
            secondaryEnabled = if (hasDiscount) true else state.enableReviewButton,
            onSecondaryClick = {
                if (hasDiscount) viewModel
                    .handleEvent(RemoveDiscount)
                else viewModel
                    .handleEvent(
                        OpenDiscountSheet(
                            state.purchaseOrderId,
                            state.selectedItemListing?.itemListingId ?: -1,
                            state.discountSumSek
                        )
                    )
            }
        )
    }

    @Composable
    override fun renderHeader(state: DiscountState) {
        val hasMultipleItemListings = state.itemListings.size > 1
        val hasSelectedItemListing = state.selectedItemListingId > -1
        val hasDiscount = state.selectedDiscountSumSek > -1

        // The title switches on hasDiscount alone, so the picker and sum-entry steps share a
        // title.
        bottomSheetHeaderNestedScrollCompat(
            title = stringResource(
                if (!hasDiscount) R.string.purchase_order_choose_buyer_title
                else R.string.append_discount_title
            ),
            showBackButton = hasMultipleItemListings,
            onBackClick = {
                viewModel.handleEvent(
                    when {
                        // From the overview, back reopens with the listing but no sum, returning
                        // to sum entry.
                        hasDiscount -> OpenDiscountSheet(
                            itemListingId = state.selectedItemListingId,
                            purchaseOrderId = state.purchaseOrderId
                        )

                        // From sum entry with several listings, back reopens with only the
                        // purchase order id, returning to the picker.
                        hasMultipleItemListings && hasSelectedItemListing -> OpenDiscountSheet(
                            purchaseOrderId = viewModel.state.purchaseOrderId
                        )

                        else -> Formatting.NoAction
                    }
                )
            },
            onClose = {
                viewModel.handleEvent(Formatting.NoAction)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; the portrait lock is released again in onDestroy.
        configureBottomSheet()
        lockPortrait()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with lockPortrait in onCreate, so orientation stays locked for the sheet's whole
        // life.
        unlockOrientation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up once the view exists, together with the message observer below.
        adjustResizeForKeyboard()

        // Tied to viewLifecycleOwner, so messages stop arriving once the view is destroyed; each
        // message is a pair whose first and second parts go to showError.
        viewModel.messageEvents.observe(viewLifecycleOwner) {
            showError(it.first, it.second)
        }
    }

    companion object {

        /**
         * Top padding, in dp, above the read-only listing in sum entry.
         */
        private const val SPACING_DP = 8

        /**
         * Bundle keys for the arguments that newInstance stores.
         */
        private const val ARG_PURCHASE_ORDER_ID = "arg_purchase_order_id"
        private const val ARG_SELECTED_ITEM_LISTING_ID = "arg_selected_item_listing_id"
        private const val ARG_SELECTED_DISCOUNT_SUM_SEK = "arg_selected_discount_sum_sek"

        /**
         * Passes the values in a Bundle rather than as constructor parameters, since the fragment
         * framework restores arguments when it recreates the sheet.
         */
        fun newInstance(
            purchaseOrderId: String,
            selectedItemListingId: Int,
            selectedDiscountSumSek: Int
        ): DiscountBottomSheet {
            val args = Bundle()
            args.putString(ARG_PURCHASE_ORDER_ID, purchaseOrderId)
            args.putInt(ARG_SELECTED_ITEM_LISTING_ID, selectedItemListingId)
            args.putInt(ARG_SELECTED_DISCOUNT_SUM_SEK, selectedDiscountSumSek)
            return DiscountBottomSheet().also {
                it.arguments = args
            }
        }
    }
}
