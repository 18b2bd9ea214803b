package refine

import androidx.compose.runtime.Composable
import valdadex.components.compose.AppColors
import valdadex.components.compose.ValdadexDividers

object RefineComposables {
    val composable1: @Composable () -> Unit =
        @Composable {
            ValdadexDividers.ValdadexDivider()
        }

    /**
     * Wraps composable1 in the scaffold host, so the divider renders inside it.
     */
    val composable: @Composable () -> Unit =
        @Composable {
            AppColors.ScaffoldHost(content = composable1)
        }
}
