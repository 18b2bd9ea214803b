/*
 * Immutable screen state holding the countdown text, which stays null unless a countdown applies.
 */
package app.screens.young

data class YoungUserState(
    val timeRemaining: String? = null,
)
