package app.home.sections

/**
 * Data class for compact listing data in the start page
 */
data class CompactListingData(
    val id: Int,
    val title: String,
    val photoThumbnailUrl: String,
    val isFavourite: Boolean,
    val displayPrice: String
)
