/*
 * Holds the applied refinement list. copyWith builds a new state from the given list.
 */
package app.search.applied

data class AppliedRefinementsState(
    val items: List<AppliedRefinementsData> = listOf(),
) {

    fun copyWith(items: List<AppliedRefinementsData>): AppliedRefinementsState {
        return AppliedRefinementsState(items = items)
    }
}
