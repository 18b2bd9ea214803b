/*
 * Stores a fixed coordinate pair with replaceable optional bounds, and exposes the pair as a Maps
 * LatLng and as readable text.
 */
package com.valdadex.valdadex.data.entities.valdadex.maps

import com.google.android.gms.maps.model.LatLng

data class UserLocation(val latitude: Double,
                        val longitude: Double,
                        var bounds: Bounds?) {
    /**
     * Builds a new LatLng on each read from the two stored values.
     */
    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    /**
     * Leaves out bounds: 1.5 and 2.0 give "Lat: 1.5, Long: 2.0".
     */
    override fun toString(): String {
        return "Lat: $latitude, Long: $longitude"
    }
}
