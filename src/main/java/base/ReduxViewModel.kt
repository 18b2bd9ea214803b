package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.log.recordTagged
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KProperty1

/**
 * Базовая Redux-подобная ViewModel:
 * - Состояние TState хранится во внутреннем StateFlow.
 * - Все обновления состояния выполняются reducer-функциями (редьюсерами) через updateState.
 * - Ошибки при установке состояния пишутся в лог (через recordTagged).
 *
 * Методы:
 * - getState(): синхронный снапшот текущего состояния (из StateFlow.value).
 * - getStateLiveData(): LiveData поверх StateFlow.
 * - getStateFlow(): StateFlow<TState> — для подписки coroutine-based.
 * - dispatch { state -> state }: fire-and-forget обновление состояния в заданном CoroutineScope.
 * - collectAndReduce(flow) { state, event -> newState }: подписка на Flow с применением редукции к состоянию.
 * - reduceFlow { state, event -> newState }: возвращает Flow, каждый элемент которого применяется к состоянию.
 * - select(prop1): поток значения свойства состояния с distinctUntilChanged; ошибки пишутся в лог.
 * - updateState { state -> newState }: suspend-обновление внутреннего StateFlow под mutex.
 * - readState(reader): suspend-чтение без модификаций состояния (защита в mutex, чтобы не читать во время обновления).
 * - read { state -> ... }: fire-and-forget readState в заданном CoroutineScope.
 * - observe { state -> ... }: подписка на state в viewModelScope.
 *
 * Все изменения состояния сериализуются через Mutex (единый writer).
 */
abstract class ReduxViewModel<TState>(initial: TState) : ViewModel() {
    private val stateFlow = MutableStateFlow(initial)
    private val mutex = Mutex()

    fun getState(): TState = stateFlow.value
    fun getStateLiveData(): LiveData<TState> = stateFlow.asLiveData()
    fun getStateFlow(): StateFlow<TState> = stateFlow
    protected fun CoroutineScope.dispatch(reducer: (TState) -> TState) {
        // The Result is discarded, so failures here show up only in the log.
        launch { updateState(reducer) }
    }

    /**
     * Failures come back as a Result instead of being thrown, so a faulty reducer never crashes
     * the calling coroutine. The error is logged here once.
     */
    protected suspend fun updateState(reducer: (TState) -> TState): Result<Unit> {
        val result = try {
            mutex.withLock {
                // The reducer runs inside the lock, so two concurrent updates can never both read
                // the same old state and overwrite each other. If the reducer throws, the state is
                // left unchanged.
                stateFlow.value = reducer(stateFlow.value)
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.exceptionOrNull()?.let { error ->
            try {
                recordTagged("ReduxViewModel", "Error while setting state", error)
            } catch (e: Exception) {
                // ошибки самого логирования игнорируются
            }
        }
        return result
    }

    /**
     * Mutex is not reentrant. Calling updateState or readState from inside reader would suspend
     * forever.
     */
    protected suspend fun readState(reader: (TState) -> Unit) = mutex.withLock {
        reader(stateFlow.value)
    }

    protected suspend fun <T> collectAndReduce(flow: Flow<T>, reducer: (TState, T) -> TState) {
        // This suspends until the flow completes. Each reducer finishes before the next element is
        // collected.
        flow.collect { intent ->
            updateState { state -> reducer(state, intent) }
        }
    }

    /**
     * Nothing runs until the returned flow is collected. The state is updated before each element
     * is passed downstream.
     */
    protected fun <T> Flow<T>.reduceFlow(reducer: (TState, T) -> TState): Flow<T> =
        onEach { intent -> updateState { state -> reducer(state, intent) } }

    protected fun observe(block: (TState) -> Unit) {
        // StateFlow skips equal values and conflates fast updates, so block may miss intermediate
        // states.
        viewModelScope.launch { stateFlow.collect { block(it) } }
    }

    protected fun CoroutineScope.read(block: (TState) -> Unit) {
        launch { readState(block) }
    }

    fun <R> select(prop1: KProperty1<TState, R>): Flow<R> =
        stateFlow
            .map { prop1.get(it) }
            .distinctUntilChanged()
            .catch { e ->
                recordTagged("ReduxViewModel", "Error in select subscribe", e)
                emitAll(emptyFlow())
            }

    fun <R> selectLiveData(prop1: KProperty1<TState, R>): LiveData<R> =
        select(prop1).asLiveData()
}
