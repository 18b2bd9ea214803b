/*
 * Holds a composable lambda whose body is empty, so it draws nothing.
 */
package valdadex.components.compose

import androidx.compose.runtime.Composable

object PagersComposables {
    val pagersContent: @Composable () -> Unit = {
    }
}
