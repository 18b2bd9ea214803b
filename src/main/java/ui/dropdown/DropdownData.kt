/*
 * Pairs a title with a message text, each empty by default.
 */
package ui.dropdown

data class DropdownData(
    val title: String = "",
    val message: String = ""
)
