/*
 * Implementations supply only the ten abstract members, which come first. Every member after the
 * marker comment has a default body that forwards to one of them, so several names reach the same
 * call: loadCauses and refreshCauses both run syncCauses, and observeCauseTags and getCauseTags
 * both read getAllCauseTags.
 */
package app.cause

import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag
import com.valdadex.valdadex.data.entities.valdadex.causes.CausesInspiration
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.flow.Flow

/** The causes, their tags and the inspiration totals: fetched from the API and read from the store. */
interface CausesRepository {
    suspend fun fetchInspiration()
    fun getTrendingCauses(): Flow<PersistentList<Cause>>
    fun getAllCauses(): Flow<PersistentList<Cause>>
    suspend fun fetchCauseTag(slug: String)
    fun getAllCauseTags(): Flow<PersistentList<CauseTag>>
    fun getCauseById(id: Long): Flow<Cause>
    suspend fun syncCauses()
    fun getInspirations(): Flow<CausesInspiration>
    fun getCausesForTag(causeTagId: String): Flow<PersistentList<Cause>>
    fun getCauseBySlug(slug: String): Flow<Cause>

    // The names the screens call.
    fun observeCause(id: Long): Flow<Cause> = getCauseById(id)
    /**
     * Overloaded by parameter type: observeCause(42L) reads getCauseById, while
     * observeCause("some-slug") reads getCauseBySlug.
     */
    fun observeCause(slug: String): Flow<Cause> = getCauseBySlug(slug)
    fun observeCauses(): Flow<PersistentList<Cause>> = getAllCauses()
    fun observeTrendingCauses(): Flow<PersistentList<Cause>> = getTrendingCauses()
    fun observeInspiration(): Flow<CausesInspiration> = getInspirations()
    fun observeCauseTags(): Flow<PersistentList<CauseTag>> = getAllCauseTags()
    fun getCauseTags(): Flow<PersistentList<CauseTag>> = getAllCauseTags()
    /**
     * Forwards the tag id string unchanged to getCausesForTag.
     */
    fun getCausesByTag(causeTagId: String): Flow<PersistentList<Cause>> = getCausesForTag(causeTagId)
    /**
     * Passes the slug unchanged to fetchCauseTag; it returns whatever that call returns.
     */
    suspend fun fetchCause(slug: String) = fetchCauseTag(slug)
    suspend fun loadCauses() = syncCauses()
    suspend fun refreshCauses() = syncCauses()
}
