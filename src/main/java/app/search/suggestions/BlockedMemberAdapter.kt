package app.search.suggestions

/** A one-off message from [SearchSuggestionsViewModel] to the previous-searches screen. */
sealed interface BlockedMemberAdapter {
    /** Open the saved-search onboarding. */
    data object Dismiss : BlockedMemberAdapter

    /** Show the result dialog; its action comes back through onDialogAction. */
    data class PhotoSelected(val resultAction: Int) : BlockedMemberAdapter
}
