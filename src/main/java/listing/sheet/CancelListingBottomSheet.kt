/*
 * Shows a sheet that confirms a listing cancellation: a header with a close button, three body
 * texts and a single confirm button. ZalviLinState renders the Header, Body and Footer overrides,
 * and none of them reads the empty state. Confirming sends PhotoSelected.Confirm to
 * CancelListingViewModel, which emits the edit event and then dismisses. Closing calls dismiss()
 * directly and emits nothing. newInstance stores the listing id in the arguments under the key the
 * view model reads.
 */
package listing.sheet

import androidx.compose.material3.MaterialTheme
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.resources2.ResourceIds2
import text.SwishBodyText
import text.SwishRegularText
import valdadex.components.compose.TextContent
import text.appTypography
import text.styledText
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.BottomSheetHeader
import ui.bottomsheet.EmptyBottomSheetState

class CancelListingBottomSheet : ZalviLinState<EmptyBottomSheetState>() {
    /**
     * This is created lazily on first access, so getPresenter needs the fragment to be attached.
     */
    private val viewModel by viewModels<CancelListingViewModel>()

    override fun getPresenter() = viewModel

    @Composable
    override fun Body(state: EmptyBottomSheetState) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // The title and the note go through styledText as annotated text, while the middle
            // paragraph is plain.
            SwishBodyText(
                text = TextContent.AnnotatedText(styledText(stringResource(ResourceIds2.cancel_listing_body_title))),
                style = MaterialTheme.appTypography.bodyEmphasis
            )

            Spacer(modifier = Modifier.height(32.dp))

            SwishRegularText(
                text = stringResource(ResourceIds2.cancel_listing_body_text),
                style = MaterialTheme.appTypography.bodyRegular
            )

            Spacer(modifier = Modifier.height(16.dp))

            SwishBodyText(
                text = TextContent.AnnotatedText(styledText(stringResource(ResourceIds2.cancel_listing_body_note))),
                style = MaterialTheme.appTypography.bodyEmphasis
            )
        }
    }

    @Composable
    override fun Footer(state: EmptyBottomSheetState) {
        // The sheet is not dismissed here; the view model dismisses it after it emits the edit
        // event.
        BottomSheetFooter(
            primaryText = stringResource(ResourceIds2.cancel_listing_confirm_button),
            onPrimaryClick = { getPresenter().handleEvent(PhotoSelected.Confirm) }
        )
    }

    @Composable
    override fun Header(state: EmptyBottomSheetState) {
        // Closing bypasses the view model, so no listing event is emitted.
        BottomSheetHeader(
            title = stringResource(ResourceIds2.cancel_listing_header_title),
            showCloseButton = true,
            onCloseClick = { dismiss() }
        )
    }

    companion object {
        /**
         * A null listingId leaves the bundle empty, and the view model then reads null. The key
         * "arg_listing_id" must match the one CancelListingViewModel reads.
         */
        fun newInstance(listingId: Int? = null) = CancelListingBottomSheet().also { sheet ->
            sheet.arguments = Bundle().also { bundle ->
                listingId?.let { id -> bundle.putInt("arg_listing_id", id) }
            }
        }
    }
}
