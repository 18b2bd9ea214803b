/*
 * Helpers for the slider: a side effect that keeps the stored thumb offset in step with an outside
 * value, a pointer modifier that moves the thumb to a press and reports press interactions,
 * accessibility semantics that set progress, and a function that snaps a value to the nearest
 * tick. Ticks are given as fractions of the range and turned into values with lerp.
 */
package slider

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction.Cancel
import androidx.compose.foundation.interaction.PressInteraction.Press
import androidx.compose.foundation.interaction.PressInteraction.Release
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.util.lerp
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs
import kotlin.ranges.ClosedFloatingPointRange

private val defaultSpec = TweenSpec<Float>(durationMillis = 100)

/**
 * Moves [valueState] to the offset of [value] once it drifts more than a thousandth of the range away.
 */
@Composable
internal fun CorrectValueSideEffect(
    scaleToOffset: (Float) -> Float,
    valueRange: ClosedFloatingPointRange<Float>,
    valueState: MutableState<Float>,
    value: Float
) =
    SideEffect {
        // The tolerance is a thousandth of the range span, for example 0.1 for 0..100, so tiny
        // float drift does not overwrite the state.
        val error = (valueRange.endInclusive - valueRange.start) / 1000
        val newOffset = scaleToOffset(value)
        if (abs(newOffset - valueState.value) > error) {
            valueState.value = newOffset
        }
    }

/**
 * On press, drags the thumb to the pressed position and reports the press to [interactionSource].
 */
internal fun Modifier.sliderDraggable(
    draggableState: DraggableState,
    interactionSource: MutableInteractionSource,
    maxPx: Float,
    rawOffset: State<Float>,
    gestureEndAction: State<(Float) -> Unit>
) =
    pointerInput(draggableState, interactionSource, maxPx) {
        // Each press first drags by the gap between the press x and the current offset, so the
        // thumb lands under the finger: a press at x 120 with offset 80 gives dragBy(40).
        detectTapGestures(
            onPress = { timeSource ->
                draggableState.drag(MutatePriority.UserInput) {
                    dragBy(timeSource.x - rawOffset.value)
                }
                val interaction = Press(timeSource)
                interactionSource.emit(interaction)

                val finished =
                    try {
                        val success = tryAwaitRelease()
                        // This runs after both a release and a cancelled press, always with 0f. A
                        // CancellationException skips it and goes straight to Cancel.
                        gestureEndAction.value.invoke(0f)
                        if (success) Release(interaction) else Cancel(interaction)
                    } catch (c: CancellationException) {
                        Cancel(interaction)
                    }
                interactionSource.emit(finished)
            }
        )
    }

/**
 * Accessibility semantics of the slider: progress setting, snapped to ticks when [steps] > 0.
 */
internal fun Modifier.sliderModifier(
    value: Float,
    tickFractions: List<Float>,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
): Modifier {
    // This is the current value clamped to the range. The setProgress action compares the new
    // value against it to tell whether the request would change anything.
    val coerced = value.coerceIn(valueRange.start, valueRange.endInclusive)
    return this
        .semantics(mergeDescendants = true) {
            if (!enabled) disabled()
            setProgress(
                action = {
                    var newValue = it.coerceIn(valueRange.start, valueRange.endInclusive)
                    if (steps > 0) {
                        // When steps is above zero, the requested value snaps to the closest tick
                        // value: ticks 0, 0.5 and 1 on a range of 0..10 turn 3.2 into 5. An empty
                        // tick list keeps the value as it is.
                        newValue = tickFractions
                            .map { lerp(valueRange.start, valueRange.endInclusive, it) }
                            .minByOrNull { abs(it - newValue) } ?: newValue
                    }

                    if (newValue == coerced) {
                        // Returning false reports that the action changed nothing, and
                        // onValueChange is not called.
                        return@setProgress false
                    } else {
                        onValueChange(newValue)
                        return@setProgress true
                    }
                },
            )
        }
        .progressSemantics(value, valueRange, steps)
}

internal fun snapToNearestTick(
    value: Float,
    tickFractions: List<Float>,
    min: Float,
    max: Float
): Float {
    // This is the same nearest-tick search as the semantics action. An empty tickFractions list
    // returns value unchanged, and when two ticks are equally close, minByOrNull keeps the first
    // one in list order.
    return tickFractions
        .map { lerp(min, max, it) }
        .minByOrNull { abs(it - value) }?.let { it }
        ?: value
}
