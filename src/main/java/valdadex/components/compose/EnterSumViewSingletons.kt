/*
 * Holds one shared composable lambda that draws nothing when it is invoked.
 */
package valdadex.components.compose

import androidx.compose.runtime.Composable

internal object EnterSumViewSingletons {
  val enterSumLambda1: @Composable (() -> Unit) = {}
}
