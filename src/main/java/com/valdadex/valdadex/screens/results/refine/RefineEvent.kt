package com.valdadex.valdadex.screens.results.refine

import app.data.FilterAttributeType

/**
 * Sealed, so the when in RefineViewModel.onEvent must get a new branch for each added subtype.
 */
sealed interface RefineEvent {
    data class PersonalSizeCheckedChange(
        val group: FilterAttributeType,
        val checked: Boolean
    ) : RefineEvent

    /** Sent by RefineViewModel to the activity (not an input event): show the search info sheet. */
    data class ShowNorviRio(val searchId: String)
}
