/*
 * Renders a full-width password field whose text is owned by the caller, which passes the value in
 * and gets each edit back through onValueChange. Only whether the password is shown is kept
 * locally. Tapping the trailing icon flips that flag, which switches the field between masked and
 * plain display. The isError flag sets the icon, background, cursor and text colors together.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.resources2.R

/**
 * With the defaults, a call that passes only onValueChange shows an empty, masked field that is
 * not in the error state.
 */
@Composable
fun ValdadexPasswordInput(
    isError: Boolean = false,
    value: String = "",
    placeholder: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit,
) {
    // The flag lives only while this composable is in composition, so the field is masked again
    // when it re-enters. Callers can neither set nor read it.
    var isPasswordVisible by remember { mutableStateOf(false) }

    // The field shows only the value passed in, so typing has no visible effect unless the caller
    // feeds the new text back from onValueChange.
    TextField(
        value = value,
        modifier = Modifier.fillMaxWidth(),
        placeholder = {
            MediumText(
                text = placeholder,
                color = colorResource(R.color.placeholder_text),
            )
        },
        trailingIcon = {
            IconButton(onClick = { isPasswordVisible = !isPasswordVisible }) {
                // The icon follows the error state, not the visibility state
                Icon(
                    painter = painterResource(
                        if (isError) {
                            R.drawable.ic_password_toggle_error
                        } else {
                            R.drawable.ic_password_toggle
                        },
                    ),
                    contentDescription = null,
                )
            }
        },
        isError = isError,
        visualTransformation = if(isPasswordVisible) {
            VisualTransformation.None
        } else {
            // Masking changes only what is drawn; onValueChange still receives the unmasked text.
            PasswordVisualTransformation()
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = TextFieldDefaults.textFieldColors(
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            backgroundColor = colorResource(if (isError) R.color.error_background else R.color.input_background),
            cursorColor = colorResource(if (isError) R.color.error else R.color.input_text),
            textColor = colorResource(if (isError) R.color.error else R.color.input_text),
            errorIndicatorColor = colorResource(R.color.error),
            errorCursorColor = colorResource(R.color.error),
            errorTrailingIconColor = colorResource(R.color.error),
        ),
        onValueChange = onValueChange,
    )
}
