/*
 * Screens from which image search can be opened, named in analytics.
 */
package com.valdadex.valdadex.screens.imagesearch

enum class ImageSearchSource {
    HOME, DISCOVER, SEARCH_BAR, IMAGE_SEARCH_RESULTS
}
