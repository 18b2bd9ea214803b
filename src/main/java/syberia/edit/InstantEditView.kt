/*
 * Builds a Compose photo-editing screen. It has a square crop area that hosts an
 * `InstantEditView2`, page arrows, rotation and brightness step sliders, an optional hint and a
 * Done button. Data flows one way: an `InstantEditViewState` comes in, and every user action
 * leaves as an `InstantEditEvent` through `onEvent`. `InstantEditScreen` creates the Android view
 * once and turns its crop callbacks into events. It also collects a flow of one-shot effects that
 * drive the view directly, such as saving the crop or forcing rotation or brightness. The outcome
 * of a save returns as another event.
 */
package syberia.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.resources2.R
import valdadex.components.compose.ProgressIndicator
import valdadex.components.compose.MediumText
import components.PrimaryButton
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import slider.SliderColors
import slider.StepSlider

/**
 * Shows a label, an icon and a `StepSlider` bound to `rotation`, with ticks at -180, -90, 0, 90
 * and 180. Each slider move sends a `RotateEvent` carrying the raw value and then runs the reset
 * action. The slider holds no value of its own, so the thumb only moves once the caller feeds a
 * new `rotation` back in.
 */
@Composable
private fun RotationSlider(
    rotation: Float,
    label: String,
    onRotationChange: (InstantEditEvent) -> Unit
) {
    // Starts false and is remembered for the life of this composable, so after the first press it
    // stays true across recompositions.
    var hasInteracted by remember { mutableStateOf(false) }
    // Nothing here reassigns these remembered values, so the ticks, step count, null range and
    // reset action stay the same for the slider's whole lifetime.
    val rotationTickList by remember { mutableStateOf(listOf(-180f, -90f, 0f, 90f, 180f)) }
    val rotationStepCount by remember { mutableStateOf(1) }
    val rotationRange by remember { mutableStateOf<ClosedFloatingPointRange<Float>?>(null) }
    val rotationResetAction by remember { mutableStateOf<() -> Unit>({}) }

    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.End
    ) {
        MediumText(text = label)
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_rotation),
                contentDescription = null,
                tint = MaterialTheme.appColors.iconTint
            )
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                val interactionSource = remember { MutableInteractionSource() }
                // Turns press interactions into observable state, so pressing the slider causes a
                // recomposition that reaches the check below.
                val isPressed by interactionSource.collectIsPressedAsState()
                // Stays true once the slider has been touched
                if (!hasInteracted && isPressed) {
                    // This writes state during composition, which schedules one more
                    // recomposition. The `!hasInteracted` guard makes sure the write happens at
                    // most once.
                    hasInteracted = true
                }
                // `snapThreshold` is 10 here, but the brightness slider leaves it at
                // `StepSlider`'s default, so the two sliders can snap differently.
                StepSlider(
                    value = rotation,
                    snapThreshold = 10,
                    onValueChange = { value ->
                        onRotationChange(RotateEvent(value))
                        rotationResetAction()
                    },
                    interactionSource = interactionSource,
                    hasInteracted = hasInteracted,
                    valueRange = rotationRange,
                    steps = rotationStepCount,
                    tickList = rotationTickList,
                    onResetClick = rotationResetAction,
                    colors = SliderColors(
                        trackColor = colorResource(R.color.slider_active_track),
                        inactiveTrackColor = colorResource(R.color.slider_inactive_track),
                    )
                )
            }
        }
    }
}

/**
 * Mirrors `RotationSlider`, with three differences: it sends `BrightnessEvent`, uses ticks at
 * -100, 0 and 100, and passes a step count of 0 instead of 1.
 */
@Composable
private fun BrightnessSlider(
    brightness: Float,
    label: String,
    onBrightnessChange: (InstantEditEvent) -> Unit
) {
    var hasInteracted by remember { mutableStateOf(false) }
    val brightnessTickList by remember { mutableStateOf(listOf(-100f, -0f, 100f)) }
    val brightnessStepCount by remember { mutableStateOf(0) }
    val brightnessRange by remember { mutableStateOf<ClosedFloatingPointRange<Float>?>(null) }
    val brightnessResetAction by remember { mutableStateOf<() -> Unit>({}) }

    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.End
    ) {
        MediumText(text = label)
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_brightness),
                contentDescription = null,
                tint = MaterialTheme.appColors.iconTint
            )
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                val interactionSource = remember { MutableInteractionSource() }
                // The press tracking works the same way as in the rotation slider: the first press
                // flips `hasInteracted`, and it never flips back.
                val isPressed by interactionSource.collectIsPressedAsState()
                // Stays true once the slider has been touched
                if (!hasInteracted && isPressed) {
                    hasInteracted = true
                }
                StepSlider(
                    value = brightness,
                    onValueChange = { value ->
                        onBrightnessChange(BrightnessEvent(value))
                        brightnessResetAction()
                    },
                    interactionSource = interactionSource,
                    hasInteracted = hasInteracted,
                    valueRange = brightnessRange,
                    steps = brightnessStepCount,
                    tickList = brightnessTickList,
                    onResetClick = brightnessResetAction,
                    colors = SliderColors(
                        trackColor = colorResource(R.color.slider_active_track),
                        inactiveTrackColor = colorResource(R.color.slider_inactive_track),
                    )
                )
            }
        }
    }
}

