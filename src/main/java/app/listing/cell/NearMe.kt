package app.listing.cell

import app.data.GeoPoint

/** Distance in kilometres from the user to a seller, or null when either position is unknown. */
interface NearMeUtil {
    suspend fun calculateDistance(sellerPosition: GeoPoint): Int?
}

/** The "near me" label for a distance; [short] for the grid cell. */
interface NearMeFormatter {
    suspend fun formatNearMe(distance: Int?, short: Boolean): String?
}
