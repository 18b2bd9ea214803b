package com.valdadex.valdadex.data.entities.valdadex.me

/**
 * Defaults to false, so an instance built without the flag reports no bank account.
 */
data class PaymentConfiguration(
    val hasConfiguredBankAccount: Boolean = false
) {
    /** Payment onboarding is due while no bank account is configured. */
    fun isPaymentOnboarding(): Boolean = !hasConfiguredBankAccount
}
