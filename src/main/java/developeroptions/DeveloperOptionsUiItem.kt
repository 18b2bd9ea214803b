package developeroptions

/** A one-off action the developer options view model sends to its screen ([NavigateUpAction]). */
interface DeveloperOptionsUiItem
