/*
 * Shows a bottom sheet that lists the listings held in StartDisputeState and lets the user pick
 * one. State comes from StartDisputeViewModel, and the header and body render it only when it
 * holds two or more listings. Tapping a row sends the row's position to the view model. The
 * fragment also observes the view model's events and opens an in-app web page when it gets
 * OpenWebPage. newInstance is the entry point and puts the purchase order id in the arguments
 * bundle.
 */
package disputes

import android.os.Bundle
import android.view.View
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.resources2.R
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import valdadex.components.compose.RegularText
import valdadex.components.compose.listingItem
import ui.bottomsheet.valdadexBottomSheetHeaderNestedScrollCompat

class StartDisputeBottomSheetFragment : Hilt_StartDisputeBottomSheetFragment() {

    /**
     * Scoped to this fragment, so each sheet instance gets its own view model.
     */
    override val viewModel by viewModels<StartDisputeViewModel>()

    @Composable
    override fun renderHeader(state: StartDisputeState) {
        // This is the same size check as renderBody, so the header and the list appear or vanish
        // together.
        if (state.items.size > 1) {
            valdadexBottomSheetHeaderNestedScrollCompat(
                stringResource(R.string.strtdspt_start_dispute),
                showCloseButton = true,
                onCloseClick = { viewModel.onEvent(StartDisputeAction.Dismiss) }
            )
        }
    }

    @Composable
    override fun renderBody(state: StartDisputeState) {
        if (state.items.size > 1) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                contentPadding = PaddingValues(16.dp)
            ) {
                item {
                    RegularText(
                        text = stringResource(R.string.strtdspt_list_header),
                    )
                }
                // Each key is built from the listing id, for example id 42 gives
                // "StartDisputeBottomSheet-42". Duplicate ids would give duplicate keys, which
                // LazyColumn rejects.
                items(
                    count = state.items.size,
                    key = { idx ->
                        "StartDisputeBottomSheet-${state.items[idx].id}"
                    }
                ) { index ->
                    val item = state.items[index]
                    listingItem(
                        title = item.title,
                        image = item.image,
                        listingId = item.id,
                        price = item.price,
                        endDateString = "",
                        onClick = {
                            viewModel.onEvent(StartDisputeAction.SelectItem(index))
                        }
                    )
                }
            }
        }
    }

    @Composable
    override fun renderFooter(state: StartDisputeState) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is bound to the view lifecycle, so effects stop arriving once the view is
        // destroyed.
        viewModel.events.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is StartDisputeEffect.OpenWebPage -> {
                    ValdadexWebActivity.startWithBundle(
                        requireActivity() as ValdadexActivity,
                        getString(R.string.strtdspt_start_dispute),
                        effect.url,
                    )
                }
            }
        }
    }

    companion object {

        fun newInstance(purchaseOrderId: String): StartDisputeBottomSheetFragment {
            return StartDisputeBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    // The id is stored under "arg_purchase_order_id", so whatever reads it must
                    // use the same key.
                    putString("arg_purchase_order_id", purchaseOrderId)
                }
            }
        }
    }
}
