// Stand-in for WheelPickerCompose's WheelDatePicker (com.commandiron.wheel_picker_compose): day, month and
// year wheels that snap to a row; each time a wheel comes to rest the picked date is passed to onSnappedDate.
package com.commandiron.wheel_picker_compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.commandiron.wheel_picker_compose.core.SelectorProperties
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import java.time.LocalDate
import java.time.Month
import java.util.Locale

private val RowHeight = 40.dp
private const val RowCount = 3

@Composable
fun WheelDatePicker(
    modifier: Modifier = Modifier,
    startDate: LocalDate = LocalDate.now(),
    yearsRange: IntRange? = IntRange(1922, 2122),
    textColor: Color = Color.Unspecified,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    onSnappedDate: (snappedDate: LocalDate) -> Unit = {},
) {
    // A null yearsRange falls back to 1922 to 2122 here and still shows a year wheel, whereas
    // WheelPickerCompose leaves the year wheel out.
    val years = (yearsRange ?: IntRange(1922, 2122)).toList()
    var date by remember { mutableStateOf(startDate) }
    val onSnapped by rememberUpdatedState(onSnappedDate)

    fun pick(newDate: LocalDate) {
        date = newDate
        onSnapped(newDate)
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (selectorProperties.enabled) {
            Surface(
                modifier = Modifier.fillMaxWidth().height(RowHeight),
                shape = selectorProperties.shape,
                color = selectorProperties.color,
                border = selectorProperties.border,
            ) {}
        }
        Row {
            Wheel(
                labels = (1..date.lengthOfMonth()).map { it.toString() },
                selected = date.dayOfMonth - 1,
                textColor = textColor,
                modifier = Modifier.weight(1f),
            ) { pick(date.withDayOfMonth(it + 1)) }
            Wheel(
                labels = Month.values().map { it.getDisplayName(java.time.format.TextStyle.SHORT, Locale.getDefault()) },
                selected = date.monthValue - 1,
                textColor = textColor,
                modifier = Modifier.weight(1f),
            ) { pick(date.withMonth(it + 1)) }
            Wheel(
                labels = years.map { it.toString() },
                selected = years.indexOf(date.year).coerceAtLeast(0),
                textColor = textColor,
                modifier = Modifier.weight(1f),
            ) { pick(date.withYear(years[it])) }
        }
    }
}

/** One wheel: three rows tall, the middle row is the picked one; blank rows pad both ends. */
@Composable
private fun Wheel(
    labels: List<String>,
    selected: Int,
    textColor: Color,
    modifier: Modifier,
    onSnapped: (Int) -> Unit,
) {
    val state = rememberLazyListState(initialFirstVisibleItemIndex = selected)
    val onIndex by rememberUpdatedState(onSnapped)
    val count by rememberUpdatedState(labels.size)
    val current by rememberUpdatedState(selected)
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }.collect { scrolling ->
            if (!scrolling) {
                val index = state.firstVisibleItemIndex.coerceIn(0, count - 1)
                if (index != current) onIndex(index)
            }
        }
    }
    // Follows a selection changed from outside this wheel, e.g. a day clamped by a shorter month.
    LaunchedEffect(selected) {
        if (!state.isScrollInProgress && state.firstVisibleItemIndex != selected) state.scrollToItem(selected)
    }
    LazyColumn(
        modifier = modifier.height(RowHeight * RowCount),
        state = state,
        flingBehavior = rememberSnapFlingBehavior(state),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        items(labels.size + RowCount - 1) { i ->
            val label = labels.getOrNull(i - RowCount / 2).orEmpty()
            Box(modifier = Modifier.height(RowHeight).fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text(text = label, color = textColor)
            }
        }
    }
}
