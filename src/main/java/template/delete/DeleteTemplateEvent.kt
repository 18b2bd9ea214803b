package template.delete

/** What the delete template sheet sends its view model. */
sealed interface DeleteTemplateEvent {
    data object Close : DeleteTemplateEvent
    data object Delete : DeleteTemplateEvent
}

/** What the view model tells the sheet once a delete has run. */
sealed interface DeleteTemplateStateEvent {
    data object Deleted : DeleteTemplateStateEvent
    data class ShowError(val message: String) : DeleteTemplateStateEvent
}
