/*
 * Companion helpers create a new shared flow and a KeyboardCacheTimer built from a given Clock.
 */
package app.search

import app.core.KeyboardCacheTimer
import kotlinx.coroutines.flow.MutableSharedFlow
import push.Clock

abstract class SharedFlowFactories {

    companion object {
        /**
         * Each call returns a new flow with no replay and no buffer, so values emitted while
         * nothing subscribes are dropped.
         */
        fun createSharedFlow() : MutableSharedFlow<Any?> = MutableSharedFlow()
        fun createServerClock(serverTimeProvider: Clock): KeyboardCacheTimer =
            KeyboardCacheTimer(serverTimeProvider)
    }
}
