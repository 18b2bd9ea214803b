/*
 * Holds a purchase and the one row chosen from it for leaving feedback, with both defaulting to
 * null.
 */
package com.valdadex.valdadex.screens.selling.sold.feedback

import com.valdadex.valdadex.models.item.PurchaseRow
import com.valdadex.valdadex.models.item.PurchaseV2

data class LeaveFeedbackSelectedRow(
    val purchase: PurchaseV2? = null,
    val row: PurchaseRow? = null
)
