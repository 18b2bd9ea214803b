package com.valdadex.valdadex.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.navigation.FragmentNavigator
import app.navigation.MainTab
import app.navigation.NavigationControllers

/** The tab navigation of the activity that hosts a fragment, addressed by [TabPage]. */
object Navigation {
    @JvmStatic
    fun getTabNavigation(fragment: Fragment): TabNavigation? =
        NavigationControllers.getNavigationControllerForFragment(fragment)?.let(::TabNavigation)
}

class TabNavigation(private val navigator: FragmentNavigator) {

    /** The tab's root screen; one not made yet is made (and shown), as the start page's search hands over to it. */
    fun getFragmentByTabPage(page: TabPage): Fragment? = MainTab.valueOf(page.name).let { tab ->
        navigator.fragmentFor(tab) ?: navigator.show(tab).let { navigator.fragmentFor(tab) }
    }

    /** Pops the tab's back stack down to its root screen. */
    fun clearStateForPage(page: TabPage) {
        val root = getFragmentByTabPage(page) ?: return
        if (!root.isAdded) return
        val stack = root.childFragmentManager
        if (!stack.isStateSaved && stack.backStackEntryCount > 0) {
            stack.popBackStack(stack.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
