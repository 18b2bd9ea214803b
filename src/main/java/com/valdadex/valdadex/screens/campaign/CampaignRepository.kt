/*
 * Exposes one campaign from Realm as a Flow. The id is trimmed and lowercased before matching, and
 * the first match is sent right away if there is one. After that, each change to the result set
 * sends its new first element. When the collector stops, all change listeners on the results are
 * removed and the channel is closed.
 */
package com.valdadex.valdadex.screens.campaign

import com.valdadex.valdadex.models.Campaign
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import java.util.Locale

class CampaignRepository @Inject constructor(
    private val realm: Realm,
): CampaignDataSource {
    override fun get(
        campaignId: String
    ): Flow<Campaign> = callbackFlow {
        val query = realm.where(Campaign::class.java)

        val results = query
            .equalTo("campaignId", campaignId.trim().lowercase(Locale.getDefault()))
            .findAll()

        val currentCampaign = results.firstOrNull()

        // Nothing is sent while no campaign matches, so collectors wait until a matching record
        // appears.
        if (currentCampaign != null && isActive) {
            trySend(currentCampaign)
        }

        val changeListener = RealmChangeListener<RealmResults<Campaign>> { updatedResults ->
            val newCampaign = updatedResults.firstOrNull()

            if (newCampaign != null && isActive) {
                trySend(newCampaign)
            }
        }

        results.addChangeListener(changeListener)

        awaitClose {
            results.removeAllChangeListeners()
            channel.close()
        }
    }
}
