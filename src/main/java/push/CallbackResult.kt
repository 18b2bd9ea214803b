/*
 * Holds a callback's outcome (success flag, code, optional message and user), printed under the
 * shorter name Callback.
 */
package push

import com.valdadex.valdadex.models.user.User

data class CallbackResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val user: User?
) {
    override fun toString(): String = "Callback(success=$success, code=$code, message=$message, user=$user)"
}
