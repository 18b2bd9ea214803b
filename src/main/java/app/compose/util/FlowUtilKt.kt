/*
 * Flow helpers: one collects a flow only while a lifecycle is at least started, the other emits
 * ticks forever.
 */
package app.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Composable
fun <T> rememberFlowWithLifecycle(flow: Flow<T>, lifecycleOwner: LifecycleOwner): Flow<T> {
    // The wrapped flow is rebuilt only when the flow or owner changes.
    val flowWithLifecycle = remember(flow, lifecycleOwner) {
        flow.flowWithLifecycle(lifecycle = lifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
    }
    return flowWithLifecycle
}

fun periodicFlow(interval: Duration): Flow<Unit> {
    return flow {
        // It emits at once, then once per interval, and never completes; only cancellation stops
        // it.
        while (true) {
            emit(Unit)
            delay(interval)
        }
    }
}
