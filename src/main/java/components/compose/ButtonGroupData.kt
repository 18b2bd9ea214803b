/*
 * Holds one button group option: its item, its label and whether it is selected.
 */
package components.compose

data class ButtonGroupData<out T>(
    val item: T,
    val title: String,
    val isSelected: Boolean,
)
