package app.savedsearch.onboarding

/** A user action on the saved-search onboarding form. */
sealed interface FormField {
    data object BackPressed : FormField
    data object EmailSwitchToggled : FormField
    data object NotificationSwitchToggled : FormField
    data class DevToggle(val searchHash: Int) : FormField
    data object ResetRequested : FormField
    data object SaveRequested : FormField
}
