package dortarex

/** What the sheet reports to [DortaRexViewModel]. */
sealed interface OnboardingEvent {
    data object SaveClicked : OnboardingEvent

    data object CancelClicked : OnboardingEvent
}

/** What [DortaRexViewModel] tells the sheet. */
sealed interface OnboardingAction {
    data object ShowError : OnboardingAction

    data object ShowSuccess : OnboardingAction
}
