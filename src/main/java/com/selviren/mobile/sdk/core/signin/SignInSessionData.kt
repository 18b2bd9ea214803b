/*
 * Holds the parameters of one sign-in session as a value object: create fills in the scope so that
 * it includes openid, sets nonce and state from two separate RandomUtil.generateRandom calls, and
 * leaves codeVerifier null so it can be assigned later through its mutable property. Equality,
 * hash and string form cover all nine fields.
 */
package com.selviren.mobile.sdk.core.signin

import com.selviren.mobile.sdk.core.util.RandomUtil

/**
 * codeVerifier is the only var, so assigning it changes the result of equals and hashCode for this
 * instance.
 */
internal class SignInSessionData(val clientId: String?, val scope: String?, val market: String?, val locale: String?, val redirectUri: String?, val funnelId: String?, val nonce: String?, val state: String?, var codeVerifier: String?) {
   override fun equals(other: Any?): Boolean {
   if (this === other) return true
   if (other !is SignInSessionData) return false
   if (this.clientId != other.clientId) return false
   if (this.scope != other.scope) return false
   if (this.market != other.market) return false
   if (this.locale != other.locale) return false
   if (this.redirectUri != other.redirectUri) return false
   if (this.funnelId != other.funnelId) return false
   if (this.nonce != other.nonce) return false
   if (this.state != other.state) return false
   if (this.codeVerifier != other.codeVerifier) return false
   return true
}
/**
 * Folds each field in declaration order as hash times 31 plus the field's hash, with null fields
 * adding 0, so objects that are equal under equals hash alike.
 */
override fun hashCode(): Int {
    return (this.clientId?.hashCode() ?: 0)
   .times(31)
   .plus((this.scope?.hashCode() ?: 0))
   .times(31)
   .plus((this.market?.hashCode() ?: 0))
   .times(31)
   .plus((this.locale?.hashCode() ?: 0))
   .times(31)
   .plus((this.redirectUri?.hashCode() ?: 0))
   .times(31)
   .plus((this.funnelId?.hashCode() ?: 0))
   .times(31)
   .plus((this.nonce?.hashCode() ?: 0))
   .times(31)
   .plus((this.state?.hashCode() ?: 0))
   .times(31)
   .plus((this.codeVerifier?.hashCode() ?: 0)
   )
}
override fun toString(): String {
    return "SignInSessionData(clientId=" +
   this.clientId +
   ", scope=" +
   this.scope +
   ", market=" +
   this.market +
   ", locale=" +
   this.locale +
   ", redirectUri=" +
   this.redirectUri +
   ", funnelId=" +
   this.funnelId +
   ", nonce=" +
   this.nonce +
   ", state=" +
   this.state +
   ", codeVerifier=" +
   this.codeVerifier +
   ')'
}

    companion object {
       // Makes sure the scope always contains "openid"
       private fun normalizeScope(scope: String?): String {
        // Null and blank scopes both become the bare "openid".
        if (scope == null) return "openid"
   if (scope.isBlank()) return "openid"
   // Any occurrence of the substring counts, so "openid email " is only trimmed, while "profile "
   // falls through and becomes "profile openid".
   if (scope.contains("openid")) return scope.trim()
   return "${scope.trim()} ${"openid"}"
}

       fun create(clientId: String?, scope: String?, market: String?, locale: String?, redirectUri: String?, funnelId: String?): SignInSessionData {
    return SignInSessionData(clientId, normalizeScope(scope), market, locale, redirectUri, funnelId, RandomUtil.generateRandom().toString(), RandomUtil.generateRandom().toString(), null)
   }
    }
}
