/*
 * Stores recent search terms in Realm as PreviousSearch objects, each linked by hash code to a
 * SearchParams copy flagged isPreviousSearch. recordSearch writes that pair. get streams the
 * searches newest first and, on each emission, creates a flagged SearchParams for any term that
 * has none. Constructing the repository starts a collector on Dispatchers.IO that subscribes to
 * get() and trims the list once it grows past 15. loadPreviousSearches deletes every
 * PreviousSearch, while clearPreviousSearches only reads the current list and returns its hash
 * codes.
 */
package app.data

import app.core.asListFlow
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.models.previoussearch.PreviousSearch
import com.valdadex.valdadex.models.previoussearch.previousSearch
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.ValdadexSearch
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PreviousSearchRepository2(
    private val realm: Realm,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), PreviousSearchRepository {

    init {
        collectPreviousSearches()
    }

    override fun get(): Flow<List<PreviousSearch>> =
        realm.query<PreviousSearch>()
            .sort("timestamp", Sort.DESCENDING)
            .asListFlow()
            .map { searches -> reorderByTimestamp(searches) }
            .onEach { searches ->
                realm.safeWrite {
                    searches.forEach { previousSearch ->
                        val foundSearchParams = findSearchParams(previousSearch)
                        // A term with no matching params gets a fresh default SearchParams inside
                        // the same write, with its query set from the term and its hash code built
                        // from it.
                        if (foundSearchParams == null) {
                            copyToRealm(SearchParams(), UpdatePolicy.ALL).apply {
                                isPreviousSearch = true
                                setQueryAndBuildHashcode(this@safeWrite, previousSearch.term)
                            }
                        }
                    }
                }
            }

    override suspend fun loadPreviousSearches() {
        // Only PreviousSearch objects are deleted here; the flagged SearchParams entries stay in
        // place.
        return realm.safeWrite { delete(PreviousSearch::class) }
    }

    override suspend fun clearPreviousSearches(): List<Int> {
        // firstOrNull takes one emission and stops collecting, so the result is a snapshot; a null
        // list becomes an empty result.
        val previousSearches = get().firstOrNull()
        val hashCodes = previousSearches?.map { it.searchParamsHashCode }.orEmpty()
        return hashCodes
    }

    override suspend fun savePreviousSearch(previousSearch: PreviousSearch) {
        return realm.safeWrite {
            // The linked SearchParams is matched by term, ignoring case, and removed before the
            // PreviousSearch itself.
            val foundSearchParams = copyToRealmOrNull(findSearchParams(previousSearch))
            if(foundSearchParams!= null) {
                delete(foundSearchParams)
            }
            // findLatest resolves the passed object inside this write and returns null if it is
            // already deleted, which skips the delete.
            val foundPreviousSearch = findLatest(previousSearch)
            if(foundPreviousSearch != null) {
                delete(foundPreviousSearch)
            }
        }
    }

    override suspend fun recordSearch(valdadexSearch: ValdadexSearch) {
        // Searches without params, or whose query is null or empty, are not recorded.
        val searchParams = valdadexSearch.searchParams ?: return
        val searchParamsQuery = searchParams.query
        if (searchParamsQuery.isNullOrEmpty()) {
            return
        }
        // The params are deep-copied into the write and given an id. Every other flagged
        // SearchParams with the same query is then deleted, so one flagged copy per query remains.
        val foundPreviousSearchParams = realm.safeWriteOne {
            searchParams
                .deepCopy(this)
                .also { search ->
                    search.assignId(this)
                    search.isPreviousSearch = true
                }.also { search ->
                    delete(
                        query<SearchParams>("id != $0", search.id)
                            .query("isPreviousSearch == $0", true)
                            .query("query == $0", searchParamsQuery),
                    )
                }
        }
        // Stopping here when the write yields nothing keeps a PreviousSearch from being written
        // without a hash code to link to.
        val searchParamsHashCode = foundPreviousSearchParams?.hashCode ?: return
        val isSavedSearchEmailEnabled = valdadexSearch.isSavedSearchEmailEnabled
        realm.safeWrite {
            // Locale.ROOT keeps the term the same on every device locale. findSearchParams
            // compares this term case-insensitively.
            val term = searchParamsQuery.lowercase(Locale.ROOT)
            previousSearch(
                term,
                searchParamsQuery,
                searchParamsHashCode,
                isSavedSearchEmailEnabled
            )
        }
    }

    private fun MutableRealm.findSearchParams(previousSearch: PreviousSearch): SearchParams? {
        // TRUEPREDICATE starts an unfiltered query so the filters can be chained; ==[c] ignores
        // case, and first() returns null when nothing matches.
        return query<SearchParams>("TRUEPREDICATE")
            .query("isPreviousSearch == $0", true)
            .query("query ==[c] $0", previousSearch.term)
            .first()
            .find()
    }

    // Removes the last previous search once more than 15 are stored.
    private fun collectPreviousSearches() = CoroutineScope(Dispatchers.IO).launch {
        get().collect { previousSearches ->
            if (previousSearches.size > 15) {
                // The list is newest first with zero-timestamp entries at the end, so this picks a
                // zero-timestamp entry if one exists, or else the oldest. Each deletion emits a
                // new list, so 17 entries shrink one at a time down to 15.
                val previousSearchToSave = previousSearches.lastOrNull()
                previousSearchToSave?.let { savePreviousSearch(it) }
            }
        }
    }

    // Searches without a timestamp go last, in reverse order.
    private fun reorderByTimestamp(previousSearches: List<PreviousSearch>): List<PreviousSearch> {

        val notEmptyTimestamp = ArrayList<PreviousSearch>()
        val withZeroTimestamp = ArrayList<PreviousSearch>()
        previousSearches.forEach { item ->
            if (item.timestamp != 0L) {
                notEmptyTimestamp.add(item)
            } else {
                withZeroTimestamp.add(item)
            }
        }

        // Example: timestamps [30, 20, 0a, 0b] come out as [30, 20, 0b, 0a].
        return notEmptyTimestamp + withZeroTimestamp.reversed()
    }
}
