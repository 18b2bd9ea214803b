/*
 * Holds immutable state for a camera screen with photo slots. Each slot's state comes from the
 * number of taken photos plus the number still processing. The hint and tooltip checks combine
 * fields with global PhotoAtomicFlags read on every call, so their results can change while this
 * object does not. The hint is never shown while the tooltip is.
 */
package app.listing5

data class SybeRiaViewState(
    val isCameraEnabled: Boolean = true,
    val isAlbumEnabled: Boolean = true,
    val instantPhotos: List<SybeRia> = emptyList(),
    private val processingCount: Int = 0,
    val isFlash: Boolean = false,
    val isFrontCamera: Boolean = false,
    private val isUploadToWeb: Boolean = false,
    val isLoading: Boolean = false,
    private val draftIncrement: Int = 0,
    val isCameraStopped: Boolean = false,
    val hasCamera: Boolean = true,
    val showToggleCamera: Boolean = true,
    val maxImages: Int = 5,
    val tooltipTitle: String? = null,
    val tooltipText: String? = null,
    val hintText: String? = null,
    private val isOnboardingDisabled: Boolean = false,
    private val tooltipShouldShowUp: Boolean = false,
    val isImprovedSyiPhotoFlowEnabled: Boolean = true,
) {
    private val photoCount
        get() = instantPhotos.size

    // The names SybeRiaView reads.
    val isFlashOn get() = isFlash
    val isCameraPaused get() = isCameraStopped
    val canSwitchCamera get() = showToggleCamera
    val isUploading get() = isLoading
    val showHint get() = shouldShowHint()

    fun getState(index: Int) = getStateAt(index)

    fun getStateAt(index: Int): ProcessingState {
        return when {
            // Next is tested first. With 2 photos and 1 processing, index 3 is Next, 2 is
            // Processing, and the rest are Empty.
            index == photoCount + processingCount -> ProcessingState.Next
            // When processingCount is zero this range is empty, so every slot is either Next or
            // Empty.
            index in photoCount until photoCount + processingCount -> ProcessingState.Processing
            else -> ProcessingState.Empty
        }
    }

    fun shouldShowHint(): Boolean {
        // Needs at least one photo, a non-blank hint, no tooltip, and both flags false.
        return !PhotoAtomicFlags.getThirdFlag().get() && !shouldShowTooltip() && hintText != null && !hintText.isBlank() &&
            instantPhotos.isNotEmpty() && !PhotoAtomicFlags.getFourthFlag().get()
    }

    fun shouldShowTooltip(): Boolean {
        // Every condition must hold, so a null or blank title or text hides the tooltip.
        return tooltipShouldShowUp && tooltipTitle != null && !tooltipTitle.isBlank() && tooltipText != null &&
            !tooltipText.isBlank() && !isOnboardingDisabled && !PhotoAtomicFlags.getFourthFlag().get()
    }
}
