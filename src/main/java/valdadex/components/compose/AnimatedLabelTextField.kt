/*
 * A Compose text field whose label sits over the empty input area until the field gains focus or
 * holds text, and then slides up above it. The label's measured height sets how far the input is
 * pushed down. A local focus flag, updated from the field's focus events, drives three animations
 * together: the label's offset, the background's alpha and the indicator line's color. Edits pass
 * through a transformation that cuts them to maxLength before they reach the state, and a clear
 * button shows only while the field is focused and non-empty.
 */
package valdadex.components.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.byValue
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R

/**
 * The caller may pass its own TextFieldState to read or change the text from outside; with the
 * default maxLength of Int.MAX_VALUE, no proposed text can be longer, so nothing is ever cut.
 */
@Composable
fun AnimatedLabelTextField(
    label: String,
    modifier: Modifier = Modifier,
    state: TextFieldState = rememberTextFieldState(""),
    maxLength: Int = Int.MAX_VALUE,
    onMaxLengthReached: () -> Unit = { },
    onFocusChange: (Boolean) -> Unit = { },
    textMeasurer: TextMeasurer = rememberTextMeasurer(),
    lineLimits: TextFieldLineLimits = TextFieldLineLimits.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    textSelectionColors: TextSelectionColors = MaterialTheme.extendedColors.textSelectionColors,
    cursorBrush: Brush = SolidColor(MaterialTheme.extendedColors.textPrimary),
) {
    // Label attributes
    val labelStyle = MaterialTheme.typography.bodyMedium
    // The measurer reports sizes in pixels, so the current density is needed to turn them into Dp.
    val density = LocalDensity.current

    // Measured size of the label, used to place the input below it
    val labelSize = remember(label) {
        // Keyed only on label, so the measurement is reused until the label string changes, even
        // if labelStyle or density change.
        val size = textMeasurer.measure(label, labelStyle).size
        // For example, a label 40 px tall at density 2.0 becomes 20.dp.
        with(density) { DpSize(size.width.toDp(), size.height.toDp()) }
    }

    // Keeps the ambient style's other attributes and replaces only color, size and font.
    val textStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.extendedColors.textPrimary,
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.regular)),
    )

    // Focus state for managing label animation
    var isFocused by remember { mutableStateOf(false) }

    // BasicTextField reads its selection handle and highlight colors from this composition local,
    // so providing it here applies textSelectionColors to this field alone.
    CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
        BasicTextField(
            state = state,
            modifier = modifier
                .fillMaxWidth()
                .onFocusChanged {
                    // Stored so that the label, background, clear button and indicator recompose
                    // when focus moves.
                    isFocused = it.isFocused
                    onFocusChange(it.isFocused) // Notify focus change
                },
            // Cuts the input down to maxLength and reports when that happens
            inputTransformation = InputTransformation.byValue { _, proposed ->
                if (proposed.length > maxLength) {
                    // Runs on every edit that would pass the limit: with maxLength 5, pasting
                    // "abcdefg" stores "abcde" and calls this once; typing further calls it again
                    // on each keystroke.
                    onMaxLengthReached()
                    proposed.substring(0, maxLength)
                } else {
                    // Edits within the limit are kept as proposed.
                    proposed
                }
            },
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            lineLimits = lineLimits,
            cursorBrush = cursorBrush,
            decorator = object : TextFieldDecorator {
                /**
                 * Draws the label, the input with its clear button and the indicator line
                 * around the inner text field.
                 */
                @Composable
                override fun Decoration(innerTextField: @Composable () -> Unit) {
                    val labelPadding = 4.dp // Fixed padding between label and text field
                    // Distance from the top of the decoration to the input box, e.g. a 20.dp label
                    // gives 24.dp.
                    val inputTopPadding = labelSize.height + labelPadding

                    // The label and the input box overlap in this Box, so the label can move down
                    // into the input's area.
                    Box {
                        // Label sits inside the field while it is empty and unfocused
                        val labelOffset by animateDpAsState(
                            targetValue = if (!isFocused && state.text.isBlank()) inputTopPadding else 0.dp,
                            label = "app_animated_label_textfield_label_offset_animation",
                        )
                        // At an offset of inputTopPadding the label lands on the input box's top
                        // edge and reads as a placeholder; at 0 it sits above the input.
                        LabelText(
                            label,
                            Modifier
                                .offset(y = labelOffset)
                                .padding(bottom = labelPadding),
                        )

                        // The background fades out while the label rests inside, so the field
                        // looks like bare text until it is focused or filled.
                        val backgroundAlpha by animateFloatAsState(
                            targetValue = if (!isFocused && state.text.isBlank()) 0f else 1f,
                            label = "app_animated_label_textfield_background_alpha_animation",
                        )

                        // Text Field Content
                        Box(
                            modifier = Modifier
                                .padding(top = inputTopPadding)
                                .background(
                                    MaterialTheme.extendedColors.textFieldBackground.copy(alpha = backgroundAlpha)
                                )
                                .fillMaxWidth(),
                        ) {
                            // Text and clear button share one row, padded inside the background.
                            Row(
                                modifier = Modifier
                                    .padding(vertical = 8.dp)
                                    .padding(start = 8.dp, end = 4.dp),
                            ) {
                                // The weight gives the text all the width the clear button leaves.
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(end = 4.dp),
                                ) {
                                    innerTextField()
                                }

                                // Clear Text Button
                                val shouldShowClearText = state.text.isNotEmpty() && isFocused // Show clear text if there's text and focus
                                // The bound reference empties the shared state, which then sends
                                // the label back inside once focus is also lost.
                                ClearTextButton(
                                    shouldShowClearText,
                                    state::clearText,
                                    Modifier
                                        .padding(horizontal = 4.dp)
                                        .size(16.dp),
                                )
                            }

                            // Indicator line at the bottom
                            val indicatorColor by animateColorAsState(
                                targetValue = if (isFocused) {
                                    MaterialTheme.extendedColors.indicatorFocused
                                } else {
                                    MaterialTheme.extendedColors.indicatorUnfocused
                                },
                                label = "app_animated_label_textfield_indicator_color_animation",
                            )
                            // Aligned to the bottom of the content Box, so the 1.dp line sits
                            // inside the row's bottom padding, not below the field.
                            Spacer(
                                modifier = Modifier
                                    .height(1.dp)
                                    .align(Alignment.BottomCenter)
                                    .fillMaxWidth()
                                    .background(indicatorColor),
                            )
                        }
                    }
                }
            },
        )
    }
}
