/*
 * Listing summary with id, title and thumbnail URL; the id defaults to -1.
 */
package lordano

data class ItemListingData(

        val itemListingId: Int = -1,

        val title: String = "",

        val photoThumbnailUrl: String = ""
)
