package search.refinement

import app.data.BaseDataSource
import app.data.GeoPoint

data class MapRefinementState(
    val searchId: String = "",
    private val searchPosition: GeoPoint? = null,
    private val devicePosition: GeoPoint? = null,
    private val postalCodePosition: GeoPoint? = null,
    val mapPosition: GeoPoint? = null,
    val distance: Int = 10_000,
    val hasLocationPermission: Boolean = false,
    val isMapLoaded: Boolean = false,
    private val isLoggedIn: Boolean = false,
    val commitChanges: Boolean = false
) {
    // -1 means "unset" and falls back to the default; other values are kept within the supported range.
    val clampedDistance: Int
        get() = when {
            // Must precede the lower-bound branch, or -1 would be clamped to 1000 instead of the
            // default.
            distance == -1 -> 10_000
            distance <= 1000 -> 1000
            // For example, 150_000 becomes 100_499, while exactly 100_000 is kept.
            distance > 100_000 -> 100_499
            else -> distance
        }

    // First known position in order of preference, or null while the map is not loaded.
    val effectivePosition: GeoPoint?
        get() = when {
            // Checked first, so stored positions are ignored until the map has loaded.
            !isMapLoaded -> null
            searchPosition != null -> searchPosition
            devicePosition != null -> devicePosition
            postalCodePosition != null -> postalCodePosition
            else -> BaseDataSource.getDefaultPosition()
        }

    val isLoggedInWithoutLocation: Boolean
        get() = isLoggedIn && !hasLocationPermission
}
