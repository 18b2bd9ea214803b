/*
 * Holds the composable lambdas of a developer UI gallery as object properties, so each keeps one
 * instance across recompositions and can be passed straight into slot parameters. The
 * drag-and-drop section builds two ValdadexDragAndDropRow demos from getTypographyStyles(). The
 * first shows the full list followed by a trailing text item. The second shows only the first
 * three entries. Each row keeps its list in remembered state. onMove swaps in the list that
 * move(start, end) returns, and the row then recomposes in the new order. The initiate and commit
 * callbacks only log.
 */
package app.developer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.log.AppLogger
import app.resources2.ResourceIds2
import app.extensions.move
import com.valdadex.valdadex.developersettings.getTypographyStyles
import valdadex.components.compose.AnimatedLabelTextField
import valdadex.components.compose.RegularText
import valdadex.components.compose.ValdadexDragAndDropRow

object UiGallerySingletons {

    /**
     * Shows a single-line field and a multi-line field in a column with 8dp between them. Both
     * fields use sentence capitalization and a Next action key.
     */
    val bottomSheetsLambda: @Composable () -> Unit = {
        // shared by both text fields
        val keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Next
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            AnimatedLabelTextField(
                label = stringResource(ResourceIds2.singleLineLabel),
                lineLimits = TextFieldLineLimits.SingleLine,
                keyboardOptions = keyboardOptions
            )
            // With minHeightInLines = 2 this field is at least two lines tall even when it is
            // empty.
            AnimatedLabelTextField(
                label = stringResource(ResourceIds2.multiLineLabel),
                lineLimits = TextFieldLineLimits.MultiLine(minHeightInLines = 2),
                keyboardOptions = keyboardOptions
            )
        }
    }

    /**
     * Used only as trailingContent of the scrollable row. It is drawn after the items and is not
     * part of the list that onMove reorders.
     */
    val endOfListLambda: @Composable () -> Unit = {
        RegularText(
            text = "This is the end of the list, it can't be moved.",
        )
    }

    /**
     * Draws one item as a 94dp square filled with its Color. remember(item) keeps the same click
     * lambda while the color is unchanged, so clickable gets a stable callback. The modifier
     * passed in by the row comes first in the chain, ahead of size, background and click.
     */
    val draggableItemLambda: @Composable (Int, Color, Modifier) -> Unit = { index, item, modifier ->
        val onItemClicked = remember(item) {
            {
                // Logs the Color's string form on each tap.
                AppLogger.logger.log("clicked on $item")
            }
        }
        Box(
            modifier = modifier
                .size(94.dp)
                .background(item)
                .clickable(
                    onClick = onItemClicked
                )
        )
    }

    /**
     * Draws the same square and click logging as draggableItemLambda, and is passed to the
     * fixed-size row.
     */
    val draggableItemFixedLambda: @Composable (Int, Color, Modifier) -> Unit = { index, item, modifier ->
        val onItemClicked = remember(item) {
            {
                AppLogger.logger.log("clicked on $item")
            }
        }
        Box(
            modifier = modifier
                .size(94.dp)
                .background(item)
                .clickable(
                    onClick = onItemClicked
                )
        )
    }

    /**
     * Each row is preceded by a padded caption. The two rows hold separate lists, so reordering
     * one never affects the other.
     */
    val dragAndDropListLambda: @Composable () -> Unit = {
        // scrollable list
        RegularText(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            text = "Drag and drop the squares to reorder them (scrollable).",
        )
        val items = remember {
            // remember keeps this state across recompositions, so a reordered list is not reset to
            // getTypographyStyles() on the next pass.
            mutableStateOf(
                getTypographyStyles()
            )
        }
        ValdadexDragAndDropRow(
            items = items.value,
            onMoveInitiated = {
                AppLogger.logger.log("onMoveInitiated")
            },
            onMove = { start, end ->
                items.value = items.value.move(start, end)
            },
            onMoveCommit = {
                AppLogger.logger.log("onMoveCommit")
            },
            trailingContent = endOfListLambda,
            itemComposable = draggableItemLambda
        )
        Spacer(Modifier.height(16.dp))
        // fixed list
        RegularText(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            text = "Drag and drop the squares to reorder them (fixed size).",
        )
        val fixedItems = remember {
            // take(3) keeps at most the first three entries, or all of them if there are fewer.
            // This row passes no trailing content.
            mutableStateOf(
                getTypographyStyles().take(3)
            )
        }
        ValdadexDragAndDropRow(
            items = fixedItems.value,
            onMoveInitiated = {
                AppLogger.logger.log("onMoveInitiated")
            },
            onMove = { start, end ->
                fixedItems.value = fixedItems.value.move(start, end)
            },
            onMoveCommit = {
                AppLogger.logger.log("onMoveCommit")
            },
            itemComposable = draggableItemFixedLambda
        )
    }
}
