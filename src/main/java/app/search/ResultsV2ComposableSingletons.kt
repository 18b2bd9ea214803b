/*
 * Holds two reusable composable lambdas. The first shows a header with the no-results string in
 * the theme's dark primary text colour. The second places the first inside ContentWrapper.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.components.compose.ContentWrapper
import valdadex.components.compose.HeaderText
import app.resources.R as BRes
import valdadex.components.compose.AppTheme

object ResultsV2ComposableSingletons {

    // Lambda 1 of ResultsV2Fragment
    val lambda1: @Composable () -> Unit = @Composable {
        HeaderText(
            stringResource(id = BRes.string.results_no_results),
            color = AppTheme.colors.textPrimaryDark
        )
    }

    // Lambda 2 of ResultsV2Fragment, wraps lambda 1
    val lambda2: @Composable () -> Unit = @Composable {
        ContentWrapper(content = lambda1)
    }

}
