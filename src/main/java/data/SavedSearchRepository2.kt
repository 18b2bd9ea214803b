/*
 * Keeps saved searches in a local Realm database in step with a remote service, and exposes them
 * to callers as flows. Reads and observers go through savedSearchDao, while every change to local
 * state runs inside one of the realm.safeWrite helpers. Calls that change a single search go
 * through valdadexService first. The full list is fetched through legacyRepository in
 * refreshSavedSearches, which createSavedSearch calls after its own write, so a create is reported
 * as successful only if that refresh also succeeds.
 */
package data

import push.UserSessionStore
import api.GsonObjectWrapper
import api.ValueMap
import app.pribelia.SavedSearchInfo
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.savedsearch.SavedSearchNotificationSettingsBody
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.SortTypes
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.asDataClass
import com.valdadex.valdadex.models.search.savedSearchFromJson
import app.core.QueryFlows
import app.core.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.language.AppLanguageManager
import app.language.TranslationPolicy
import app.network.ValdadexApi
import app.prefs.ProductCategoryQueries
import app.prefs.SavedSearchRepository as SavedSearchDao
import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.data.HttpClient as LegacyApi
import app.data.SavedSearchRepository
import app.prefs.copyToRealmOrNull
import app.push.PromptController
import io.realm.kotlin.Realm
import realm.RealmWriteScope
import realm.WriteMode
import savedsearches.SavedSearchDisplayData
import app.search2.SearchRepository
import app.realm.util.PrimaryKey
import app.realm.util.PrimaryKeyDescriptor
import app.realm.util.safeWrite
import app.realm.util.safeWriteMany
import app.realm.util.safeWriteOne

/**
 * Implements SavedSearchRepository on top of BaseDataSource, and takes every collaborator through
 * the constructor so that callers can supply their own instances.
 */
