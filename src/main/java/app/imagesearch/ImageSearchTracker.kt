/*
 * Sends image-search interaction events to AnalyticsTracker2 under one shared category. Each
 * public method fixes an action and label pair for one button or screen step. Several actions are
 * reused across steps: for example, "Select image" groups the camera, album and cancel choices.
 * Only the search-result click and the open-from-source events build their label from an argument.
 */
package app.imagesearch

import push.AnalyticsTracker2

object ImageSearchTracker {
    fun trackStartSearch() {
        trackEvent(action = "Image selected", label = "Button - Start search")
    }

    fun trackCancelImageSearch() {
        trackEvent(action = "Select image", label = "Button - Cancel image search")
    }

    fun trackCancelSearch() {
        trackEvent(action = "Image searching", label = "Button - Cancel search")
    }

    fun trackUploadFromCamera() {
        trackEvent(action = "Select image", label = "Button - Upload from Camera")
    }

    fun trackUploadFromAlbum() {
        trackEvent(action = "Select image", label = "Button - Upload from Album")
    }

    fun trackCameraCapture() {
        trackEvent(action = "Select image", label = "Button - Camera Capture")
    }

    fun trackAlbumImageSelected() {
        trackEvent(action = "Select image", label = "Button - Album image selected")
    }

    fun trackBackToCamera() {
        trackEvent(action = "Image selected", label = "Button - Back to camera")
    }

    fun trackBackToAlbum() {
        trackEvent(action = "Image selected", label = "Button - Back to album")
    }

    fun trackGoBack() {
        trackEvent(action = "Search results", label = "Button - Go back")
    }

    fun trackOpenHowToFromLaunch() {
        trackEvent(action = "How-to", label = "Open from launch screen")
    }

    fun trackOpenHowToFromResults() {
        trackEvent(action = "How-to", label = "Open from img search results")
    }

    fun trackViewNextHowTo() {
        trackEvent(action = "How-to", label = "View next")
    }

    /**
     * The label is the bare position number, so the clicked index, such as 3, is logged as "3".
     */
    fun trackSearchResultClick(position: Int) {
        trackEvent(action = "Search results", label = position.toString())
    }

    /**
     * The when is used as an expression, so it needs a branch for each AnalyticsScreen case. For
     * SEARCH_BAR the label embeds the term, and a null term is written into it as "From null".
     */
    fun trackOpenImageSearch(source: AnalyticsScreen, searchTerm: String?) {
        trackEvent(
            action = "Open image search",
            label = when (source) {
                AnalyticsScreen.HOME -> "From home"
                AnalyticsScreen.DISCOVER -> "From discover"
                AnalyticsScreen.IMAGE_SEARCH_RESULTS -> "From image search results"
                AnalyticsScreen.SEARCH_BAR -> "From $searchTerm"
            }
        )
    }

    /**
     * Logs the same action and label that trackOpenImageSearch logs for IMAGE_SEARCH_RESULTS.
     */
    fun trackOpenFromResults() {
        trackEvent("Open image search", "From image search results")
    }

    /**
     * Every event goes out under the "Image Search" category. Only the action and label differ
     * between calls.
     */
    fun trackEvent(action: String, label: String) {
        AnalyticsTracker2.trackEvent(
            category = "Image Search",
            action = action,
            label = label
        )
    }
}
