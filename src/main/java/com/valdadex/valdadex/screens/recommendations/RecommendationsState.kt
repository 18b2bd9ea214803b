/*
 * Screen-level state holding only the header, which stays null until one arrives.
 */
package com.valdadex.valdadex.screens.recommendations

import com.valdadex.valdadex.data.entities.valdadex.content.Header

data class RecommendationsState(
    val header: Header? = null
)
