package com.valdadex.valdadex.models.search

/** The price range last entered for a search, kept while the app runs. */
object SearchCache {
    private var minPrice = 0
    private var maxPrice = 0

    @JvmStatic
    fun getMinPrice(): Int = minPrice

    @JvmStatic
    fun getMaxPrice(): Int = maxPrice

    @JvmStatic
    fun setPriceRange(min: Int, max: Int) {
        minPrice = min
        maxPrice = max
    }
}
