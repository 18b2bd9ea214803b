package app.attributes.picker

/** An event of the attribute value picker, handled by AttributesViewModel.onEvent. */
sealed interface PickerEvent

/** Select or unselect one value. */
data class ToggleValueEvent(val valueState: AttributeValueState) : PickerEvent

data object SaveEvent : PickerEvent

data object ResetSearchEvent : PickerEvent

data object CloseEvent : PickerEvent
