/*
 * Supplies the check-mark icon that an AnimatedVisibility block shows to mark a selected entry.
 */
package amountinput

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.AppIcons
import valdadex.components.compose.appColors
import icons.checkIcon

/**
 * The icon is 16 dp and tinted with the theme accent colour, and its null content description
 * makes accessibility services treat it as decorative.
 */
internal val selectedIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        painter = AppIcons.checkIcon(),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.appColors.accent
    )
}
