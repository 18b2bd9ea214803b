/*
 * Streams the Realm campaigns whose campaignId matches as a list flow, so callers receive a list
 * rather than a single object.
 */
package app.prefs

import app.core.asListFlow
import com.valdadex.valdadex.models.campaign.Campaign
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.Flow

class CampaignQueries(private val realm: Realm) {

    fun campaignById(campaignId: String): Flow<List<Campaign>> =
        realm.query<Campaign>("campaignId == $0", campaignId).asListFlow()
}
