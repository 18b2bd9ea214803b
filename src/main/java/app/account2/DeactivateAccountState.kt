/*
 * Immutable state behind the deactivation sheet; its defaults give no options, no selection, an
 * empty comment and a disabled confirm button.
 */
package app.account2

import app.components.compose.RadioButtonData

data class DeactivateAccountState(
  val isLoading: Boolean = false,
  val radioButtons: List<RadioButtonData> = emptyList(),
  val selectedRadioButtonId: String = "",
  val isPermanentlyDeactivationAllowed: Boolean = false,
  val userComment: String = "",
  val isConfirmButtonEnabled: Boolean = false
)
