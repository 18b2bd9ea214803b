/*
 * Tracks a press-and-drag that reorders rows of a lazy list and reports each swap to the caller.
 * onDragStart hit-tests the press against the visible rows. Each onDrag adds the deltas, checks
 * for a swap and may auto-scroll. onDragCancel resets it all. The dragged row and its current slot
 * are Compose state, so readers such as overscroll recompose as they change. Swaps are reported as
 * onMove(from, to), with onMoveInitiated called at the start and onMoveCommitted at the end.
 */
package valdadex.components.compose

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class DragAndDropState(
    val lazyListState: LazyListState,
    private val onMoveInitiated: () -> Unit,
    private val onMove: (Int, Int) -> Unit,
    private val onMoveCommitted: () -> Unit,
    private val scope: CoroutineScope,
    private val haptics: HapticFeedback,
) {
    /**
     * Row info taken from the visible items at drag start; its offset plus dragOffset gives where
     * the dragged row is drawn now.
     */
    private var draggedItem by mutableStateOf<LazyListItemInfo?>(null)

    /**
     * Accumulated vertical drag since the start; a swap does not reset it, only onDragCancel does.
     */
    private var dragOffset by mutableFloatStateOf(0f)
    var isDragging by mutableStateOf(false)
    var targetIndex by mutableStateOf<Int?>(null)
    /**
     * Horizontal position: the press x at the start plus every later x delta.
     */
    var totalOffset by mutableFloatStateOf(0f)

    private var autoScrollJob: Job? by mutableStateOf(null)

    private val visibleItems get() = lazyListState.layoutInfo.visibleItemsInfo

    // Visible items are contiguous, so the target is found by its distance from the first visible index
    private fun getTargetItem() = targetIndex?.let { index ->
        visibleItems.firstOrNull()?.let { first -> visibleItems.getOrNull(index - first.index) }
    }
    private val LazyListItemInfo.offsetEnd get() = offset + size

    /**
     * Gap between where the dragged row is drawn and the current top of the target slot; null when
     * no target is set or the target is not visible.
     */
    val overscroll get() = getTargetItem()?.let { target -> (draggedItem?.offset ?: 0) + dragOffset - target.offset }

    fun onDragStart(offset: Offset) {
        // Picks the visible row whose span contains the press y, with both ends inclusive, so a y
        // on a shared edge hits the upper row. If none matches, the targets stay as they were and
        // later drags only track offsets.
        val dragIndex = offset.y.roundToInt()
        for (visible in visibleItems) {
            if (dragIndex <= visible.offset + visible.size && (visible.offset) <= dragIndex) {
                targetIndex = visible.index
                draggedItem = visible
                break
            }
        }
        totalOffset = offset.x
        isDragging = true
        onMoveInitiated()
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
    }

    fun onDrag(offset: Offset) {
        totalOffset += offset.x
        dragOffset += offset.y
        checkForMove()
        autoScroll()
    }

    private fun autoScroll() {
        // Only one scroll runs at a time; drag events that arrive during it add no more scrolling.
        if (autoScrollJob?.isActive == true) return
        val dragged = draggedItem ?: return

        val startOffset = dragged.offset + dragOffset
        val endOffset = dragged.offsetEnd + dragOffset

        // Scrolls only by the part past the viewport edge in the drag direction. For example, an
        // end of 1030 against a viewport end of 1000 scrolls 30. An edge still inside the viewport
        // gives null, so nothing scrolls.
        val overscroll = when {
            dragOffset > 0 -> (endOffset - lazyListState.layoutInfo.viewportEndOffset).takeIf { it > 0f }
            dragOffset < 0 -> (startOffset - lazyListState.layoutInfo.viewportStartOffset).takeIf { it < 0f }
            else -> null
        } ?: return

        autoScrollJob = scope.launch { lazyListState.scrollBy(overscroll) }
    }

    private fun checkForMove() {
        val dragged = draggedItem ?: return
        val target = getTargetItem() ?: return
        val startOffset = dragged.offset + dragOffset
        val endOffset = dragged.offsetEnd + dragOffset

        visibleItems
            .filter { item ->
                val hasOverlap = (endOffset >= item.offset && startOffset <= item.offset + item.size)
                // A row qualifies when it overlaps the dragged span and is not the target. Below
                // the target, the dragged bottom must pass the row's bottom; above it, the dragged
                // top must pass the row's top. For example, a row at 100 with size 50, dragged by
                // 60, spans 160 to 210 and passes a next row that ends at 200.
                when {
                    target.index == item.index || !hasOverlap -> false
                    startOffset - target.offset > 0 -> endOffset > item.offset + item.size
                    else -> startOffset < item.offset
                }
            }
            .firstOrNull {
                // The row keyed as trailing content is never chosen as a swap target.
                if (it.key == "com.valdadex.valdadex.components.compose.ValdadexDragAndDropRow.TrailingContent") false
                else true
            }
            ?.let { item ->
                targetIndex?.let {
                    // Reports the old slot before targetIndex moves on, so callers get both
                    // indices.
                    onMove(it, item.index)
                }

                targetIndex = item.index
            }
    }

    /**
     * Clears all drag state and stops any running scroll, then always calls onMoveCommitted.
     */
    fun onDragCancel() {
        isDragging = false
        dragOffset = 0f
        totalOffset = 0f
        targetIndex = null
        draggedItem = null
        autoScrollJob?.cancel()
        onMoveCommitted()
    }
}
