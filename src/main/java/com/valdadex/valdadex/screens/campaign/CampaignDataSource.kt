/*
 * Supplies a Flow of a Campaign looked up by its id.
 */
package com.valdadex.valdadex.screens.campaign

import com.valdadex.valdadex.models.Campaign
import kotlinx.coroutines.flow.Flow

interface CampaignDataSource {
    fun get(campaignId: String): Flow<Campaign>
}
