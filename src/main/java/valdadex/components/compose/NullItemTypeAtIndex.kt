/*
 * Reads the item at an index and then reports a null content type, so an out-of-range index
 * throws.
 */
package valdadex.components.compose

import itemlisting.ItemListingState

internal class NullItemTypeAtIndex(private val items: List<ItemListingState>) : (Int) -> Any? {
    fun itemTypeAt(index: Int): Any? {
        items[index]
        return null
    }

    override fun invoke(p1: Int): Any? = itemTypeAt(p1)
}
