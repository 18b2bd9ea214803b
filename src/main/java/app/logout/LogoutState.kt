/*
 * Logout screen state: whether logout is running and covers all sessions.
 */
package app.logout

data class LogoutState(
    val isLoading: Boolean = false,
    val fromAllSessions: Boolean = false
)
