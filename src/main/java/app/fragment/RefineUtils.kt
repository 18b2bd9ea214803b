package app.fragment

/** What [AttributeSearchDialog] sends to [RefinementViewModel.onEvent]. */
sealed interface RefineUtils

/** The done button. */
object DoneAction : RefineUtils

/** A value row or chip was tapped. */
data class SelectItemAction(val item: RefineValueData) : RefineUtils

/** The search text changed. */
data class TextChangeAction(val text: String) : RefineUtils
