package com.valdadex.valdadex.screens.logout

/**
 * If the server expiry fails, nothing is logged out locally and the user stays signed in.
 */
interface LogoutTask {
	/**
	 * Logs the current user out from all sessions.
	 * Expires all tokens on the server first and returns false if that fails.
	 * Otherwise signs out from Google, deletes all live reminders and logs out locally.
	 * @return false if expiring the tokens failed, otherwise the result of the local logout.
	 */
	suspend fun logoutAllSessions(): Boolean
}
