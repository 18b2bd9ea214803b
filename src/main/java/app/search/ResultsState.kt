/*
 * Immutable search results state; by default recommendations are null and no-results tips are
 * hidden.
 */
package app.search

data class ResultsState(
    val sellerDescription: String = "",
    val categoryRecommendations: CategoryRecommendations? = null,
    val noResultsTipsVisible: Boolean = false
)
