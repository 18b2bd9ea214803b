/*
 * Serves shop items from the local Realm database as flows and refreshes them from the remote API.
 * The observers query by variant id or item id, take the first match and emit only non-null
 * results. syncShopItems fetches content with authentication, converts it, and within one write
 * transaction passes it to evbeNoItem, then deletes stored items whose id is absent from the
 * result.
 */
package shop

import app.core.ResultState
import app.core.asObjectFlow
import app.core.forEachItem
import app.core.runQueryOnIo
import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.data.toDomain
import app.network.ValdadexApi
import app.realm.util.safeWrite
import com.valdadex.valdadex.data.entities.valdadex.content.ShopVariant
import com.valdadex.valdadex.data.entities.valdadex.content.EvbeNoItem
import com.valdadex.valdadex.data.entities.valdadex.content.evbeNoItem
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import push.AccountManager

class ShopRepository(
    private val realm: Realm,
    private val remote: ValdadexApi,
    private val accountManager: AccountManager,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), EvbeNoRepository {

    override fun observeShopItemByVariantId(variantId: Int): Flow<EvbeNoItem> {
        // Matches an item whose variants list contains a variant with this id.
        return realm.query<EvbeNoItem>("variants.id == $0", variantId)
            .first()
            .asObjectFlow()
            .filterNotNull()
    }

    override suspend fun hasVariant(variantId: Int): Boolean {
        val variantPresent = realm.query<ShopVariant>(
            "id == $0",
            variantId
        ).first()
        // True when a stored ShopVariant has the id.
        return variantPresent.runQueryOnIo() != null
    }

    override fun observeShopItemById(id: String): Flow<EvbeNoItem?> {
        // The declared type allows null, but filterNotNull means no null is ever emitted.
        return realm.query<EvbeNoItem>("id == $0", id)
            .first()
            .asObjectFlow()
            .filterNotNull()
    }

    override suspend fun syncShopItems() {
        val array = callWithAuth {
            remote.getEvbeNoContent()
        }.let {
            // Any non-success result returns early, leaving stored items untouched.
            if (it !is ResultState.SuccessState) return
            it.toDomain()
        }
        realm.safeWrite {
            val oldIStems = query<EvbeNoItem>()
            val items = evbeNoItem(array, accountManager)
            // Remove stored items that are no longer part of the fetched content
            oldIStems.forEachItem {
                // Compares by id only: stored ids a and b with fetched ids b and c delete only a.
                if (items.none { newItem -> newItem.id ==  it.id }) {
                    delete(it)
                }
            }
        }
    }
}