/**
 * The button fills the width and is disabled only while `isLoading`. When `isSaving` is true, a
 * small spinner is overlaid at the right end of the button, because the Box aligns its content
 * `CenterEnd`.
 */
@Composable
private fun DoneButton(isSaving: Boolean, isLoading: Boolean, onClick: (InstantEditEvent) -> Unit) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
        PrimaryButton(
            text = stringResource(R.string.done),
            onClick = { onClick(DoneClicked) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            enabled = !isLoading
        )
        // Saving and loading are separate flags, so the button stays clickable during a save
        // unless `isLoading` is also true.
        if (isSaving) {
            Row {
                ProgressIndicator(
                    modifier = Modifier.size(18.dp)
                )
                // Adds 32dp after the spinner so it sits inside the button's 16dp side padding
                // instead of touching the screen edge.
                Spacer(modifier = Modifier.width(32.dp))
            }
        }
    }
}

/**
 * A square box that hosts the remembered Android view. `factory` returns the existing instance, so
 * Compose attaches that same view rather than creating a new one. `update` runs after each
 * recomposition with the current state. As a result, `loadPhoto` can be called again with the same
 * photo when only other state fields have changed.
 */
@Composable
private fun CroppingView(
    modifier: Modifier = Modifier,
    instantEditView: InstantEditView2,
    state: InstantEditViewState
) {
    Box(
        modifier = modifier.aspectRatio(1f)
    ) {
        AndroidView(
            factory = { instantEditView },
            modifier = Modifier.fillMaxHeight(),
            update = { _ ->
                state.photo?.let { instantEditView.loadPhoto(it) }
            }
        )

        // A `Draft` load takes priority: the spinner is shown and the placeholder is suppressed
        // even if `showPlaceholder` is true.
        if (state.loadingState == LoadingState.Draft) {
            ProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.appColors.loadingIndicator
            )
        } else if (state.showPlaceholder) {
            Image(
                painter = painterResource(id = R.drawable.ic_image_placeholder),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(55.dp, 73.dp)
            )
        }
    }
}

/**
 * The outer column uses `SpaceBetween` to push the hint and Done button to the bottom, above a
 * 32dp bottom padding. The upper column takes all remaining height through `weight(1f)`. Inside
 * it, the crop area's own weight gives it whatever height the pager, sliders and spacers leave
 * over.
 */
@Composable
private fun InstantEditViewImpl(
    view: InstantEditView2,
    state: InstantEditViewState,
    onEvent: (InstantEditEvent) -> Unit
) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CroppingView(
                instantEditView = view,
                state = state,
                modifier = Modifier.weight(1f)
            )

            // Sits between the crop area and the sliders. The page counter and arrows therefore
            // stay directly under the image.
            PagerView(state = state, onEvent = onEvent)

            Spacer(modifier = Modifier.height(16.dp))

            RotationSlider(state.rotation, state.rotationLabel, onEvent)

            Spacer(modifier = Modifier.height(16.dp))

            BrightnessSlider(state.brightness, state.brightnessLabel, onEvent)

            Spacer(modifier = Modifier.height(16.dp))
        }

        Column {
            // The hint is limited to one line. A null `hintText` becomes an empty string, so the
            // 16dp spacer still reserves room whenever `shouldShowHint` is true.
            if (state.shouldShowHint) {
                RegularText(
                    text = state.hintText.orEmpty(),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            DoneButton(state.isSaving, state.isLoading, onEvent)
        }
    }
}

/**
 * The counter is drawn centered and only when `hasMorePages`. The arrows sit at the two edges of a
 * `SpaceBetween` row drawn over it.
 */
