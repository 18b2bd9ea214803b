package com.valdadex.valdadex.models.search

/** The position a search is made around, in degrees. */
data class GPSCoordinate(val latitude: Double, val longitude: Double)
