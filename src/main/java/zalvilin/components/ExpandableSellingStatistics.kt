/*
 * Renders a collapsible selling-statistics panel in Compose. The collapsed header shows an icon, a
 * title and a pending-count summary. The expanded body shows the preformatted total value, a
 * responsive statistics table and two lines of status and detail text. The public composable holds
 * only the expanded flag and passes it, with a toggle lambda, into a private stateless content
 * function, which the preview also calls directly. Everything shown is read from ZalviLinState,
 * and the only event sent back out is StatisticsLinkClicked, raised through onEvent.
 */
package zalvilin.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import valdadex.components.compose.BoldText
import valdadex.components.compose.ExpandableRow
import valdadex.components.compose.MediumText
import valdadex.components.compose.RegularText
import valdadex.components.compose.TextContent
import valdadex.components.compose.VerticalPlacement
import valdadex.components.compose.appColors
import app.components.compose.applyTextStyles
import valdadex.components.compose.clickableSingle
import app.core.TimeFormatter
import app.resources.R
import app.tables.ColumnPadding
import app.tables.ColumnPaddings
import app.tables.RowPadding
import app.tables.RowPaddingStrategy
import app.tables.TableIndex
import app.tables.responsiveTable
import selling.SellingEvent
import selling.ZalviLinState

/**
 * An expandable row that shows a summary of the selling statistics. When expanded, it shows the
 * total value, the statistics table and the item counts below it.
 *
 * @param state The current state of the selling summary screen ([ZalviLinState])
 * @param onEvent Callback that handles all user interactions within the selling summary
 * @param modifier Modifier for styling and layout customization
 */
@Composable
fun ExpandableSellingStatistics(
        state: ZalviLinState,
        onEvent: (SellingEvent) -> Unit,
        modifier: Modifier = Modifier
) {
    // The panel starts collapsed. Because the flag is held with remember rather than
    // rememberSaveable, it survives recomposition but resets to collapsed after a configuration
    // change or when this composable leaves the composition.
    val isExpanded = remember { mutableStateOf(false) }
    // Reading isExpanded.value here subscribes this function to the flag, so each flip recomposes
    // it and passes the new Boolean down. The toggle negates the current value, so successive
    // calls alternate between collapsed and expanded.
    ExpandableSellingStatisticsContent(
            modifier = modifier,
            onEvent = onEvent,
            state = state,
            isExpanded = isExpanded.value,
            onToggleExpanded = { isExpanded.value = !isExpanded.value },
    )
}

/**
 * Stateless content of the expandable selling statistics.
 *
 * @param modifier Modifier for styling and layout customization
 * @param onEvent Callback that handles all user interactions within the selling summary
 * @param state The current state of the selling summary screen ([ZalviLinState])
 * @param isExpanded Whether the current row is expanded or not
 * @param onToggleExpanded Toggles the isExpanded value
 */
