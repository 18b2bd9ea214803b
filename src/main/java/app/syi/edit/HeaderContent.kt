/*
 * Shows the title header from the view model state and forwards header events to the view model's
 * onEvent.
 */
package app.syi.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import syi.edit.components.SyiHeader

@Composable
internal fun HeaderContent(fragment: SyiEditFragment) {
    val state by fragment.viewModel.state.collectAsStateWithLifecycle()
    // Nothing is drawn until the state is initialized.
    if (state.isInitialized) {
        SyiHeader(
            title = state.title,
            onEvent = fragment.viewModel.onEvent
        )
    }
}
