/*
 * Wraps BasicTextField around a caller-owned TextFieldState. It applies the theme's selection
 * colours, text colour and cursor colour, and shows the `value` string as a placeholder through a
 * Material decoration box whose container draws nothing. Focus changes are kept in local state, so
 * focus is cleared when isKeyboardVisible() turns false while this field is focused. Handlers
 * given in the older KeyboardActions form are routed through onKeyboardAction by choosing the one
 * that matches keyboardOptions.imeAction.
 */
package components.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import designsystem.R
import valdadex.components.compose.MediumText
import valdadex.components.compose.isKeyboardVisible
import valdadex.components.compose.appColors

/**
 * The edited text lives only in `state`, and `value` is used only as placeholder text. A non-null
 * focusRequester is attached to the modifier so callers can move focus here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBasicTextField(
    modifier: Modifier = Modifier,
    state: TextFieldState,
    value: String = "",
    focusRequester: FocusRequester? = null,
    textAlign: TextAlign = TextAlign.Start,
    lineLimits: TextFieldLineLimits = TextFieldLineLimits.SingleLine,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    inputTransformation: InputTransformation? = null,
    enabled: Boolean = true,
) {
    CompositionLocalProvider(
        LocalTextSelectionColors provides MaterialTheme.appColors.textSelectionColors
    ) {
        // With no focusRequester the caller's modifier passes through unchanged. This result, not
        // the raw modifier, is what gets the onFocusChanged callback below.
        val requester = if (focusRequester == null) modifier else modifier.focusRequester(focusRequester)
        // It is remembered so it survives recomposition, written by onFocusChanged, and read by
        // the keyboard effect below.
        val (hasFocus, setHasFocus) = remember { mutableStateOf(false) }
        val focusManager = LocalFocusManager.current

        val keyboardVisible by isKeyboardVisible()
        // Drop the focus once the keyboard has been hidden
        LaunchedEffect(keyboardVisible) {
            if (!keyboardVisible) {
                // The effect restarts only when keyboardVisible changes, and it reads hasFocus as
                // it is at that moment. On first composition with the keyboard hidden, hasFocus is
                // still false, so nothing is cleared. Without this check, hiding the keyboard
                // would also take focus away from whichever other element holds it.
                if (hasFocus) {
                    focusManager.clearFocus()
                }
            }
        }

        BasicTextField(
            state = state,
            modifier = requester.onFocusChanged { setHasFocus(it.isFocused) },
            enabled = enabled,
            inputTransformation = inputTransformation,
            textStyle = TextStyle.Default.copy(
                color = MaterialTheme.appColors.textColor,
                textAlign = textAlign,
            ),
            keyboardOptions = keyboardOptions,
            onKeyboardAction = { performDefaultAction ->
                val scope = object : KeyboardActionScope {
                    // The imeAction argument is ignored, so a handler that calls
                    // defaultKeyboardAction still runs the platform default passed to
                    // onKeyboardAction.
                    override fun defaultKeyboardAction(imeAction: ImeAction) = performDefaultAction()
                }
                val action = when (keyboardOptions.imeAction) {
                    // Default and Unspecified share the Done handler. For example, imeAction =
                    // Default with only onDone set runs onDone. Actions not listed here give null,
                    // and a null handler falls back to the default action.
                    ImeAction.Done, ImeAction.Default, ImeAction.Unspecified -> keyboardActions.onDone
                    ImeAction.Go -> keyboardActions.onGo
                    ImeAction.Next -> keyboardActions.onNext
                    ImeAction.Previous -> keyboardActions.onPrevious
                    ImeAction.Search -> keyboardActions.onSearch
                    ImeAction.Send -> keyboardActions.onSend
                    else -> null
                }
                if (action != null) scope.action() else performDefaultAction()
            },
            lineLimits = lineLimits,
            cursorBrush = SolidColor(MaterialTheme.appColors.textColor),
            // The decoration box draws the placeholder text around the editing area
            decorator = TextFieldDecorator {
                // It is read from state on each decoration pass, so DecorationBox gets the current
                // text when deciding whether to show the placeholder.
                val uncopiedText = state.text.toString()
                // It is remembered so the same source is kept across recompositions of the
                // decorator.
                val interactionSource = remember { MutableInteractionSource() }
                TextFieldDefaults.DecorationBox(
                    value = uncopiedText,
                    innerTextField = it,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    placeholder = {
                        MediumText(
                            modifier = Modifier.fillMaxWidth(),
                            text = value,
                            textAlign = textAlign,
                            color = colorResource(R.color.text_placeholder),
                        )
                    },
                    container = {},
                )
            },
        )
    }
}
