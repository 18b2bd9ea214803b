/*
 * Shows a bottom sheet where the user picks one of three rating filters, and returns the choice
 * through a callback. The starting filter is passed in the fragment arguments to the view model,
 * which builds the state. Each row's check mark reflects that state. Taps go to the view model as
 * actions, and the chosen filter comes back as an event that onViewCreated forwards to the
 * callback.
 */
package feedback.filter

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.resources2.R
import push.FeedbackRepository.RatingFilter
import app.components.compose.selectableListItem
import ui.bottomsheet.ValdadexBottomSheetFooter
import ui.bottomsheet.valdadexBottomSheetHeader

/**
 * Bottom sheet for selecting feedback filter type
 *
 * This bottom sheet displays the list of available filters for user feedback:
 * - Filter options: both, positive, negative
 * - Each option as a selectable list item
 */
class UserFeedbackFilterBottomSheet : BaseBottomSheet<UserFeedbackFilterState>() {
    /**
     * Created by viewModels(), so the view model's SavedStateHandle receives this fragment's
     * arguments, including the filter stored under arg_filter.
     */
    override val viewModel: UserFeedbackFilterViewModel by viewModels()
    /**
     * Held only in memory and set only by newInstance, so a fragment the system rebuilds has no
     * callback.
     */
    private var onFilterSelected: ((RatingFilter) -> Unit)? = null

    companion object {
        fun newInstance(
            filter: RatingFilter?,
            onFilterSelected: ((RatingFilter) -> Unit)?,
        ): UserFeedbackFilterBottomSheet {
            val fragment = UserFeedbackFilterBottomSheet()
            val args = Bundle().apply {
                // The key must match the one the view model reads, and a null filter makes the
                // view model fall back to BOTH.
                putSerializable("arg_filter", filter)
            }
            fragment.arguments = args
            fragment.onFilterSelected = onFilterSelected
            return fragment
        }
    }

    @Composable
    override fun Body(state: UserFeedbackFilterState) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Options list
            selectableListItem(
                text = stringResource(R.string.feedback_filter_both),
                checked = state.currentFilter == RatingFilter.BOTH,
                onClick = { viewModel.dispatch(UserFeedbackFilterClick(RatingFilter.BOTH)) },
            )

            Divider()

            selectableListItem(
                text = stringResource(R.string.feedback_filter_positive),
                checked = state.currentFilter == RatingFilter.POSITIVE,
                onClick = { viewModel.dispatch(UserFeedbackFilterClick(RatingFilter.POSITIVE)) },
            )

            Divider()

            selectableListItem(
                text = stringResource(R.string.feedback_filter_negative),
                checked = state.currentFilter == RatingFilter.NEGATIVE,
                onClick = { viewModel.dispatch(UserFeedbackFilterClick(RatingFilter.NEGATIVE)) },
            )

            Divider()
        }
    }

    @Composable
    override fun Footer(state: UserFeedbackFilterState) {
        ValdadexBottomSheetFooter()
    }

    @Composable
    override fun Header(state: UserFeedbackFilterState) {
        // Reset dispatches ResetFilterClick, which sends no event in the view model, so the
        // callback is not invoked for it.
        valdadexBottomSheetHeader(
            title = stringResource(R.string.feedback_filter_title),
            showResetButton = true,
            onResetClick = { viewModel.dispatch(ResetFilterClick) },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored sheet has lost its callback, so it dismisses itself rather than offer a
        // selection that would never reach the caller.
        if (savedInstanceState != null) {
            // Recreated from saved state: close the sheet
            dismiss()
        }

        // React to events
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is SelectUserFeedbackFilter -> onFilterSelected?.invoke(event.filter)
            }
        }
    }
}
