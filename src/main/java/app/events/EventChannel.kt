package app.events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * One-off events from a view model to its screen. Each event is delivered once, to one collector;
 * events sent while no screen collects wait in the buffer until one does.
 * The type parameter is contravariant so that an untyped `EventChannel()` can fill a typed property.
 */
open class EventChannel<in T> {
    private val channel = Channel<@UnsafeVariance T>(Channel.UNLIMITED)

    val flow: Flow<@UnsafeVariance T> = channel.receiveAsFlow()
    val events: Flow<@UnsafeVariance T> get() = flow

    /** The last event sent; setting it sends the value. */
    var value: @UnsafeVariance T? = null
        set(v) {
            field = v
            @Suppress("UNCHECKED_CAST")
            send(v as T)
        }

    fun send(event: T) {
        channel.trySend(event)
    }

    fun post(event: T) = send(event)

    fun tryEmit(event: T): Boolean = channel.trySend(event).isSuccess

    suspend fun emit(event: T) = channel.send(event)

    /** Drops the events that are still waiting for an observer. */
    fun clear() {
        while (channel.tryReceive().isSuccess) Unit
    }

    fun asFlow(): Flow<@UnsafeVariance T> = flow

    suspend fun collect(collector: FlowCollector<@UnsafeVariance T>) = flow.collect(collector)

    /** Delivers the events to [observer] while [owner] is at least started. */
    fun observe(owner: LifecycleOwner, observer: (@UnsafeVariance T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { observer(it) }
            }
        }
    }
}

/** An event channel whose events carry no type: any value may be sent. */
fun EventChannel(): EventChannel<Any?> = EventChannel<Any?>()

fun EventChannel<Unit>.post() = send(Unit)

typealias MutableEventChannel<T> = EventChannel<T>

/** An event without payload (or with one type of payload): a screen observes it, the view model fires it. */
open class DisposableBag<T> : EventChannel<T>() {
    /** Drops the events that are still waiting for an observer, as [clear] does. */
    fun flush() = clear()
}

fun DisposableBag(): DisposableBag<Unit> = DisposableBag<Unit>()

fun DisposableBag<Unit>.call() = send(Unit)
fun DisposableBag<Unit>.fire() = send(Unit)
fun DisposableBag<Unit>.trigger() = send(Unit)
