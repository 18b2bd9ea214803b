package app.singlechoice

/** What the single choice list sends its view model. */
sealed interface SingleChoiceListContract

/** Close the list without a choice. */
data object NavigateBack : SingleChoiceListContract

/** A row of the list was picked. */
data class ItemSelected(val item: String) : SingleChoiceListContract
