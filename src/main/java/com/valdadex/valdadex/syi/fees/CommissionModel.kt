/*
 * Holds a commission's fee bounds, whole-number percentage and unsold-item message text.
 */
package com.valdadex.valdadex.syi.fees

data class CommissionModel(val minFee: Double,
                           val maxFee: Double,
                           val percentage: Int,
                           val unsoldMessage: String)
