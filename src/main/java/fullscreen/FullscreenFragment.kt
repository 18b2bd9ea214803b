package fullscreen

/**
 * Marks a screen shown over the tabs by HomeActivity.showFullscreenFragment; only such a fragment
 * gets the activity's results and deep link results.
 */
interface FullscreenFragment
