/*
 * Caches paged item listings in Realm under a string key. Reads observe the first EndlessItems
 * record for the key as a non-null flow, writes create or update that record inside safeWrite, and
 * clearing deletes every record with the key.
 */
package app.data

import app.core.getOrCreateWith
import app.core.observeQuery
import app.realm.util.safeWrite
import com.valdadex.valdadex.models.item.EndlessItems
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.endlessItems
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import java.util.Date
import kotlinx.coroutines.flow.filterNotNull

class EndlessItemsRepository2(private val realm: Realm): EndlessItemsRepository {

    override fun getEndlessItems(key: String, defaultListings: List<String>) = realm
        .query<EndlessItems>("key == $0", key).first()
        .observeQuery(defaultListings)
        .filterNotNull()

    override suspend fun setEndlessItems(key: String, listings: List<ItemListing>, nextPage: String) {
        realm.safeWrite {
            getOrCreateWith(query<EndlessItems>("key == $0", key).first()) {
                endlessItems(key)!!
            }.also {
                // An empty nextPage clears the stored listings first, so the new ones replace them
                // rather than being appended.
                if (nextPage.isEmpty()) {
                    it.itemListings.clear()
                }

                // Only listings that findLatest resolves in this transaction are kept.
                it.itemListings.addAll(listings.mapNotNull { findLatest(it) })

                it.nextPage = nextPage
                it.updatedAt = Date()
            }
        }
    }

    override suspend fun clearEndlessItems(key: String) {
        realm.safeWrite {
            delete(
                query<EndlessItems>("key == $0", key)
            )
        }
    }
}
