/*
 * Builds the app's text input fields on top of BasicTextField, with a Material3 DecorationBox
 * drawn around the input. compactTextField is the shared base, and the other three functions feed
 * it styles, colors and slot content. textField maps a ResultStatus to an error state, a success
 * icon and red supporting text. dropDownTextField is textField with a clickable selector in the
 * leading slot. searchField styles the base on its own and can turn the whole field into a button.
 * Both textField and searchField keep a remembered focus flag so their onFocusChanged callback
 * fires only when focus really flips.
 */
package valdadex.components.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R

/**
 * Takes the same parameters as a Material3 TextField, plus a test tag, padding and height. The
 * same value, visualTransformation, interactionSource, enabled and singleLine are passed to both
 * BasicTextField and DecorationBox, and they must match: the decoration reads them to decide when
 * the placeholder shows and which focus or error colors to use. supportingText is not given to
 * DecorationBox. It is drawn under the field instead, so it sits outside the shape and container
 * color.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun compactTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = TextFieldDefaults.shape,
    colors: TextFieldColors = TextFieldDefaults.colors(),
    testTag: String? = null,
    verticalPadding: Dp = 0.dp,
    horizontalPadding: Dp = 16.dp,
    minHeight: Dp = 40.dp
) {
    val textColor = textStyle.color
    val style = textStyle.merge(TextStyle(color = textColor))

    // The Column only has a minimum size: TextFieldDefaults.MinWidth wide and minHeight tall. It
    // grows taller when supporting content is placed below the field.
    Column(
        modifier = modifier.defaultMinSize(minWidth = TextFieldDefaults.MinWidth, minHeight = minHeight)
    ) {
        // The input gets exactly minHeight, not a minimum, so it does not grow as more lines are
        // typed. With the defaults it is 40.dp tall with 16.dp horizontal and 0.dp vertical
        // content padding.
        val fieldModifier = Modifier.fillMaxWidth().height(minHeight)
        // The test tag is added only when one is given, so untagged fields keep the plain
        // modifier. The cursor is painted with text_primary, whatever colors are passed.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = if (testTag != null) fieldModifier.testTag(testTag) else fieldModifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = style,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colorResource(R.color.text_primary)),
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    isError = isError,
                    label = label,
                    placeholder = placeholder,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon,
                    shape = shape,
                    colors = colors,
                    contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding)
                )
            }
        )
        // Supporting content is drawn below the field
        if (supportingText != null) {
            // There is a 4.dp gap before the supporting content, added whenever the lambda is
            // non-null. textField always passes a lambda, so its fields always reserve this gap,
            // even when the supporting string is empty.
            Spacer(modifier = Modifier.height(4.dp))
            supportingText()
        }
    }
}

/**
 * Forwards everything to textField and fills the leading slot with a selector. Trailing icon, test
 * tag, padding and height are not forwarded, so textField's defaults apply: a single line, 35.dp
 * tall, and a trailing icon only in the SUCCESS state.
 */
@Composable
fun dropDownTextField(
    modifier: Modifier = Modifier,
    state: ResultStatus = ResultStatus.DEFAULT,
    value: String = "",
    placeholder: String = "",
    supportingText: String = "",
    dropDownText: String = "",
    placeholderStartPadding: Dp = 0.dp,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    onExpand: () -> Unit = {}
) {
    textField(
        modifier = modifier,
        state = state,
        value = value,
        placeholder = placeholder,
        supportingText = supportingText,
        placeholderStartPadding = placeholderStartPadding,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        leadingIcon = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Clickable selector with text, arrow and a vertical divider
                Row(
                    modifier = Modifier.plainClickable { onExpand() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Inside the clickable row the pieces are 16.dp, text, 8.dp, arrow, 8.dp and
                    // then a 1.dp × 21.dp divider. Any tap in that stretch calls onExpand.
                    Spacer(modifier = Modifier.width(16.dp))
                    AppText(text = dropDownText)
                    Spacer(modifier = Modifier.width(8.dp))
                    // The arrow has no content description, so accessibility services skip it and
                    // announce only the dropdown text.
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_down),
                        contentDescription = null,
                        tint = MaterialTheme.appColors.outline
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Divider(
                        modifier = Modifier.height(21.dp).width(1.dp),
                        color = MaterialTheme.appColors.outline
                    )
                }
                // This spacer sits outside the clickable row. Taps in the 16.dp gap between the
                // divider and the typed text do not call onExpand.
                Spacer(modifier = Modifier.width(16.dp))
            }
        },
        onValueChange = onValueChange,
        onFocusChanged = onFocusChanged
    )
}

