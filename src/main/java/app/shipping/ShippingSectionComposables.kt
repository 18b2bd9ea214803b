/*
 * Holds two composable lambdas, each drawing one switch label as BrandedText from a string
 * resource.
 */
package app.shipping

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import valdadex.components.compose.BrandedText
import app.resources2.R

object ShippingSectionComposables {
    internal
    /**
     * Both lambdas are RowScope extensions, so they can only be called inside a Row-like scope.
     */
    val lambda1: @Composable RowScope.() -> Unit =
        @Composable {
            BrandedText(stringResource(R.string.shipping_section_first_switch_label))
        }

    internal
    val lambda2: @Composable RowScope.() -> Unit =
        @Composable {
            BrandedText(stringResource(R.string.shipping_section_second_switch_label))
        }
}
