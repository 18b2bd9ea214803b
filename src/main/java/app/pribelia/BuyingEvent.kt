/*
 * Lists the user events the buying screen can send; being sealed, a `when` over them can cover
 * every case without an else branch.
 */
package app.pribelia

sealed interface BuyingEvent {
    data object PullToRefresh: BuyingEvent
    data class ItemClick(val action: BuyingFragment.BuyingCell): BuyingEvent
    data class BuyingActionEvent(val action: BuyingFragment.BuyingCell): BuyingEvent

    data object OnInfoClick: BuyingEvent
    data class SavedSearchClick(val savedSearchId: Int): BuyingEvent
    /**
     * The listing id may be null, while a saved search id is always given.
     */
    data class SavedSearchImageClick(val listingId: Int?, val savedSearchId: Int): BuyingEvent
    data object EmptySavedSearchClick: BuyingEvent


    data class SavedSearchPageChanged(val index: Int): BuyingEvent
}
