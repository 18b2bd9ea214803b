/*
 * Declares suspending calls over feedback data: comments and replies, their translations, and user
 * feedback; four of the five return flows, and loadCheckout returns one nullable UserFeedback.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.models.feedback.CommentAndReply
import com.valdadex.valdadex.models.feedback.TranslateCommentAndReply
import com.valdadex.valdadex.models.user.UserFeedback
import kotlinx.coroutines.flow.Flow
import push.FeedbackRepository

interface CheckoutRepository {
    suspend fun applyCheckoutCoupons(userId: Int, feedbacks: List<CommentAndReply>): Flow<ResultState<*>?>

    /**
     * Filters by the FeedbackRepository role and rating filter, and pages with page and
     * itemsPerPage.
     */
    suspend fun createCheckoutOrder(userId: Int, feedbackRole: FeedbackRepository.FeedbackRole, ratingFilter: FeedbackRepository.RatingFilter, page: Int, itemsPerPage: Int): Flow<ResultState<*>?>

    suspend fun loadCheckout(feedbackId: Int): UserFeedback?

    suspend fun submitCheckout(feedbacks: Map<Int, CommentAndReply>, languageCode: String): Flow<Map<Int, TranslateCommentAndReply>?>

    /**
     * Both rebuild and cache are nullable, so a caller may leave either unset.
     */
    suspend fun updateCheckoutOptions(checkoutId: Int, rebuild: Boolean?, cache: Boolean?): Flow<List<UserFeedback>>
}
