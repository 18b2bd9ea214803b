/*
 * Describes each supported payment provider with its lookup key, info text resource, logo drawable
 * and secure flag, falling back to UNKNOWN for unrecognised keys. Lookups go through
 * getFromProvider, which matches the key case-insensitively.
 */
package com.valdadex.valdadex.syi.payment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valdadex.valdadex.R

enum class PaymentDetails(val provider: String, @StringRes val infoRes: Int, @DrawableRes val logoRes: Int, val secure: Boolean) {
    PAYPAL(
        provider = "paypal",
        infoRes = R.string.make_listing_payment_info_paypal,
        logoRes = R.drawable.ic_paypal,
        secure = true
    ),

    SWISH(
        provider = "swish",
        infoRes = R.string.make_listing_payment_info_swish,
        logoRes = R.drawable.ic_swish_horizontal,
        secure = false
    ),

    /**
     * SWISH_A2A and SWISH_MERCHANT reuse SWISH's text and logo and differ from it only in the
     * provider key.
     */
    SWISH_A2A(
        provider = "swishapp2app",
        infoRes = R.string.make_listing_payment_info_swish,
        logoRes = R.drawable.ic_swish_horizontal,
        secure = false
    ),

    SWISH_MERCHANT(
        provider = "swishhandel",
        infoRes = R.string.make_listing_payment_info_swish,
        logoRes = R.drawable.ic_swish_horizontal,
        secure = false
    ),

    /**
     * Here infoRes is -1 rather than a string resource; VISA_MASTERCARD and UNKNOWN do the same,
     * and BANK_ACCOUNT and UNKNOWN put -1 in logoRes.
     */
    PAYNOVA(
        provider = "paynova",
        infoRes = -1,
        logoRes = R.drawable.ic_paynova,
        secure = false
    ),

    VISA_MASTERCARD(
        provider = "visamastercard",
        infoRes = -1,
        logoRes = R.drawable.ic_visa_and_mastercard,
        secure = false
    ),

    /**
     * The unnamed arguments fill infoRes and logoRes by position.
     */
    BANK_ACCOUNT(
        provider = "account",
        R.string.make_listing_payment_info_bank,
        -1,
        secure = false
    ),

    UNKNOWN("", -1, -1, secure = false);

    companion object {

        /**
         * Scans values() in declaration order and returns the first match, so "PayPal" gives
         * PAYPAL; a key that matches nothing gives UNKNOWN, never null.
         */
        @JvmStatic
        fun getFromProvider(provider: String): PaymentDetails = values().firstOrNull { it.provider.equals(provider, true) } ?: UNKNOWN

    }

}
