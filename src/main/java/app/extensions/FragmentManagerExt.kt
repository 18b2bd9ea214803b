/*
 * Reports whether a fragment tagged SUB_FRAGMENT is currently registered with this manager.
 */
package app.extensions

import androidx.fragment.app.FragmentManager

fun FragmentManager.hasSubFragment(): Boolean {
    return findFragmentByTag("SUB_FRAGMENT") != null
}
