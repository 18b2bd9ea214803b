/*
 * Chooses the search bar hint text from the current screen context by strict priority. A seller
 * comes first, then a searchable campaign, then a valid saved search (ending soon, then category,
 * then generic), and otherwise a category hint unless there is no category or the user came from
 * the home screen. Seller and category hints format a name into the same string through the given
 * Resources, while the fixed hints come from CoreManager.
 */
package com.valdadex.valdadex.components.toolbar

import android.content.res.Resources
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.models.Campaign
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.util.RealmUtils

object SearchBarHintHandler {
    @JvmStatic
    fun getHint(
        activeCategory: ProductCategory? = null,
        activeCampaign: Campaign? = null,
        activeSeller: User? = null,
        valdadexSearch: ValdadexSearch? = null,
        cameFromHomeScreen: Boolean = false,
        resources: Resources
    ): CharSequence {
        // The branch order decides precedence, so a seller that passes RealmUtils.isValid wins
        // even when a campaign, search or category is also given.
        return if (RealmUtils.isValid(activeSeller)) {
            resources.getString(R.string.toolbar_search_category, activeSeller!!.alias)
        } else if (activeCampaign != null && activeCampaign.isSearchable) {
            CoreManager.getString(R.string.toolbar_search_campaign)
        } else if (valdadexSearch != null && valdadexSearch.isValid) {
            when {
                // An ending-soon search takes precedence over the category, so a category search
                // with isEndingSoon true still shows the closing-soon hint.
                valdadexSearch.searchParams?.isEndingSoon == true -> CoreManager.getString(R.string.toolbar_search_closing_soon)
                activeCategory != null -> resources.getString(R.string.toolbar_search_category, activeCategory.name)
                else -> CoreManager.getString(R.string.toolbar_search)
            }
        } else {
            when {
                // Without a valid search, coming from the home screen forces the generic hint even
                // when a category is set.
                activeCategory == null || cameFromHomeScreen ->
                    CoreManager.getString(R.string.toolbar_search)
                else ->
                    resources.getString(R.string.toolbar_search_category, activeCategory.name)
            }
        }
    }
}
