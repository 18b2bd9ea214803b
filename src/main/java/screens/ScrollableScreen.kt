package screens

/** A tab screen that a reselect of its tab scrolls to the top and restyles. */
interface ScrollableScreen {
    fun scrollToTop()

    fun refreshToolbar()
}
