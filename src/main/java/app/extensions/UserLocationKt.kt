/*
 * Converts a UserLocation's latitude and longitude into a Maps LatLng or an app GeoPoint.
 */
package app.extensions

import app.data.GeoPoint
import com.google.android.gms.maps.model.LatLng
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation

fun UserLocation.toLatLng() = LatLng(latitude, longitude)

fun UserLocation.toGeoPoint() = GeoPoint(latitude, longitude)
