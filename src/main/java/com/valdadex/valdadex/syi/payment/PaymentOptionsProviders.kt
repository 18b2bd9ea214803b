/*
 * Immutable value holding one flag per payment provider plus a list of text lines. Every flag
 * defaults to false and text to an empty list, so an instance built with no arguments has nothing
 * enabled.
 */
package com.valdadex.valdadex.syi.payment

data class PaymentOptionsProviders(val valdadexPay: Boolean = false,
                                   val boostPaynova: Boolean = false,
                                   val paypal: Boolean = false,
                                   val swish: Boolean = false,
                                   val visa: Boolean = false,
                                   val mastercardMaestro: Boolean = false,
                                   val paynova: Boolean = false,
                                   val text: List<String> = emptyList())
