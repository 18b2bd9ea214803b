/*
 * Holds an immutable snapshot of the photo edit screen: the photo, the paging position, the load
 * status, the rotation, scale and brightness values, and the onboarding tooltip and hint texts.
 * Labels and visibility flags are derived from these fields. Two of these flags also read the
 * global PhotoAtomicFlags each time they are asked, so equal states can give different answers.
 */
package syberia.edit

import app.listing5.PhotoAtomicFlags
import kotlin.math.round

data class InstantEditViewState(
    val isInitialized: Boolean = false,
    val photo: InstantEditPhoto? = null,
    val page: Int = 0,
    val totalPages: Int = 0,
    val loadingState: LoadingState = LoadingState.None,
    val isLoading: Boolean = false,
    val rotation: Float = 0f,
    val scale: Float = 1f,
    val brightness: Float = 0f,
    val showPinchCoachMark: Boolean = false,
    val isOnboardingDisabled: Boolean = false,
    val tooltipTitle: String? = null,
    val tooltipText: String? = null,
    val hintText: String? = null,
    val hasShownTooltip: Boolean = false,
    val tooltipShouldShowUp: Boolean = false,
    val isImprovedSyiPhotoFlowEnabled: Boolean = false,
) {
    /**
     * Computed once, at construction; kotlin.math.round sends ties to even, so 89.6 gives "90°"
     * and 2.5 gives "2°".
     */
    val rotationLabel: String = "°".let { round(rotation).toInt().toString().plus(it) }

    /**
     * Uses the same rounding, so -0.4 gives "0".
     */
    val brightnessLabel: String = round(brightness).toInt().toString()

    /**
     * The tooltip takes precedence, so the hint appears only while shouldShowTooltip is false and
     * neither global flag is set.
     */
    val shouldShowHint: Boolean
        get() = !PhotoAtomicFlags.getFirstFlag().get() &&
            !PhotoAtomicFlags.getSecondFlag().get() && !shouldShowTooltip &&
            !hintText.isNullOrBlank() && !isImprovedSyiPhotoFlowEnabled

    /**
     * Only the first global flag is checked here, and hasShownTooltip is not read.
     */
    val shouldShowTooltip: Boolean
        get() = !PhotoAtomicFlags.getFirstFlag().get() && tooltipShouldShowUp &&
            !tooltipTitle.isNullOrBlank() && !tooltipText.isNullOrBlank() && !isOnboardingDisabled &&
            !isImprovedSyiPhotoFlowEnabled

    val isLoadFinished: Boolean
        get() = loadingState == LoadingState.Finish
    /**
     * Given page 2 of 3 this is true, and given page 3 of 3 it is false.
     */
    val hasMorePages: Boolean
        get() = page < totalPages && !isLoading && isInitialized
    /**
     * Page 1 is the only page that blocks going back.
     */
    val canNavigateBack: Boolean
        get() = page != 1 && !isLoading && isInitialized

    /** Only the last page blocks going forward. */
    val canNavigateForward: Boolean
        get() = page < totalPages && !isLoading && isInitialized

    /** No photo to show once loaded (the draft has none at this page). */
    val showPlaceholder: Boolean
        get() = photo == null && loadingState != LoadingState.Draft

    /** Done was pressed: the edits are being cropped and stored. */
    val isSaving: Boolean
        get() = loadingState == LoadingState.Finish
}
