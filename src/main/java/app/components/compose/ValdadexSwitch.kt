package app.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A settings row: optional leading content, the label filling the row, and the switch at the end.
 * [starting]/[isOn] and [onToggle] are the same as [checked] and [onCheckedChange].
 */
@Composable
fun ValdadexSwitch(
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    checked: Boolean = false,
    starting: Boolean = checked,
    isOn: Boolean = starting,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
    onToggle: (Boolean) -> Unit = onCheckedChange,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        leadingContent?.invoke()
        Box(modifier = Modifier.weight(1f)) { label?.invoke() }
        Switch(checked = isOn, onCheckedChange = onToggle, enabled = enabled)
    }
}

/** A row with the [leading] content filling the row and the switch at the end. */
@Composable
fun AppSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    leading: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Box(modifier = Modifier.weight(1f)) { leading() }
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
