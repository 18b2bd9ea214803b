/*
 * Buffers arbitrary items in an unbounded channel: subclasses push through enqueue, and
 * consumeQueue drains them in send order. It hands each item to the eachItem callback and then to
 * processItem; close lets the loop end once buffered items are consumed.
 */
package app.throttle

import config.Config2
import android.content.Context
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException

abstract class ChannelWorker(
    val name: String
) {
    /**
     * Unlimited capacity means enqueue never suspends waiting for space.
     */
    private val queue = Channel<Any>(Channel.UNLIMITED)

    fun close() {
        queue.close()
    }

    abstract val config: Config2

    suspend fun consumeQueue(
        context: Context,
        eachItem: (Any) -> Unit
    ) {
        try {
            for (x in queue) {
                // The callback sees each item before processItem runs.
                eachItem(x)
                processItem(context, x)
            }
        } catch (_: ClosedReceiveChannelException) {
            // Closed queue ends consumption
        }
    }

    protected suspend fun enqueue(x: Any) {
        queue.send(x)
    }

    abstract suspend fun processItem(context: Context, x: Any)

    abstract fun createHandler(context: Context): suspend (Any) -> Any

    abstract suspend fun processWithConfig(context: Context, config: Config2)
}
