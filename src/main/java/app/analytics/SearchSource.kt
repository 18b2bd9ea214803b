package app.analytics

/** Where a search was started from; [value] is the name sent with search events. */
enum class SearchSource(val value: String) {
    SEARCH_BAR("search_bar"),
    Text("text"),
    PREVIOUS_SEARCH_CHIP("previous_search_chip"),
    TRENDING_SEARCH_CHIP("trending_search_chip"),
    HOME("home"),
    DISCOVER("discover"),
    MORE("more"),
    IMAGE_SEARCH_RESULTS("image_search_results"),
    UNKNOWN("unknown"),
}
