/*
 * Loads the chat message whose id is stored under "messageId" in the saved state and puts it into
 * the view state. The init block starts the observation as soon as the ViewModel is built. Each
 * new id is looked up in the repository, and the result is passed to reduceFlow with
 * MessageReducer. Collection runs on Dispatchers.IO and lasts as long as viewModelScope.
 */
package app.chat

import javax.inject.Inject
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ReduxViewModel
import com.valdadex.valdadex.models.messaging.ChatMessage
import com.valdadex.valdadex.models.messaging.ChatMessageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

/**
 * A ViewModel that handles the logic for showing a single chat message
 */
class ChatMessageViewModel @Inject constructor(
    private val chatMessageRepository: ChatMessageRepository,
    private val savedStateHandle: SavedStateHandle,
) : ReduxViewModel<ZoomMessageImageState>(ZoomMessageImageState()) {

    init {
        observeMessageId()
    }

    private fun observeMessageId() {
        val messageIdFlow =
            savedStateHandle.getStateFlow(key = "messageId", initialValue = null as String?)
        (object : Flow<ChatMessage?> {
            override suspend fun collect(
                collector: FlowCollector<ChatMessage?>
            ) {
                messageIdFlow.collect(object : FlowCollector<String?> {
                    override suspend fun emit(
                        value: String?
                    ) {
                        // A null id is the initial value before any id is saved, and it yields a
                        // null message without a repository call, which clears the message in
                        // state.
                        val message =
                            if (value == null) null else
                                chatMessageRepository.getChatMessageFromId(value)
                        collector.emit(message)
                    }
                })
            }
        }).reduceFlow(MessageReducer).flowOn(Dispatchers.IO).launchIn(viewModelScope)
    }

    /**
     * Reduces a ChatMessage to the core data view state model
     */
    private object MessageReducer : Function2<ZoomMessageImageState, ChatMessage?, ZoomMessageImageState> {
        /**
         * Swaps in the new message and leaves every other field of the state as it was.
         */
        override fun invoke(
            state: ZoomMessageImageState,
            message: ChatMessage?,
        ) =
            state.copy(message = message)
    }
}
