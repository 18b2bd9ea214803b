/*
 * Everything the failed-login sheet renders. An empty suspendedUntil hides the suspension line.
 */
package app.notice

data class FailedLoginState(
    val title: String,
    val text: String,
    val suspendedUntil: String,
    val actions: List<FailedLoginAction>,
)
