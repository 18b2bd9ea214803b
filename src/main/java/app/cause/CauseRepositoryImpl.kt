/*
 * Keeps causes and cause tags from the remote API in a Realm database and exposes Realm queries as
 * flows, so observers see the results of each write. The fetch and sync methods call the API
 * through safeApiCall and store what they get. The getters only read Realm. Both bulk fetches go
 * through saveCauses, which writes the fetched causes, prunes stored ones, and replaces every tag.
 * getCausesForTag reads its tag once when called, so tags should be saved before it is used.
 */
package app.cause

import app.core.ResultState
import app.core.asObjectFlow
import app.core.asPersistentListFlow
import app.core.runOnIo
import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.network.ApiService
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne

import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseData
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTagData
import com.valdadex.valdadex.data.entities.valdadex.causes.CausesInspiration
import com.valdadex.valdadex.data.entities.valdadex.causes.CausesInspirationResponse
import com.valdadex.valdadex.data.entities.valdadex.causes.CausesResponse
import com.valdadex.valdadex.data.entities.valdadex.causes.cause
import com.valdadex.valdadex.data.entities.valdadex.causes.causeTags
import com.valdadex.valdadex.data.entities.valdadex.causes.causesInspiration

import io.realm.kotlin.Realm

import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull

internal class CauseRepositoryImpl(private val remote: ApiService, private val realmKotlin: Realm, baseDataSourceInject: BaseDataSourceInject) :
    BaseDataSource(baseDataSourceInject),
    CausesRepository {
    /**
     * Synchronous lookup on the realm instance; returns null when no tag has this id.
     */
    private fun findCauseTag(id: String): CauseTag? = realmKotlin.query<CauseTag>(CauseTag::class, "id == $0", id).first().find()

    private suspend fun saveCauses(causes: List<CauseData>, tags: List<CauseTagData>) {
        val query = realmKotlin.query<Cause>(Cause::class)
        // Existing causes are read before the write transaction, so the pruning below compares the
        // fetched list against the state from before this sync.
        val existingProducts = query.runOnIo()
        realmKotlin.safeWrite {
            causes.forEach { causeData ->
                cause(causeData)
            }
            // Remove stored causes that are no longer part of the fetched list
            existingProducts?.let {
                // Matches by id. For example, stored ids 1, 2, 3 and fetched ids 2, 3, 4 leave
                // only 1 to delete.
                val productsToBeDeleted = it.filter { existing ->
                    causes.none { fetch ->
                        fetch.id == existing.id
                    }
                }
                // Each stale cause is resolved through copyToRealmOrNull inside the transaction,
                // and a null result is skipped instead of deleted.
                productsToBeDeleted.forEach { product ->
                    copyToRealmOrNull(product)?.let { delete(it) }
                }
            }
            // Tags are replaced wholesale, so any tag missing from the response disappears, and an
            // empty tag list leaves no tags at all.
            delete(CauseTag::class)
            causeTags(tags)
        }
    }

    override suspend fun fetchInspiration() {
        val response = safeApiCall { remote.getCauses() }
        if (response is ResultState.SuccessState) {
            // Returns without writing if the wrapper or payload type does not match; a failed call
            // writes nothing either.
            val inspirationResponse = (response.getSuccessData() as? ValdadexBaseResponse<*>)?.data as? CausesInspirationResponse ?: return
            realmKotlin.safeWriteOne {
                causesInspiration(inspirationResponse)
            }
            val causesInspiration = inspirationResponse.causes
            val tagsInspiration = inspirationResponse.tags
            // The inspiration object is stored in its own transaction, before and apart from the
            // causes and tags.
            saveCauses(causesInspiration, tagsInspiration)
        }
    }

    override fun getTrendingCauses(): Flow<PersistentList<Cause>> =
        realmKotlin.query<Cause>(Cause::class, "isTrending == $0", true)
            .asPersistentListFlow()

    override fun getAllCauses(): Flow<PersistentList<Cause>> = realmKotlin.query<Cause>(Cause::class)
        .asPersistentListFlow()

    override suspend fun fetchCauseTag(slug: String) {
        val causeResponse = safeApiCall { remote.getCauseBySlug(slug) }
        // The write runs whatever the response state, and it stores a single cause, not a tag,
        // only when the payload is a CauseData.
        realmKotlin.safeWrite {
            ((causeResponse.getData() as? ValdadexBaseResponse<*>)?.data as? CauseData)?.let {
                cause(it)
            }
        }
    }

    override fun getAllCauseTags(): Flow<PersistentList<CauseTag>> = realmKotlin.query<CauseTag>(CauseTag::class)
        .asPersistentListFlow()

    /**
     * mapNotNull drops empty results, so the flow emits nothing until a cause with this id exists.
     */
    override fun getCauseById(id: Long): Flow<Cause> = realmKotlin.query<Cause>(Cause::class, "id == $0", id)
        .asPersistentListFlow().mapNotNull {
            it.firstOrNull()
        }

    override suspend fun syncCauses() {
        val response = safeApiCall { remote.getSellCauses() }
        if (response is ResultState.SuccessState) {
            // Unlike fetchInspiration, no inspiration object is stored here, only causes and tags.
            val causesResponse = (response.getSuccessData() as? ValdadexBaseResponse<*>)?.data as? CausesResponse ?: return
            val causesInspiration = causesResponse.causes
            val tagsInspiration = causesResponse.tags
            saveCauses(causesInspiration, tagsInspiration)
        }
    }

    /**
     * Emits only once a CausesInspiration is stored, and it follows the first one found.
     */
    override fun getInspirations(): Flow<CausesInspiration> = realmKotlin.query<CausesInspiration>(CausesInspiration::class).first().asObjectFlow().filterNotNull()

    override fun getCausesForTag(causeTagId: String): Flow<PersistentList<Cause>> {
        // If the tag is unknown, the id list is empty and the query matches nothing. The id set is
        // fixed here, so later tag changes do not reach the returned flow.
        val tag = findCauseTag(causeTagId)
        val causeIds = tag?.causeIds?.toList() ?: listOf()
        return realmKotlin.query<Cause>(Cause::class, "id IN $0", causeIds)
            .asPersistentListFlow()
    }

    /**
     * As with getCauseById, this stays silent until a cause with this slug is stored.
     */
    override fun getCauseBySlug(slug: String): Flow<Cause> = realmKotlin.query<Cause>(Cause::class, "slug == $0", slug)
        .asPersistentListFlow().mapNotNull {
            it.firstOrNull()
        }
}
