/*
 * Marks a share click on a result item, with its type and id.
 */
package app.search.results

data class ShareActionClick(
    val type: String,
    val itemId: String,
) : ResultsStateMarker()
