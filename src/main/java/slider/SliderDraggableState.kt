/*
 * Adapts a delta callback to Compose's DraggableState: deltas from drag blocks and from
 * dispatchRawDelta both go to onDelta, while isDragging is snapshot state that is set to true when
 * a drag block starts.
 */
package slider

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.coroutineScope

internal class SliderDraggableState(
    val onDelta: (Float) -> Unit
) : DraggableState {

    /**
     * Only drag sets this, and because it is snapshot state, composables that read it recompose
     * when a drag starts or ends.
     */
    var isDragging by mutableStateOf(false)
        private set

    // Forwards drag deltas to onDelta.
    private val deltaHandler = object : DragScope {
        override fun dragBy(pixels: Float) {
            onDelta(pixels)
        }
    }
    private val mutatorMutex = MutatorMutex()

    override suspend fun drag(dragPriority: MutatePriority, block: suspend DragScope.() -> Unit) {
        coroutineScope {
            isDragging = true
            // The mutex cancels a running drag of equal or lower priority before block starts.
            mutatorMutex.mutateWith(deltaHandler, dragPriority, block)
            isDragging = false
        }
    }

    override fun dispatchRawDelta(delta: Float) {
        onDelta(delta)
    }
}
