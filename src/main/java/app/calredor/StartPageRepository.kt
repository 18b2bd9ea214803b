/*
 * Keeps start-page data in a local Realm and exposes it as flows, refreshing parts of it from the
 * remote API. Most observe methods pass straight through to other repositories. The write methods
 * call the API through callWithAuth or callWithRetry, return early on a failed result, and write
 * the parsed JSON inside Realm write transactions. Favourite and suggested sellers are read from
 * two live Realm queries and combined into one list of PopularSeller.
 */
package app.calredor

import io.realm.kotlin.Realm as j_2
import app.analytics.SearchSource
import app.analytics.TrackingScreen
import app.core.DispatcherProvider
import app.core.QueryFlows
import app.core.ResultState
import app.data.BaseDataSourceInject
import app.data.ProfileRepository
import app.data.SavedSearchRepository
import app.extensions.merge
import app.home.sections.PopularSeller
import app.home.sections.SectionType
import app.language.AppLanguageManager
import app.language.TranslationPolicy
import app.network.ValdadexApi
import app.realm.util.RealmWriteHelpers
import app.search2.SearchRepository
import api.GsonArrayWrapper
import api.GsonObjectWrapper
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.models.item.itemListingFromJson
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.buildSearch
import com.valdadex.valdadex.models.search.searchRefinementFromKeyValuePair
import com.valdadex.valdadex.models.startpage.Idea
import com.valdadex.valdadex.models.startpage.idea
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.user
import com.valdadex.valdadex.screens.start.entities.StartPage
import data.ItemListingRepository
import data.StartPageDataStore
import developeroptions.DebugFlagRepository
import developeroptions.DebugFlagRepository.DebugFlag
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import push.AccountManager
import io.realm.kotlin.query.Sort as f_2
import java.util.Date

/**
 * The constructor is internal, so instances can only be created within this module. The realm
 * passed in is shared by every query and write below.
 */
