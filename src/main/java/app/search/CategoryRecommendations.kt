package app.search

import app.core.KeyboardCacheTimer
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation

/**
 * clickAction is a lambda, so equals compares it by reference.
 */
data class CategoryRecommendations(val recommendations: List<Any?> = emptyList(), val clickAction: (Int, String) -> Unit, val location : UserLocation? = null, val ticker : KeyboardCacheTimer)
