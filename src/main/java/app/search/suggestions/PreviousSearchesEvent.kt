package app.search.suggestions

import com.valdadex.valdadex.models.previoussearch.PreviousSearch

/** A user action on the previous-searches list. */
sealed interface PreviousSearchesEvent {
    /** Run the previous search again. */
    data class OpenMapUri(val previousSearch: PreviousSearch) : PreviousSearchesEvent

    /** Save the previous search as a saved search. */
    data class ShowItem(val previousSearch: PreviousSearch) : PreviousSearchesEvent

    /** The saved-search onboarding asked to continue. */
    data object ShowBuyer : PreviousSearchesEvent
}
