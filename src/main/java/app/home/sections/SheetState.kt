package app.home.sections

/**
 * Sealed class representing different states of the bottom sheets in the start page
 */
sealed class SheetState {
    /**
     * Login sheet state containing additional properties
     * @property resultAction The result action
     * @property resultIdentifier The result identifier
     * @property resultMeta The result metadata
     * @property resultState The result state
     */
    data class LoginSheet(
        val resultAction: Int = 0,
        val resultIdentifier: Int = 0,
        val resultMeta: String? = "",
        val resultState: Boolean = false
    ) : SheetState()
    
    /**
     * SYI sheet state with no additional properties
     */
    data object SyiSheet : SheetState()
}
