/*
 * Immutable view state for one recommendations result page: its listings, tab, loading flag and
 * paging position.
 */
package com.valdadex.valdadex.screens.recommendations

import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PagedList

/**
 * Every field has a default, so the no-argument form gives the starting state.
 */
data class RecommendationsResultState(
    val itemListings: List<ItemListing>? = null,
    val tabType: RecommendationsFragment.Tabs? = null,
    val isLoading: Boolean = false,
    val pagination: PagedList.Paging = PagedList.Paging(),
)
