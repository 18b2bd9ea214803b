/*
 * Creates results fragments for the overview pager by passing the query, category id, the
 * profile's alias and id, and the search parameters to applyPagerArgs. A category id of -1 marks
 * the root fragment, which the adapter uses for the profile's own listings tab. Any other id gives
 * a single category's results.
 */
package com.valdadex.valdadex.screens.overview

import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.results.ResultsFragment

class OverviewResultsFragment : ResultsFragment() {

    companion object {
        @JvmStatic
        fun create(
            query: String?,
            categoryId: Int,
            user: User,
            isConfirmedSearch: Boolean,
            searchParams: SearchParams,
            isCategoryRefined: Boolean
        ): OverviewResultsFragment {

            val fragment = OverviewResultsFragment()

            val isRoot = categoryId == -1

            applyPagerArgs(
                fragment,
                query,
                categoryId,
                user.alias,
                user.id,
                isConfirmedSearch,
                searchParams,
                false,
                isRoot,
                isCategoryRefined,
                null
            )
            return fragment
        }
    }
}
