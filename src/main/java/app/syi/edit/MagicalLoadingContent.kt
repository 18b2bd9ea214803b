/*
 * Collects the view model state only while the lifecycle is active and hands isMagicalSyiLoading
 * to MagicalSyiLoadingState on every change.
 */
package app.syi.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import syi.edit.components.MagicalSyiLoadingState

@Composable
internal fun MagicalLoadingContent(fragment: SyiEditFragment) {
    val state by fragment.viewModel.state.collectAsStateWithLifecycle()
    MagicalSyiLoadingState(state.isMagicalSyiLoading)
}
