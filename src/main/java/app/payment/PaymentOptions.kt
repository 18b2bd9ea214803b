/*
 * Records which payment methods are offered, as flags plus a list of names for providers that have
 * no flag; withProvider returns a changed copy, so callers add providers one at a time.
 */
package app.payment

data class PaymentOptions(
    val swish: Boolean = false,
    val visa: Boolean = false,
    val mastercardMaestro: Boolean = false,
    val paypal: Boolean = false,
    val googlePay: Boolean = false,
    val applePay: Boolean = false,
    val klarna: Boolean = false,
    val trustly: Boolean = false,
    val text: List<String> = emptyList()
) {

    /**
     * Matching is case-insensitive, so "SwishHandel" sets swish; BANK_ACCOUNT, UNKNOWN and any
     * unmatched string append name to text, with repeats kept.
     */
    fun withProvider(provider: String, name: String): PaymentOptions {
        return when(PaymentProvider2.fromProvider(provider)) {
            PaymentProvider2.SWISH,
            PaymentProvider2.SWISH_A2A,
            PaymentProvider2.SWISH_MERCHANT -> copy(swish = true)
            PaymentProvider2.PAYPAL -> copy(paypal = true)
            PaymentProvider2.KLARNA -> copy(klarna = true)
            PaymentProvider2.TRUSTLY -> copy(trustly = true)
            PaymentProvider2.VISA_MASTERCARD -> {
                copy(
                    visa = true,
                    mastercardMaestro = true
                )
            }
            PaymentProvider2.GOOGLE_PAY -> copy(googlePay = true)
            PaymentProvider2.APPLE_PAY -> copy(applePay = true)
            else -> copy(text = text + name)
        }
    }
}
