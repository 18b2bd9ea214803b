/*
 * Implements ProfileRepository on top of recommendation loading. The observe methods read cached
 * endless item lists keyed "start_page" or "vip_<n>". The update methods fetch a page of endless
 * recommendations, store the parsed listings in Realm and hand them to the endless items store
 * under the same key. updateProfileFields flags stored listings as last-chance recommendations,
 * and recommendedLastChanceFlow reads those flagged listings back.
 */
package app.data

import app.core.ResultState
import app.core.forEachItem
import app.core.runOnIo
import app.language.TranslationPolicy
import app.network.ValdadexApi
import app.push.PromptController
import io.realm.kotlin.Realm
import app.realm.util.safeWriteMany
import api.GsonObjectWrapper
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.search.EndlessRecommendationsBody
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PagedList
import com.valdadex.valdadex.models.item.itemListingFromJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import push.AccountManager
import app.search2.SearchRepository

class RecommendationsRepositoryImpl(
    private val realm: Realm,
    private val remote: ValdadexApi,
    private val searchManager: SearchRepository,
    private val languageManager: TranslationPolicy,
    private val endlessItemsRepository: EndlessItemsRepository,
    private val accountManager: AccountManager,
    inject: BaseDataSourceInject
) : BaseDataSource(inject), ProfileRepository {
    /**
     * Only the "start_page" list is cleared; "vip_" lists are left as they are.
     */
    override suspend fun loadProfile() {
        endlessItemsRepository.clearEndlessItems("start_page")
    }

    override fun observeProfile(): Flow<ResultState<*>> = endlessItemsRepository.getEndlessItems("start_page").map { ResultState.SuccessState(it) }

    /**
     * The key comes from id, so id 3 reads "vip_3"; defaultWidthDp plays no part in the lookup.
     */
    override fun observeProfileSection(id: Int, defaultWidthDp: Int?): Flow<ResultState<*>> =
        endlessItemsRepository.getEndlessItems("vip_${id}").map { ResultState.SuccessState(it) }

    override suspend fun updateProfileName(name: String) {
        // The name is sent as the recommendation category, with no page or limit, and the result
        // is stored under "start_page".
        loadPage(name, "start_page", null, null)
    }

    override suspend fun updateProfileAvatar(category: String, page: Int?, limit: Int?) {
        // The page is both the key suffix and the requested page: page 2 gives key "vip_2", and a
        // null page gives "vip_null".
        loadPage(category, "vip_${page}", page, limit)
    }

    override suspend fun updateProfileFields(map: Map<String, String>): ResultState<*> {
        // Blank values are dropped, so {"a":"x","b":""} becomes {"a":"x"}.
        val filtered = map.filterValues { it.isNotEmpty() }
        val prior = searchManager.getLastChanceRecommendations(filtered)
        // On error it returns early, before any Realm write, and wraps the search repository's
        // message.
        if (prior is ResultState.ErrorState) {
            return ResultState.ErrorState(errorMessage = "Fetch last recommendation returned error: ${prior.message}")
        }
        // Any other type of success data throws ClassCastException here.
        val dataList = prior.data as GsonObjectWrapper
        val response = PromptController.getDataObject(dataList)
        val paging = response.getSafeObject("paging")
        // A missing "next" becomes "", which never matches "2", so the old flags are kept.
        val next = paging.getStringOrDefault("next", "")
        val items = realm.safeWriteMany {
            // A next page of "2" means this is the first page, so earlier flags are cleared
            if (next == "2") {
                val previous = query(
                    ItemListing::class,
                    "isRecommendedLastChance == $0",
                    true
                )
                previous.forEachItem {
                    // findLatest resolves each match within this write; a null result is skipped.
                    findLatest(it)?.setRecommendedLastChance(this, false)
                }
            }
            val current = response.getArray("items").objects()
            val result = mutableListOf<ItemListing>()
            current.forEach {
                val listing = itemListingFromJson(accountManager, it)
                // Items that fail to parse, or whose flag setter returns null, are left out of the
                // returned page.
                listing?.setRecommendedLastChance(this, true)?.let { r ->
                    result.add(r)
                }
            }
            result
        }
        return ResultState.SuccessState(successData = PagedList(paging = PagedList.Paging(next = next), items = items))
    }

    private suspend fun loadPage(
        category: String,
        key: String,
        page: Int? = null,
        limit: Int? = null
    ) {
        // The request runs on the IO dispatcher and is retried through callWithRetry.
        val next0 = withContext(Dispatchers.IO) {
            callWithRetry {
                remote.getEndlessRecommendations(
                    EndlessRecommendationsBody(
                        category,
                        languageManager.isAutomaticTranslationNeeded().toString(),
                        page,
                        limit
                    )
                )
            }
        }
        // On failure nothing is stored and no error reaches the caller.
        if (next0.isSuccess) {
            val dataz =
                GsonObjectWrapper.parse((next0.data as ValdadexBaseResponse<*>?)?.data.toString())
            val next = dataz.getSafeObject("paging").getStringOrDefault("next", "")
            val objects = dataz.getArray("items")
            val managedItems = realm.safeWriteMany {
                val result = mutableListOf<ItemListing>()
                for (it in objects.objects()) {
                    // Entries that do not parse are skipped instead of ending the loop.
                    val listing = itemListingFromJson(accountManager, it) ?: continue
                    result.add(listing)
                }
                result
            }
            // The next-page marker is stored with the items under the same key.
            endlessItemsRepository.setEndlessItems(key, managedItems, next)
        }
    }

    /**
     * The flow emits one snapshot of the flagged listings and then completes, and a null result
     * becomes an empty list.
     */
    fun recommendedLastChanceFlow(): Flow<ResultState<*>> = flow {
        val previous = realm.query(
            ItemListing::class,
            "isRecommendedLastChance == $0",
            true
        )
            .runOnIo()
        emit(ResultState.SuccessState(successData = PagedList(items = previous.orEmpty())))
    }

    companion object
}
