package valdadex.components.compose

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The form text field of the login screens: [label] is shown while the field is empty, [infoMessage]
 * under it, and [status] picks the error colours or the success icon (none: the default look).
 */
@Composable
fun AppTextField(
    textField: String,
    label: String,
    modifier: Modifier = Modifier,
    status: ResultStatus? = null,
    infoMessage: String = "",
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    testId: String? = null,
    onTextFieldChange: (String) -> Unit = {},
    onFocusChange: (Boolean) -> Unit = {},
) = valdadex.components.compose.textField(
    modifier = modifier,
    state = status ?: ResultStatus.DEFAULT,
    value = textField,
    placeholder = label,
    supportingText = infoMessage,
    visualTransformation = visualTransformation,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    onValueChange = onTextFieldChange,
    onFocusChanged = onFocusChange,
    testTag = testId,
)
