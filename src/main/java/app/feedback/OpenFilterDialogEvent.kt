/*
 * A UserFeedbackDataBase subtype that holds one FeedbackRepository.RatingFilter value.
 */
package app.feedback

import push.FeedbackRepository

data class OpenFilterDialogEvent(val filter: FeedbackRepository.RatingFilter) : UserFeedbackDataBase()
