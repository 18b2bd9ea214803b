/*
 * Chooses a view model factory: the owner's default factory when it offers one, and otherwise the
 * fragment's own default factory.
 */
package app.syi.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider2(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is resolved at this first call, not when the object is built.
        val owner = ownerLazy.value
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it }
        return fragment.defaultViewModelProviderFactory
    }
}
