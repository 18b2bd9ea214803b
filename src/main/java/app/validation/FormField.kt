package app.validation

/**
 * What the e-mail log-in sheet sends its view model: the field changes (the e-mail, the password,
 * the e-mail field's focus), the log-in and forgot-password taps, and closing.
 */
sealed interface FormField {
    data object CloseClicked : FormField
    data object BackPressed : FormField
    /** The log-in button. */
    data object SaveRequested : FormField
    /** The forgot-password link. */
    data object ResetRequested : FormField
    data class EmailSwitchToggled(val email: String) : FormField
    data class PasswordChanged(val password: String) : FormField
    /** The e-mail field gained ([isChecked] true) or lost focus. */
    data class NotificationSwitchToggled(val isChecked: Boolean) : FormField
}
