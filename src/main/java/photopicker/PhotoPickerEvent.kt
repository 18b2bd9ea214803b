package photopicker

/**
 * Sealed, so its subclasses must be declared in this package and module.
 */
internal sealed class PhotoPickerEvent
