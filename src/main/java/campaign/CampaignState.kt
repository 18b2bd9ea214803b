/*
 * Holds a campaign id, item, search entry and update counter, all defaulted.
 */
package campaign

import com.valdadex.valdadex.models.search.ValdadexSearch

data class CampaignState(
    val updateIncrement: Int = 0,
    val campaignId: String = "",
    val campaign: CampaignItem? = null,
    val search: ValdadexSearch? = null
)
