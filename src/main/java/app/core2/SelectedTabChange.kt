/*
 * Search action carrying the newly selected SearchSuggestion.Source tab.
 */
package app.core2

import app.autocomplete.SearchSuggestion

data class SelectedTabChange(
    val selectedTabType: SearchSuggestion.Source
) : SearchAction
