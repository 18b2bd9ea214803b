/*
 * Serves the start page's location through the LocationManager bound under the "Start Page" name,
 * reading its observable's current value and asking it to fetch with the application context.
 */
package com.valdadex.valdadex.screens.start.repository

import android.content.Context
import com.valdadex.valdadex.managers.LocationManager
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named

class StartLocationRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    @Named("Start Page") private val locationManager: LocationManager
) : StartLocationDataSource {

    override fun getUserLocation(): UserLocation? {
      // The nullable cast lets an unset observable value come back as null.
      return locationManager.userLocationObservable.value as UserLocation?
    }

    override fun fetchUserLocation() {
        locationManager.fetchLocation(context)
    }
}
