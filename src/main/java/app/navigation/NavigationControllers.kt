package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Both lookups share one controller per activity, reusing the existing NavigationHostFragment or
 * adding a new one.
 */
object NavigationControllers {
    /**
     * Resolves the active navigation controller for a given fragment.
     *
     * Returns null if the fragment doesn't have a hosting activity,
     * otherwise returns the results from [findOrCreateNavigationController].
     */
    fun getNavigationControllerForFragment(fragment: Fragment): FragmentNavigator? = fragment
        .activity?.findOrCreateNavigationController()

    /**
     * Resolves the active navigation controller for a given activity.
     *
     * This method is a passthrough convenience method for
     * [findOrCreateNavigationController].
     *
     * Returns a [FragmentNavigator] by calling [findOrCreateNavigationController]
     * on the activity provided.
     */
    fun getNavigationControllerForActivity(activity: FragmentActivity): FragmentNavigator = activity
        .findOrCreateNavigationController()
}
