package app.components.compose

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/**
 * The one-time-password field: up to six digits; [onValueChange] gets the digits and whether all
 * six are there.
 */
@Composable
fun OneTimePasswordTextField(
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: (String, Boolean) -> Unit,
) {
    OutlinedTextField(
        modifier = modifier,
        value = text,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        onValueChange = { value ->
            val digits = value.filter { it.isDigit() }.take(6)
            onValueChange(digits, digits.length == 6)
        },
    )
}
