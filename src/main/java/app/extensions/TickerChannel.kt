/*
 * Emits Unit over and over on a rendezvous channel, waiting delay milliseconds after each element
 * is received. start cancels any earlier channel and launches a producer in the given scope. stop
 * cancels that producer. restart also cancels it and swaps in a fresh Channel that nothing sends
 * to, so ticking resumes only after start is called again.
 */
package app.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay

class TickerChannel(private val delay: Long) {
    var isActive = false
        private set

    var channel: ReceiveChannel<Unit> = Channel()
        private set

    fun stop() {
        isActive = false
        channel.cancel()
    }

    fun start(scope: CoroutineScope) {
        isActive = true
        channel.cancel()
        channel = scope.produce(capacity = Channel.RENDEZVOUS) {
            while (true) {
                // With rendezvous capacity each send suspends until a consumer receives it, so
                // ticks never queue up.
                channel.send(Unit)
                delay(delay)
            }
        }
    }

    fun restart() {
        isActive = false
        channel.cancel()
        channel = Channel()
    }
}
