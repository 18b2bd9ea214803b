/*
 * Turns a JSON array of listings into ItemListing objects inside a Realm write. Each element is
 * first matched by id against stored listings, and is built from its JSON only when no match
 * exists. Results keep the input order.
 */
package app.search2

import io.realm.kotlin.MutableRealm as h_2
import api.GsonArrayWrapper
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromJson
import kotlin.jvm.functions.Function1

internal class ItemListingsFromJsonFunction(
    private val array: GsonArrayWrapper,
    private val repository: SearchRepository,
) : Function1<h_2, List<ItemListing>> {
    override fun invoke(writeScope: h_2): List<ItemListing> {

        val objects = array.objects()
        // This local shadows the constructor's array, so from here on array means the output list.
        val array = ArrayList<ItemListing>()

        for (obj in objects) {

            // Reuse a stored listing with the same id, otherwise build one from the JSON
            val item = writeScope.query(
                ItemListing::class,
                "id == $0",
                obj.getInt(name = "id", default = 0),
            ).first().find()
                ?: writeScope.itemListingFromJson(
                    repository.getAccountManager(),
                    obj,
                )

            // Elements that match no stored listing and fail to build are dropped, so the list can
            // be shorter than the input.
            if (item != null) {
                array.add(item)
            }
        }

        return array
    }
}
