package campaign

import app.core.ResultState
import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.models.drafts.DraftCampaign
import kotlinx.coroutines.flow.Flow

/** Campaigns and promo codes (see CampaignRepositoryImpl). */
interface CampaignRepository {
    /** Stores the campaign locally, if not yet there, and upserts its search. */
    suspend fun syncCampaign(campaignId: String)

    fun observeCampaign(campaignId: String): Flow<List<Campaign?>>

    /** Verifies a promo code with the server and stores its draft campaign. */
    suspend fun updateCampaign(code: String, activityId: Int?): ResultState<DraftCampaign>
}
