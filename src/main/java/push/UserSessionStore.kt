/*
 * Exposes the session's tokens, member id and email, saves the user, and logs analytics events as
 * Bundles or string pairs.
 */
package push

import android.os.Bundle
import com.valdadex.valdadex.models.user.User

interface UserSessionStore {
    fun logEvent(eventName: String, bundle: Bundle)

    val refreshToken: String

    val myValdadexId: String

    val sessionToken: String

    val userEmail: String

    fun saveUser(user: User?)

    fun setUserId(appearance: Int)

    fun trackEvent(event: String, vararg params: Pair<String, String?>)
}
