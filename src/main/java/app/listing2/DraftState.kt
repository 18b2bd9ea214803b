/*
 * Holds the listing screen's draft flags as an immutable value and derives whether the draft
 * counts as editable, which also decides whether back is intercepted.
 */
package app.listing2

import com.valdadex.valdadex.models.drafts.ListingDraft

data class DraftState(
    val syiSourceValue: String = "",
    val syiSourceSectionValue: String = "",
    val draft: ListingDraft? = null,
    val increment: Int = 0,
    val isChanged: Boolean = false,
    val feesExitImmediately: Boolean = false,
    val isPublished: Boolean = false
) {
    /**
     * A null draft counts as deletable, so a default state is discardable and not editable.
     */
    private fun isDeletableWithoutAsking() = draft?.shouldDeleteWithoutAsking() ?: true

    private fun isPublishedWithFeesExit(): Boolean {
        return isPublished && feesExitImmediately
    }

    private fun canDiscard(): Boolean {
        return !isPublished && !isChanged && isDeletableWithoutAsking()
    }

    /**
     * Back asks before leaving only while the draft is editable.
     */
    val backCallbackEnabled: Boolean
        get() = isEditable()

    fun isEditable(): Boolean {
        return !canDiscard() && !isPublishedWithFeesExit()
    }
}
