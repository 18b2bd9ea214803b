/*
 * Immutable state of a recommendations page; the defaults mean no listings, no tab, not loading,
 * and default paging.
 */
package recommendations

import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PagedList

data class RecommendationsResultState(
    val itemListings: List<ItemListing>? = null,
    val tabType: RecommendationsFragment.TabType? = null,
    val isLoading: Boolean = false,
    val pagination: PagedList.Paging = PagedList.Paging(),
)
