/*
 * One call-to-action: its button style, label and the URL it opens.
 */
package app.notice

data class FailedLoginAction(
    val buttonType: ButtonType,
    val title: String,
    val url: String,
)
