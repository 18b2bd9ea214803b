package push

import com.valdadex.valdadex.models.user.User

/**
 * Tells whether a user is the signed-in member; bids and listings ask it to mark what is "mine".
 */
interface UserEligibility {
    fun isEligible(user: User?): Boolean
}
