package app.account2

/**
 * Defaults mean no option is selected and confirm starts disabled.
 */
data class DeactivateAccountState(
  val isLoading: Boolean = false,
  val radioButtons: List<DeactivateRadioButtonState> = emptyList(),
  val selectedRadioButtonId: String = "",
  val isPermanentlyDeactivationAllowed: Boolean = false,
  val userComment: String = "",
  val isConfirmButtonEnabled: Boolean = false
)
