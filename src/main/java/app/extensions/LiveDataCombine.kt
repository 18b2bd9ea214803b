/*
 * Merges two LiveData sources into one MediatorLiveData that recomputes block whenever either
 * source changes.
 */
package app.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Emits only once both sources hold a value.
fun <T, U, R> LiveData<T>.combine(
    liveData: LiveData<U>,
    block: (T, U) -> R,
): LiveData<R> {
    val result = MediatorLiveData<R>()
    val update = update@{
        // A null in either source skips the update and leaves the last combined value in place.
        result.value = block(this.value ?: return@update, liveData.value ?: return@update)
    }

    result.addSource(this) { update() }
    result.addSource(liveData) { update() }

    return result
}
