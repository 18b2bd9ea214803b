package search.refinement

/** One-off effects of the map refinement view model. */
sealed class FormField {
    /** Ask for the location permission. */
    object DevToggle : FormField()
}
