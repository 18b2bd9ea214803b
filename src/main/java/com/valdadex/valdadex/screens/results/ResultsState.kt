/*
 * Immutable results screen state; header and recommendations may be null, and the description
 * defaults to empty.
 */
package com.valdadex.valdadex.screens.results

import com.valdadex.valdadex.data.entities.valdadex.content.Header

data class ResultsState(
        val header: Header? = null,
        val sellerDescription: String = "",
        val categoryRecommendations: CategoryRecommendations? = null
)
