package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import app.components.compose.AppOutlinedButtonSecondary
import valdadex.components.compose.RegularText

/** Regular body text set in italics. */
@Composable
fun ItalicText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    RegularText(text = text, modifier = modifier, color = color, style = TextStyle(fontStyle = FontStyle.Italic))

/** Secondary outlined button; [small] gives the low button with the smaller label. */
@Composable
fun OutlinedButtonSecondary(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, small: Boolean = false) =
    AppOutlinedButtonSecondary(modifier = modifier, text = text, onClick = onClick, outlined = small)

/** The registration form field: [label] while empty, [errorMessage] under it, [status] its look. */
@Composable
fun AppTextField(
    modifier: Modifier,
    status: valdadex.components.compose.ResultStatus,
    value: String,
    label: String,
    errorMessage: String,
    keyboardOptions: androidx.compose.foundation.text.KeyboardOptions = androidx.compose.foundation.text.KeyboardOptions.Default,
    keyboardActions: androidx.compose.foundation.text.KeyboardActions = androidx.compose.foundation.text.KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    onInputChanged: (String) -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
) = valdadex.components.compose.AppTextField(
    textField = value,
    label = label,
    modifier = modifier,
    status = status,
    infoMessage = errorMessage,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    onTextFieldChange = onInputChanged,
    onFocusChange = onFocusChanged,
)
