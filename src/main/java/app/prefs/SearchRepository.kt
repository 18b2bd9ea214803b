/*
 * Creates, observes, updates and deletes saved searches in Realm. Writes go either through
 * safeWrite and safeWriteOne or straight through realm.write, and every observe method turns a
 * Realm query on ValdadexSearch into a Flow of result lists. The ending-soon read and the
 * ending-soon delete use the same searchParams.isEndingSoon predicate, so they act on the same set
 * of rows.
 */
package app.prefs

import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.models.search.SearchRefinement
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.buildCampaignSearch
import com.valdadex.valdadex.models.search.buildSearch
import io.realm.kotlin.Realm
import kotlinx.coroutines.flow.Flow
import app.core.observeFlow
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne

class SearchRepository(private val realm: Realm) {

    suspend fun upsertCampaignSearch(campaign: Campaign, enabled: Boolean) {
        safeWrite(realm) {
            buildCampaignSearch(campaign, enabled)
        }
    }

    /**
     * realm.write hands back the block's value, so the caller receives whatever buildSearch
     * produced inside the transaction.
     */
    suspend fun createSearch(
        searchText: String,
        searchPageLength: Int,
        refinement: SearchRefinement,
        isEndingSoon: Boolean,
    ): ValdadexSearch = realm.write {
        buildSearch(
            searchText,
            searchPageLength,
            refinement,
            isEndingSoon,
        )
    }

    suspend fun createSimpleSearch(searchText: String): ValdadexSearch = realm.write {
        buildSearch(searchText, -1)
    }

    fun observeEndingSoonSearches(): Flow<List<ValdadexSearch>> =
        realm.query(
            clazz = ValdadexSearch::class,
            query = "searchParams.isEndingSoon == $0",
            true,
        ).observeFlow()

    fun observeSearchesByCampaign(campaignId: String): Flow<List<ValdadexSearch>> =
        realm.query(
            clazz = ValdadexSearch::class,
            query = "searchParams.campaignId == $0",
            campaignId,
        ).observeFlow()

    /**
     * Even a lookup by id yields a list, so callers must handle an empty result or one with
     * several elements.
     */
    fun observeSearchById(searchId: String): Flow<List<ValdadexSearch>> =
        realm.query(
            clazz = ValdadexSearch::class,
            query = "searchId == $0",
            searchId,
        ).observeFlow()

    /**
     * The argument is compared with the stored searchParams.hashCode field, so it must be computed
     * the same way as that field.
     */
    fun observeSearchesByParamsHash(paramsHash: Int): Flow<List<ValdadexSearch>> =
        realm.query(
            clazz = ValdadexSearch::class,
            query = "searchParams.hashCode == $0",
            paramsHash,
        ).observeFlow()

    suspend fun deleteEndingSoonSearches() {
        safeWrite(realm) {
            delete(
                query(
                    clazz = ValdadexSearch::class,
                    query = "searchParams.isEndingSoon == $0",
                    true,
                )
            )
        }
    }

    /**
     * The flag is set only on a non-null result of copyToRealmOrNull inside the write. A null
     * result skips the update and is returned as it is.
     */
    suspend fun updateSavedSearchEmail(search: ValdadexSearch, enabled: Boolean): ValdadexSearch? =
        safeWriteOne(realm) {
            copyToRealmOrNull(search).also { managed ->
                managed?.let { it.savedSearchEmailEnabled = enabled }
            }
        }
}
