/*
 * Subclass of PaymentOptionsFragment whose isClickable always returns true.
 */
package com.valdadex.valdadex.syi.payment

class PaymentOptionsFragmentClickable : PaymentOptionsFragment() {
    override fun isClickable(): Boolean = true
}
