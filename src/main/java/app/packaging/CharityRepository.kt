package app.packaging

import com.valdadex.valdadex.models.charity.Charity

/** Looks up the charity whose campaign code matches a draft's promo code. */
interface CharityRepository {
    /** Null when no stored charity has this campaign code. */
    suspend fun getCharity(campaignCode: String): Charity?
}
