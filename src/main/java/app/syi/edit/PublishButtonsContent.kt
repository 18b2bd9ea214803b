/*
 * Feeds PublishButtons the current state, the sell loading flag and view model callbacks for
 * events and for reloading the first draft.
 */
package app.syi.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import syi.edit.components.PublishButtons

@Composable
internal fun PublishButtonsContent(fragment: SyiEditFragment) {
    val state by fragment.viewModel.state.collectAsStateWithLifecycle()
    // sellLoading is LiveData turned into a flow, and loading reads false until it first emits.
    val loading by fragment.viewModel.sellLoading.asFlow().collectAsStateWithLifecycle(false)
    PublishButtons(
        onEvent = fragment.viewModel.publishEvent,
        state = state,
        loading = loading,
        reloadSellDraft = fragment.viewModel.reloadFirstDraft
    )
}
