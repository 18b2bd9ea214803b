/*
 * Holds the horizontal padding on each side of one table column, both zero by default.
 */
package app.tables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ColumnPadding(val start: Dp = 0.dp, val end: Dp = 0.dp)
