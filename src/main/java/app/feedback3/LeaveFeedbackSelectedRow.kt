/*
 * Pairs a purchase with one of its rows as the chosen selection.
 */
package app.feedback3

import com.valdadex.valdadex.models.item.PurchaseRow
import com.valdadex.valdadex.models.item.PurchaseV2

data class LeaveFeedbackSelectedRow(
    val purchase: PurchaseV2?,
    val row: PurchaseRow?,
)
