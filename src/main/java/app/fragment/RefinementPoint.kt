package app.fragment

/** A row of the refinement value lists. */
typealias RefinementPoint = app.adapter.ComparableItem
