package push

/**
 * Looks a campaign up by id for the deep-link router and the discover page: success when it
 * exists, and the HTTP code otherwise (404 for an unknown campaign).
 */
interface CampaignRepository {
    suspend fun fetchCampaign(campaignId: String): CampaignFetchResult
}
