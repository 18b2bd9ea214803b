/*
 * Immutable payment-section state for a listing screen, with a nullable paymentOptions and an
 * empty features text by default.
 */
package app.listing

import app.payment.PaymentOptions

data class PaymentsState(
    val isExpanded: Boolean = false,
    val valdadexPay: Boolean = false,
    val isBrameLinMandatory: Boolean = false,
    val isBrameLinAvailable: Boolean = false,
    val paymentOptions: PaymentOptions? = null,
    val paymentFeaturesText: String = ""
)
