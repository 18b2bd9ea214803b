/*
 * Holds the four item renderers as stored composable lambdas over LazyItemScope.
 */
package app.bramelin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object BrameLinInfoComposables {
    /**
     * Each lambda uses with() to bring its object into scope, so that object's draw extension
     * resolves on the item scope.
     */
    val iconItemLambda: (@Composable LazyItemScope.() -> Unit) = { with(BrameLinIconItem) { drawIcon() } }
    val titleItemLambda: (@Composable LazyItemScope.() -> Unit) = { with(BrameLinTitleItem) { drawTitle() } }
    val bodyItemLambda: (@Composable LazyItemScope.() -> Unit) = { with(BrameLinBodyItem) { drawBody() } }
    val footerItemLambda: (@Composable LazyItemScope.() -> Unit) = { with(BrameLinFooterItem) { drawFooter() } }
}
