/*
 * Builds and observes searches by mixing direct Realm writes with calls delegated to
 * SearchRepository. SearchParams refinements are matched by their hashCode, and ValdadexSearch
 * records link to them through searchParams or transientSearchParams. Objects read outside a
 * transaction are re-resolved with findLatest before they are changed. Most observers map each
 * result list to its first element and skip empty lists.
 */
package app.data

import com.valdadex.valdadex.managers.ItemListingManager
import app.core.observeFlow
import app.prefs.SearchRepository
import app.realm.util.safeWrite
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.SearchRefinement
import com.valdadex.valdadex.models.search.SortTypes
import com.valdadex.valdadex.models.search.ValdadexSearch
import io.realm.kotlin.Realm
import com.valdadex.valdadex.models.search.buildSearch
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull

class SearchDataSource(
    private val local: SearchRepository,
    private val realm: Realm,
    baseDataSourceInject: BaseDataSourceInject
) : SearchBuilderRepository, BaseDataSource(baseDataSourceInject) {

    /**
     * Stores a new, reset ValdadexSearch and links it to the SearchParams with this hashCode,
     * creating such params if none exist.
     */
    override suspend fun loadSearchRefinement(hashCode: Int) {
        realm.safeWrite {
            val managedSearchParam = query<SearchParams>("hashCode == $0", hashCode).first().find()
            val transientSearch = copyToRealm(ValdadexSearch())
            transientSearch.resetSearch(this)

            // When nothing matches, the case is logged to Crashlytics, and the new params get the
            // requested hashCode after they are stored.
            val transientSearchParam = if (managedSearchParam != null) {
                findLatest(managedSearchParam)
            } else {
                FirebaseCrashlytics.getInstance().log("searchParams is invalid, creating new searchParam with hashCode.")
                copyToRealm(SearchParams(), UpdatePolicy.ALL).also { it.hashCode = hashCode }
            }
            transientSearch.searchParams = transientSearchParam
        }
    }

    /**
     * A draft is deleted by having the local repository create a simple search under the same id.
     */
    override suspend fun deleteSearchDraft(searchId: String) {
        local.createSimpleSearch(searchId)
    }

    /**
     * Nothing is deleted here; a fresh ValdadexSearch is stored with a preset: endingIn 60, the
     * closing-soon categories and an ascending time-left sort.
     */
    override suspend fun clearSearchHistory() {
        realm.safeWrite {
            val simpleTransientParams = copyToRealm(SearchParams(), UpdatePolicy.ALL).apply {
                endingIn = 60
                setProductCategories(ItemListingManager.CLOSING_SOON_CATEGORIES, null)
                sortOrder = SortTypes.TIME_LEFT.type
                ascending = true
                isEndingSoon = true

                // The hash is built only after every field is set, so it reflects the final
                // values.
                buildHashCode(this@safeWrite)
            }

            copyToRealm(ValdadexSearch(), UpdatePolicy.ALL).apply {
                resetSearch(this@safeWrite)
                searchParams = simpleTransientParams
            }
        }
    }

    override suspend fun buildSearchForCategory(searchId: String, location: GeoPoint, radius: Int) {
        // Returns without writing if the draft flow completes without emitting. The draft was read
        // outside the transaction, so it is re-resolved with findLatest.
        val managedSearch = observeSearchDrafts(searchId).firstOrNull() ?: return
        realm.safeWrite {
            findLatest(managedSearch)?.apply {
                // Transient params are created on demand so the location and shipping filters have
                // a target.
                if (transientSearchParams == null) {
                    transientSearchParams = copyToRealm(SearchParams(), UpdatePolicy.ALL)
                }

                transientSearchParams?.apply {
                    this.location = location
                    // A radius of 100499 is stored as -2; any other value is kept, so 50 stays 50.
                    this.locDistance = if (radius == 100499) -2 else radius
                    shippingTypes.clear()
                    shippingTypes.addAll(listOf("takeaway", "takeawayonly"))
                    buildHashCode(this@safeWrite)
                }
            }
        }
    }

    /**
     * Takes all SearchParams, narrows them by hashCode and emits the first match, skipping
     * emissions with no match.
     */
    override fun observeSearchRefinements(refinementId: Int) =
        realm.query<SearchParams>("TRUEPREDICATE")
            .query("hashCode == $0", refinementId)
            .observeFlow().mapNotNull { it.firstOrNull() }

    override fun observeSearchDrafts(searchId: String): Flow<ValdadexSearch> = local.observeSearchById(searchId)
        .mapNotNull {
            it.firstOrNull()
        }

    override suspend fun buildSearch(
        searchId: String,
        searchCategory: Int,
        searchParam: SearchRefinement,
        build: Boolean
    ) { local.createSearch(searchId, searchCategory, searchParam, build) }

    override suspend fun buildSearchDefault(query: String?, category: Int, isAutoTranslationEnable: Boolean): ValdadexSearch =
        realm.write { this.buildSearch(query, category, isAutoTranslationEnabled = isAutoTranslationEnable) }

    override fun observeSearchResults(searchId: Int) = local.observeSearchesByParamsHash(searchId)

    override suspend fun saveSearchDraft(valdadexSearch: ValdadexSearch, saveForEmail: Boolean) {
        local.updateSavedSearchEmail(valdadexSearch, saveForEmail)
    }

    /**
     * Emits the first ending-soon search from the local repository; an empty result emits nothing.
     */
    override fun observeRecentSearches(): Flow<ValdadexSearch?> {
        return local.observeEndingSoonSearches().mapNotNull { it.firstOrNull() }
    }

    override fun observeSearchSuggestions(campaignId: String): Flow<ValdadexSearch?> {
        return local.observeSearchesByCampaign(campaignId).mapNotNull{
            it.firstOrNull()
        }
    }

    override suspend fun resetSearchBuilder() {
        local.deleteEndingSoonSearches()
    }
}
