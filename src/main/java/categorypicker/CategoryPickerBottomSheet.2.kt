package categorypicker

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.components.LoadingIndicator

/** Content of the picker's AnimatedVisibility block: a loading indicator with vertical padding. */
internal val categoryPickerSpinner: @Composable AnimatedVisibilityScope.() -> Unit = {
    LoadingIndicator(Modifier.padding(vertical = 64.dp))
}
