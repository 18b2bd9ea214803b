/*
 * Keeps each category's recommended item listings in Realm. observeItem yields, as a flow, the
 * listings whose recommendedCategories contain the id. updateItem runs as one write: it first
 * unlinks the id from every listing that has it, then parses each response item and links the id
 * to it.
 */
package app.recommendations

import io.realm.kotlin.Realm as j_2
import api.GsonObjectWrapper
import app.core.forEachItem
import app.core.observeFlow
import app.realm.util.safeWrite
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromJson
import kotlinx.coroutines.flow.Flow
import push.AccountManager

class RecommendationRepositoryImpl(
    private val realm: j_2,
    val accountManager: AccountManager,
) : ItemRepository {

    override fun observeItem(id: Int): Flow<ItemListing?> {
        return realm.query(ItemListing::class, "TRUEPREDICATE")
            .query("$0 IN recommendedCategories", id)
            .observeFlow()
    }

    // Replaces the category's recommended listings with the ones in the response.
    override suspend fun updateItem(id: Int, json: GsonObjectWrapper) {
        realm.safeWrite {
            // findLatest fetches the writable copy of each match, and only that copy can be
            // changed inside the write.
            query(ItemListing::class, "TRUEPREDICATE")
                .query("$0 IN recommendedCategories", id)
                .forEachItem { existing ->
                    findLatest(existing)?.removeRecommendedCategory(this, id)
                }

            // Elements that itemListingFromJson turns into null are skipped and get no link.
            json.getArray("items").getElement().forEach { element ->
                itemListingFromJson(
                    this,
                    accountManager,
                    element
                )?.addRecommendedCategory(this, id)
            }
        }
    }
}
