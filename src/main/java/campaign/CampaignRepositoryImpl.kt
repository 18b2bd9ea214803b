/*
 * Keeps local campaign records in step with the server and the search index. syncCampaign finds a
 * campaign through observeCampaign or creates one in Realm, then upserts its search entry with a
 * translation flag. updateCampaign checks a code remotely, maps each result code to a localized
 * error message, and stores a draft campaign only on "Success".
 */
package campaign

import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.core.ResultState
import app.language.TranslationPolicy as LanguageManager
import app.network.ValdadexApi
import app.prefs.CampaignQueries
import app.prefs.SearchRepository
import io.realm.kotlin.Realm
import app.realm.util.safeWriteOne
import app.resources2.R
import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.models.campaign.campaign
import com.valdadex.valdadex.models.drafts.DraftCampaign
import com.valdadex.valdadex.models.drafts.draftCampaign
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.campaign.CampaignData
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class CampaignRepositoryImpl(
    private val campaignDao: CampaignQueries,
    private val valdadexSearchDao: SearchRepository,
    private val languageManager: LanguageManager,
    private val realmKotlin: Realm,
    private val remote: ValdadexApi,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), CampaignRepository {
    private val resourceProvider get() = resources

    override suspend fun syncCampaign(campaignId: String) {
        // Uses the first item of the first emission; if that is missing or null, a new campaign
        // record is written, and nothing is indexed if that write yields null too.
        val campaign = observeCampaign(campaignId).firstOrNull()?.firstOrNull() ?: realmKotlin.safeWriteOne { campaign(campaignId) } ?: return
        val needsTranslation = languageManager.isAutomaticTranslationNeeded()
        valdadexSearchDao.upsertCampaignSearch(campaign, needsTranslation)
    }

    override fun observeCampaign(campaignId: String): Flow<List<Campaign?>> {
        // The id is trimmed and lowercased with the default locale, so " ABC " and "abc" query the
        // same record.
        return campaignDao.campaignById(campaignId.trim().lowercase(Locale.getDefault()))
    }

    override suspend fun updateCampaign(code: String, activityId: Int?): ResultState<DraftCampaign> {
        // An empty code fails before any network call, with the same invalid-code message as a
        // failed draft write.
        if (code.isEmpty()) return missingNameError()
        val res = callWithAuth { remote.verifyCampaignCode(code, activityId) }
        // Error results from the call pass through unchanged; only other results reach the code
        // check.
        if (res is ResultState.ErrorState) return res
        // Any code not listed gets the unknown-error message, so only "Success" continues to the
        // draft write.
        when (res.code) {
            "Success" -> Unit
            "ServiceUnavailable" -> return ResultState.ErrorState(resourceProvider.getString(R.string.campaign_error_service_unavailable))
            "AlreadyUsed" -> return ResultState.ErrorState(resourceProvider.getString(R.string.campaign_error_already_used))
            "WrongCategory" -> return ResultState.ErrorState(resourceProvider.getString(R.string.campaign_error_wrong_category))
            "NotStarted" -> return ResultState.ErrorState(resourceProvider.getString(R.string.campaign_error_not_started))
            "DontExist" -> return ResultState.ErrorState(resourceProvider.getString(R.string.campaign_error_does_not_exist))
            "HasEnded" -> return ResultState.ErrorState(resourceProvider.getString(R.string.campaign_error_has_ended))
            "UserNotAllowedOnCampaign" -> return ResultState.ErrorState(resourceProvider.getString(R.string.campaign_error_user_not_allowed))
            else -> {
                return ResultState.ErrorState(resourceProvider.getString(R.string.campaign_error_unknown))
            }
        }
        // The payload is cast to CampaignData when it has that shape; otherwise draftCampaign
        // receives null.
        val campaign = realmKotlin.safeWriteOne { draftCampaign(code, (res.data as? ValdadexBaseResponse<*>)?.data as? CampaignData) } ?: return missingNameError()
        return ResultState.SuccessState(campaign)
    }
    private fun missingNameError() = ResultState.ErrorState(resourceProvider.getString(R.string.campaign_error_invalid_code))
}