class StartPageRepository internal constructor(
    private val localDataSource: StartPageDataStore,
    private val realmDataStore: ItemListingRepository,
    private val remoteDataSource: ValdadexApi,
    private val recommendationsDataSource: ProfileRepository,
    private val savedSearchRepository: SavedSearchRepository,
    private val dispatchers: DispatcherProvider,
    private val languageManager: TranslationPolicy,
    private val searchManager: SearchRepository,
    private val realm: j_2,
    private val accountManager: AccountManager,
    private val developerOptionsReader: DebugFlagRepository,
    baseDataSourceInject: BaseDataSourceInject
) : app.data.BaseDataSource(baseDataSourceInject), SavedSearchDataSource {

    /**
     * Users who are favourites but not suggested, with a positive itemCount and a non-empty items
     * list, oldest _updatedAt first. TRUEPREDICATE starts from all users and each chained query
     * narrows the result further.
     */
    private fun favouriteUsersFlow(): kotlinx.coroutines.flow.Flow<List<User>> {
        return QueryFlows.observeFlow(
            this.realm
                .query(User::class, "TRUEPREDICATE")
                .query("isFavourite == $0", true)
                .query("isSuggested == $0", false)
                .query("itemCount > $0", 0)
                .query("items.@size > 0")
                .sort("_updatedAt", f_2.ASCENDING)
        )
    }

    /**
     * Does not check isFavourite. Because the favourites query excludes suggested users, a user
     * who is both appears only in this flow.
     */
    private fun suggestedUsersFlow(): kotlinx.coroutines.flow.Flow<List<User>> {
        return QueryFlows.observeFlow(
            this.realm
                .query(User::class, "TRUEPREDICATE")
                .query("isSuggested == $0", true)
                .query("itemCount > $0", 0)
                .query("items.@size > 0")
                .sort("_updatedAt", f_2.ASCENDING)
        )
    }

    /**
     * Emits every stored Idea without filtering; clearHistory replaces this set.
     */
    override fun observeAll(): kotlinx.coroutines.flow.Flow<List<Idea>> {
        return QueryFlows.observeFlow(this.realm.query(Idea::class, "TRUEPREDICATE"))
    }

    override fun observeCount(): kotlinx.coroutines.flow.Flow<Long> {
        return this.realmDataStore.observeFavoriteListings()
    }

    // Runs a search for the brand, tags the found listings with the attribute id and
    // returns the hash code of the search params, or -1 when there are none.
    override suspend fun renameSearch(brandId: String, attributeId: String): Int {
        // The saved search is built inside a write transaction, and buildSearch receives the
        // mutable realm as this. The brand id is wrapped in quotes, so brandId 123 gives the query
        // text "123" with the quotes included.
        val savedSearch = RealmWriteHelpers.writeSuspendResult(
            this.realm
        ) {
            buildSearch(
                realm = this,
                query = "\"$brandId\"",
                categoryId = -1,
                queryRefinement = searchRefinementFromKeyValuePair(this, "attr_brand", brandId),
                includeSvInListingLanguage = this@StartPageRepository.languageManager.isAutomaticTranslationNeeded()
            )
        }

        val searchParams = savedSearch.asParams()
        // Uses the app's current language tag and UNKNOWN source and screen values for tracking.
        val searchResult = this.searchManager.executeSearch(
            searchParams,
            savedSearch,
            AppLanguageManager.instance.currentLanguageTag(),
            false,
            SearchSource.UNKNOWN,
            TrackingScreen.UNKNOWN
        )

        // A null result skips the tagging, but a hash is still returned below.
        if (searchResult != null) {
            val results = searchResult.results
            RealmWriteHelpers.writeSuspend(this.realm) {
                results.forEach {
                    // findLatest resolves the result to its live copy inside this transaction,
                    // because only that copy can be modified here.
                    val itemListing = findLatest(it)
                    // Results that findLatest does not resolve are skipped, so only those listings get the
                    // attribute id.
                    if (itemListing == null) return@forEach
                    val safeSelf = itemListing
                    safeSelf.brandAttributeId = attributeId
                }
            }
        }

        // Hashes savedSearch.searchParams, not the local searchParams, and returns -1 when it is
        // null.
        return savedSearch.searchParams?.hashCode ?: -1
    }

    /**
     * combine emits only after both flows have emitted once, then again whenever either one
     * changes. The suggested users are the receiver of merge.
     */
    override fun observeFavorites(): kotlinx.coroutines.flow.Flow<kotlinx.collections.immutable.ImmutableList<PopularSeller>> {
        return kotlinx.coroutines.flow.combine(
            favouriteUsersFlow(),
            suggestedUsersFlow()
        ) { realmUsers, homePageUsers ->
            homePageUsers.merge(realmUsers).map { PopularSeller.fromUser(it) }.toImmutableList()
        }
    }

    // Fetches the start page, stores the listings of the custom URL sections and caches the page.
    override suspend fun deleteAll() {
        // An empty flag flow gives null, which is treated the same as false.
        val showTestContent = this.developerOptionsReader
            .observeFlag(DebugFlag.StartPagePreviewUnpublished)
            .firstOrNull() == true

        // Looks up the signed-in user through the isMe flag.
        val currentUser = QueryFlows.runQueryOnIo(
            this.realm.query(User::class, "isMe == $0", true).first()
        )
        // When there is no user or no theme, the theme falls back to "default".
        val themeName = currentUser?.startPageTheme ?: "DEFAULT".lowercase()

        val response = callWithAuth {
            this.remoteDataSource.getStartPage(
                showTestContent,
                themeName
            )
        }

        // Any non-success state ends the refresh without writing listings or caching the page.
        if (response !is ResultState.SuccessState<*>) {
            return
        }

        // A missing payload or missing content also ends the refresh quietly.
        val startPageData = (response as ResultState.SuccessState<ValdadexBaseResponse<StartPage>>).component1()?.data
            ?: return
        val contentSections = startPageData.content ?: return
        // A null section type becomes an empty string before lookup, so only sections that resolve
        // to ItemSectionCustomUrl are kept.
        val urlSections = contentSections.filter {
            SectionType.findByType(it.type.orEmpty()) == SectionType.ItemSectionCustomUrl
        }

        RealmWriteHelpers
            .writeSuspend(this.realm) {
                // Listings that are not a JSON array, and array elements that are not objects, are
                // skipped. The return value of itemListingFromJson is not used.
                urlSections.forEach { section ->
                    val listings = section.data?.listings
                    if (listings != null && listings.isJsonArray) {
                        listings.asJsonArray?.forEach { element ->
                            if (element.isJsonObject) {
                                itemListingFromJson(
                                    accountManager = this@StartPageRepository.accountManager,
                                    jsonObject = GsonObjectWrapper(element.asJsonObject)
                                )
                            }
                        }
                    }
                }
            }

        // The page is cached only after the listing write finishes, and observeRecent then emits
        // it.
        this.localDataSource.saveStartPage(startPageData)
    }

    override suspend fun saveSearch(savedSearch: SavedSearch, replaceExisting: Boolean): kotlinx.coroutines.flow.Flow<SavedSearch?> {
        return this.savedSearchRepository.fetchSavedSearchItemsDefault(savedSearch, replaceExisting)
    }

    override fun observeRecent(): kotlinx.coroutines.flow.Flow<ResultState<StartPage>> {
        // Every stored page is wrapped as SuccessState, so this flow never emits a loading or
        // error state.
        return this.localDataSource.observeStartPage().map { ResultState.SuccessState(it) }
    }

    override fun observeSaved(): kotlinx.coroutines.flow.Flow<List<List<String>>> {
        return this.recommendationsDataSource
            .observeProfile()
            .map {
                // Splits the ids into groups of 20, so 45 ids give groups of 20, 20 and 5, and an
                // empty profile gives an empty list.
                it.itemListings.chunked(20)
            }
    }

    override fun observeActive(): kotlinx.coroutines.flow.Flow<List<String>> {
        return this.realmDataStore.observeClosingSoonListings()
    }


    override fun observeByQuery(brandId: String): kotlinx.coroutines.flow.Flow<List<String>> {
        return this.realmDataStore.observeBrandListings(brandId)
    }

    override suspend fun clearHistory() {
        // The network call runs on the IO dispatcher, and the Realm write below runs on the
        // default dispatcher.
        val response = withContext(this.dispatchers.getIO()) {
            callWithRetry {
                remoteDataSource.getStartPageIdeas()
            }
        }

        // On failure the existing ideas stay as they are.
        if (!response.isSuccess) {
            return
        }

        withContext(this.dispatchers.getDefault()) {
            RealmWriteHelpers
                .writeSuspend(this@StartPageRepository.realm) {
                    // The delete and the re-insert happen in one transaction, so they commit
                    // together.
                    delete(query(Idea::class, "TRUEPREDICATE"))

                    idea(
                        realm = this,
                        jsonArray = GsonArrayWrapper.Factory.parse(
                            response.data?.data.toString()
                        )
                    )
                }
        }
    }

    override fun observeSettings(): kotlinx.coroutines.flow.Flow<List<String>> {
        return this.realmDataStore.observeWishListStatus()
    }

    override fun observePage(debounceMs: Int): kotlinx.coroutines.flow.Flow<List<String>> {
        return this.realmDataStore.observeRecentlyViewed(debounceMs)
    }

    override fun observeUpdates(): kotlinx.coroutines.flow.Flow<List<String>> {
        return this.savedSearchRepository.observeSavedSearchUpdates()
    }

    override fun observeDeleted(): kotlinx.coroutines.flow.Flow<List<String>> {
        return this.realmDataStore.observeRecommendedLastChance()
    }

    override suspend fun loadSaved() {
        withContext(this.dispatchers.getIO()) {
            val sellerSuggestions = callWithRetry {
                remoteDataSource.getSellerSuggestions()
            }

            if (!sellerSuggestions.isSuccess) {
                return@withContext
            }

            RealmWriteHelpers.writeSuspend(this@StartPageRepository.realm) {
                // Each parsed user is flagged as suggested and stamped with the current time.
                // Users flagged by earlier calls are not cleared here.
                user(
                    realm = this,
                    json = GsonArrayWrapper.Factory.parse(
                        sellerSuggestions.data?.data.toString()
                    ),
                    accountManager = this@StartPageRepository.accountManager
                ).forEach { suggestedUser ->
                    suggestedUser.isSuggested = true
                    suggestedUser.updatedAt = Date()
                }
            }
        }
    }
}