/**
 * Gives a single-line field with a search icon, a localized placeholder and the Search IME action,
 * which calls onSearch. When onClick is given, the field is disabled and acts as a button: taps
 * call onClick and no keyboard input is taken.
 */
@Composable
fun searchField(
    modifier: Modifier = Modifier,
    value: String = "",
    onValueChange: (String) -> Unit = {},
    onSearch: () -> Unit = {},
    onClick: (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    onFocusChanged: (Boolean) -> Unit = {}
) {
    val textColor = colorResource(R.color.text_primary)
    val errorColor = colorResource(R.color.error)
    // The last known focus state, kept across recompositions. It is compared before being updated
    // so the callback can tell a real change from a repeat.
    val (isFocused, setFocused) = remember { mutableStateOf(false) }

    CompositionLocalProvider(LocalTextSelectionColors provides MaterialTheme.appColors.textSelectionColors) {
        // Trace: the first report while unfocused (false vs false) calls nothing. Gaining focus
        // (false → true) calls onFocusChanged(true) once. A repeated true report is ignored.
        val focusModifier = modifier.onFocusChanged {
            val changed = isFocused != it.isFocused
            setFocused(it.isFocused)
            if (changed) {
                onFocusChanged(it.isFocused)
            }
        }
        // This is null when there is no onClick, and the next line then chains an empty Modifier,
        // leaving only the focus handling.
        val clickModifier = onClick?.let { Modifier.plainClickable { it() } }
        val fieldModifier = focusModifier.then(clickModifier ?: Modifier)
        val style = LocalTextStyle.current.copy(
            color = textColor,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.search_field_font))
        )
        // The container is field_background in every state, including disabled, so the button mode
        // looks the same as the editable one. The indicator line is transparent except in the
        // error state.
        val fieldColors = TextFieldDefaults.colors(
            focusedTextColor = textColor,
            unfocusedTextColor = textColor,
            errorTextColor = textColor,
            focusedContainerColor = colorResource(R.color.field_background),
            unfocusedContainerColor = colorResource(R.color.field_background),
            disabledContainerColor = colorResource(R.color.field_background),
            errorContainerColor = colorResource(R.color.field_background),
            cursorColor = textColor,
            errorCursorColor = errorColor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = errorColor,
            errorTrailingIconColor = errorColor
        )

        // The field is only editable when it does not act as a button
        compactTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = fieldModifier,
            enabled = onClick == null,
            textStyle = style,
            placeholder = { AppText(text = stringResource(R.string.search_placeholder)) },
            leadingIcon = {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_search),
                    contentDescription = stringResource(R.string.search),
                    modifier = Modifier.size(16.dp),
                    tint = textColor
                )
            },
            trailingIcon = trailingIcon,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch() }),
            singleLine = true,
            shape = RectangleShape,
            colors = fieldColors,
            minHeight = 42.dp
        )
    }
}

/**
 * Maps the ResultStatus to visuals. ERROR turns on the Material error colors, and SUCCESS shows a
 * success icon in the trailing slot. Any non-empty supportingText is shown in the error color in
 * every state. The field is always enabled, since enabled is not passed down to compactTextField.
 */
