package app.account2

/**
 * Sealed, so subclasses must share this package and module.
 */
sealed class DeactivateAccountUiEvent
