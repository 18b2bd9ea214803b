package feedback.filter

import push.FeedbackRepository.RatingFilter

/**
 * Event to select a feedback filter
 */
data class SelectUserFeedbackFilter(
    val filter: RatingFilter,
) : FeedbackFilterEvent
