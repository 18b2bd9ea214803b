/*
 * Holds the sheet's only UI state: whether a logout is running.
 */
package com.valdadex.valdadex.screens.logout

data class LogoutState(
	val isLoading: Boolean = false,
)
