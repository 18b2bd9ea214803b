/*
 * Passes a nullable LatLngBounds straight to the map's camera-target bounds; the scope argument is
 * ignored.
 */
package app.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds

class CameraBoundsSetter(private val map: GoogleMap): (MapPropertyScope, LatLngBounds?) -> Unit {
    override fun invoke(mapPropertyScope: MapPropertyScope, value: LatLngBounds?) {
        map.setLatLngBoundsForCameraTarget(value)
    }
}
