/*
 * Supplies creation extras for a view model. It uses the given provider when there is one, and
 * otherwise the owner's default extras.
 */
package app.syi.edit

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProvider?.invoke()?.let { return it }
        val owner = ownerLazy.value
        // An owner without a default factory gets CreationExtras.Empty instead of a failure.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