@Composable
private fun PagerView(state: InstantEditViewState, onEvent: (InstantEditEvent) -> Unit) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        if (state.hasMorePages) {
            MediumText(
                text = stringResource(R.string.page_counter, state.page, state.totalPages),
                color = MaterialTheme.appColors.textSecondary
            )
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While the previous page is loading, the left arrow is replaced by a spinner, so it
            // cannot be pressed again. Any other loading state keeps the arrow.
            when (state.loadingState) {
                LoadingState.Previous -> {
                    Row {
                        // The 20dp spacer before the spinner keeps it near where the arrow stood,
                        // away from the left edge.
                        Spacer(modifier = Modifier.width(20.dp))
                        ProgressIndicator(
                            modifier = Modifier.size(18.dp)
                        )
                    }
                }
                else -> {
                    // A disabled arrow is both dimmed to `ContentAlpha.disabled` and has `enabled`
                    // set to false.
                    val alpha = if (state.canNavigateBack) 1f else ContentAlpha.disabled
                    IconButton(
                        onClick = {
                            onEvent(PreviousPage)
                        },
                        modifier = Modifier.alpha(alpha = alpha),
                        enabled = state.canNavigateBack,
                    ) {
                        Icon(imageVector = Icons.Filled.KeyboardArrowLeft, contentDescription = null)
                    }
                }
            }

            // The same pattern applies on the right side: a `Next` load swaps the forward arrow
            // for a spinner, with the spacer placed after it to mirror the left side.
            when (state.loadingState) {
                LoadingState.Next -> {
                    Row {
                        ProgressIndicator(
                            modifier = Modifier.size(18.dp)
                        )
                        Spacer(modifier = Modifier.width(20.dp))
                    }
                }
                else -> {
                    val alpha = if (state.canNavigateForward) 1f else ContentAlpha.disabled
                    IconButton(
                        onClick = {
                            onEvent(NextPage)
                        },
                        modifier = Modifier.alpha(alpha = alpha),
                        enabled = state.canNavigateForward,
                    ) {
                        Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * Entry point that ties the Android crop view, the effect flow and the composable layout together
 * around one state object and one event sink.
 */
@Composable
internal fun InstantEditScreen(
    singleEvent: Flow<InstantEditEffect>,
    onEvent: (InstantEditEvent) -> Unit,
    state: InstantEditViewState,
) {
    val context = LocalContext.current
    // `remember` has no keys, so the view and its `events` lambda are created once. The lambda
    // keeps the `onEvent` passed on the first composition.
    val view = remember {
        InstantEditView2(context).apply {
            events = {
                when (it) {
                    is CropViewRotateEvent -> {
                        // Gesture rotation from the view comes back as the same `RotateEvent` the
                        // slider sends, so state handling does not need to know the source.
                        onEvent(RotateEvent(it.rotation))
                    }
                    is CropViewScaleEvent -> {
                        onEvent(ScaleEvent(it.scale))
                    }
                    is CropViewLoadComplete -> {
                        // Reports the view's rotation and scale once a load finishes, letting
                        // state bring the sliders in line with the loaded image.
                        onEvent(LoadCompleteEvent(it.rotation, it.scale))
                    }
                    CropViewTouchEvent -> {
                        // A crop-area touch carries no data, so it is reported only as a change
                        // marker.
                        onEvent(CropAreaChanged)
                    }
                    else -> Unit
                }
            }
        }
    }

    // Keyed on `Unit`, the collector starts once and runs for as long as this screen is composed.
    // With `collectLatest`, a new effect cancels the block still handling the previous one.
    LaunchedEffect(Unit) {
        singleEvent.collectLatest {
            when (it) {
                SaveCropEffect -> {
                    // The save result arrives through callbacks. Success sends `CropSuccess` with
                    // the URI and matrix JSON, and failure sends `ImageStateEvent` with the
                    // throwable.
                    view.saveCroppedImage(
                        { uri, matrixJson ->
                            onEvent(CropSuccess(uri, matrixJson))
                        },
                        { throwable ->
                            onEvent(ImageStateEvent(throwable))
                        }
                    )
                }
                is ForceRotateEvent -> {
                    // Forced effects push values from state into the view, the opposite direction
                    // to the view's own events.
                    view.rotateCrop(it.rotation)
                }
                is ForceBrightnessEvent -> {
                    view.setBrightness(it.brightness)
                }
            }
        }
    }

    // Renders the layout with the same remembered view, so `CroppingView` hosts the instance that
    // the effects above act on.
    InstantEditViewImpl(view, state, onEvent)
}
