/*
 * Reads the current user location, possibly null, and requests a new one.
 */
package com.valdadex.valdadex.screens.start.repository

import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation

interface StartLocationDataSource {
    fun getUserLocation(): UserLocation?
    fun fetchUserLocation()
}
