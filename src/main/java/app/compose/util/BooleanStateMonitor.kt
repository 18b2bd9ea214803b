/*
 * Watches a Boolean for drops from true to false. The first drop after any true value calls
 * onInitialTrueToFalse, and every later drop calls onTrueToFalse. MonitorBooleanState turns its
 * argument into a flow and collects it through emitOnTrueToFalse.
 */
package app.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

@Composable
fun MonitorBooleanState(
    value: Boolean,
    onInitialTrueToFalse: () -> Unit = {},
    onTrueToFalse: () -> Unit = {},
) {
    // This keeps the newest argument readable inside the effect without restarting it on each
    // recomposition.
    val latestValue by rememberUpdatedState(value)
    // Because it is keyed on Unit, the effect starts once and keeps the callbacks passed at that
    // time.
    LaunchedEffect(Unit) {
        snapshotFlow { latestValue }.emitOnTrueToFalse(
            onInitialTrueToFalse = onInitialTrueToFalse,
            onTrueToFalse = onTrueToFalse
        ).collect()
    }
}

fun Flow<Boolean>.emitOnTrueToFalse(
    onInitialTrueToFalse: () -> Unit,
    onTrueToFalse: () -> Unit
): Flow<Boolean> {
    // These flags are captured by the returned flow. For example, false, true, false skips the
    // first false and calls the initial callback on the last one.
    var seenTrue = false
    var initialTriggered = false
    return this
        .distinctUntilChanged()
        .onEach { if (it) seenTrue = true }
        .filter { !it && seenTrue }
        .onEach {
            if (!initialTriggered) {
                initialTriggered = true
                onInitialTrueToFalse()
            } else onTrueToFalse()
        }
}
