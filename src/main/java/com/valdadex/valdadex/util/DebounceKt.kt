package com.valdadex.valdadex.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Each call cancels the pending one, so only the last call within waitMs reaches destinationFunction
fun <T> debounce(
    waitMs: Long = 300L,
    coroutineScope: CoroutineScope,
    destinationFunction: (T) -> Unit,
): (T) -> Unit {
    // This job is captured by the returned lambda, so all calls to one debounced function share
    // it.
    var debounceJob: Job? = null
    return { param: T ->
        debounceJob?.cancel()
        // Runs in coroutineScope. Cancelling that scope also drops the pending call.
        debounceJob = coroutineScope.launch {
            delay(waitMs)
            destinationFunction(param)
        }
    }
}
