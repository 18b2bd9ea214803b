package ui.bottomsheet

import androidx.lifecycle.LifecycleOwner
import app.events.DisposableBag
import app.events.EventChannel
import base.ReduxViewModel
import ui.dropdown.DropdownData

/**
 * The presenter behind a bottom sheet: holds the sheet's state S, which the sheet renders, and the
 * channels the sheet observes. [mainStore] fires when the presenter is done ([onStop]) and the sheet
 * closes; [eventsOne] shows an error in the sheet, [eventsTwo] an info, [eventsThree] an error and
 * [eventsFour] a success message on the activity.
 * The state itself and its updates (`setState { copy(...) }`) come from [ReduxViewModel].
 */
abstract class ScreenPresenter<S>(initialState: S) : ReduxViewModel<S>(initialState) {
    val mainStore = MainStore()
    val eventsOne = EventChannel<DropdownData>()
    val eventsTwo = EventChannel<DropdownData>()
    val eventsThree = EventChannel<DropdownData>()
    val eventsFour = EventChannel<DropdownData>()

    /** The close event under the name some presenters use; firing it closes the sheet as [mainStore] does. */
    val closeEvent: MainStore get() = mainStore

    /** Called by subclasses that start work once they are set up; nothing by default. */
    open fun onInitialize() = Unit

    /** Closes the sheet. */
    open fun onStop() {
        mainStore.send(true)
    }

    /** The sheet's confirm button; nothing by default. */
    open fun onConfirm() = Unit

    /** The sheet's cancel button closes the sheet. */
    open fun onCancel() = onStop()

    /** The sheet's continue, retry and reset buttons and a changed selection; nothing by default. */
    open fun onContinueClicked() = Unit
    open fun onRetry() = Unit
    open fun onReset() = Unit
    open fun onSelectionChanged() = Unit

    open fun onDispose() = Unit

    override fun onCleared() {
        onDispose()
        super.onCleared()
    }
}

/** A presenter's close event: [dismiss] (or [close]) fires it and the sheet dismisses itself. */
class MainStore : DisposableBag<Boolean>() {
    fun dismiss() = send(true)
    fun close() = send(true)
    fun call() = send(true)
    fun trigger() = send(true)
    fun navigateBack() = send(true)

    fun observeEvents(owner: LifecycleOwner, observer: (Boolean) -> Unit) = observe(owner, observer)
    fun observeEvent(owner: LifecycleOwner, observer: (Boolean) -> Unit) = observe(owner, observer)
}
