/*
 * Wraps a fragment as a no-argument function that always returns it.
 */
package app.search

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val lifecycleProvider: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return this.lifecycleProvider
    }
}
