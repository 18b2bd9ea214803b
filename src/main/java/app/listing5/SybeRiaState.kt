/*
 * Holds the photo-capture screen's immutable state and converts it into a view state for
 * rendering. Photo counts combine finished draft images with in-flight ones. Those counts, the
 * draft and the saving flag decide whether capture, the album and the spinner are enabled.
 * toViewState gathers these checks with the mapped image items and the classification tooltip and
 * hint texts.
 */
package app.listing5

import com.valdadex.valdadex.data.entities.valdadex.sell.draft.ClassificationResponse
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft

data class SybeRiaState(
    val draft: ListingDraft? = null,
    val draftImages: List<DraftImage> = ArrayList(),
    val processingCount: Int = 0,
    val isFlash: Boolean = false,
    val isFrontCamera: Boolean = false,
    val isUploadToWeb: Boolean = false,
    val isSaving: Boolean = false,
    val draftIncrement: Int = 0,
    val isCameraStopped: Boolean = false,
    val hasBackCamera: Boolean = true,
    val hasFrontCamera: Boolean = true,
    val maxImages: Int = 0,
    val isOnboardingDisabled: Boolean = false,
    val classificationData: ClassificationResponse? = null,
    val tooltipShouldShowUp: Boolean = false,
    val isAutofillDraftSettingEnabled: Boolean = true,
    val isImprovedSyiPhotoFlowEnabled: Boolean = false,
    val hasTakenNewPhoto: Boolean = false,
) {
    val imageCount: Int
        get() = draftImages.size

    /**
     * Stored once at construction rather than read through a getter, so a changed copy recomputes
     * it; for example, 3 images plus 2 processing gives 5.
     */
    val totalPhotoCount: Int = imageCount + processingCount

    val hasCamera: Boolean = hasBackCamera || hasFrontCamera

    /**
     * Goes negative when the total exceeds the limit; for example, a limit of 5 with a total of 6
     * gives -1.
     */
    val remainingCount: Int
        get() = maxImages - totalPhotoCount

    val imageIds: List<String>
        get() = draftImages.mapNotNull { it.imageId }

    /**
     * Empty server URLs and URIs whose string form is empty become null, so only usable sources
     * reach the items. Rotation is applied only when a server URL is present and is 0 otherwise.
     */
    private fun toImageItems(): List<SybeRia> {
        return draftImages.map { image ->
            val url = image.serverUrl.takeIf { !it.isNullOrEmpty() }
            val uri = image.internalUri.let { if (it?.toString().isNullOrEmpty()) null else it }
            SybeRia(
                serverUrl = url,
                internalUri = uri,
                rotation = if (url != null) image.imageRotation.toFloat() else 0f
            )
        }
    }

    /**
     * With the default maxImages of 0, isMaxReached is already true, so both this and canCapture
     * stay false until a limit is set.
     */
    fun isIdle() = !isProcessing() && !isMaxReached()

    private fun canCapture(): Boolean {
        return !isMaxReached() && !isSaving && draft != null
    }

    fun isProcessing() = processingCount > 0

    fun isMaxReached(): Boolean {
        // At the limit counts as reached; for example, a limit of 5 with a total of 5 gives true.
        return totalPhotoCount >= maxImages
    }

    fun toViewState(): SybeRiaViewState {
        val canCapture = canCapture()
        val isIdle = isIdle()
        val images = toImageItems()
        // The spinner shows while saving or while no draft is present.
        val isSpinnerVisible = isSaving || draft == null
        // The toggle needs both cameras, whereas hasCamera needs only one.
        val canSwitchCamera = hasFrontCamera && hasBackCamera

        val tooltipTitle = classificationData?.tooltip?.title
        val tooltipText = classificationData?.tooltip?.text
        val hintText = classificationData?.hint?.text

        return SybeRiaViewState(
            isCameraEnabled = canCapture,
            isAlbumEnabled = isIdle,
            instantPhotos = images,
            processingCount = processingCount,
            isFlash = isFlash,
            isFrontCamera = isFrontCamera,
            isUploadToWeb = isUploadToWeb,
            isLoading = isSpinnerVisible,
            draftIncrement = draftIncrement,
            isCameraStopped = isCameraStopped,
            hasCamera = hasCamera,
            showToggleCamera = canSwitchCamera,
            maxImages = maxImages,
            tooltipTitle = tooltipTitle,
            tooltipText = tooltipText,
            hintText = hintText,
            isOnboardingDisabled = isOnboardingDisabled,
            tooltipShouldShowUp = tooltipShouldShowUp,
            isImprovedSyiPhotoFlowEnabled = isImprovedSyiPhotoFlowEnabled,
        )
    }
}
