package actionsheet

/** What [ActionSheetFragment] sends to [ActionSheetViewModel.dispatch]. */
sealed interface ActionSheetEvent {
    /** Closes the sheet. */
    object Close : ActionSheetEvent

    /** The actions the sheet lists (an empty list closes it). */
    data class SetActions(val actions: List<ActionBase>) : ActionSheetEvent

    /** An action the user tapped. */
    data class AddAction(val action: ActionBase) : ActionSheetEvent
}
