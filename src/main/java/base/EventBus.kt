package base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Простая шина событий на SharedFlow.
 * - Не хранит реплеи; подписчики получают только события, пришедшие после подписки.
 * - Поддерживает неблокирующую постановку события (post) и suspend-эмит (sendEvent).
 *
 * Примечание: по умолчанию replay=0 и extraBufferCapacity=0,
 * поэтому при отсутствии активных коллекторов событие может быть проглочено.
 */
class EventBus {
    /**
     * With no replay and no buffer, emit suspends until every current subscriber has taken the
     * event. With no subscribers, the event is dropped.
     */
    private val sharedEvents = MutableSharedFlow<Any?>()

    val events: Flow<Any?> = sharedEvents.asSharedFlow()
    fun CoroutineScope.post(event: Any?) {
        launch {
            sharedEvents.emit(event)
        }
    }

    /**
     * Unlike post, this rejects null events and suspends the caller.
     */
    suspend fun sendEvent(event: Any) {
        sharedEvents.emit(event)
    }
}