@Composable
private fun ExpandableSellingStatisticsContent(
  modifier: Modifier,
  onEvent: (SellingEvent) -> Unit,
  state: ZalviLinState,
  isExpanded: Boolean,
  onToggleExpanded: () -> Unit
) {

ExpandableRow(
        modifier = modifier,
        placement = VerticalPlacement.None,
        isExpanded = isExpanded,
        hasRightIcon = true,
        toggle = onToggleExpanded,
        contentNonExpanded = {
            Icon(
                    painter = painterResource(R.drawable.ic_statistics),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.appColors.textHeadingInverted
                    )
            Spacer(modifier = Modifier.padding(8.dp))
            BoldText(text = stringResource(R.string.selling_statistics_title))
            RegularText(
                    text = stringResource(R.string.selling_statistics_summary, TimeFormatter.formatNumber(state.pendingCount)),
                    modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
                    textAlign = TextAlign.End
            )
        },
        contentExpanded = {
            Column {
                // The total is shown exactly as the state supplies it in formattedTotalValue, with
                // no formatting applied here.
                MediumText(
                        text = state.formattedTotalValue,
                        modifier = Modifier.padding(horizontal = 16.dp)
                )

                        // Every row gets a uniform 16dp start and end padding. Every column gets
                        // an 8dp start padding, and column 0 alone gets an extra 32dp end padding.
                        // The rowContent lambda is called once per cell with that cell's
                        // TableIndex and string value, and its styling depends only on the cell's
                        // position. For example, in a three-row table the middle row's first cell
                        // is regular, primary-coloured, 12sp and start-aligned, while its other
                        // cells are regular, 14sp and end-aligned.
                        responsiveTable(
                                tableData = state.statisticsTableData,
                                modifier = Modifier.fillMaxWidth(),
                                startPadding = 16.dp,
                                rowPadding = RowPaddingStrategy.Uniform(
                                        RowPadding(
                                                start = 16.dp,
                                                end = 16.dp
                                        )
                                ),
                                // The first column gets extra end padding, all columns share the start padding
                                columnPaddings = ColumnPaddings.ByColumn(
                                    strategies = mapOf(
                                        0 to ColumnPadding(endPadding = 32.dp)
                                    ),
                                    global = ColumnPadding(startPadding = 8.dp)
                                ),
                                fixedColumns = 0,
                                rowContent = { tableIndex: TableIndex, data: String ->
                                    val textAlign = if (tableIndex.isFirstColumn()) TextAlign.Start else TextAlign.End
                                    val textColor =
                                            if (tableIndex.isFirstRow() || tableIndex.isLastRow()) {
                                                // The heading colour marks both the first and the
                                                // last row, so these two rows stand apart from the
                                                // body rows.
                                                MaterialTheme.appColors.textHeadingInverted
                                            } else {
                                                // All rows between the first and the last use the
                                                // primary colour. In a table with only one or two
                                                // rows, no cell reaches this branch.
                                                MaterialTheme.appColors.textPrimaryInverted
                                            }
                                    val textSize = if (tableIndex.isFirstRow() || tableIndex.isFirstColumn()) 12.sp else 14.sp
                                    if (tableIndex.isFirstRow() || tableIndex.isLastRow()) {
                                        // This branch uses the same first-or-last-row test as the
                                        // colour choice, so every bold cell also carries the
                                        // heading colour. A header cell is 12sp, and a last-row
                                        // cell is 12sp in column 0 and 14sp in every other column.
                                        // With maxLines = 1, a long value never wraps onto a
                                        // second line.
                                        BoldText(
                                                text = data,
                                                modifier = Modifier.fillMaxWidth(),
                                                color = textColor,
                                                textAlign = textAlign,
                                                fontSize = textSize,
                                                maxLines = 1
                                        )
                                    } else {
                                        // Body cells are regular weight and use the colour and
                                        // size chosen above. Their alignment is start in column 0
                                        // and end in every other column.
                                        RegularText(
                                                text = data,
                                                modifier = Modifier.fillMaxWidth(),
                                                color = textColor,
                                                textAlign = textAlign,
                                                fontSize = textSize,
                                                maxLines = 1
                                        )
                                    }
                                },
                        )

                // This 16dp padding applies on all sides around the status texts and is separate
                // from the table's own row padding. In the plural lookup, pendingCount serves as
                // the quantity that selects the plural form and also, once formatted, as the first
                // format argument. currentDate is passed as the second format argument.
                Column(modifier = Modifier.padding(16.dp)) {
                    // Status information
                    RegularText(
                            text = pluralStringResource(
                                    R.plurals.selling_statistics_items,
                                    state.pendingCount,
                                    TimeFormatter.formatNumber(state.pendingCount),
                                    state.currentDate
                            )
                    )

                    // Details text with a styled link part
                    RegularText(
                            text = TextContent.Annotated(
                                    applyTextStyles(
                                            buildAnnotatedString {
                                                // activeCount goes through the same
                                                // TimeFormatter.formatNumber call as pendingCount,
                                                // so both counts in the panel share one number
                                                // format.
                                                append(stringResource(R.string.selling_statistics_details, TimeFormatter.formatNumber(state.activeCount)))
                                                // The space is appended outside withStyle, so it is
                                                // neither underlined nor set in the link font.
                                                append(" ")
                                                // withStyle applies the SpanStyle only to text
                                                // appended inside its block. The link font family is
                                                // built from R.font.link_font each time this
                                                // annotated string is built.
                                                withStyle(
                                                        SpanStyle(
                                                                fontFamily = Font(R.font.link_font).toFontFamily(),
                                                                textDecoration = TextDecoration.Underline
                                                        )
                                                ) {
                                                    // The click handler sits on the whole RegularText,
                                                    // so tapping anywhere in the details text, not just
                                                    // the underlined span, sends StatisticsLinkClicked.
                                                    // Because clickableSingle comes before padding in
                                                    // the modifier chain, the 8dp vertical padding also
                                                    // lies inside the clickable area.
                                                    append(stringResource(R.string.selling_statistics_link))
                                                }
                                            }
                                    )
                            ),
                            modifier = Modifier
                                    .clickableSingle(onClick = { onEvent(SellingEvent.StatisticsLinkClicked) })
                                    .padding(vertical = 8.dp),
                            color = MaterialTheme.appColors.textPrimaryInverted,
                            fontSize = 12.sp
                    )
                }
            }
        }
)

}

/**
 * The preview calls the stateless content directly with isExpanded set to true, so the expanded
 * body is rendered. Its no-op callbacks mean taps in the preview have no effect.
 */
@Preview
@Composable
private fun ExpandableSellingStatisticsPreview() {
    // A default ZalviLinState supplies whatever the state's defaults are, including the
    // table data.
    ExpandableSellingStatisticsContent(
            modifier = Modifier,
            onEvent = {},
            state = ZalviLinState(),
            isExpanded = true,
            onToggleExpanded = {}
    )
}
