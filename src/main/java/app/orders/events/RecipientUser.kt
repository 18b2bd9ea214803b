/*
 * Holds a chat recipient's id, alias and follow and block flags, defaulting to -1, an empty alias
 * and false.
 */
package app.orders.events

data class RecipientUser(
    val userId: Int = -1,
    val alias: String = "",
    val isFollowing: Boolean = false,
    val isUserBlocked: Boolean = false,
)
