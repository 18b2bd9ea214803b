/*
 * Holds the sheet's UI state; `isSaving` starts as false.
 */
package dortarex

data class DortaRexState(
    val isSaving: Boolean = false
)
