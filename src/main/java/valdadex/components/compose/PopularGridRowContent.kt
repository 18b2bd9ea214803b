package valdadex.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.compose.util.isLandscape
import app.compose.util.isTablet

class PopularGridRowContent(
    private val items: List<IValdadexTitle>,
    private val itemContent: @Composable (IValdadexTitle) -> Unit
) {

    @Composable
    fun renderPopularGridItem(i: Int) {
        // With fewer than four items, the single short chunk is used as row 0.
        // Only full chunks of four are reachable, so 10 items give rows 0 and 1, and i = 5 maps to
        // row 1.
        val row = i % maxOf(1, items.size / 4)

        val chunked = items.chunked(4)

        val rowItems = chunked[row]

        val isTabletOrInLandscape = isLandscape() || isTablet()

        // Tablet or landscape shows one grid row; a phone in portrait shows two.
        val rows = if (isTabletOrInLandscape) 1 else 2

        val screenRows =
            if (isTabletOrInLandscape) 4 else 2

        val sw = LocalConfiguration.current.screenWidthDp

        // Row height follows the screen width split into columns.
        val ww = ((sw / screenRows) / 1.6666666f).dp

        val modifier = Modifier
            .height(ww * rows)
            .fillMaxWidth()

        LazyHorizontalGrid(
            modifier = modifier,
            rows = GridCells.Fixed(rows),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            userScrollEnabled = false,
            content =
                PopularGridBuilder(
                    rowItems,
                    rows,
                    itemContent,
                ),
        )
    }
}
