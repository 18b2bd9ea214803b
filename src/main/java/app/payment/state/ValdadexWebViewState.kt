/*
 * Holds two string settings for a payment web view, both empty by default.
 */
package app.payment.state

data class ValdadexWebViewState(
    val klarnaClientId: String = "",
    val klarnaEnvironment: String = ""
)
