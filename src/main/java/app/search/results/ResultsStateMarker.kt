package app.search.results

/**
 * Base type of the UI events handled by [SearchResultsViewModel].
 */
sealed class ResultsStateMarker
