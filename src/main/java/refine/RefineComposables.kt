package refine

import androidx.compose.runtime.Composable
import valdadex.components.compose.AppTheme
import valdadex.components.compose.ValdadexDivider

object RefineComposables {
    val composable1: @Composable () -> Unit =
        @Composable {
            ValdadexDivider()
        }

    /**
     * Wraps composable1 in the app theme, so the divider renders with the theme's colors.
     */
    val switchSeparator: @Composable () -> Unit =
        @Composable {
            AppTheme(content = composable1)
        }
}
