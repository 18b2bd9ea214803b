/*
 * Values a TrendingSellerItem binds and passes to its click callback; absent image URLs are null.
 */
package com.valdadex.valdadex.screens.category.trending

data class TrendingSellerItemData(
    val userId: Int,
    val alias: String?,
    val hasShop: Boolean,
    val heroImageUrl: String?,
    val imageUrl1: String?,
    val imageUrl2: String?,
    val imageUrl3: String?,
    val webpageUrl: String?
)
