package resell

import com.valdadex.valdadex.models.drafts.ListingDraft

/** What ResellViewModel tells its sheet. */
sealed interface ResellEvent

/** The draft to resell was made; the sheet opens the listing flow with it. */
data class DraftEvent(val draft: ListingDraft) : ResellEvent

/** Making the draft failed; the message is shown in the sheet. */
data class ErrorEvent(val message: String) : ResellEvent
