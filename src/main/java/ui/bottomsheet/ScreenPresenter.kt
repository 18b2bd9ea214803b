package ui.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.DisposableBag
import app.events.EventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ui.dropdown.DropdownData
import kotlin.reflect.KProperty1

/**
 * The presenter behind a bottom sheet: holds the sheet's state S, which the sheet renders, and the
 * channels the sheet observes. [mainStore] fires when the presenter is done ([onStop]) and the sheet
 * closes; [eventsOne] shows an error in the sheet, [eventsTwo] an info, [eventsThree] an error and
 * [eventsFour] a success message on the activity.
 * (Written in Kotlin: the callers update the state with receiver lambdas, `setState { copy(...) }`.)
 */
abstract class ScreenPresenter<S>(initialState: S) : ViewModel() {
    private val mutableState = MutableStateFlow(initialState)
    private val mutex = Mutex()

    val mainStore = DisposableBag<Boolean>()
    val eventsOne = EventChannel<DropdownData>()
    val eventsTwo = EventChannel<DropdownData>()
    val eventsThree = EventChannel<DropdownData>()
    val eventsFour = EventChannel<DropdownData>()

    val stateFlow: StateFlow<S> get() = mutableState

    /** The current state. */
    val state: S get() = mutableState.value
    val currentState: S get() = mutableState.value
    fun currentState(): S = mutableState.value

    /** Called by subclasses that start work once they are set up; nothing by default. */
    open fun onInitialize() = Unit

    /** Closes the sheet. */
    open fun onStop() {
        mainStore.send(true)
    }

    open fun onDispose() = Unit

    /** Replaces the state with the result of [reducer], one update at a time. */
    suspend fun setState(reducer: S.() -> S) {
        mutex.withLock { mutableState.value = mutableState.value.reducer() }
    }

    suspend fun updateState(reducer: S.() -> S) = setState(reducer)

    fun launchSetState(scope: CoroutineScope = viewModelScope, reducer: S.() -> S): Job =
        scope.launch { setState(reducer) }

    @JvmName("launchSetStateIn")
    fun CoroutineScope.launchSetState(reducer: S.() -> S): Job = launch { setState(reducer) }

    fun <R> select(property: KProperty1<S, R>): Flow<R> = mutableState.map { property.get(it) }.distinctUntilChanged()

    override fun onCleared() {
        onDispose()
        super.onCleared()
    }
}
