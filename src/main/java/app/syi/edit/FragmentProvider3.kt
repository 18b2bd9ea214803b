/*
 * Returns, on every call, the same fragment it was built with.
 */
package app.syi.edit

import androidx.fragment.app.Fragment

class FragmentProvider3(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
