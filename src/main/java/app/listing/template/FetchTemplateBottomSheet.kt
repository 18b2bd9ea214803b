/*
 * Shows a bottom sheet that lists templates, each with a load button, and sends scrolling and
 * clicks to the view model as FetchTemplateEvent values. Header, Body and Footer are overrides
 * that each receive the current FetchTemplateState. The sheet only reads that state and never
 * changes it. Reaching the end of the list asks for the next page. The row whose id matches
 * isLoadingTemplateId shows progress on its button. A LoginStatus outcome finishes the whole host
 * activity, not just the sheet.
 */
package app.listing.template

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.extensions.adjustResizeForKeyboard
import app.listing.cell.BasicListCell
import app.resources.R
import valdadex.components.compose.AppDivider
import app.components.compose.AppOutlinedButton
import valdadex.components.compose.ButtonWithProgressIndicator
import valdadex.components.compose.ValdadexScrolledToEndEvent
import ui.bottomsheet.bottomSheetHeaderNestedScrollCompat

class FetchTemplateBottomSheet :
    ListingState<FetchTemplateState>() {

    override val viewModel by viewModels<TemplatePickerViewModel>()

    @Composable
    override fun Header(state: FetchTemplateState) {
        bottomSheetHeaderNestedScrollCompat(
            title = getString(R.string.choose_template),
            showCloseButton = true,
            onCloseClick = { dismiss() }
        )
    }

    @Composable
    override fun Body(state: FetchTemplateState) {
        val listState = rememberLazyListState()
        // Each time listState reports the end of the list, the view model is asked for another
        // page.
        ValdadexScrolledToEndEvent(listState) {
            viewModel.handleEvent(FetchTemplateEvent.FetchNext)
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .nestedScroll(
                    connection = rememberNestedScrollInteropConnection()
                )
                .padding(vertical = 16.dp),
            state = listState,
        ) {

            // Keys are built from item ids so rows keep their identity as pages are added;
            // LazyColumn requires unique keys, so two items with the same id would throw.
            items(
                count = state.items.size,
                contentType = { null },
                key = { "FetchTemplateBottomSheet-${state.items[it].id}" }
            ) {
                val item = state.items[it]
                BasicListCell(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    state = item
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Only the row whose id equals isLoadingTemplateId shows progress; when that id is
                // null, no row does.
                ButtonWithProgressIndicator(
                    isLoading = state.isLoadingTemplateId == item.id,
                    modifier = Modifier
                        .padding(
                            start = 92.dp,
                            end = 16.dp
                        ),
                    enabled = true
                ) {
                    // Both the wrapper and the button stay enabled, so a click sends
                    // OnTemplateClicked with this row's id even while a row is loading.
                    AppOutlinedButton(
                        text = getString(R.string.load),
                        modifier = Modifier.fillMaxWidth(),
                        enabled = true,
                        onClick = {
                            viewModel.handleEvent(
                                FetchTemplateEvent.OnTemplateClicked(
                                    id = item.id
                                )
                            )
                        }
                    )
                }
                // Separators go only between rows: with 3 items, indices 0 and 1 get a divider and
                // the last index, 2, does not.
                if (it < state.items.size - 1) {
                    Spacer(modifier = Modifier.height(16.dp))
                    AppDivider()
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }

    /**
     * This sheet draws no footer content.
     */
    @Composable
    override fun Footer(state: FetchTemplateState) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustResizeForKeyboard()

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed;
        // outcomes other than LoginStatus are ignored here.
        viewModel.outcomes.observe(viewLifecycleOwner) {
            if (it is FetchTemplateOutcome.LoginStatus) {
                requireActivity().finish()
            }
        }
    }

    companion object {
        fun create() = FetchTemplateBottomSheet()
    }
}
