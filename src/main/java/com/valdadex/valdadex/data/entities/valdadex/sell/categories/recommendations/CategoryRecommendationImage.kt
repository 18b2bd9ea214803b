/*
 * Non-null string id of one image in a recommendation request.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.categories.recommendations

data class CategoryRecommendationImage(val id: String)
