/*
 * Maps section type strings to enum entries, each carrying a flag for whether it is a Valdadex
 * section with item listings. Callers turn a raw string into an entry through findByType, which
 * yields null for unknown strings.
 */
package app.home.sections

enum class SectionType(
    val type: String,
    val isValdadexSectionWithItemListings: Boolean = false,
) {
    Wishlist(type = "wishlist", isValdadexSectionWithItemListings = true),
    PicksForYou(type = "picksForYou", isValdadexSectionWithItemListings = true),
    PopularCategoriesPortrait(type = "popularCategories_portrait"),
    LastChance(type = "lastChance", isValdadexSectionWithItemListings = true),
    LastSearch(type = "lastSearch"),
    SecondLastSearch(type = "secondLastSearch", isValdadexSectionWithItemListings = true),
    LatestVisitedBrand(type = "latestBrand", isValdadexSectionWithItemListings = true),
    PopularCategoriesLandscape(type = "popularCategories_landscape"),
    RecentlyViewed(type = "recentlyViewed", isValdadexSectionWithItemListings = true),
    CategoryLinks("categoryLinks"),
    PopularCategoriesGrid("popularCategories_grid"),
    /**
     * The positional true sets isValdadexSectionWithItemListings.
     */
    SavedSearches("savedSearches", true),
    FavouriteSellerItems("favouriteSellerItems", isValdadexSectionWithItemListings = true),
    NearYou("nearYou", isValdadexSectionWithItemListings = true),
    EndlessRecommendations("endlessRecommendations"),
    Ideas("ideas"),
    PopularSellers("favouriteSellers"),
    ItemSectionCustomUrl("itemSectionCustomUrl"),
    ;

    companion object {
        /**
         * Matches the type string exactly and case-sensitively, not the entry name, scanning in
         * declaration order: "favouriteSellers" gives PopularSellers, while "PopularSellers" gives
         * null.
         */
        fun findByType(type: String): SectionType? =
            entries.find {
                it.type == type
            }
    }
}
