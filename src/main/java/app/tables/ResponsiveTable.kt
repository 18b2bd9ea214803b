/*
 * Draws a grid of cells where every column takes the width of the widest cell, adding a horizontal
 * scroll when the table nearly fills the screen. A first pass hands every cell to
 * `measureAndPlace`, and the size that comes back sets one shared column width. A second pass
 * draws rows of fixed-width boxes through the same `content` callback. Row padding, column
 * padding, bottom borders and an optional divider column shape each row.
 */
package app.tables

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.util.measureAndPlace
import app.extensions.drawBottomBorder
import app.extensions.lastColumnIndex
import valdadex.components.compose.appColors
import valdadex.components.compose.applyIf
import androidx.compose.material3.MaterialTheme as AppTheme

@Composable
fun responsiveTable(
	tableData: List<List<Any>>,
	modifier: Modifier = Modifier,
	horizontalPadding: Dp = 0.dp,
	verticalPadding: Dp = 0.dp,
	rowPadding: PackagingFeeAction = PackagingFeeAction.OpenMapUri(RowPadding()),
	columnPaddings: ColumnPaddings = ColumnPaddings.SameForAllColumns(ColumnPadding()),
	showRowBorders: Boolean = true,
	dividerColumn : Int? = null,
	content: @Composable (NfsConfigKey, Any) -> Unit
) = measureAndPlace(
	// Lays out every cell once so the widest cell can be measured
	measure = {
		Column {
			// Each cell gets the same `NfsConfigKey` it will get when drawn, so measured and drawn
			// cells match.
			tableData.forEachIndexed { rowIndex, rowItems ->
				rowItems.forEachIndexed { columnIndex, item ->
					content(
						NfsConfigKey(
							row = rowIndex,
							column = columnIndex,
							isLastRow = rowIndex == tableData.lastIndex
						),
						item
					)
				}
			}
		}
	},
	content = { maxIntrinsicSize, _ ->
		val columnWidth = maxIntrinsicSize.width + 1.dp
		val rowWidths: Int? = tableData.map { rowItems ->
			rowItems.size
		}.maxOrNull()
		val tableWidth = (rowWidths ?: 0) * columnWidth +
			horizontalPadding * 2 +
			columnPaddings.paddingAt(tableData.lastColumnIndex())
		val screenWidth = LocalConfiguration.current.screenWidthDp.dp
		// Scroll horizontally once the table leaves less than 10dp of the screen free
		val isTableSmallerThanScreenWidth = screenWidth - tableWidth < 10.dp
		val scrollState = rememberScrollState()

		val tableModifier = modifier
			.padding(horizontal = horizontalPadding, vertical = verticalPadding)
			.applyIf(isTableSmallerThanScreenWidth) {
				horizontalScroll(scrollState)
			}

		Column(modifier = tableModifier) {
			tableData.forEachIndexed { rowIndex, rowItems ->
				val themeBorderColor = AppTheme.appColors.borderColor
				// `SpaceBetween` spreads any width left over in the full-width row between the
				// fixed-width cells.
				Row(
					modifier = Modifier
						.fillMaxWidth()
						.applyIf(showRowBorders) {
							drawBottomBorder(themeBorderColor, 1.dp)
						},
					horizontalArrangement = Arrangement.SpaceBetween
				) {
					val rowPaddingValues = when (rowPadding) {
						is PackagingFeeAction.OpenMapUri -> rowPadding.padding
					}
					rowItems.forEachIndexed { columnIndex, item ->
						val columnPadding = when (columnPaddings) {
							is ColumnPaddings.DifferentForEachColumn ->
								columnPaddings.paddingOf(columnIndex)
							is ColumnPaddings.SameForAllColumns -> columnPaddings.padding
						}
						// Every box is forced to `columnWidth`, so all columns line up across
						// rows.
						Box(
							modifier = Modifier
								.padding(
									start = columnPadding.start,
									top = rowPaddingValues.top,
									end = columnPadding.end,
									bottom = rowPaddingValues.bottom
								)
								.width(columnWidth),
							contentAlignment = Alignment.TopStart,
							content = {
								content(
									NfsConfigKey(
										row = rowIndex,
										column = columnIndex,
										isLastRow = rowIndex == tableData.lastIndex
									),
									item
								)
							}
						)
						// A weighted spacer after the divider column takes the free width and
						// pushes the later columns to the row's end.
						if (dividerColumn != null && dividerColumn == columnIndex)
							Spacer(modifier = Modifier.weight(1f))
					}
				}
			}
		}
	}
)
