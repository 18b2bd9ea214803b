package com.valdadex.valdadex.data.entities.valdadex.maps

/**
 * Bounds is mutable and part of equals/hashCode, so changing it changes equality.
 */
data class UserLocation(val latitude: Double,
                        val longitude: Double,
                        var bounds: Bounds?) {
    /**
     * Bounds are left out, so the output shows only the coordinates.
     */
    override fun toString(): String {
        return "Lat: $latitude, Long: $longitude"
    }
}
