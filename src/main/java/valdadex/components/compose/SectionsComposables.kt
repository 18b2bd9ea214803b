/*
 * Supplies composable lambdas as values so they can be passed straight into item and content
 * parameters. The two row lambdas each emit ten identical blocks. The title lambda hands one row
 * to Section as its content and the other as its placeholder.
 */
package valdadex.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.R

object SectionsComposables {
    /**
     * Puts ProgressIndicator in the centre of a full-width box with 32 dp of padding above and
     * below it.
     */
    val sectionItemContent: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp),
            contentAlignment = Alignment.Center
        ) {
            ProgressIndicator()
        }
    }

    /**
     * Takes the item index that items() supplies but does not use it, so every item is the same 80
     * by 30 dp black block.
     */
    val sectionItemsContent: @Composable LazyItemScope.(Int) -> Unit = {
        Box(
            modifier = Modifier
                .size(width = 80.dp, height = 30.dp)
                .background(color = Color.Black)
        )
    }

    val rowContent: @Composable () -> Unit = {
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Ten 80 dp items with 16 dp gaps and 16 dp edge padding span 16 + 800 + 144 + 16 =
            // 976 dp.
            items(10, itemContent = sectionItemsContent)
        }
    }

    /**
     * The block size comes from dimension resources, not fixed dp values.
     */
    val spacerItemsContent: @Composable LazyItemScope.(Int) -> Unit = {
        Box(
            modifier = Modifier
                .size(
                    width = dimensionResource(R.dimen.item_placeholder_width),
                    height = dimensionResource(R.dimen.item_placeholder_height)
                )
                .background(color = Color.Gray)
        )
    }

    /**
     * Unlike rowContent, this row pads only the start and end, with no bottom padding.
     */
    val rowContentAlt: @Composable () -> Unit = {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            items(10, itemContent = spacerItemsContent)
        }
    }

    /**
     * The click handler is empty, so clicking the section does nothing here.
     */
    val titleContent: @Composable () -> Unit = {
        Section(
            "Title of Section",
            Modifier
                .fillMaxWidth()
                .padding(top = 0.dp, bottom = 32.dp),
            onClick = {},
            content = rowContent,
            placeholderContent = rowContentAlt
        )
    }
}
