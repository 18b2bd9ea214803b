/*
 * Maps provider strings to entries that each carry an info text resource, a logo drawable and a
 * secure flag; fromProvider turns a raw string into an entry, falling back to UNKNOWN.
 */
package app.payment

import app.resources2.DrawableRefs
import app.resources2.ResourceIds2

/**
 * An infoRes or logoRes of -1 means the entry has no info text or no logo.
 */
enum class PaymentProvider2(
    val provider: String,
    private val infoRes: Int,
    private val logoRes: Int,
    private val secure: Boolean,
) {

    PAYPAL(
        provider = "paypal",
        infoRes = ResourceIds2.paypalInfo,
        logoRes = DrawableRefs.paypalLogo,
        secure = true
    ),
    SWISH(
        provider = "swish",
        infoRes = ResourceIds2.swishInfo,
        logoRes = DrawableRefs.swishLogo,
        secure = false
    ),
    /**
     * The three Swish entries share the same info and logo resources and differ only in their
     * provider string.
     */
    SWISH_A2A(
        provider = "swishapp2app",
        infoRes = ResourceIds2.swishInfo,
        logoRes = DrawableRefs.swishLogo,
        secure = false
    ),
    SWISH_MERCHANT(
        provider = "swishhandel",
        infoRes = ResourceIds2.swishInfo,
        logoRes = DrawableRefs.swishLogo,
        secure = false
    ),
    KLARNA(
        provider = "klarna",
        infoRes = -1,
        logoRes = DrawableRefs.klarnaLogo,
        secure = false
    ),
    TRUSTLY(
        provider = "trustly",
        infoRes = -1,
        logoRes = DrawableRefs.trustlyLogo,
        secure = false
    ),
    VISA_MASTERCARD(
        provider = "visamastercard",
        infoRes = -1,
        logoRes = -1,
        secure = false
    ),
    GOOGLE_PAY(
        provider = "googlepay",
        infoRes = -1,
        logoRes = DrawableRefs.googlePayLogo,
        secure = true
    ),
    APPLE_PAY(
        provider = "applepay",
        infoRes = -1,
        logoRes = DrawableRefs.applePayLogo,
        secure = true
    ),
    BANK_ACCOUNT(
        provider = "account",
        infoRes = ResourceIds2.bankAccountInfo,
        logoRes = -1,
        secure = false
    ),
    /**
     * fromProvider("") matches this entry directly, and it is also returned for any unmatched
     * string.
     */
    UNKNOWN(
        provider = "",
        infoRes = -1,
        logoRes = -1,
        secure = false
    );

    companion object {

        /**
         * Scans every entry in declaration order and compares case-insensitively; no two provider
         * strings are equal, so at most one entry matches.
         */
        fun fromProvider(provider: String): PaymentProvider2 {
            return values().find {
                it.provider.equals(provider, ignoreCase = true)
            } ?: UNKNOWN
        }
    }
}
