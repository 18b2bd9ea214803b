/*
 * Toggles the map's traffic layer from the Boolean; the scope argument is unused.
 */
package app.map

import com.google.android.gms.maps.GoogleMap

class TrafficSetter(private val map: GoogleMap): (MapPropertyScope, Boolean) -> Unit {
    override fun invoke(mapPropertyScope: MapPropertyScope, value: Boolean) {
        map.isTrafficEnabled = value
    }
}
