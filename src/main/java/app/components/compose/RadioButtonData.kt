package app.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** One option of a radio button group; [id] is what the group reports when it is picked. */
data class RadioButtonData(
    val id: String,
    val text: String,
    val enabled: Boolean = true,
) {
    val label: String get() = text
}

@Composable
fun radioButtonGroup(
    modifier: Modifier = Modifier,
    items: List<RadioButtonData>,
    selectedId: String = "",
    showDividers: Boolean = false,
    emphasized: Boolean = false,
    onSelect: (String) -> Unit = {},
) = kd.radioButtonGroup(modifier, items, selectedId, showDividers, emphasized, onSelect)
