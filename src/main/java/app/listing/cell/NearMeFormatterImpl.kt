/*
 * Turns a distance in metres into the near-me label of a listing cell. formatNearMe combines two
 * permission rationale checks with the town of the first draft listing. It then returns a distance
 * text, a generic near-me string, a town text or null.
 */
package app.listing.cell

import app.data.UserListingsRepository
import app.resources2.ResourceIds2
import app.text.TextResources
import push.PermissionRequester
import java.text.DecimalFormat
import kotlinx.coroutines.flow.firstOrNull

class NearMeFormatterImpl(
    private val permissionManager: PermissionRequester,
    private val resources: TextResources,
    private val userRepository: UserListingsRepository,
) : NearMeFormatter {

    /**
     * Below 1000 the metre count is shown, and exact thousands show whole kilometres, so 3000
     * gives 3. Other values show one decimal, so 1500 gives 1.5 and 2340 gives 2.3. The separator
     * follows the default locale.
     */
    private fun formatDistance(distance: Int = 0, short: Boolean = true): String = when {
        distance < 1000 ->
            if (short) resources.getFormattedString(ResourceIds2.distanceMetersShort, distance.toString())
            else resources.getFormattedString(ResourceIds2.distanceMeters, distance.toString())
        distance % 1000 == 0 ->
            if (short) resources.getFormattedString(ResourceIds2.distanceKilometersShort, (distance / 1000).toString())
            else resources.getFormattedString(ResourceIds2.distanceKilometers, (distance / 1000).toString())
        else -> {
            val fraction = DecimalFormat("#.0").format(distance.toDouble() / 1000)
            if (short) resources.getFormattedString(ResourceIds2.distanceKilometersShort, fraction)
            else resources.getFormattedString(ResourceIds2.distanceKilometers, fraction)
        }
    }

    /**
     * Only the short form shows the number; the long form ignores the distance.
     */
    private fun formatDistanceLabel(distance: Int, short: Boolean): String =
        if (short) formatDistance(distance)
        else resources.getString(ResourceIds2.nearMe)

    private fun formatTown(town: String, short: Boolean): String =
        if (short) resources.getFormattedString(ResourceIds2.nearMeTownShort, town)
        else resources.getString(ResourceIds2.nearMe)

    override suspend fun formatNearMe(distance: Int?, short: Boolean): String? {
        if (distance == null) return null
        val isFineGranted = permissionManager.shouldShowRationale("android.permission.ACCESS_FINE_LOCATION")
        val isCoarseGranted = permissionManager.shouldShowRationale("android.permission.ACCESS_COARSE_LOCATION")
        // Waits for the first emission of the draft listings flow and takes the first entry's
        // town. The result is null if the flow ends without emitting, the list is empty or the
        // town is null.
        val addressTownFormatted = userRepository.observeDraftListings().firstOrNull()?.firstOrNull()?.addressTownFormatted
        // The fine-location result is checked before the coarse one. The town is used only when
        // both checks return false.
        return if (isFineGranted) formatDistanceLabel(distance, short)
        else if (isCoarseGranted) resources.getString(ResourceIds2.nearMe)
        else if (addressTownFormatted != null) formatTown(addressTownFormatted, short)
        else null
    }
}
