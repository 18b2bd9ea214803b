package app.imagesearch

/** The screen an image search was opened from; ImageSearchTracker names it in the event label. */
enum class AnalyticsScreen {
    HOME, DISCOVER, IMAGE_SEARCH_RESULTS, SEARCH_BAR
}
