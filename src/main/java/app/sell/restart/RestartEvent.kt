package app.sell.restart

/** What the bulk restart sheet sends to [RestartViewModel.handleEvent]. */
interface RestartEvent {
    object Retry : RestartEvent
    object Stop : RestartEvent
    object NavigateBack : RestartEvent
    object LoadSummary : RestartEvent
    object Cancel : RestartEvent
    object Confirm : RestartEvent
}
