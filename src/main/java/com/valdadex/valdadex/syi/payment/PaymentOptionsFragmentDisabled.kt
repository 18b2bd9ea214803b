/*
 * Subclass of PaymentOptionsFragment whose isClickable always returns false.
 */
package com.valdadex.valdadex.syi.payment

class PaymentOptionsFragmentDisabled : PaymentOptionsFragment() {
    override fun isClickable(): Boolean = false
}
