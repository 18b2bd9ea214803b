/*
 * Carries one page of users with status, code, optional message and a further-pages flag.
 */
package app.result

import com.valdadex.valdadex.models.user.User

data class UserIoListResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val hasMore: Boolean,
    val users: List<User>?
)
