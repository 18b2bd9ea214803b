/*
 * Root type for the events the image picker sheet sends to its parent.
 */
package app.imagepicker

sealed class PickerEvent {
}
