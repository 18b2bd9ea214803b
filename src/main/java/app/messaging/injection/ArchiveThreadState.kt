/*
 * Immutable screen state for one thread: its id, display strings, archive flag and
 * finish-on-success option.
 */
package app.messaging.injection

internal data class ArchiveThreadState(
    val title: String = "",
    val text: String = "",
    val threadId: String = "",
    val isArchived: Boolean = false,
    val shouldFinishOnSuccess: Boolean = false
)
