package valdadex.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

@Composable
fun <T> SingleEventEffect(
    sideEffectFlow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: suspend (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    LaunchedEffect(sideEffectFlow) {
        // Collection stops below state and restarts on return. Keying on the flow restarts it for
        // a new instance. The collector runs on Main.immediate, so an event is handled as it is
        // emitted, before anything the emitter does next (such as closing the screen).
        withContext(Dispatchers.Main.immediate) {
            lifecycleOwner.repeatOnLifecycle(state) {
                sideEffectFlow
                    .collect(collector)
            }
        }
    }
}
