package resell

/** What ResellView sends its view model. */
sealed interface Event

/** A purchased item's cell was tapped; [itemId] is the cell's id, the item's id as text. */
data class ItemClickEvent(val itemId: String) : Event
