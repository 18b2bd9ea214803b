package app.search.applied

/** A removable chip was tapped; [item] is the refinement it shows. */
data class CauseListFragment(val item: AppliedRefinementsData) : AppliedRefinementsConstants()

/** The clear-all chip was tapped. */
data object ClearAll : AppliedRefinementsConstants()
