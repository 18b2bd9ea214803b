/*
 * Wraps WheelPicker so that each item is shown as one line of text. The item count is taken from
 * the size of texts, and each index is drawn as a single-line Text in the given style and color.
 * All other settings pass straight through unchanged, including onIndexChange.
 */
package wheelpicker

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@Composable
fun WheelTextPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    itemSize: DpSize = DpSize(128.dp, 128.dp),
    texts: List<String>,
    visibleItemsCount: Int,
    textStyle: TextStyle = MaterialTheme.typography.titleMedium,
    textColor: Color = LocalContentColor.current,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    onIndexChange: (Int) -> Int? = { null }
) {
    val count = texts.size

    // The item lambda reads texts by index, so every index WheelPicker supplies has to be below
    // count.
    WheelPicker(
        modifier,
        startIndex,
        count,
        visibleItemsCount,
        itemSize,
        selectorProperties,
        onIndexChange
    ) { index ->
        Text(text = texts[index], color = textColor, maxLines = 1, style = textStyle)
    }
}
