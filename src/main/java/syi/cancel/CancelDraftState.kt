/*
 * Holds immutable saving, deleting and active-listing flags, all false by default.
 */
package syi.cancel

data class CancelDraftState(
    val isSaving: Boolean = false,
    val isDeleting: Boolean = false,
    val isActiveListing: Boolean = false
)
