/*
 * Map click event carrying the tapped coordinates, visible only within this module.
 */
package app.listing

import com.google.android.gms.maps.model.LatLng

internal
data class MapClick(val latLng: LatLng) : MapEvent
