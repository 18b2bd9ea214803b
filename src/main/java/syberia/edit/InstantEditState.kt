/*
 * Holds the immutable state of the instant photo editor for a draft's images and turns it into a
 * view state for the screen. The pager index selects the current image. The rotation, scale and
 * brightness values are compared with their initial values to detect edits. The loading state both
 * marks work in progress and, through nextPagerIndex, decides which way paging moves.
 */
package syberia.edit

import android.net.Uri
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft

/**
 * State model for the instant editing experience.
 */
data class InstantEditState(
    val draft: ListingDraft? = null,
    val draftImages: List<DraftImage> = arrayListOf(),
    val isUploadToWeb: Boolean = false,
    val pagerIndex: Int = 0,
    val loadingState: LoadingState = LoadingState.Draft,
    val rotation: Float = 0f,
    val scale: Float = 1f,
    val brightness: Float = 0f,
    val isTouched: Boolean = false,
    val initialRotation: Float = 0f,
    val initialScale: Float = 1f,
    val initialBrightness: Float = 0f,
    val showPinchCoachMark: Boolean = false,
    val isImageLoaded: Boolean = false,
    val isEditPhoto: Boolean = false,

    // Onboarding fields
    val isOnboardingDisabled: Boolean = false,
    val tooltipTitle: String? = null,
    val tooltipText: String? = null,
    val hintText: String? = null,
    val tooltipShouldShowUp: Boolean = false,

    val isImprovedSyiPhotoFlowEnabled: Boolean = false,
) {
    /**
     * Null when the index is outside the list, for example index 3 with three images, or when the
     * list is empty.
     */
    val currentImage: DraftImage?
        get() = draftImages.getOrNull(pagerIndex)

    fun hasLoadingState() = loadingState != LoadingState.None

    /**
     * An adjustment or a touch counts as a change only once the image has loaded; for example,
     * scale 1.2 against an initial 1.0 still returns false while isImageLoaded is false.
     */
    fun hasChanged() =
        (rotation != initialRotation || scale != initialScale || brightness != initialBrightness || isTouched) && isImageLoaded

    /**
     * Next and Previous move the index by one and any other state keeps it; for example, index 2
     * with Next gives 3.
     */
    fun nextPagerIndex(loadingState: LoadingState): Int = when (loadingState) {
        LoadingState.Next -> pagerIndex + 1
        LoadingState.Previous -> pagerIndex - 1
        else -> pagerIndex
    }

    fun toViewState(): InstantEditViewState {
        val image = currentImage
        val id = image?.imageId.orEmpty()
        // The original URI is preferred over the internal one, and when neither exists no photo is
        // built.
        val uri: Uri? = image?.originalUri ?: image?.internalUri
        val matrixJson = image?.matrixJson
        val tempPhoto =
            if (uri != null) InstantEditPhoto(
                imageId = id,
                uri = uri,
                rotation = rotation,
                scale = scale,
                brightness = brightness,
                matrixJson = matrixJson
            ) else null
        return InstantEditViewState(
            isInitialized = draft != null,
            photo = tempPhoto,
            page = pagerIndex + 1,
            totalPages = draftImages.size,
            loadingState = loadingState,
            isLoading = hasLoadingState(),
            rotation = rotation,
            scale = scale,
            brightness = brightness,
            showPinchCoachMark = showPinchCoachMark,
            isOnboardingDisabled = isOnboardingDisabled,
            tooltipTitle = tooltipTitle,
            tooltipText = tooltipText,
            hintText = hintText,
            tooltipShouldShowUp = tooltipShouldShowUp,
            isImprovedSyiPhotoFlowEnabled = isImprovedSyiPhotoFlowEnabled,
        )
    }
}
