package app.notice

/** One-off effects that the failed-login sheet carries out with its context. */
sealed class FailedLoginEffect {
    data class OpenUrl(val url: String) : FailedLoginEffect()
}
