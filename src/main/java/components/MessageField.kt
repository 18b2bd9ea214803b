package components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.placeCursorAtEnd
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.material3.ExperimentalMaterial3Api
import valdadex.components.compose.AppText
import valdadex.components.compose.ResultStatus
import valdadex.components.compose.appColors

/**
 * `MessageField`
 *
 * Beslutsregler:
 * - Vid fokus flyttas markören till slutet och fältet scrollar till botten
 * - Utan fokus scrollar fältet till början
 * - `suffix` visas under fältet om det anges
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessageField(
    modifier: Modifier = Modifier,
    state: TextFieldState = TextFieldState(),
    singleLine: Boolean = false,
    status: ResultStatus = ResultStatus.DEFAULT,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    maxLines: Int = Int.MAX_VALUE,
    placeholder: String = "",
    label: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        autoCorrectEnabled = true,
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.None,
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RectangleShape,
    testTag: String? = null,
    onFocusChange: (Boolean) -> Unit = {},
) {
    // The current theme text style is copied with the app's primary text color, a 14 sp size and
    // the regular font resource; every other attribute from LocalTextStyle is kept.
    val textStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.appColors.textPrimary,
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.regular)),
    )
    // textColor is reused for the field text, the decoration's focused, unfocused and error text
    // colors and the normal cursor color, so all of them follow textStyle.
    val textColor = textStyle.color
    // isFocused holds the last focus value seen, starting at false, so the focus handler can tell
    // a real change from a repeated event with the same value.
    var isFocused by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
    ) {
        // One scroll state is shared by the focus handler, which scrolls it, and BasicTextField,
        // which receives it as scrollState; the two must use the same instance for the focus
        // scrolling to move the visible text.
        val scroll = rememberScrollState()

        // fieldModifier is built once here, and the optional test tag is appended to it where
        // BasicTextField is called.
        val fieldModifier = Modifier
            .onFocusChanged { focusState ->
                val changed = isFocused != focusState.isFocused
                // changed is computed before isFocused is overwritten; if these two lines were
                // swapped, changed would always be false and the callback would never fire.
                isFocused = focusState.isFocused
                if (changed) {
                    // onFocusChange fires only on a transition, for example false to true, and not
                    // on repeated events that report the same value.
                    onFocusChange(focusState.isFocused)
                }
                // The cursor and scroll work below runs on every focus event, changed or not, so a
                // repeated focused event schedules it again.
                if (focusState.isFocused) {
                    // Fokus: markören till slutet, scrolla till botten
                    CoroutineScope(Dispatchers.Default).launch {
                        // The coroutine waits 250 milliseconds before it edits the state, so the
                        // cursor move and the scroll run after that pause rather than inside the
                        // focus callback.
                        delay(250)
                        // placeCursorAtEnd inside state.edit collapses any selection to the end of
                        // the text; on empty text the cursor lands at index 0.
                        state.edit { placeCursorAtEnd() }
                        // maxValue is the largest scroll offset; when the content fits in the
                        // viewport it is 0, so nothing moves.
                        scroll.scrollTo(scroll.maxValue)
                    }
                } else {
                    // Scrolla till början
                    CoroutineScope(Dispatchers.Default).launch {
                        // Offset 0 brings the start of the text back into view after focus leaves.
                        scroll.scrollTo(0)
                    }
                }
            }
            .fillMaxWidth()

        BasicTextField(
            state = state,
            modifier = if (testTag != null) fieldModifier.testTag(testTag) else fieldModifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle.merge(TextStyle(color = textColor)),
            keyboardOptions = keyboardOptions,
            // The caller's action for the IME action runs; without one the default action does.
            onKeyboardAction = { performDefaultAction ->
                val action = when (keyboardOptions.imeAction) {
                    // Each IME action picks the matching KeyboardActions handler; any other
                    // action, including the None set by the default keyboardOptions, yields null.
                    ImeAction.Done -> keyboardActions.onDone
                    ImeAction.Go -> keyboardActions.onGo
                    ImeAction.Next -> keyboardActions.onNext
                    ImeAction.Previous -> keyboardActions.onPrevious
                    ImeAction.Search -> keyboardActions.onSearch
                    ImeAction.Send -> keyboardActions.onSend
                    else -> null
                }
                if (action != null) {
                    // The handler gets a scope whose defaultKeyboardAction ignores its imeAction
                    // argument and runs performDefaultAction, so a caller asking for the default
                    // gets the field's own default for the configured action.
                    action(object : KeyboardActionScope {
                        override fun defaultKeyboardAction(imeAction: ImeAction) = performDefaultAction()
                    })
                } else {
                    performDefaultAction()
                }
            },
            lineLimits = if (singleLine) TextFieldLineLimits.SingleLine else TextFieldLineLimits.MultiLine(maxHeightInLines = maxLines),
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colorResource(R.color.cursor)),
            // The shown text goes through visualTransformation, so a password mask hides it.
            // A change that keeps the length is applied per character so the cursor keeps its place.
            outputTransformation = remember(visualTransformation) {
                // Keying remember on visualTransformation rebuilds the output transformation only
                // when a different transformation object is passed in.
                OutputTransformation {
                    // The whole buffer is run through the VisualTransformation filter, and only
                    // the resulting plain text is used.
                    val shown = visualTransformation.filter(AnnotatedString(toString())).text.text
                    if (shown.length == length) {
                        // For example, a mask that turns "abc" into "•••" keeps the length at 3,
                        // so each differing character is replaced in place, one at a time.
                        shown.forEachIndexed { i, c -> if (c != charAt(i)) replace(i, i + 1, c.toString()) }
                    } else {
                        // When the lengths differ, for example with a transformation that inserts
                        // separators, the whole buffer is replaced in one step.
                        replace(0, length, shown)
                    }
                }
            },
            decorator = object : TextFieldDecorator {
                // The decorator wraps the inner field in Material's DecorationBox, which draws the
                // container, indicator, label, placeholder and icons around it.
                @Composable
                override fun Decoration(innerTextField: @Composable () -> Unit) {
                    // errorColor affects the cursor, indicator and trailing icon only while
                    // isError is true, which happens only when status is ResultStatus.ERROR.
                    val errorColor = colorResource(R.color.error)
                    val containerColor = MaterialTheme.appColors.fieldBackground
                    // DecorationBox reads value, after applying visualTransformation, to decide
                    // whether the field is empty; that decides when the placeholder shows and
                    // where the label sits.
                    TextFieldDefaults.DecorationBox(
                        value = state.text.toString(),
                        innerTextField = {
                            CompositionLocalProvider(
                                LocalTextSelectionColors provides MaterialTheme.appColors.textSelectionColors
                            ) {
                                // The inner field gets at least 48 dp of height and 2 dp of bottom
                                // padding, so an empty or one-line field keeps a fixed minimum
                                // size.
                                Column(
                                    modifier = Modifier
                                        .padding(bottom = 2.dp)
                                        .heightIn(min = 48.dp)
                                        .fillMaxWidth()
                                ) {
                                    innerTextField()
                                }
                            }
                        },
                        enabled = enabled,
                        singleLine = singleLine,
                        visualTransformation = visualTransformation,
                        interactionSource = interactionSource,
                        isError = status == ResultStatus.ERROR,
                        label = label,
                        placeholder = {
                            Column(
                                modifier = Modifier
                                    .heightIn(min = 48.dp)
                                    .fillMaxWidth()
                            ) {
                                // The placeholder uses the same 48 dp minimum height as the inner
                                // field, so showing or hiding it does not change the height; with
                                // the default empty string it shows empty text.
                                AppText(
                                    modifier = Modifier,
                                    text = placeholder,
                                    color = colorResource(R.color.placeholder),
                                )
                            }
                        },
                        leadingIcon = leadingIcon,
                        trailingIcon = if (trailingIcon != null) {
                            { trailingIcon() }
                        } else {
                            // A missing trailing icon is passed as null rather than an empty
                            // lambda, so DecorationBox reserves no trailing slot.
                            null
                        },
                        shape = shape,
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = textColor,
                            unfocusedTextColor = textColor,
                            errorTextColor = textColor,
                            focusedContainerColor = containerColor,
                            unfocusedContainerColor = containerColor,
                            disabledContainerColor = containerColor,
                            errorContainerColor = containerColor,
                            cursorColor = textColor,
                            errorCursorColor = errorColor,
                            focusedIndicatorColor = MaterialTheme.appColors.focusedBorder,
                            unfocusedIndicatorColor = MaterialTheme.appColors.unfocusedBorder,
                            errorIndicatorColor = errorColor,
                            errorTrailingIconColor = errorColor,
                        ),
                        contentPadding = contentPadding,
                    )
                }
            },
            scrollState = scroll,
        )

        // The suffix is placed under the text field, after a 4 dp gap, and only when one is
        // supplied; otherwise the Column holds just the field.
        if (suffix != null) {
            Spacer(modifier = Modifier.height(4.dp))
            suffix()
        }
    }
}
