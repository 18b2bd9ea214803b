/*
 * Holds the current search term and which suggestion source is selected.
 */
package app.autocomplete

data class AutoCompleteState(
    val searchTerm: String = "",
    val autoCompleteType: SearchSuggestion.Source = SearchSuggestion.Source.LISTING,
)
