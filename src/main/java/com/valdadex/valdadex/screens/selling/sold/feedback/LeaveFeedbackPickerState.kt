/*
 * Holds the feedback picker's rows and the chosen row, which start empty and null.
 */
package com.valdadex.valdadex.screens.selling.sold.feedback

import com.valdadex.valdadex.models.item.PurchaseRow

data class LeaveFeedbackPickerState(
    val items: List<PurchaseRow> = emptyList(),
    val selectedRow: LeaveFeedbackSelectedRow? = null,
)
