/*
 * Pairs northeast and southwest corners, each defaulting to a fresh LatitudeLongitude().
 */
package com.valdadex.valdadex.data.entities.valdadex.maps

import com.valdadex.valdadex.models.maps.LatitudeLongitude

data class Bounds(val northeast: LatitudeLongitude = LatitudeLongitude(),
                  val southwest: LatitudeLongitude = LatitudeLongitude())
