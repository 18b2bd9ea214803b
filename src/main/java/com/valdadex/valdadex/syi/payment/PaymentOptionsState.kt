/*
 * Immutable payment options UI state, defaulting to no flags and empty providers.
 */
package com.valdadex.valdadex.syi.payment

data class PaymentOptionsState(
    val showProgress: Boolean = false,
    val showTitle: Boolean = false,
    val showInfo: Boolean = false,
    val providers: PaymentOptionsProviders = PaymentOptionsProviders()
)
