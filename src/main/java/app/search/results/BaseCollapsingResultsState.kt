/*
 * Immutable UI state for the collapsing results screen, holding only a loading flag.
 */
package app.search.results

data class BaseCollapsingResultsState(
    val isLoading: Boolean = false
)
