/*
 * Holds a referral code and an integer amount defaulting to zero.
 */
package com.valdadex.valdadex.data.entities.valdadex.referral

/**
 * The code is nullable but defaults to an empty string, so it is null only when null is passed
 * explicitly.
 */
data class ReferralCodeData(
    val referralCode: String? = "",
    val amount: Int = 0
)
