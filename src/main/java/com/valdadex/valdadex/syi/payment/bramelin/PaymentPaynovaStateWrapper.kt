/*
 * Paynova sheet content from config plus a read-more action that defaults to doing nothing.
 */
package com.valdadex.valdadex.syi.payment.bramelin

import com.valdadex.valdadex.data.entities.valdadex.config.Config

data class PaymentPaynovaStateWrapper(
    val introductionText: String = "",
    val costExamples: List<Config.PaynovaCostExample> = emptyList(),
    val onReadMore: () -> Unit = {}
)
