/*
 * Reads a Deferred's value without suspending, giving null unless it completed normally.
 */
package app.extensions

import kotlinx.coroutines.Deferred

fun Deferred<*>.getCompletedOrNull(): Any? {
    if(!isCompleted || isCancelled) return null
    return try {
        getCompleted()
    } catch (_: Exception) {
        null
    }
}
