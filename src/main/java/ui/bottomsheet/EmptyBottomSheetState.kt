/*
 * Holds no data; a state type for sheets whose rendering needs none.
 */
package ui.bottomsheet

data class EmptyBottomSheetState(val empty: Unit? = null)
