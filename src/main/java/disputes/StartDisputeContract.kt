package disputes

/** What the start-dispute sheet reports to StartDisputeViewModel. */
sealed class StartDisputeAction {
    /** The listing at [index] of the shown list was picked. */
    data class SelectItem(val index: Int) : StartDisputeAction()
    object Dismiss : StartDisputeAction()
}

/** What StartDisputeViewModel asks the sheet to do. */
sealed class StartDisputeEffect {
    data class OpenWebPage(val url: String) : StartDisputeEffect()
}
