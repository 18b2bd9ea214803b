package app.core2

import com.valdadex.valdadex.models.drafts.ListingDraft

/** App-wide one-off navigation events that view models emit on a shared flow for the screen on top. */
sealed interface OneTimeEvent {
    /** Opens the listing editor on [draft]. */
    data class OpenDraft(val draft: ListingDraft) : OneTimeEvent
}
