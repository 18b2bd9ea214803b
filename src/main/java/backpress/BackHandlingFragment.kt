package backpress

/**
 * A fragment that handles back itself. HomeActivity looks for one among the current tab's child
 * fragments; false hands back to the activity.
 */
interface BackHandlingFragment {
    fun handleBackPress(): Boolean
}
