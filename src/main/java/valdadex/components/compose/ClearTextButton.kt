package valdadex.components.compose

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The clear ("x") button of a text field: shown only while [visible]; a tap calls [onClick]. */
@Composable
fun ClearTextButton(visible: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    if (!visible) return
    Icon(
        imageVector = Icons.Filled.Clear,
        contentDescription = null,
        tint = MaterialTheme.extendedColors.textPrimary,
        modifier = modifier.clickable(onClick = onClick),
    )
}
