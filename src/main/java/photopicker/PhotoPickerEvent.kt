package photopicker

/**
 * Sealed, so its subclasses must be declared in this package and module.
 */
internal sealed class PhotoPickerEvent {
    /** A tap on a photo of the grid: selects or deselects it. */
    data class PhotoClickEvent(val photoState: PhotoState) : PhotoPickerEvent()
    object CloseAction : PhotoPickerEvent()
    object ResetAction : PhotoPickerEvent()
    object SubmitAction : PhotoPickerEvent()
    object LoadMoreAction : PhotoPickerEvent()
}
