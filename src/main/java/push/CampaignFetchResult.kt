/*
 * Holds the outcome of fetching a campaign: a success flag, a numeric code, an optional message
 * and the campaign, if any.
 */
package push

import com.valdadex.valdadex.models.campaign.Campaign

data class CampaignFetchResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val campaign: Campaign?
) {
    override fun toString(): String = "CampaignFetchResult(success=$success, code=$code, message=$message, campaign=$campaign)"
}
