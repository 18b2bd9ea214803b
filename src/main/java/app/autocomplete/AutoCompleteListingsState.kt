/*
 * Immutable snapshot of autocomplete state: search term, listing and seller suggestions, and a
 * previous-searches flag.
 */
package app.autocomplete

import app.extensions.TextFormatUtils

data class AutoCompleteListingsState(
    val searchTerm: String = "",
    val searchItems: List<SearchSuggestion> = emptyList(),
    val sellerItems: List<SearchSuggestion> = emptyList(),
    val showPreviousSearches: Boolean = true
) {
    /**
     * True only if all three conditions hold.
     */
    fun shouldShowPreviousSearches(): Boolean =
            searchItems.isEmpty() && TextFormatUtils.isBlank(searchTerm) && showPreviousSearches
}
