package app.data

/**
 * A position in degrees, as used for the user's and a seller's location and the search map.
 */
data class GeoPoint(val latitude: Double, val longitude: Double)
