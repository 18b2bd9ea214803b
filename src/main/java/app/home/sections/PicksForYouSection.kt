/*
 * Holds the state of a home-screen picks section: a title resource, two recommendation lists,
 * loading flags and optional callbacks. Every field has a default, so an empty, not-loading
 * instance can be built before data arrives.
 */
package app.home.sections

import com.valdadex.valdadex.models.ItemListingSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.resources2.ResourceIds2

/**
 * clickAction takes a PicksForYouItem, which matches selectedRecommendationsItems and not the
 * LastChanceItem list.
 */
data class PicksForYouSection(
        val titleResId: Int = ResourceIds2.picksForYouTitle,
        val headerClickAction: (() -> Unit)? = null,
        val viewMoreClickAction: (() -> Unit)? = null,
        val lastChanceRecommendationsItems: ImmutableList<LastChanceItem> = persistentListOf(),
        val selectedRecommendationsItems: ImmutableList<PicksForYouItem> = persistentListOf(),
        val source: ItemListingSource = ItemListingSource.UNKNOWN,
        val clickAction: ((item: PicksForYouItem, position: Int) -> Unit)? = null,
        val isLoading: Boolean = false,
        val isInitialized: Boolean = false
)
