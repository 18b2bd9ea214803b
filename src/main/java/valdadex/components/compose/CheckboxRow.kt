package valdadex.components.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Composable representing a Checkbox with 2 lines of text displayed
 *
 * @param [checked] Checkbox is checked
 * @param [onCheckedChange] Checkbox checked state changes
 * @param [modifier] Modifier
 * @param [text] Text displayed right of checkbox
 * @param [annotatedText] Annotated text to display right of checkbox
 * @param [onClick] Click Listener to invoke when the text is clicked; if null, the checkbox is toggled instead
 * @param [enabled] Checkbox and text click are enabled
 * @param [showDescription] Show description text or not, if true, displays [description]text
 * @param [description] Description text to be displayed below the checkbox
 * */
@Composable
fun CheckboxRow(
    checked: Boolean,
    onCheckedChange: (checked: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    annotatedText: AnnotatedString? = null,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    showDescription: Boolean = false,
    description: String? = null,
) {
    // Shows the description only when description is non-null and showDescription is true. A null
    // description ignores the flag.
    Column(modifier = modifier) {
        // IntrinsicSize.Min sizes the row's height to its tallest child, so the text box stays
        // level with the checkbox.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = if (checked) {
                            MaterialTheme.appColors.checkbox.checkedBorderColor
                        } else {
                            MaterialTheme.appColors.checkbox.uncheckedBorderColor
                        },
                        shape = RectangleShape
                    )
                    .size(20.dp),
                enabled = enabled,
                colors = MaterialTheme.appColors.checkbox
            )
            // The 8dp spacer and the 8dp start padding below add up to a 16dp gap. Padding comes
            // before clickable, so none of that gap responds to taps.
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .applyIf(enabled) {
                        clickable {
                            // invoke() returns Unit, which is non-null, so the toggle runs only
                            // when onClick is null. It sends !checked; checked changes only if the
                            // caller stores the new value.
                            onClick?.invoke() ?: run { onCheckedChange(checked.not()) }
                        }
                    }
            ) {
                BoldText(text = text, annotatedText = annotatedText)
            }
        }
        description?.let {
            if (showDescription) {
                Spacer(modifier = Modifier.height(16.dp))
                BoldText(
                    text = it,
                    color = MaterialTheme.appColors.onSurface,
                    fontSize = 12.sp
                )
            }
        }
    }
}
