/*
 * Emits one grid item per entry, each drawn by showPopularGridItem. Because the class is a
 * (LazyGridScope) -> Unit, an instance can be passed directly as grid content.
 */
package valdadex.components.compose

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import com.valdadex.valdadex.screens.start.entities.StartPage

private class PopularGridBuilder(
	private val entries: List<StartPage.Item>,
	private val rows: Int,
	private val onItemClick: @Composable (StartPage.Item) -> Unit,
) : (LazyGridScope) -> Unit {
	override fun invoke(scope: LazyGridScope) {
		scope.buildGrid()
	}

	fun LazyGridScope.buildGrid() {
		// Keys include rows, so changing the row count re-keys every item: index 2, id x and rows
		// 3 give ValdadexSectionWithPopularGrid_2__x_3.
		items(
			count = entries.size,
			key = { i -> "ValdadexSectionWithPopularGrid_$i" + "__" + entries[i].id + "_" + rows }
		) { index ->

			showPopularGridItem(entry = entries[index], onItemClick = onItemClick)

		}
	}
}
