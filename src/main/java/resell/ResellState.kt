/*
 * Holds the resell screen's state, where purchase stays null until it is set. The display list and
 * item lookups are derived from that purchase's rows.
 */
package resell

import app.listing.cell.BasicListCellState
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PurchaseV2

data class ResellState(
    val purchaseId: String = "",
    val isExtendedLife: Boolean = false,
    val purchase: PurchaseV2? = null,
    val isLoading: Boolean = false,
    val itemNr: String = ""
) {
    /**
     * Maps the purchase's items to list cell states for display
     */
    fun toListingCards(): List<BasicListCellState> {
        // Rows without an item are dropped, and a missing purchase or missing rows give an empty
        // list. For example, itemNr "Item" and id 42 give the subtitle "Item 42".
        return purchase?.rows
            ?.mapNotNull { it.item }
            ?.map { item ->
                BasicListCellState(
                    id = item.id.toString(),
                    title = item.title.orEmpty(),
                    subtitle = "$itemNr ${item.id}",
                    image = item.photoThumbnailUrl
                )
            } ?: emptyList()
    }
    
    /**
     * Find item by ID
     */
    fun findItemById(id: Int): ItemListing? {
        // Returns the item of the first matching row, or null when no row matches or no purchase
        // is set.
        return purchase?.rows?.find { it.item?.id == id }?.item
    }
}
