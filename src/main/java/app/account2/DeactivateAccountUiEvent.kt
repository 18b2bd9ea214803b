package app.account2

/**
 * Sealed, so subclasses must share this package and module.
 */
sealed class DeactivateAccountUiEvent

/** A deactivation type picked in the radio group; its id is the [PersistenceMode] name. */
data class ReasonSelectedEvent(val selectedRadioButtonId: String) : DeactivateAccountUiEvent()

/** The comment field's new text. */
data class TextChangedEvent(val text: String) : DeactivateAccountUiEvent()

/** The footer's confirm button. */
data object ConfirmClicked : DeactivateAccountUiEvent()

/** The header's close icon. */
data object CloseClicked : DeactivateAccountUiEvent()
