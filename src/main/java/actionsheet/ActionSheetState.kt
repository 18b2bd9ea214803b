/*
 * Immutable sheet state: the listed actions, empty until they are set.
 */
package actionsheet

data class ActionSheetState(
    val actions: List<ActionBase> = emptyList(),
)
