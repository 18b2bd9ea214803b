package geo

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

/** Positions on the globe around a point. */
object LatLngCalculator {
    /** The point [distanceMeters] away from [from] in the [heading] (degrees clockwise from north). */
    fun offset(from: LatLng, distanceMeters: Double, heading: Double): LatLng =
        SphericalUtil.computeOffset(from, distanceMeters, heading)
}
