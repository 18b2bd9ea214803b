/*
 * Holds one shared composable lambda, emptyContent, that renders nothing.
 */
package developeroptions

import androidx.compose.runtime.Composable

internal object DeveloperOptionsFragmentSingletons {
    val emptyContent: @Composable () -> Unit = {}
}
