package app.notice

/** What the failed-login sheet's rows and button send to its view model. */
sealed class FailedLoginEvent {
    data class OpenUrl(val url: String) : FailedLoginEvent()
}
