/*
 * Reads user feedback from Realm: one method streams a user's feedback with optional buyer and
 * positivity filters in descending _date order, and the other fetches a single entry by its id.
 */
package app.prefs

import com.valdadex.valdadex.models.user.UserFeedback
import io.realm.kotlin.Realm
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.flow.Flow
import app.core.observeFlow
import app.realm.util.queryIf
import app.core.runQueryOnIo

class FeedbackRepository(private val realm: Realm) {

    /**
     * Each optional filter goes to queryIf with a condition that is true only when its argument is
     * non-null, and the second filter builds on the first filter's result, so the two can combine.
     */
    fun observeFeedbackForUser(
        userId: Int,
        wasBuyer: Boolean?,
        wasPositive: Boolean?,
    ): Flow<UserFeedback> {
        val base = realm.query(
            clazz = UserFeedback::class,
            query = "forUser.userId == $0",
            userId,
        )
        val filteredBase = queryIf(
            base,
            wasBuyer != null,
        ) {
            query("wasBuyer == $0", wasBuyer)
        }
        val filteredSource = queryIf(
            filteredBase,
            wasPositive != null,
        ) {
            query("wasPositive == $0", wasPositive)
        }
        return filteredSource
            .sort("_date" to Sort.DESCENDING)
            .observeFlow()
    }

    suspend fun getFeedbackById(feedbackId: Int): UserFeedback? {
        return realm.query(
            clazz = UserFeedback::class,
            query = "feedbackId == $0",
            feedbackId,
        ).first()
            .runQueryOnIo()
    }
}
