/*
 * Holds the selected rating filter, starting from the arg_filter saved-state entry or BOTH when
 * that entry is absent, and turns sheet actions into outgoing events.
 */
package feedback.filter

import androidx.lifecycle.SavedStateHandle
import app.events.EventChannel
import push.FeedbackRepository.RatingFilter
import ui.bottomsheet.ScreenPresenter

/**
 * ViewModel for the user feedback filter bottom sheet
 */
class UserFeedbackFilterViewModel(
    savedStateHandle: SavedStateHandle,
) : ScreenPresenter<UserFeedbackFilterState>(
    UserFeedbackFilterState(
        savedStateHandle["arg_filter"] ?: RatingFilter.BOTH,
    ),
) {
    val events = EventChannel<FeedbackFilterEvent>()

    fun dispatch(event: FeedbackFilterAction) {
        when (event) {
            ResetFilterClick -> {
                onStop()
            }

            is UserFeedbackFilterClick -> {
                // Only a filter tap emits an event, while the reset branch just calls onStop.
                events.send(SelectUserFeedbackFilter(event.filter))
                onStop()
            }
        }
    }
}
