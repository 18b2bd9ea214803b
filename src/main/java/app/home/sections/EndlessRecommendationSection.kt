/*
 * Holds a recommendation section's items, listing source, click callbacks, loading flag, feature
 * flag and last-fetch value.
 */
package app.home.sections

import com.valdadex.valdadex.models.ItemListingSource

/**
 * Every field has a default, so a no-argument instance is empty, not loading and disabled.
 */
data class EndlessRecommendationSection(
    val titleResId: Int? = null,
    val items: List<Any> = emptyList(),
    val source: ItemListingSource = ItemListingSource.UNKNOWN,
    val itemClickAction: (Int, ItemListingSource) -> Unit = { _, _ -> },
    val headerClickAction: () -> Unit = {},
    val isLoading: Boolean = false,
    val lastFetch: Long = 0L,
    val isFeatureEnabled: Boolean = false,
)
