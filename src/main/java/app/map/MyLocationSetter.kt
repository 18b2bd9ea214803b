/*
 * Writes the Boolean to the map's my-location layer flag, ignoring the scope argument.
 */
package app.map

import com.google.android.gms.maps.GoogleMap

class MyLocationSetter(private val map: GoogleMap): (MapPropertyScope, Boolean) -> Unit {
    override fun invoke(mapPropertyScope: MapPropertyScope, value: Boolean) {
        map.isMyLocationEnabled = value
    }
}
