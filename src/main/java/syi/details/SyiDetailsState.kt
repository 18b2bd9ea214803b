/*
 * Holds two text field states, a focus-release flag and a title string, each defaulting to empty
 * or false.
 */
package syi.details

import androidx.compose.foundation.text.input.TextFieldState

data class SyiDetailsState(
    val title: TextFieldState = TextFieldState(),
    val description: TextFieldState = TextFieldState(),
    val shouldReleaseFocus: Boolean = false,
    val titleBeforeFocusChange: String = "",
)
