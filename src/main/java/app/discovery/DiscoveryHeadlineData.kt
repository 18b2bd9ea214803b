/*
 * Immutable holder for two untyped lists, both empty unless supplied.
 */
package app.discovery

internal data class DiscoveryHeadlineData(
  val lastViewedCategories: List<Any> = emptyList(),
  val trendingBrands: List<Any> = emptyList(),
)
