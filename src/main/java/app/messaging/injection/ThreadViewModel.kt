/*
 * Drives an archive-thread confirmation screen: the initial state takes the thread id and finish
 * flag from saved arguments, then a repository flow keeps title, text and archive status current.
 * When the thread id is empty at creation, the screen fires the finish event and dismisses itself.
 * On confirm it calls markRead with the current archive flag and id, and sends loading true before
 * the call and false after it. It then routes the outcome to dismissal, the archivedStatus channel
 * or the finish event.
 */
package app.messaging.injection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.MessageRepository
import com.valdadex.valdadex.domain.ResourceProvider
import app.messaging.MessageScreenActions
import app.resources2.R.ResourceIds2
import app.events.DisposableBag
import app.events.EventChannel
import app.events.fire
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter

internal class ThreadViewModel(
    private val messageRepository: MessageRepository,
    private val threadsController: MessageScreenActions,
    private val resourceProvider: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : ScreenPresenter<ArchiveThreadState>(
    ArchiveThreadState(
        threadId = savedStateHandle.get<String>("arg_thread_id") ?: "",
        shouldFinishOnSuccess = savedStateHandle.get<Boolean>("arg_should_finish") ?: false
    )
) {
    val loading = EventChannel<Boolean>()
    val finishEvent = DisposableBag()
    val archivedStatus = EventChannel<Boolean>()

    init {
        // An empty id means the argument was missing or empty; observation below still starts in
        // that case.
        if (state.threadId.isEmpty()) {
            finishEvent.fire()
            mainStore.dismiss()
        }

        observeThread()
    }

    private fun observeThread() = viewModelScope.launch {
        // Emissions without a thread are skipped
        collectAndSetState(messageRepository.observeThread(state.threadId).mapNotNull { thread ->
            thread
        }) { newThread ->
            val title = if (newThread.isArchived)
                resourceProvider.getString(ResourceIds2.archivedThreadTitle)
            else
                resourceProvider.getString(ResourceIds2.threadTitle)

            val text = if (newThread.isArchived)
                resourceProvider.getString(ResourceIds2.archivedThreadText)
            else
                resourceProvider.getString(ResourceIds2.threadText)

            // threadId falls back to an empty string when the emitted thread's id is null.
            copy(
                threadId = newThread.threadId.orEmpty(),
                title = title,
                text = text,
                isArchived = newThread.isArchived
            )
        }
    }

    override fun onConfirm() {
        // The snapshot is taken once, so the coroutine uses the values seen at confirm time even
        // if the flow updates state meanwhile.
        val currentState = state
        if (currentState.threadId.isEmpty()) {
            finishEvent.fire()
            return
        }

        viewModelScope.launch {
            loading.send(true)
            val requestedArchive = currentState.isArchived

            val isSucceed = threadsController.markRead(currentState.isArchived, currentState.threadId)

            loading.send(false)

            // Example: isArchived true with success dismisses; isArchived false with success posts
            // shouldFinishOnSuccess; any failure fires finish.
            if (requestedArchive && isSucceed) {
                mainStore.dismiss()
            } else if (!requestedArchive && isSucceed) {
                archivedStatus.post(currentState.shouldFinishOnSuccess)
            } else {
                finishEvent.fire()
            }
        }
    }
}
