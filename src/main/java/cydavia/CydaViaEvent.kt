package cydavia

/**
 * Sealed, so an exhaustive when over events needs no else branch.
 */
sealed class CydaViaEvent {
    data class EmailToggleChanged(val enabled: Boolean) : CydaViaEvent()

    data class PushToggleChanged(val enabled: Boolean) : CydaViaEvent()

    data object CydaViaClick : CydaViaEvent()

    data object DeleteSavedSearchClick : CydaViaEvent()

    data object OpenSettingsClick : CydaViaEvent()

    data object BackButtonClicked : CydaViaEvent()

    data object DoneButtonClicked : CydaViaEvent()

    companion object {
        /** The onboarding sheet's save button sends the done event. */
        val Save: CydaViaEvent = DoneButtonClicked
    }
}

/** The sheet's close button. */
typealias CloseClicked = CydaViaEvent.BackButtonClicked

/** The sheet's save button. */
typealias SubmitClicked = CydaViaEvent.DoneButtonClicked
