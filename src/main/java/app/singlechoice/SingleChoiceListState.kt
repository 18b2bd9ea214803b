/*
 * Holds the sheet's title, items, disabled items and optional selection.
 */
package app.singlechoice

data class SingleChoiceListState(
    val title: String,
    val items: ArrayList<String>,
    val disabledItems: ArrayList<String>,
    val selectedItem: String?
)
