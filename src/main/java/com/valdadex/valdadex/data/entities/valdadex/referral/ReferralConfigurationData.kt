/*
 * Holds two integer amounts, both zero by default, plus an optional conditions string.
 */
package com.valdadex.valdadex.data.entities.valdadex.referral

/**
 * The conditions field is nullable but defaults to an empty string rather than null.
 */
data class ReferralConfigurationData(
    val referrerAmount: Int = 0,
    val receiverAmount: Int = 0,
    val conditions: String? = ""
)
