/*
 * Finds the nearest host of the given type, checking the parent fragment, then the grandparent,
 * then the activity. The first match wins, and no match throws IllegalStateException.
 */
package app.core

import androidx.fragment.app.Fragment

fun <T : Any> Fragment.findFragmentHost(clazz: Class<T>): T =
    if (clazz.isInstance(parentFragment)) {
        clazz.cast(parentFragment)
    } else if (clazz.isInstance(parentFragment?.parentFragment)) {
        clazz.cast(parentFragment?.parentFragment)
    } else if (clazz.isInstance(activity)) {
        clazz.cast(activity)
    } else {
        error("the parent, grandparent fragment or Activity has to implement `${clazz.name}` interface")
    }
