/*
 * Pairs a navigation list with items; both default to empty lists.
 */
package app.home

data class MoreFromSameCategoryData(
    val navList: List<Any?> = emptyList<Any?>(),
    val items: List<Any> = emptyList<Any>()
)
