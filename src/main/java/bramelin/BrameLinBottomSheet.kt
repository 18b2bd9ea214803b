/*
 * Shows a bottom sheet that draws BrameLinState through the Header, Body and Footer hooks of
 * ProfileSection. Events from the view and the header button go to BrameLinViewModel. Once the
 * view exists, each URL the view model emits is opened outside the app.
 */
package bramelin

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.util2.ContextActions
import ui.bottomsheet.brameLinBottomSheetHeader

internal class BrameLinBottomSheet() : ProfileSection<BrameLinState>() {
    override val viewModel: BrameLinViewModel by viewModels()

    @Composable
    override fun Body(state: BrameLinState) {
        LazyColumn {
            item {
                // The whole view sits in a single lazy item, so it scrolls as one block rather
                // than row by row.
                BrameLinView(state) { event ->
                    viewModel.onEvent(event)
                }
            }
        }
    }

    @Composable
    override fun Footer(state: BrameLinState) {
    }

    @Composable
    override fun Header(state: BrameLinState) {
        brameLinBottomSheetHeader(showCloseButton = true) {
            viewModel.onEvent(BrameLinEvent.ReloadEvent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Links requested by the view model are opened outside the app
        viewModel.events.observe(viewLifecycleOwner) { url: String ->
            ContextActions.openUrl(url, context)
        }
    }

    companion object
}
