/*
 * Opens Discover search results from a search URL deep link. The URL is parsed, then one Realm
 * write gets the category for categoryId, copies in the parsed params and links them to it,
 * returning both as a pair. After switching to the Discover tab, it shows results by the saved
 * params' hash when parsing succeeded, else the category's results.
 */
package push

import app.navigation.MainTab
import app.prefs.copyToRealmOrNull
import app.realm.util.PrimaryKey
import app.realm.util.PrimaryKeyDescriptor
import app.realm.util.safeWriteTuple
import app.search.SearchResultsFragment
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.productCategory
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.screens.home.HomeActivity

internal class DiscoverSearchCoroutine(
    private val deepLinkHandler: DeepLinkHandler2,
    private val url: String,
    private val activity: HomeActivity,
    private val mainTab: MainTab,
    private val categoryId: Int
) {
    suspend fun run() {
        val (success, searchParams) = deepLinkHandler.searchManager.parseSearchUrl(url)

        // Each descriptor pairs a returned type with its primary-key property name and a reader
        // for that key, for ProductCategory and SearchParams respectively.
        val categories = deepLinkHandler.realm.safeWriteTuple(
            PrimaryKeyDescriptor(ProductCategory::class, CategoryIdProperty.name) {
                PrimaryKey.IntKey(CategoryIdProperty.get(it))
            },
            PrimaryKeyDescriptor(SearchParams::class, ObjectIdProperty.name) {
                PrimaryKey.ObjectIdKey(ObjectIdProperty.get(it))
            },
        ) {
            val category = productCategory(categoryId)
            val copiedParams = copyToRealmOrNull(searchParams)
                ?.apply { setProductCategory(this@safeWriteTuple, category) }

            category to copiedParams
        }

        val (category, savedParams) = categories
        deepLinkHandler.selectTab(activity, MainTab.DISCOVER, mainTab)

        // The fallback also covers a failed copy: with success true but null copiedParams, the
        // category list still opens.
        val fragment = if (success && savedParams != null) {
            SearchResultsFragment.createForSearchHash(
                searchHash = savedParams.hashCode,
                search = false
            )
        } else {
            SearchResultsFragment.createForCategory(
                categoryId = category!!.categoryId,
                search = false,
                query = null
            )
        }

        deepLinkHandler.showScreenDelayed(
            fragment = fragment,
            activity = activity
        )
    }
}
