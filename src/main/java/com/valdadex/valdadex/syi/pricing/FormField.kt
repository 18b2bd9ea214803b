/*
 * Renders a list of pricing extras from a PricingState, overriding the header, body and footer
 * hooks of BlueshiftRepository, each of which receives that state. Each extra's isVisible decides
 * whether its row appears, and isEnabled sets its selected mark. A click sends one of two
 * view-model calls, chosen by whether the extra is already enabled. The view model is shared with
 * the parent fragment, so this class only reads the state and reports clicks.
 */
package com.valdadex.valdadex.syi.pricing

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.pricing.BlueshiftRepository
import app.pricing.PricingExtrasSingletons
import app.pricing.PricingState
import app.resources2.R
import G0.HorizontalDivider
import valdadex.components.compose.RegularText
import app.components.compose.selectableListItem
import ui.bottomsheet.valdadexBottomSheetHeaderNestedScrollCompat

class FormField : BlueshiftRepository<PricingState>() {
    companion object {
        /**
         * Takes no arguments, so any setup has to come from the shared view model rather than from
         * this instance.
         */
        fun create(): FormField {
            return FormField()
        }
    }

    /**
     * ownerProducer ties the view model to the parent fragment, so this list and its parent work
     * on the same SyiPricingViewModel instance.
     */
    override val viewModel: SyiPricingViewModel by viewModels(ownerProducer = {requireParentFragment()})

    @Composable
    private fun valdadexSelectableListItemWithPrice(
        title:String,
        selected:Boolean,
        price:String,
        onClick:()->Unit
    ){

        // Centering the Box lets the price text be laid over the selectable row instead of being
        // placed beside it.
        Box(contentAlignment = Alignment.Center){
            // Only rows built through this helper call dismiss() after their handler; the plain
            // selectableListItem rows below stay open after a click.
            selectableListItem(
                text = title,
                selected= selected,
                onClick = {
                    onClick()
                    dismiss()
                })

            // An empty price hides the overlay entirely; a price of "5" is shown as "+ 5", 64dp in
            // from the right edge.
            if (price.isNotEmpty()){
                RegularText(text = "+ $price", modifier = Modifier.align(Alignment.CenterEnd).padding(end = 64.dp))
            }
        }

    }


    @Composable
    override fun header(state: PricingState) {
        valdadexBottomSheetHeaderNestedScrollCompat(
            title = stringResource(R.ResourceIds2.pricing_extras_title),
            showCloseButton = true,
            onClose = { dismiss() }
        )
    }

    @Composable
    override fun body( state: PricingState) {

        // The nested scroll interop connection lets this Compose list pass scroll deltas to a
        // View-based nested-scrolling parent.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .nestedScroll(rememberNestedScrollInteropConnection())
        ) {

            // Each extra gets its own item, holding the row and its divider, and is emitted only
            // while visible.
            if (state.reservePriceState.isVisible){
                item {

                    // When reserve price is enabled, a click calls refreshListingIfActive;
                    // otherwise it calls onReservedPriceChanged.
                    valdadexSelectableListItemWithPrice(
                        title = stringResource(R.ResourceIds2.reserve_price),
                        selected = state.reservePriceState.isEnabled,
                        price = state.reservePriceState.buyerCost,
                        onClick =  {
                            if (state.reservePriceState.isEnabled)
                                viewModel.refreshListingIfActive() else viewModel.onReservedPriceChanged()
                        })
                    HorizontalDivider()
                }
            }


            if (state.donateState.isVisible){
                item {
                    // When enabled, a click calls refreshDraftFromServer; otherwise it calls
                    // triggerRefresh.
                    selectableListItem(
                        text = stringResource(R.ResourceIds2.donate),
                        selected = state.donateState.isEnabled,
                        onClick = {
                            if (state.donateState.isEnabled)
                                viewModel.refreshDraftFromServer() else viewModel.triggerRefresh()
                        })
                    HorizontalDivider()

                }
            }

            if (state.referenceState.isVisible) {

                item {
                    // When enabled, a click calls clearReference; otherwise it calls
                    // onReferenceChanged.
                    selectableListItem(
                        text = stringResource(R.ResourceIds2.reference),
                        selected = state.referenceState.isEnabled,
                        onClick = {
                            if (state.referenceState.isEnabled)
                                viewModel.clearReference() else viewModel.onReferenceChanged()
                        })
                    HorizontalDivider()

                }
            }



            if (state.restartDataState.isVisible) {

                item {
                    // Unlike the rows above, this one sends the same toggle call whether or not it
                    // is enabled.
                    selectableListItem(
                        text = stringResource(R.ResourceIds2.automatic_restart),
                        selected = state.restartDataState.isEnabled,
                        onClick = {
                            viewModel.onAutomaticRestartToggled()
                        })
                    HorizontalDivider()

                }
            }

            // This last item is added even when no extra is visible, and its content comes from
            // PricingExtrasSingletons.
            item(content = PricingExtrasSingletons.extrasSheetItemContent)
        }

    }

    @Composable
    override fun footer(state: PricingState) {
        // The footer adds only 16dp of space below the list.
        Spacer(Modifier.height(16.dp))
    }
}
