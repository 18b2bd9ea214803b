/*
 * Reports image search user actions to AnalyticsManager, always under the category "Image Search".
 * Each public method sends one fixed action and label pair through tag. The comments group the
 * methods by screen stage: opening, picking a picture, the how-to guide, the picked picture,
 * searching and results. Only openImageSearchFrom builds its label from input.
 */
package com.valdadex.valdadex.screens.imagesearch

import com.valdadex.valdadex.managers.AnalyticsManager

import java.util.Locale

import kotlin.jvm.JvmStatic

object ImageSearchAnalytics {
    private const val CATEGORY = "Image Search"

    @JvmStatic
    fun openImageSearchFrom(source: ImageSearchSource, categoryName: String? = null) {
        val action = when (source) {
            ImageSearchSource.HOME -> "From home"
            ImageSearchSource.DISCOVER -> "From discover"
            ImageSearchSource.IMAGE_SEARCH_RESULTS -> "From image search results"
            ImageSearchSource.SEARCH_BAR ->
                String.format(Locale.getDefault(),
                    "From %s",
                    categoryName)
        }

        tag("Open image search", action)
    }

    // Select pict
    fun buttonUploadFromCamera() {
        tag("Select image", "Button - Upload from Camera")
    }

    fun buttonUploadFromAlbum() {
        tag("Select image", "Button - Upload from Album")
    }

    fun buttonCancel() {
        tag("Select image", "Button - Cancel image search")
    }

    fun buttonAlbumImageSelected() {
        tag("Select image", "Button - Album image selected")
    }

    fun buttonCameraCapture() {
        tag("Select image", "Button - Camera Capture")
    }

    // How to
    fun buttonHowToFromLaunchScreen() {
        tag("How-to", "Open from launch screen")
    }

    fun howToViewNext() {
        tag("How-to", "View next")
    }

    // Pict selected
    fun buttonStartSearch() {
        tag("Image selected", "Button - Start search")
    }

    fun buttonBackToAlbum() {
        tag("Image selected", "Button - Back to album")
    }

    fun buttonBackToCamera() {
        tag("Image selected", "Button - Back to camera")
    }

    // Pict searching
    fun buttonCancelSearch() {
        tag("Image searching", "Button - Cancel search")
    }

    // Results
    fun buttonGoBack() {
        tag("Search results", "Button - Go back")
    }

    fun openImageSearchFromSearchResult() {
        // Sends the same pair as openImageSearchFrom with IMAGE_SEARCH_RESULTS.
        tag("Open image search", "From image search results")
    }

    fun buttonHowToFromSearchResults() {
        tag("How-to", "Open from img search results")
    }

    fun imageSearch(noOfResults: Int) {
        // The result count is the label, so 12 results are logged as "12".
        tag("Search results", noOfResults.toString())
    }

    /**
     * Public, so callers can send other action and label pairs, but always under CATEGORY.
     */
    fun tag(action: String, label: String) {
        AnalyticsManager.tag(CATEGORY, action, label)
    }
}
