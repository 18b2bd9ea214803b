package app.core

import androidx.fragment.app.Fragment

/** The helpers of FragmentUtils.kt, called as FragmentUtils.x(fragment, ...). */
object FragmentUtils {
    fun <T : Any> findFragmentHost(fragment: Fragment, clazz: Class<T>): T = fragment.findFragmentHost(clazz)
}
