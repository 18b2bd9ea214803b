/*
 * Draws a horizontally scrolling row of text tabs in which at most one index is selected. The
 * selected tab is bold, has a bottom indicator line and, when an action is supplied, an extra
 * icon. ScrollableTabs owns the row and tells each tab whether its index equals selectedIndex. A
 * tab's toggle is reported upward as onIndexSelected(index), so the selection lives in the caller,
 * which must pass the new index back in. The onClick action is attached only to the tab that is
 * currently selected.
 */
package tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import valdadex.components.compose.BoldText
import valdadex.components.compose.RegularText
import valdadex.components.compose.applyIf
import valdadex.components.compose.clickableSingle
import valdadex.components.compose.extendedColors
import resources.R

@Composable
fun ScrollableTab(
    text: String, modifier: Modifier = Modifier,
    highlight: Boolean = false,
    minWidth: Dp = dimensionResource(R.dimen.tab_min_width),
    onClick: (() -> Unit)? = null,
    selected: Boolean = false,
    onValueChange: (Boolean) -> Unit = {}
) {
    // Highlighted rows use a separate height resource, and every tab in one row shares the same
    // highlight flag.
    val height = dimensionResource(if (highlight) R.dimen.tab_height_highlighted else R.dimen.tab_height)
    // IntrinsicSize.Max sizes the tab to its content, and widthIn then raises it to at least
    // minWidth.
    val clickableModifier = modifier
        .width(IntrinsicSize.Max)
        .height(height)
        .widthIn(min = minWidth)
        .toggleable(value = selected, onValueChange = { onValueChange(it) })
        .applyIf(selected && onClick != null) {
            // This click handler exists only while the tab is selected and an action was given,
            // matching the icon shown below.
            clickableSingle { onClick?.invoke() }
        }
    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selection is shown both by the bold text and by the indicator line drawn after the
            // row.
            if (selected) {
                BoldText(text = text)
                if (onClick != null) {
                    Icon(
                        painter = painterResource(R.drawable.ic_tab_action),
                        contentDescription = stringResource(R.string.tab_action_description),
                        modifier = Modifier.padding(start = 4.dp).size(12.dp),
                        tint = MaterialTheme.extendedColors.iconTint,
                    )
                }
            } else {
                RegularText(text = text)
            }
        }
        // Indicator line under the selected tab
        if (selected) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(color = colorResource(R.color.tab_indicator))
            )
        }
    }
}

@Composable
fun ScrollableTabs(
    items: List<String>, modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp),
    highlight: Boolean = false,
    minWidth: Dp = dimensionResource(R.dimen.tab_min_width),
    onClick: (() -> Unit)? = null,
    selectedIndex: Int = -1,
    onIndexSelected: ((Int) -> Unit)? = null
) {
    // Bring the selected tab into view when the items change
    LaunchedEffect(items) {
        // Runs only when items changes, not when selectedIndex does, so picking a tab does not
        // scroll the row. With selectedIndex 3 and a new list, the row jumps so item 3 is in view.
        if (selectedIndex >= 0) {
            state.scrollToItem(selectedIndex)
        }
    }
    // Without a selection, select the first tab
    LaunchedEffect(selectedIndex) {
        // When the selection is cleared to any negative value, index 0 is reported to the caller,
        // who has to pass it back for the first tab to appear selected.
        if (selectedIndex < 0) {
            onIndexSelected?.invoke(0)
        }
    }
    LazyRow(
        state = state,
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
    ) {
        // Putting the index in the key keeps duplicate labels distinct; "A" at positions 0 and 2
        // gives the keys "A_0" and "A_2".
        itemsIndexed(items, key = { index, item -> "${item}_$index" }) { index, item ->
            ScrollableTab(
                text = item, highlight = highlight, minWidth = minWidth, onClick = onClick,
                selected = selectedIndex == index,
                onValueChange = { onIndexSelected?.invoke(index) }
            )
        }
    }
}
