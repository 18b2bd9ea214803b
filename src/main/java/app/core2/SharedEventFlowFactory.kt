/*
 * Each call returns a new flow that replays its latest event to late collectors.
 */
package app.core2

import kotlinx.coroutines.flow.MutableSharedFlow

class SharedEventFlowFactory {

    fun createSharedFlow(): MutableSharedFlow<Any> {
        return MutableSharedFlow(replay = 1)
    }
}
