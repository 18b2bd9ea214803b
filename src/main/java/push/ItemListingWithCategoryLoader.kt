/*
 * Like the plain listing loader, but also passes a category id taken from the bundle.
 */
package push

import android.os.Bundle
import realm.RealmWriteScope
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromId

internal class ItemListingWithCategoryLoader(
    private val listingId: Int,
    private val bundle: Bundle
) : (RealmWriteScope) -> ItemListing {
    /**
     * A missing category_id key makes Bundle.getInt return 0.
     */
    override fun invoke(scope: RealmWriteScope): ItemListing =
        scope.itemListingFromId(listingId, bundle.getInt("category_id"))
}
