package valdadex.components.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.R

/**
 * Comment text field composable
 *
 * @param modifier modify the layout or the behavior of this composable
 * @param value the input text to be shown in the text field
 * @param placeholder the optional placeholder to be displayed when the text field is in focus and the input text is empty
 * @param height the minimum height of the text field
 * @param visualTransformation transforms the visual representation of the input value
 * @param keyboardOptions software keyboard options that contain configuration such as KeyboardType and ImeAction
 * @param keyboardActions when the input service emits an IME action, the corresponding callback is called. Note that this IME action may differ from what you specified in ImeOptions.imeAction
 * @param singleLine when true, this text field becomes a single horizontally scrolling text field instead of wrapping onto multiple lines
 * @param maxLines the maximum height in terms of maximum number of visible lines
 * @param interactionSource the MutableInteractionSource representing the stream of Interactions for this text field. You can create and pass in your own remembered MutableInteractionSource if you want to observe Interactions and customize the appearance / behavior of this text field for different Interactions
 * @param focused holds whether the text field is focused; it drives the border and container colors
 * @param onValueChange the callback that is triggered when the input service updates the text. An updated text comes as a parameter of the callback
 */

@Composable
fun BrandedCommentField(
    modifier: Modifier = Modifier,
    value: String = "",
    placeholder: String = "",
    height: Dp = Dp.Unspecified,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        autoCorrect = true,
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Default
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    focused: MutableState<Boolean> = remember { mutableStateOf(false) },
    onValueChange: (String) -> Unit = {}
){
    val textColor = MaterialTheme.appColors.textPrimary
    // Selection highlight is the primary text colour at 20% alpha, so selected text stays readable
    // over its own tint.
    val selectionBackgroundColor = textColor.copy(alpha = 0.2f)
    val selectionHandleColor = colorResource(id = R.color.selection_handle)

    // The focused state is written by onFocusChanged and read for the border and container
    // colours, so a caller passing its own state sees and can drive the same value.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .onFocusChanged { focused.value = it.isFocused }
            .defaultMinSize(minHeight = height)
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .border(
                width = 1.dp,
                color = colorResource(id = if (focused.value) R.color.field_accent else R.color.field_border),
                shape = RectangleShape
            ),
        textStyle = LocalTextStyle.current.copy(
            color = textColor,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.font_regular)),
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        placeholder = {
            MediumText(
                modifier = Modifier,
                text = placeholder,
                color = colorResource(id = R.color.placeholder_text)
            )
        },
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        shape = RectangleShape,
        colors = TextFieldDefaults.colors(
            focusedTextColor = textColor,
            unfocusedTextColor = textColor,
            errorTextColor = textColor,
            focusedContainerColor = if (focused.value) colorResource(id = R.color.field_background) else colorResource(id = R.color.field_accent),
            unfocusedContainerColor = if (focused.value) colorResource(id = R.color.field_background) else colorResource(id = R.color.field_accent),
            errorContainerColor = if (focused.value) colorResource(id = R.color.field_background) else colorResource(id = R.color.field_accent),
            cursorColor = textColor,
            selectionColors = TextSelectionColors(
                handleColor = selectionHandleColor,
                backgroundColor = selectionBackgroundColor
            ),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    )
}
