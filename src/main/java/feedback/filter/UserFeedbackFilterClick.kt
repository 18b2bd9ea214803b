/*
 * Carries the filter the user tapped in the filter bottom sheet.
 */
package feedback.filter

import push.FeedbackRepository.RatingFilter

data class UserFeedbackFilterClick(
    val filter: RatingFilter,
) : FeedbackFilterAction
