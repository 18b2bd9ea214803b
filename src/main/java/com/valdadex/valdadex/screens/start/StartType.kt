/*
 * Maps the string keys of start-screen sections to enum constants; fromType returns the constant
 * whose type string matches exactly, or null.
 */
package com.valdadex.valdadex.screens.start

enum class StartType(val type: String) {
    Campaign("campaign"),
    Wishlist("wishlist"),
    PicksForYou("picksForYou"),
    PopularCategoriesPortrait("popularCategories_portrait"),
    LastChance("lastChance"),
    PopularCategoriesLandscape("popularCategories_landscape"),
    RecentlyViewed("recentlyViewed");

    companion object {
        fun fromType(type: String) = StartType.values().firstOrNull { it.type == type }
    }
}
