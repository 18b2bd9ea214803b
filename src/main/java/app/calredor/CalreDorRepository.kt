/*
 * Keeps product communications from the remote API in Realm and hides those the user has closed,
 * whose ids are kept as a JSON string list in DataStore preferences. clearAll fetches on the IO
 * dispatcher and replaces every stored CalreDor in one write. observeSearches combines the closed
 * ids with the live Realm query and emits the first item not closed, or null. fetchByQuery reads
 * the closed list once and appends an id.
 */
package app.calredor

import app.core.QueryFlows
import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.network.ValdadexApi
import app.prefs.DataStorePrefs
import app.prefs.observeKey
import io.realm.kotlin.Realm
import app.realm.util.RealmWriteHelpers
import com.valdadex.valdadex.models.startpage.CalreDor
import com.valdadex.valdadex.models.startpage.calreDor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CalreDorRepository(
    private val remote: ValdadexApi,
    private val localStore: DataStorePrefs,
    private val realm: Realm,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), SavedSearchStore {

    private fun closedIdsFlow(): Flow<List<String>> =
        localStore.observeKey("product_communication_closed_ids").map {
            // An empty string means no ids have been closed yet, so Gson is not asked to parse it.
            if (it.isEmpty()) emptyList() else getGson().fromJson(it, TypeTokens.listType)
        }

    // Adds the id to the stored list of closed product communications.
    override suspend fun fetchByQuery(id: String) {
        val current: List<String> = localStore.observeKey("product_communication_closed_ids").first().let { json ->
            if (json.isEmpty()) {
                emptyList()
            } else {
                getGson().fromJson(json, TypeTokens.listType)
            }
        }
        // The list is not deduplicated, so closing the same id twice stores it twice.
        localStore.setString("product_communication_closed_ids", getGson().toJson(current + id))
    }

    override fun observeSearches(): Flow<CalreDor?> =
        combine(
            closedIdsFlow(),
            QueryFlows.observeQuery(realm.create(CalreDor::class))
        ) { closed, items -> items.filter { it.id !in closed } }.map { it.firstOrNull() }

    override suspend fun clearAll() {
        withContext(Dispatchers.IO) {
            val response = runInRealm({ remote.getProductCommunications() })
            if (!response.isSuccess()) {
                return@withContext
            }

            // A failed response or null data returns early, so the previously stored records stay
            // in place.
            val list: List<CalreDor> = response.getData()?.data ?: return@withContext

            RealmWriteHelpers.writeSuspend(realm) {
                // Deleting and inserting in one write means observers never see an empty or mixed
                // set.
                delete(CalreDor::class)
                calreDor(list)

            }
        }
    }

}
