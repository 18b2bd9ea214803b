/*
 * Renders a labelled single-row text input with a divider beneath it. When enabled, a clear button
 * leads the row and calls onClearClick; when disabled, a 16dp spacer takes its place, and the
 * divider's start inset follows the same flag (42dp versus 16dp). The text lives in the caller's
 * TextFieldState, and typed input is upper-cased for the current locale. The caller's
 * FocusRequester is attached to the field so focus can be moved into it from outside.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.allCaps
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import app.resources2.R

@Composable
fun BrandedTextInput(
    modifier: Modifier = Modifier,
    state: TextFieldState,
    focusRequester: FocusRequester,
    label: String = "",
    text: String = "",
    enabled: Boolean = false,
    onClearClick: () -> Unit = {})
{
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The enabled flag gates both the clear button and editing, so a disabled field offers
            // no way to clear it here.
            if(enabled) {
                BrandedIconButton(
                    painter = painterResource(R.drawable.ic_clear),
                    onClick = { onClearClick() }
                )
            }
            else {
                Spacer(
                    modifier = Modifier.width(16.dp)
                )
            }
            BrandedText(
                text = label
            )
            Spacer(
                modifier = Modifier.width(16.dp)
            )
            // The `text` parameter becomes this field's label, while `label` is drawn as the
            // BrandedText before it.
            BrandedBasicTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                state = state,
                label = text,
                inputTransformation = InputTransformation.allCaps(Locale.current),
                enabled = enabled
            )
        }

        BrandedDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = if(enabled) 42.dp else 16.dp,
                    end = 16.dp
                )
        )
    }
}
