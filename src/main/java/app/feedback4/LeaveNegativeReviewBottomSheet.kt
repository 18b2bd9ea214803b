/*
 * Bottom sheet asking the user to confirm a negative review, drawn through Compose header, body
 * and footer hooks. Its three buttons send ConfirmRequested or DismissRequested to the shared view
 * model. A close effect from that view model reaches the caller only through the callback passed
 * to newInstance.
 */
package app.feedback4

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.resources2.R
import ui.bottomsheet.BaseComposeBottomSheet as ComposeBottomSheet
import ui.bottomsheet.ValdadexBottomSheetFooter as BottomSheetFooter
import ui.bottomsheet.bottomSheetHeader
import ui.components.DangerButton
import valdadex.components.compose.RegularText

class LeaveNegativeReviewBottomSheet() : ComposeBottomSheet<LeaveNegativeReviewState>() {
	/**
	 * Set only by newInstance and held as a plain field, so a sheet rebuilt through the
	 * no-argument constructor has no callback.
	 */
	private var dismissCallback: (() -> Unit)? = null

	@Composable
	override fun renderBody(state: LeaveNegativeReviewState) {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(start = 16.dp, top = 16.dp, end = 16.dp),
		) {
			RegularText(
				modifier = Modifier.fillMaxWidth(),
				text = getString(R.ResourceIds.negative_review_body_text),
				textAlign = TextAlign.Center,
			)

			Spacer(Modifier.height(16.dp))

			// Confirm posts CloseEffect through the view model, and the observer in onViewCreated
			// turns that effect into dismissCallback.
			DangerButton(Modifier.fillMaxWidth(), stringResource(R.ResourceIds.negative_review_confirm_button) , onClicked = {
				viewModel.onEvent(ConfirmRequested)
			})
		}
	}

	@Composable
	override fun renderFooter(state: LeaveNegativeReviewState) {
		BottomSheetFooter(
			primaryButtonText = stringResource(R.ResourceIds.negative_review_dismiss_button),
			onPrimaryButtonClicked = {
				viewModel.onEvent(DismissRequested )
			},
		)
	}

	@Composable
	override fun renderHeader(state: LeaveNegativeReviewState) {
		bottomSheetHeader(
			title = getString(R.ResourceIds.negative_review_header_title),
			showCloseButton = true,
			onCloseClick = { viewModel.onEvent(DismissRequested) },
		)
	}

	override val viewModel: LeaveFeedbackViewModel by viewModels()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// A non-null bundle means the sheet is being restored; it dismisses itself, which matches
		// dismissCallback being null after recreation.
		if (savedInstanceState != null) {
			this.dismiss()
		}

		// CloseEffect only invokes the callback, if there is one; this branch does not dismiss the
		// sheet itself.
		viewModel.events.observe(viewLifecycleOwner) {
			when(it) {
				is CloseEffect -> {
					dismissCallback?.invoke()
				}
			}
		}
	}

	companion object {
		fun newInstance(dismissCallback: (() -> Unit)?): LeaveNegativeReviewBottomSheet {
			val newSheet = LeaveNegativeReviewBottomSheet()
			newSheet.dismissCallback = dismissCallback
			return newSheet
		}
	}
}
