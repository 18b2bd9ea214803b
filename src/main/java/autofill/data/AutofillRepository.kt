/*
 * Fetches recommended-category data for one category, parses it with PromptController and stores
 * it in the item repository under the category id. loadStored observes that same entry.
 */
package autofill.data

import app.core.ResultState
import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.language.TranslationPolicy
import app.push.PromptController
import app.recommendations.ItemRepository
import app.search2.SearchRepository
import api.GsonObjectWrapper

class AutofillRepository(
    private val realmDataStore: ItemRepository,
    private val remoteDataSource: SearchRepository,
    private val languageManager: TranslationPolicy,
    baseDataSourceInject: BaseDataSourceInject,
) : BaseDataSource(baseDataSourceInject) {

    suspend fun fetchAndStore(categoryId: Int) {
        val queryMap = mapOf(
            "categoryId" to categoryId.toString(),
            "automaticTranslationPreferred" to languageManager.isAutomaticTranslationNeeded().toString(),
        )

        // Both values come from Int and Boolean toString (for example "5" and "false"), so neither
        // is empty and both are kept.
        val queryPairs = queryMap.filterValues { it.isNotEmpty() }

        val resultState = remoteDataSource.getRecommendedCategories(queryPairs)
        // An error result returns early, so the stored item is left unchanged.
        if (resultState is ResultState.ErrorState) return

        // Any result that is not an error is cast, which throws if its data is not a
        // GsonObjectWrapper.
        val jsonElement = (resultState.data as GsonObjectWrapper)

        val autofillItem = PromptController.parse(jsonElement)

        realmDataStore.updateItem(categoryId, autofillItem)
    }

    /**
     * Reads the same store and key that fetchAndStore writes.
     */
    suspend fun loadStored(categoryId: Int) = realmDataStore.observeItem(categoryId)

    companion object
}
