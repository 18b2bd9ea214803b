package app.prefs

import com.valdadex.valdadex.models.user.UserFeedback
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserFeedbackDao(private val realm: Realm) {

    fun getFeedbackById(feedbackId: Int): UserFeedback? =
        realm.query<UserFeedback>("feedbackId == $0", feedbackId).first().find()

    /**
     * The feedback given to the user, newest first. A non-null [wasBuyer] keeps the feedback given
     * in that role, a non-null [wasPositive] the positive or negative ones.
     */
    fun observeFeedbackForUser(userId: Int, wasBuyer: Boolean?, wasPositive: Boolean?): Flow<List<UserFeedback>> {
        var query = realm.query<UserFeedback>("forUser.userId == $0", userId)
        wasBuyer?.let { query = query.query("wasBuyer == $0", it) }
        wasPositive?.let { query = query.query("wasPositive == $0", it) }
        return query.sort("_date", Sort.DESCENDING).asFlow().map { it.list }
    }
}
