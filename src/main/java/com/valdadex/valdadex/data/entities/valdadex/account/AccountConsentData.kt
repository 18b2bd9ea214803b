/*
 * Holds one non-null flag: whether the Valdadex Pay terms have been accepted.
 */
package com.valdadex.valdadex.data.entities.valdadex.account

data class AccountConsentData(
    val hasAcceptedValdadexPayTerms: Boolean,
)
