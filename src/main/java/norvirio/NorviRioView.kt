/*
 * Lays out one refinement cell for each AttributeCellData in a full-width, centered column, in
 * list order. Clicking a cell only reports AttributeSelected with that cell's attribute through
 * onEvent, and the caller decides what follows.
 */
package norvirio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.listing.cell.searchRefinementCell
import app.resources2.R as Res2
import components.compose.Divider
import valdadex.components.compose.SectionDivider

@Composable
fun NorviRioView(state: NorviRioState, onEvent: (NorviRioEvent) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With 4 cells, index 2 gets a SectionDivider and indices 0, 1 and 3 get a plain Divider,
        // so the last cell also ends with one; with a single cell, size - 2 is -1 and never
        // matches.
        state.cells.forEachIndexed { index, item ->
            Column {
                searchRefinementCell(
                    icon = painterResource(item.iconRes),
                    title = item.title,
                    subtitle = item.getValuesText(),
                    description = stringResource(Res2.string.add_text),
                    onClick = { onEvent(AttributeSelected(item.attribute)) },
                )
                // The second-to-last cell is followed by a section divider
                if (index == state.cells.size - 2) {
                    SectionDivider()
                } else {
                    Divider()
                }
            }
        }
    }
}
