/*
 * Holds the settings a payment web view reads, defaulting to false or empty.
 */
package app.payment.state

data class TrustlyWebViewState(
    val hasBankIdInstalled: Boolean = false,
    val klarnaClientId: String = "",
    val klarnaEnvironment: String = "",
)
