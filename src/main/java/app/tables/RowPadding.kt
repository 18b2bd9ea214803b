/*
 * Holds the vertical padding above and below one table row, both zero by default.
 */
package app.tables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class RowPadding(val top: Dp = 0.dp, val bottom: Dp = 0.dp)
