/*
 * PickerEvent carrying the chosen album's numeric id and its name.
 */
package app.core2

data class AlbumSelectedClick(val albumId: Long, val albumName: String) : PickerEvent()
