/*
 * Returns the activity's existing NavigationHostFragment or, if none is attached, creates one and
 * adds it without a container view under the tag navigationController.
 */
package app.navigation

import android.util.Log
import androidx.fragment.app.FragmentActivity

internal fun FragmentActivity.findOrCreateNavigationController(): FragmentNavigator {
    val navigationController: NavigationHostFragment? = supportFragmentManager
        .fragments
        .find {
            Log.i("Navigation", "Restored Navigation Controller")
            it is NavigationHostFragment
        }
        ?.let { it as NavigationHostFragment }
    return navigationController ?: NavigationHostFragment.create()
        .also { controller ->
            Log.i("Navigation", "Building Navigation Controller")
            // commit only schedules the transaction, so the new fragment appears in the manager's
            // fragment list once the transaction executes.
            supportFragmentManager
                .beginTransaction()
                .add(controller, "navigationController")
                .commit()
        }
}
