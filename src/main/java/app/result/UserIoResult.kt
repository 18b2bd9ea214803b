/*
 * Carries the outcome of a single-user operation: status, code, optional message and user.
 */
package app.result

import com.valdadex.valdadex.models.user.User

data class UserIoResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val user: User?
)
