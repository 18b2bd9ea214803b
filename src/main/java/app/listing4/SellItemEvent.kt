package app.listing4

import app.listing.cell.BasicListCellState
import com.valdadex.valdadex.models.drafts.ListingDraft

/** Taps in the sell-item sheet ([SellItemView]), handled by [ListingViewModel.onEvent]. */
sealed interface SellItemEvent {
    /** The sheet was closed or cancelled. */
    object DismissEvent : SellItemEvent

    /** A draft row was opened; [resId] is the draft's id. */
    data class FormField(val resId: String) : SellItemEvent

    /** A draft row was swiped away. */
    data class SheetContent(val cell: BasicListCellState) : SellItemEvent

    /** Undo on the snackbar after a removal. */
    object AppSettings : SellItemEvent

    /** A draft row's edit action; [id] is the row's id. */
    data class Link(val id: String) : SellItemEvent

    /** The "create listing" row. */
    object MakeOfferEvent : SellItemEvent

    /** The templates row. */
    object BadgeTab : SellItemEvent

    /** The snackbar was dismissed. */
    object DismissSnackbar : SellItemEvent

    /** The "give feedback" row. */
    object GiveFeedBackClick : SellItemEvent
}

/** Effects [ListingViewModel] sends to [SellItemBottomSheet]. */
sealed interface DraftAction

/** Opens the listing flow for a saved draft. */
data class SaveDraftEvent(val draft: ListingDraft) : DraftAction

/** Opens the feedback sheet. */
object OpenFeedBackSheet : DraftAction
