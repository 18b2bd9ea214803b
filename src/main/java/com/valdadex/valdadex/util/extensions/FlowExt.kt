/*
 * Rate-limits a flow. Upstream values pass through a conflated channel, so only the newest one
 * waits to be read. A select loop keeps the latest value and forwards it on each tick of a Ticker.
 * When upstream closes, any pending value is sent first.
 */
package com.valdadex.valdadex.util.extensions

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.selects.select

@ExperimentalCoroutinesApi
fun <T> Flow<T>.throttleLatest(periodMillis: Long): Flow<T> {
    return channelFlow {
        val sourceChannel = produce(capacity = Channel.CONFLATED) {
            collect { send(it) }
        }
        val done = Any()
        var lastValue: Any? = null
        val ticker = Ticker(periodMillis)
        // The loop ends only when the closed-source branch sets lastValue to the done sentinel,
        // which no upstream value can be identical to.
        while (lastValue !== done) {
            select<Unit> {
                sourceChannel.onReceiveCatching { result ->
                    when (val value = result.getOrNull()) {
                        null -> {
                            lastValue?.let { send(it as T) }
                            ticker.cancel()
                            lastValue = done
                        }
                        else -> {
                            lastValue = value
                            if (!ticker.isStarted) {
                                ticker.start(this@channelFlow)
                            }
                        }
                    }
                }

                ticker.ticker.onReceive {
                    // A tick with nothing pending stops the ticker, and the next upstream value
                    // starts it again.
                    lastValue?.let { lastValue = null; send(it as T) }
                        ?: ticker.stop()
                }
            }
        }
    }
}
