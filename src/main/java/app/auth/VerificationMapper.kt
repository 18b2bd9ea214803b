/*
 * Maps provider id and verification purpose strings to resource ids: an icon per known provider, a
 * primary action per purpose, and a fallback action that tells only login apart.
 */
package app.auth

import app.resources2.R

object VerificationMapper {
    /**
     * Unknown or null provider ids return 0 instead of a resource id.
     */
    fun providerIdFor(providerId: String?): Int = when (providerId) {
        "bankid" -> R.DrawableRefs.bankIdIcon
        "paypal" -> R.DrawableRefs.payPalIcon
        "mitid" -> R.DrawableRefs.mitIdIcon
        "idin" -> R.DrawableRefs.idinIcon
        else -> 0
    }

    fun actionIdFor(purpose: String?): Int = when (purpose) {
        "login" -> R.ResourceIds2.loginActionId
        "publishDraft" -> R.ResourceIds2.publishDraftActionId
        else -> R.ResourceIds2.defaultActionId
    }

    fun fallbackActionIdFor(purpose: String?): Int = if (purpose == "login") {
        R.ResourceIds2.loginFallbackActionId
    } else {
        R.ResourceIds2.defaultFallbackActionId
    }
}
