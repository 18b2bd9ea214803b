/*
 * Renders one row in which the title keeps its natural width and the value column takes the rest,
 * with each value right-aligned.
 */
package designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import valdadex.components.compose.RegularText
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.appColors

/** A shipping row: the title on the left, the given lines stacked on the right; blank lines are skipped. */
@Composable
fun ShippingSummaryView(
    title: String,
    items: List<String>,
    modifier: Modifier = Modifier,
) {
    // spacedBy keeps 8dp between the title and the value column.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        RegularText(text = title, color = MaterialTheme.appColors.textSecondary)
        // weight(1f) gives the column all the width the title leaves, so long values wrap inside
        // it instead of pushing the title aside.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
            // For example, listOf("Box", " ", "Fast") draws two lines; an empty or all-blank list
            // leaves the column empty while the title still shows.
            items.filter { it.isNotBlank() }.forEach { SemiBoldText(text = it, textAlign = TextAlign.End) }
        }
    }
}
