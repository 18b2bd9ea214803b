/*
 * Immutable view state; the defaults mean nothing is loaded and there are no rows.
 */
package app.search.category

internal data class CategoriesNavigationState(
    val categoriesLoaded: Boolean = false,
    val categories: List<CategoriesNavigationData> = emptyList(),
)
