/*
 * Loads the ItemListing for listingId inside a Realm write scope, usable wherever a
 * (RealmWriteScope) -> ItemListing function is expected.
 */
package push

import realm.RealmWriteScope
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromId

internal class ItemListingLoader(
    private val listingId: Int
) : (RealmWriteScope) -> ItemListing {
    override fun invoke(scope: RealmWriteScope): ItemListing =
        scope.itemListingFromId(listingId)
}
