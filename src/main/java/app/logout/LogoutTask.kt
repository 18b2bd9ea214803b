package app.logout

/** Logs the user out of this device, or of every session. */
interface LogoutTask {
    /** Returns false when the logout failed and the user stays signed in. */
    suspend fun performLogout(fromAllSessions: Boolean): Boolean
}
