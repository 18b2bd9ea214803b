package norvirio

/** What NorviRioView reports to its view model. */
sealed interface NorviRioEvent

/** A cell was tapped; carries the cell's attribute. */
data class AttributeSelected(val attribute: String) : NorviRioEvent
