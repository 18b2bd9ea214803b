/*
 * Holds the picker's purchase rows and the chosen row, if any.
 */
package app.feedback3

import com.valdadex.valdadex.models.item.PurchaseRow

data class LeaveFeedbackPickerState(
    val items: List<PurchaseRow> = emptyList(),
    val selectedRow: LeaveFeedbackSelectedRow? = null
)
