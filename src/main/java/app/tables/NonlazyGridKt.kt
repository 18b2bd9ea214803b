/*
 * Lays items out in a grid that is not lazy, with rows of equal-width cells stacked in a Column.
 * Every cell is composed at once. Each cell calls content with the item's flat index, and empty
 * cells fill out the last row.
 */
package app.tables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun <T> NonlazyGridView(
    columns: Int,
    items: List<T>,
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable (index: Int, item: T) -> Unit
) {
    Column(
        modifier = modifier.padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(
            verticalSpacing,
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // Row count is items divided by columns, rounded up: 7 items in 3 columns gives 2, plus 1
        // for the remainder, so 3 rows. columns must be positive, because zero makes the integer
        // division throw.
        var rows = items.size / columns
        if (items.size.mod(columns) > 0)
            rows += 1
        repeat(rows) { row ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                repeat(columns) { column ->
                    val index = row * columns + column
                    // weight(1f) gives every cell the same share of the row, including empty
                    // trailing cells. This keeps a short last row aligned with the rows above.
                    Box(
                        modifier = Modifier.fillMaxHeight().weight(1f),
                        contentAlignment = Alignment.TopStart,
                        propagateMinConstraints = false,
                    ) {
                        // In that 3-by-3 case, indexes 7 and 8 are past the end, so their boxes
                        // stay empty.
                        if (index < items.size)
                            content(index, items[index])
                    }
                }
            }
        }
    }
}
