/*
 * Holds the state of the popular sellers section; only titleResId is required, and every callback
 * defaults to null.
 */
package app.home.sections

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * sellers is nullable yet defaults to an empty list, so callers must handle both null and empty;
 * followClickAction also receives an isChecked flag along with the seller.
 */
data class PopularSellersSection(
    val titleResId: Int,
    val headerClickAction: (() -> Unit)? = null,
    val sellers: ImmutableList<PopularSeller>? = persistentListOf(),
    val isLoading: Boolean = false,
    val isInitialized: Boolean = false,
    val followClickAction: ((user: PopularSeller, isChecked: Boolean) -> Unit)? = null,
    val itemClickAction: ((item: PopularSeller) -> Unit)? = null,
    val clickAction: ((item: PopularSeller) -> Unit)? = null
)
