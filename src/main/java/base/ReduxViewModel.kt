package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.log.recordTagged
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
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
abstract class ReduxViewModel<TState>(initialState: TState) : ViewModel() {
    private val mutableState = MutableStateFlow(initialState)
    private val mutex = Mutex()

    fun getState(): TState = mutableState.value
    fun getStateLiveData(): LiveData<TState> = mutableState.asLiveData()
    @JvmName("stateFlowOf")
    fun getStateFlow(): StateFlow<TState> = mutableState
    val stateFlow: StateFlow<TState> get() = mutableState

    /** The current state (the same snapshot as getState()). */
    @get:JvmName("stateValue")
    val state: TState get() = mutableState.value
    fun state(): TState = mutableState.value
    @get:JvmName("currentStateValue")
    val currentState: TState get() = mutableState.value
    fun currentState(): TState = mutableState.value
    val liveData: LiveData<TState> by lazy { mutableState.asLiveData() }

    protected fun CoroutineScope.dispatch(reducer: TState.(TState) -> TState) {
        // The Result is discarded, so failures here show up only in the log.
        launch { updateState(reducer) }
    }

    @JvmName("dispatchIn")
    protected fun dispatch(scope: CoroutineScope, reducer: TState.(TState) -> TState) = scope.dispatch(reducer)

    /**
     * Replaces the state right away with the result of reducer; a reducer that throws leaves the
     * state unchanged and is logged, as in updateState.
     */
    fun setState(reducer: TState.(TState) -> TState) {
        try {
            mutableState.update { it.reducer(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            recordTagged("ReduxViewModel", "Error while setting state", e)
        }
    }

    /** Sets the state in [scope] (viewModelScope by default); the reducer may suspend. */
    fun launchSetState(scope: CoroutineScope = viewModelScope, reducer: suspend TState.(TState) -> TState): Job =
        scope.launch { updateStateSuspending(reducer) }

    @JvmName("launchSetStateIn")
    fun CoroutineScope.launchSetState(reducer: suspend TState.(TState) -> TState): Job =
        launch { updateStateSuspending(reducer) }

    /** Collects [flow] in viewModelScope and folds each element into the state. */
    fun <T> collectAndSetState(flow: Flow<T>, reducer: TState.(T) -> TState): Job =
        viewModelScope.launch { collectAndReduce(flow, reducer) }

    @JvmName("collectAndSetStateOf")
    fun <T> Flow<T>.collectAndSetState(reducer: TState.(T) -> TState): Job = collectAndSetState(this, reducer)

    /** Calls [block] with every state, in viewModelScope, for as long as the view model lives. */
    fun subscribe(block: (TState) -> Unit): Job = viewModelScope.launch { mutableState.collect { block(it) } }

    fun <R> withState(block: (TState) -> R): R = block(mutableState.value)

    fun CoroutineScope.withState(block: suspend (TState) -> Unit): Job = launch { block(mutableState.value) }

    private suspend fun updateStateSuspending(reducer: suspend TState.(TState) -> TState) {
        try {
            mutex.withLock { mutableState.value = mutableState.value.let { it.reducer(it) } }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            recordTagged("ReduxViewModel", "Error while setting state", e)
        }
    }

    /**
     * Failures come back as a Result instead of being thrown, so a faulty reducer never crashes
     * the calling coroutine. The error is logged here once.
     */
    protected suspend fun updateState(reducer: TState.(TState) -> TState): Result<Unit> {
        val result = try {
            mutex.withLock {
                // The reducer runs inside the lock, so two concurrent updates can never both read
                // the same old state and overwrite each other. If the reducer throws, the state is
                // left unchanged.
                mutableState.value = mutableState.value.let { it.reducer(it) }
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
        reader(mutableState.value)
    }

    protected suspend fun <T> collectAndReduce(flow: Flow<T>, reducer: TState.(T) -> TState) {
        // This suspends until the flow completes. Each reducer finishes before the next element is
        // collected.
        flow.collect { intent ->
            updateState { state -> reducer(state, intent) }
        }
    }

    @JvmName("collectAndReduceOf")
    protected suspend fun <T> Flow<T>.collectAndReduce(reducer: TState.(T) -> TState) = collectAndReduce(this, reducer)

    /**
     * Nothing runs until the returned flow is collected. The state is updated before each element
     * is passed downstream.
     */
    protected fun <T> Flow<T>.reduceFlow(reducer: TState.(T) -> TState): Flow<T> =
        onEach { intent -> updateState { state -> reducer(state, intent) } }

    protected fun observe(block: (TState) -> Unit) {
        // StateFlow skips equal values and conflates fast updates, so block may miss intermediate
        // states.
        viewModelScope.launch { mutableState.collect { block(it) } }
    }

    protected fun CoroutineScope.read(block: (TState) -> Unit) {
        launch { readState(block) }
    }

    fun <R> select(prop1: KProperty1<TState, R>): Flow<R> =
        mutableState
            .map { prop1.get(it) }
            .distinctUntilChanged()
            .catch { e ->
                recordTagged("ReduxViewModel", "Error in select subscribe", e)
                emitAll(emptyFlow())
            }

    fun <R> selectLiveData(prop1: KProperty1<TState, R>): LiveData<R> =
        select(prop1).asLiveData()

    fun <R> selectObserve(prop1: KProperty1<TState, R>): LiveData<R> = selectLiveData(prop1)
    fun <R> stateFlow(prop1: KProperty1<TState, R>): LiveData<R> = selectLiveData(prop1)
}
