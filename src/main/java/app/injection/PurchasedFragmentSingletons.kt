/*
 * Supplies a shared composable lambda that draws a ListDivider as the album backdrop.
 */
package app.injection

import androidx.compose.runtime.Composable
import valdadex.components.compose.ListDivider

object PurchasedFragmentSingletons {
    val albumBackdrop: @Composable () -> Unit = {
        ListDivider()
    }
}
