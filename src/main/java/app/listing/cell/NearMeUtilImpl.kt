/*
 * Measures the distance from a seller position to the data loaded from MessagingRepository. It
 * then hides the distance or rounds it for display.
 */
package app.listing.cell

import app.data.GeoPoint
import app.data.MessagingRepository
import push.NearbyLocationManager as LegacyApi
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

class NearMeUtilImpl(
    private val locationRepository: MessagingRepository,
) : NearMeUtil {

    // Distances from 20000 on are hidden; the rest are rounded to hundreds, at least 100.
    override suspend fun calculateDistance(sellerPosition: GeoPoint): Int? {
        val messages = locationRepository.loadMessages() ?: return null
        val rawDistance = LegacyApi.distanceBetween(sellerPosition, messages)
        // For example, 12345.6 floors to 12345 and rounds to 12300, and 40 becomes 100. 19999
        // passes the check but rounds up to 20000.
        val flooredDistance = floor(rawDistance).toInt()
        if (flooredDistance >= 20000) return null
        val rounded = (flooredDistance / 100f).roundToInt()
        return max(100, rounded * 100)
    }
}
