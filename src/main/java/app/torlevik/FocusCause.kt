/*
 * Event naming one cause position within a tag's causes list.
 */
package app.torlevik

data class FocusCause(val tagId: String, val causeIndex: Int) : FocusEvent
