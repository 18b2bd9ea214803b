/*
 * Shows or hides the stored loading indicator with AnimatedVisibility's default animation as
 * isLoading changes.
 */
package syi.edit.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable

@Composable
fun MagicalSyiLoadingState(isLoading: Boolean = false) {
    AnimatedVisibility(
        visible = isLoading,
        content = MagicalSyiLoadingStateSingletons.loadingIndicatorLambda,
    )
}
