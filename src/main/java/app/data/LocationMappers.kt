/*
 * Converts Location and LatLng to GeoPoint, and GeoPoint to LatLng, copying latitude and
 * longitude.
 */
package app.data

import android.location.Location
import com.google.android.gms.maps.model.LatLng

internal fun GeoPoint.toLatLng() = LatLng(latitude, longitude)

internal fun Location.fromLocation() = GeoPoint(latitude, longitude)
internal fun LatLng.fromLatLng() = GeoPoint(latitude, longitude)