class SavedSearchRepository2(
    private val realm: Realm,
    private val legacyRepository: LegacyApi,
    private val savedSearchDao: SavedSearchDao,
    private val categoryDao: ProductCategoryQueries,
    private val valdadexService: ValdadexApi,
    private val searchManager: SearchRepository,
    private val languageManager: TranslationPolicy,
    private val valdadexAnalytics: UserSessionStore,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), SavedSearchRepository {

    /**
     * Nulls the savedSearchId link on every stored ValdadexSearch that points at this id. The
     * searches themselves are kept. This must run inside a write scope.
     */
    private fun clearSearchLinksFor(scope: RealmWriteScope, id: Int) {
        // The id is bound as the positional $0 argument, so no text is pasted into the query
        // string.
        QueryFlows.forEachItem(scope.query(ValdadexSearch::class, "savedSearchId == $0", id)) {
            it.savedSearchId = null
        }
    }

    /**
     * A null search returns before any write. findLatest resolves the search to its current
     * version inside the write, and when that gives null nothing is changed.
     */
    private suspend fun updateResultCount(search: SavedSearch?, resultCount: Int) {
        search ?: return
        realm.safeWrite {
            val updated = findLatest(search)
            if (updated != null) {
                updated.resultCount = resultCount
                updated.lastUpdated = System.currentTimeMillis()
            }
        }
    }

    /**
     * The second value of the returned pair is dropped. With persistCount set, a null result still
     * writes a count of 0, and null is still returned.
     */
    override suspend fun fetchSavedSearchItems(search: SavedSearch, persistCount: Boolean, page: Int): ValdadexSearch? {
        val (valdadexSearch, _) = searchManager.runSavedSearch(
            search,
            page,
            languageManager.isAutomaticTranslationNeeded(),
            AppLanguageManager.instance.currentLanguageTag(),
        )
        if (persistCount) {
            val resultCount = valdadexSearch?.resultCount ?: 0
            updateResultCount(search, resultCount)
        }
        return valdadexSearch
    }

    override suspend fun updateSavedSearchAlerts(id: Int, email: Boolean, push: Boolean): ResultState<String> {
        val settings = SavedSearchNotificationSettingsBody(email, push)
        val apiResult = valdadexService.updateSavedSearchNotifications(id, settings)

        // Local flags change only after the server accepts the new settings. When
        // copyToRealmOrNull yields null, nothing is written locally, but a success is still
        // returned.
        if (apiResult.isSuccessful) {
            val savedSearch = savedSearchDao.getSavedSearch(id)
            realm.safeWrite {
                val managed = copyToRealmOrNull(savedSearch)
                if (managed != null) {
                    managed.emailNotifications = email
                    managed.pushNotifications = push
                }
            }
        }

        return if (apiResult.isSuccessful) {
            val body = apiResult.body()
            // A missing data field gives an empty success message, not an error.
            ResultState.SuccessState(body?.data.orEmpty())
        } else {
            ResultState.ErrorState(apiResult.message())
        }
    }

    /**
     * Each stored item is mapped to its data-class form, and distinctUntilChanged suppresses an
     * emission whose mapped list equals the previous one.
     */
    override fun observeSavedSearches() = savedSearchDao.observePreviewImages()
        .map { list ->
            list.map { factoryWrapper ->
                factoryWrapper.asDataClass()
            }
        }
        .distinctUntilChanged()

    override suspend fun createSavedSearch(
        searchId: String,
        parameters: ValueMap,
        email: Boolean,
        push: Boolean
    ): ResultState<Int> {
        // The request body has the form {"parameters": parameters, "notifications": {"email":
        // email, "push": push}}.
        val params = ValueMap()
        params.put("parameters", parameters)
        val notificationSettings = ValueMap()
        notificationSettings.put("email", email)
        notificationSettings.put("push", push)
        params.put("notifications", notificationSettings)

        @Suppress("UNCHECKED_CAST")
        val apiResult = valdadexService.createSavedSearch(params as HashMap<Any, Any>)
        if (!apiResult.isSuccessful) {
            return ResultState.ErrorState(apiResult.message())
        }

        val body = apiResult.body()
        // A missing data field becomes an empty string here. If savedSearchFromJson then returns
        // null, the write block yields null.
        val json = body?.data?.toString().orEmpty()
        val savedSearchJson = GsonObjectWrapper.parse(json)
        // In a single write, the search stored under the same searchId, when one exists, supplies
        // fields to the new saved search, the notification flags are applied, and the parameter
        // hash is built in this scope.
        val createdSearch = realm.safeWriteOne {
            val linkedSearch = query(ValdadexSearch::class, "searchId == $0", searchId).first().find()
            savedSearchFromJson(savedSearchJson)?.also { savedSearch ->
                if (linkedSearch != null) {
                    with(savedSearch) { updateWithSearch(linkedSearch) }
                }
                with(savedSearch) { updateNotifications(push, email) }
                savedSearch.searchParams?.buildHashCode(this)
            }
        }

        // -1 marks a search that could not be parsed or stored. It is still returned as a success
        // if the refresh below succeeds.
        val id = createdSearch?.getId() ?: -1
        val refreshResult = refreshSavedSearches()
        // The refresh result decides the outcome, so a server-side create followed by a failed
        // refresh is reported as an error carrying the refresh message.
        return if (refreshResult.isSuccess) {
            ResultState.SuccessState(id)
        } else {
            ResultState.ErrorState(refreshResult.message)
        }
    }

    override fun observeSavedSearchItems(id: Int): Flow<SavedSearch?> = savedSearchDao.observeSavedSearch(id)

    /**
     * Takes the first emission for the id and runs page 5 of the search, persisting its count. The
     * resulting listings are detached from Realm and stored as preview images for that id. The
     * method returns silently when either lookup gives null.
     */
    override suspend fun deleteSavedSearch(id: Int) {
        val savedSearch = observeSavedSearchItems(id).firstOrNull() ?: return
        val results = fetchSavedSearchItems(savedSearch, persistCount = true, page = 5) ?: return
        val itemListings = results.itemListings
        val previewImages = itemListings.map {
            realm.copyFromRealm(it)
        }
        savedSearchDao.replacePreviewImages(previewImages, id)
    }

    override fun observeSavedSearchAlerts(): Flow<List<SavedSearchDisplayData>> {
        return savedSearchDao.observeSavedSearches().map { list ->
            list.map { search -> SavedSearchDisplayData.fromSavedSearch(search) }
        }
    }

    override suspend fun loadSavedSearch(id: Int): ValdadexSearch? {
        // asSearch runs inside a write scope, so the ValdadexSearch it builds is created within
        // that write.
        return observeSavedSearchItems(id).firstOrNull()?.let { savedSearch ->
            realm.safeWriteOne {
                with(savedSearch) { asSearch() }
            }
        }
    }

    override fun observeSavedSearchCount(): Flow<List<SavedSearchInfo>> {
        return savedSearchDao.observeSavedSearches().map { list ->
            list.map { SavedSearchInfo.fromSavedSearch(it) }
        }
    }

    suspend fun loadSortedSearchResults(id: Int, sort: SortTypes?, categoryId: Int): ValdadexSearch? {
        // A null category leaves the category unchanged, a null sort leaves the sorting unchanged,
        // and a missing saved search returns null.
        val category = categoryDao.categoryById(categoryId).firstOrNull()
        val savedSearch = savedSearchDao.getSavedSearch(id) ?: return null

        // Work on a detached copy so the stored search keeps its own sorting and category
        val copiedSearch = realm.copyFromRealm(savedSearch)
        if (sort != null) {
            copiedSearch.searchParams?.ascending = sort.isAscending
            copiedSearch.searchParams?.sortOrder = sort.type
        }
        if (category != null) {
            copiedSearch.searchParams?.setProductCategory(category)
        }

        // The result is built from the stored search, and its searchParams are then replaced by a
        // deep copy of the adjusted detached params, made in this write scope. For example, an
        // ascending sort sets ascending to true on the result while the stored search keeps its
        // own value.
        return realm.safeWriteOne {
            with(savedSearch) { asSearch() }?.apply {
                copiedSearch.searchParams?.let { searchParams = it.deepCopy(this@safeWriteOne) }
            }
        }
    }

    override suspend fun pauseSavedSearch(id: Int): ResultState<String?> {
        // The local delete and the clearing of links run whatever the server answers. Only the
        // analytics event depends on isSuccessful.
        val apiResult = valdadexService.deleteSavedSearch(id)
        realm.safeWrite {
            with(savedSearchDao) { deleteSavedSearch(id) }
            clearSearchLinksFor(this, id)
        }
        savedSearchDao.refreshPreviewImages(id)

        if (apiResult.isSuccessful) {
            valdadexAnalytics.trackEvent(
                "saved_search_deleted",
                Pair("saved_search_id", id.toString())
            )
        }
        return if (apiResult.isSuccessful) {
            val body = apiResult.body()
            ResultState.SuccessState(body?.data)
        } else {
            ResultState.ErrorState(apiResult.message())
        }
    }

    override suspend fun refreshSavedSearches(): ResultState<List<SavedSearch>> {
        // The network call runs on the IO dispatcher. Any non-success result becomes an ErrorState
        // with no message.
        val result = withContext(Dispatchers.IO) {
            legacyRepository.get("saved-searches-v6", ValueMap())
        }
        if (result !is ResultState.SuccessState) {
            return ResultState.ErrorState()
        }

        return withContext(Dispatchers.Main) {
            // Local ids come from the first emission of the stored searches, or an empty list when
            // there is none.
            val localIds = savedSearchDao
                .observeSavedSearches()
                .map { list -> list.map { search -> search.searchId } }
                .firstOrNull()
                .orEmpty()
            // The descriptor names searchId as the Int primary key of the searches that
            // safeWriteMany receives.
            val descriptor = PrimaryKeyDescriptor(
                SavedSearch::class,
                SavedSearch::searchId.name,
            ) { search: SavedSearch ->
                PrimaryKey.IntKey(search.searchId)
            }
            val savedSearches = realm.safeWriteMany(descriptor) {
                // Elements that fail to parse are dropped. Their ids then count as missing from
                // the server, so a local copy with such an id is deleted below.
                val searches = PromptController.getDataArray(result.getSuccessData() as GsonObjectWrapper?).objects().mapNotNull { element ->
                    savedSearchFromJson(element)
                }
                // Remove locally stored searches that the server no longer returns
                val orphanedIds = localIds
                    .filterNot { id -> id in searches.map { it.searchId } }
                delete(query(SavedSearch::class, "searchId IN $0", orphanedIds))
                searches
            }
            ResultState.SuccessState(savedSearches)
        }
    }

    override fun observeSavedSearchUpdates(): Flow<List<SavedSearch>?> {
        // Unlike observeSavedSearches, this returns the DAO flow as it is, with no mapping and no
        // filtering of repeated emissions.
        return savedSearchDao.observeSavedSearches()
    }
}
