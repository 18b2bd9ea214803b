/*
 * Returns a new untyped shared flow per call, without replay or buffer.
 */
package app.core2

import kotlinx.coroutines.flow.MutableSharedFlow

abstract class SignalFlowHolder {
    companion object {
        fun createSignalFlow() = MutableSharedFlow<Any>()
    }
}
