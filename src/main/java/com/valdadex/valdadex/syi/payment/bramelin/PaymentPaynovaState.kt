/*
 * Bottom sheet state wrapping one Paynova content holder, empty by default.
 */
package com.valdadex.valdadex.syi.payment.bramelin

data class PaymentPaynovaState(
    val data: PaymentPaynovaStateWrapper = PaymentPaynovaStateWrapper()
)
