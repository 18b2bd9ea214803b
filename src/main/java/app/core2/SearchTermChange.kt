/*
 * Search action for a new term; fetchAutoCompleteAndUsers defaults to true.
 */
package app.core2

data class SearchTermChange(
    val searchTerm: String,
    val fetchAutoCompleteAndUsers: Boolean = true
) : SearchAction
