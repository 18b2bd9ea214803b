/*
 * Produces a stream of Unit ticks on a channel that consumers receive from: one tick at once, then
 * one after every delay. start replaces any running producer with a new one in the given scope.
 * stop and cancel both end it, but only stop swaps in a fresh idle channel.
 */
package com.valdadex.valdadex.util.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce

class Ticker(private val delay: Long) {
    var isStarted: Boolean = false
        private set

    var ticker: ReceiveChannel<Unit> = Channel()
        private set

    fun start(scope: CoroutineScope) {
        isStarted = true
        // The previous producer is cancelled first, so repeated starts never leave two loops
        // running.
        ticker.cancel()
        ticker = scope.produce {
            // Emit right away, then once after every delay
            send(Unit)
            while (true) {
                delay(delay)
                send(Unit)
            }
        }
    }

    fun stop() {
        isStarted = false
        ticker.cancel()
        // A fresh channel means later readers of ticker get an open, empty channel rather than a
        // cancelled one.
        ticker = Channel()
    }

    fun cancel() {
        isStarted = false
        // Unlike stop, this leaves the cancelled channel in place.
        ticker.cancel()
    }
}
