package com.valdadex.valdadex.screens.messaging.threads

/** What a threads page asks its view model to do. */
sealed interface ThreadsEvent {
    /** A thread was picked on a tablet, where the chat opens beside the list. */
    data class ArchiveThreadAction(val threadId: String) : ThreadsEvent
}
