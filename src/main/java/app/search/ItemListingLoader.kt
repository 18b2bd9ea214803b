/*
 * Wraps a listing id as a function that builds the ItemListing inside a Realm write scope.
 */
package app.search

import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromId
import realm.RealmWriteScope

class ItemListingLoader(
    private val id: Int,
) : (RealmWriteScope) -> ItemListing {
    override fun invoke(scope: RealmWriteScope): ItemListing =
        scope.itemListingFromId(id, 0)
}
