/*
 * Holds two flow debouncers. One waits longer when a list is empty. The other collects upstream
 * into a conflated channel and uses a timer to emit the newest value on each tick. It flushes any
 * pending value when upstream ends.
 */
package app.extensions

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.selects.select

/**
 * An empty list passes only after 2 seconds with no newer list by default, while other lists need
 * 300 ms.
 */
fun <T> Flow<List<T>>.debounceEmpty(emptyTimeout: Duration = 2.seconds, timeout: Duration = 300.milliseconds)
    = debounce { if(it.isEmpty()) emptyTimeout else timeout }

/** Same as debounce but when an item is emitted it will always be the latest */
fun <T> Flow<T>.debounceLatest(timeout: Duration) = channelFlow {
	val done = Any()

	// A conflated channel keeps only the newest unread value, so bursts collapse to the last one.
	val values = produce(capacity = Channel.CONFLATED) { collect { send(it) } }
	var latest: Any? = null
	val timer = TickerChannel(timeout.inWholeMilliseconds)
	
	while(latest !== done) {
		select<Unit> {
			values.onReceiveCatching { 
				val value = it.getOrNull()
				// A null result means the channel closed: any pending value is sent, then the done
				// marker ends the loop.
				if(value == null) {
					timer.stop()
					val pending = latest
					@Suppress("UNCHECKED_CAST")
					if(pending != null) send(pending as T)
					latest = done
				} else {
					latest = value
					if(!timer.isActive) timer.start(this@channelFlow)
				}
			}
			// On a tick, the held value is emitted and cleared; with nothing held, the timer is
			// restarted.
			timer.channel.onReceive {
				val value = latest
				if(value != null) {
					latest = null
					@Suppress("UNCHECKED_CAST")
					send(value as T)
				} else timer.restart()
			}
		}
	}
}
