/*
 * Holds composable row content as singleton properties. The first three lambdas draw nothing, and
 * the fourth draws a NavigableRow with literal start and end titles.
 */
package components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import resources.R
import valdadex.components.compose.NavigableRow

/**
 * Composable lambdas shared by the navigable row composables and their previews.
 */
internal object NavigableRowSingletons {
    /**
     * An empty body, so calling this composes no UI.
     */
    val navigableRowLambda1: @Composable () -> Unit = {}

    val navigableRowLambda2: @Composable () -> Unit = {}

    val navigableRowLambda3: @Composable () -> Unit = {}

    /**
     * The trailing icon is loaded from resources during composition.
     */
    val navigableRowLambda4: @Composable () -> Unit =
        {
            NavigableRow(
                title = "Start",
                detailTitle = "End",
                trailingIcon = painterResource(R.drawable.ic_trailing),
            )
        }
}
