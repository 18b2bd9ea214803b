/*
 * Maps a list index to a key by passing the index and the item at that index to keyFor; an index
 * outside items throws.
 */
package valdadex.components.compose

import itemlisting.ItemListingState

internal class ItemContentAt(
    private val keyFor: (Int, ItemListingState) -> Any,
    private val items: List<ItemListingState>,
) : (Int) -> Any {
    fun itemAt(index: Int): Any = keyFor(index, items[index])

    override fun invoke(p1: Int): Any = itemAt(p1)
}
