/*
 * A picker event whose only data is the updated search query string.
 */
package app.attributes.picker

data class SearchQueryChanged(val searchQuery: String) : PickerEvent
