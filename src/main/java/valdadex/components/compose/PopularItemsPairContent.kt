/*
 * Lays out one row of popular items: one weighted box, plus a second equal-width box when pair is
 * true and the list holds more than one item.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdadex.valdadex.screens.start.entities.StartPage

private class PopularItemsPairContent(
	private val items: List<StartPage.Item>,
	private val pair: Boolean,
	private val columns: Int,
	private val onItemClick: @Composable (StartPage.Item) -> Unit,
) {

	@Composable
	fun renderPopularItem(index: Int) {
		// columns must be non-zero or % throws. Index 5 with 3 columns gives 2, and the second box
		// then takes item 3.
		val cIx = index % columns
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.spacedBy(4.dp),
			verticalAlignment = Alignment.Top,
		) {
			Box(
				modifier = Modifier.weight(1f)
			) {
				// getOrNull gives null, not an exception, when the position is past the end of the
				// list.
				showPopularItem(items.getOrNull(cIx), onItemClick)
			}
			if (items.size > 1 && pair)
				Box(
					modifier = Modifier.weight(1f)
				) {
					showPopularItem(items.getOrNull(cIx + 1), onItemClick)
				}
		}


	}
}
