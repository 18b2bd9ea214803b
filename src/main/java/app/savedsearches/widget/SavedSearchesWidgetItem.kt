/*
 * One widget list row: a search's id, title and summary line.
 */
package app.savedsearches.widget

data class SavedSearchesWidgetItem(
    val id: Int,
    val title: String,
    val info: String,
)
