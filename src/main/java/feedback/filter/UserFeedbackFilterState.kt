package feedback.filter

import push.FeedbackRepository.RatingFilter

/**
 * State for the user feedback filter bottom sheet
 */
data class UserFeedbackFilterState(
    val currentFilter: RatingFilter,
)
