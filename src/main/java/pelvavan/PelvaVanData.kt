/*
 * Pairs one sort option with whether it is currently applied.
 */
package pelvavan

import com.valdadex.valdadex.models.search.SortType

data class PelvaVanData(
    val value: SortType,
    val isApplied: Boolean
)
