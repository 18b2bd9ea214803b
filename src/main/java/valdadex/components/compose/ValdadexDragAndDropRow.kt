/*
 * Renders a horizontally scrolling row whose items can be reordered by long-press dragging, with
 * an optional slot after the items. Pointer gestures on the row are forwarded to a
 * DragAndDropState, which also supplies the LazyListState that drives the row. On each
 * recomposition the state's targetIndex, isDragging, totalOffset and overscroll decide how each
 * item is scaled, shifted and layered. rememberValdadexDragAndDropRowState builds that state from
 * the caller's move callbacks, a coroutine scope and haptic feedback.
 */
package valdadex.components.compose

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.rememberCoroutineScope
import kotlin.math.roundToInt

/**
 * The three move callbacks are only used to build the default state, so a caller that passes its
 * own state must have given its callbacks to that state instead.
 */
@Composable
fun <T> ValdadexDragAndDropRow(
    items: List<T>,
    onMoveInitiated: () -> Unit,
    onMove: (Int, Int) -> Unit,
    onMoveCommit: () -> Unit,
    modifier: Modifier = Modifier,
    state: DragAndDropState = rememberValdadexDragAndDropRowState(
        scope = rememberCoroutineScope(),
        onMoveInitiated = onMoveInitiated,
        onMove = onMove,
        onMoveCommitted = onMoveCommit,
    ),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    trailingContent: (@Composable () -> Unit)? = null,
    itemComposable: @Composable (Int, T, Modifier) -> Unit,
) {
    LazyRow(
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        state = state.lazyListState,
        modifier = modifier
            .pointerInput(Unit) {
                // Dragging starts only after a long press, so plain swipes still scroll the row;
                // end and cancel both go through onDragCancel.
                detectDragGesturesAfterLongPress(
                    onDrag = { change, offset ->
                        change.consume()
                        state.onDrag(offset)
                    },
                    onDragStart = { offset -> state.onDragStart(offset) },
                    onDragEnd = { state.onDragCancel() },
                    onDragCancel = { state.onDragCancel() },
                )
            }
    ) {
        itemsIndexed(items) { index, item ->
            val targetIndex = state.targetIndex == index

            // Only the target item takes the state's overscroll as its translation, and every
            // other item animates toward 0, so an item that stops being the target slides back
            // instead of jumping.
            val targetOffsetX = animateFloatAsState(
                targetValue = (if (targetIndex) state.overscroll else null) ?: 0f,
                label = "ValdadexDragAndDropRow_translation_X_axis_animation",
            )

            // While a drag is under way, the 1.3 scale on the target animates in and out; when no
            // drag is under way, the scale is set straight from targetIndex with no animation.
            val scale = if (state.isDragging) {
                animateFloatAsState(
                    if (targetIndex) 1.3f else 1f,
                    label = "ValdadexDragAndDropRow_translation_scale_animation"
                ).value
            } else {
                if (targetIndex) 1.3f else 1f
            }

            val modifier = Modifier
                .graphicsLayer(
                    scaleX = scale,
                    scaleY = scale,
                    translationX = targetOffsetX.value,
                )
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)

                    // Only the target item is shifted horizontally, by totalOffset minus half its
                    // width, e.g. totalOffset 100 and width 60 give x = 70.
                    val offset = when (targetIndex) {
                        true -> state.totalOffset - placeable.width / 2
                        else -> 0f
                    }

                    // The item reports its measured size unchanged, so shifting it neither resizes
                    // its slot nor moves its neighbours; zIndex 1 draws the target above the items
                    // it passes over.
                    layout(placeable.width, placeable.height) {
                        placeable.placeRelative(
                            x = offset.roundToInt(),
                            y = 0,
                            zIndex = if (targetIndex) 1f else 0f,
                        )
                    }
                }

            // The built modifier carries all of the drag feedback, so itemComposable has to apply
            // it for the item to scale and move.
            itemComposable(index, item, modifier)
        }

        if (trailingContent != null) {
            // A fixed string key keeps the trailing slot apart from the index-based entries above
            // it.
            item(key = "com.valdadex.valdadex.components.compose.ValdadexDragAndDropRow.TrailingContent") {
                trailingContent()
            }
        }
    }
}

/**
 * remember has no keys, so the state is built on first composition and keeps the first list state,
 * scope, haptics and callbacks it was given.
 */
@Composable
fun rememberValdadexDragAndDropRowState(
    listState: LazyListState = rememberLazyListState(),
    scope: CoroutineScope = rememberCoroutineScope(),
    haptics: HapticFeedback = LocalHapticFeedback.current,
    onMoveInitiated: () -> Unit,
    onMove: (Int, Int) -> Unit,
    onMoveCommitted: () -> Unit,
): DragAndDropState = remember {
    DragAndDropState(
        lazyListState = listState,
        onMoveInitiated = onMoveInitiated,
        onMove = onMove,
        onMoveCommitted = onMoveCommitted,
        scope = scope,
        haptics = haptics,
    )
}