@Composable
fun textField(
    modifier: Modifier = Modifier,
    state: ResultStatus = ResultStatus.DEFAULT,
    value: String = "",
    placeholder: String = "",
    supportingText: String = "",
    placeholderStartPadding: Dp = 0.dp,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    testTag: String? = null,
    verticalPadding: Dp = 0.dp,
    horizontalPadding: Dp = 16.dp,
    minHeight: Dp = 35.dp,
    singleLine: Boolean = true
) {
    // Only ERROR counts as an error. DEFAULT, SUCCESS and any other status draw the normal colors.
    val isError = state == ResultStatus.ERROR
    val textColor = colorResource(R.color.text_primary)
    val focusedBorderColor = colorResource(R.color.border_focused)
    val borderColor = colorResource(R.color.border)
    val errorColor = colorResource(R.color.error)
    // This has the same role as in searchField: the remembered focus state lets the modifier below
    // call onFocusChanged only on a real change.
    val (isFocused, setFocused) = remember { mutableStateOf(false) }

    CompositionLocalProvider(LocalTextSelectionColors provides MaterialTheme.appColors.textSelectionColors) {
        val focusModifier = modifier.onFocusChanged {
            val changed = isFocused != it.isFocused
            setFocused(it.isFocused)
            if (changed) {
                onFocusChanged(it.isFocused)
            }
        }
        // The caller's modifier keeps the focus listener, and the style overrides the local text
        // style with text_primary, 14.sp and the text field font.
        val style = LocalTextStyle.current.copy(
            color = textColor,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.text_field_font))
        )
        // The indicator line is border when unfocused, border_focused when focused and error in
        // the error state. The container stays field_background in each of these.
        val fieldColors = TextFieldDefaults.colors(
            focusedTextColor = textColor,
            unfocusedTextColor = textColor,
            errorTextColor = textColor,
            focusedContainerColor = colorResource(R.color.field_background),
            unfocusedContainerColor = colorResource(R.color.field_background),
            errorContainerColor = colorResource(R.color.field_background),
            cursorColor = textColor,
            errorCursorColor = errorColor,
            focusedIndicatorColor = focusedBorderColor,
            unfocusedIndicatorColor = borderColor,
            errorIndicatorColor = errorColor,
            errorTrailingIconColor = errorColor
        )

        // The placeholder is a secondary-color text, shifted by placeholderStartPadding plus 2.dp
        // from the top. It lines up the placeholder with the input when a leading slot such as the
        // dropdown selector is present.
        compactTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = focusModifier,
            textStyle = style,
            placeholder = {
                AppText(
                    modifier = Modifier.padding(start = placeholderStartPadding, top = 2.dp),
                    text = placeholder,
                    color = colorResource(R.color.text_secondary)
                )
            },
            leadingIcon = leadingIcon,
            trailingIcon = {
                // A custom trailing icon wins unless the state shows its own icon
                if (trailingIcon != null && state != ResultStatus.SUCCESS) {
                    // For example, with a custom icon and state DEFAULT or ERROR, the custom icon
                    // is shown here. With state SUCCESS the custom icon is dropped, and the
                    // success icon below is drawn instead.
                    trailingIcon()
                } else {
                    // Only SUCCESS maps to an icon, so with no custom icon and any other state the
                    // trailing slot stays empty.
                    val iconRes = when (state) {
                        ResultStatus.SUCCESS -> R.drawable.ic_success
                        else -> null
                    }
                    if (iconRes != null) {
                        Icon(
                            painter = painterResource(iconRes),
                            contentDescription = null,
                            tint = textColor
                        )
                    }
                }
            },
            supportingText = {
                if (supportingText.isNotEmpty()) {
                    // An empty string draws no text, but the 4.dp gap from compactTextField still
                    // appears because this lambda is never null.
                    AppText(text = supportingText, color = errorColor, fontSize = 12.sp)
                }
            },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            shape = RectangleShape,
            colors = fieldColors,
            testTag = testTag,
            verticalPadding = verticalPadding,
            horizontalPadding = horizontalPadding,
            minHeight = minHeight
        )
    }
}
