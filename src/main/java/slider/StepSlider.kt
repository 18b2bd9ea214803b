package slider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 * A slider over [valueRange] (the [tickList]'s span when null) with a tick mark at each value of
 * [tickList]. A drag reports each new value through [onValueChange]; within [snapThreshold] of a tick
 * the value snaps to it. The thumb shows [value], so it moves once the caller passes the new value back.
 * Before the user has touched it ([hasInteracted]), the thumb is drawn in the inactive colour. The
 * slider has no reset control of its own: [onResetClick] is taken for the callers' reset action.
 */
@Composable
fun StepSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    interactionSource: MutableInteractionSource,
    hasInteracted: Boolean,
    valueRange: ClosedFloatingPointRange<Float>?,
    steps: Int,
    tickList: List<Float>,
    onResetClick: () -> Unit,
    colors: SliderColors,
    modifier: Modifier = Modifier,
    snapThreshold: Int = 0,
    enabled: Boolean = true,
) {
    val range = valueRange ?: ((tickList.minOrNull() ?: 0f)..(tickList.maxOrNull() ?: 1f))
    val span = (range.endInclusive - range.start).takeIf { it != 0f } ?: 1f
    val tickFractions = tickList.map { (it - range.start) / span }
    val onChange by rememberUpdatedState(onValueChange)
    BoxWithConstraints(modifier.fillMaxWidth().height(40.dp)) {
        val maxPx = constraints.maxWidth.toFloat().coerceAtLeast(1f)
        val scaleToOffset = { v: Float -> (v - range.start) / span * maxPx }
        val rawOffset = remember { androidx.compose.runtime.mutableStateOf(scaleToOffset(value)) }
        val draggableState = remember(maxPx, range, snapThreshold) {
            SliderDraggableState { delta ->
                rawOffset.value = (rawOffset.value + delta).coerceIn(0f, maxPx)
                var next = range.start + rawOffset.value / maxPx * span
                if (snapThreshold > 0) tickList.firstOrNull { abs(it - next) <= snapThreshold }?.let { next = it }
                onChange(next)
            }
        }
        CorrectValueSideEffect(scaleToOffset, range, rawOffset, value)
        val gestureEnd = rememberUpdatedState<(Float) -> Unit> { }
        val track by colors.trackBrush(true)
        val inactive by colors.trackBrush(false)
        Canvas(
            Modifier
                .fillMaxSize()
                .sliderModifier(value, tickFractions, enabled, onValueChange, range, steps)
                .sliderDraggable(draggableState, interactionSource, maxPx, rawOffset, gestureEnd)
                .draggable(draggableState, Orientation.Horizontal, enabled, interactionSource),
        ) {
            val y = size.height / 2
            drawLine(inactive, Offset(0f, y), Offset(size.width, y), strokeWidth = 2.dp.toPx(), cap = StrokeCap.Round)
            tickFractions.forEach { f ->
                drawLine(inactive, Offset(f * size.width, y - 4.dp.toPx()), Offset(f * size.width, y + 4.dp.toPx()), strokeWidth = 1.dp.toPx())
            }
            val x = ((value - range.start) / span).coerceIn(0f, 1f) * size.width
            drawCircle(if (hasInteracted) track else inactive, radius = 8.dp.toPx(), center = Offset(x, y))
        }
    }
}
