/*
 * Holds one selectable row's data, passed field by field to listingItem.
 */
package disputes

data class StartDisputeListing(
    val title: String,
    val image: String,
    val id: Int,
    val price: String,
)
