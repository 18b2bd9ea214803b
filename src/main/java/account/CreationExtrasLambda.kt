/*
 * Produces the CreationExtras for ViewModel creation, preferring the explicit producer whenever
 * one was supplied.
 */
package account

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        val creationExtrasProducer = extrasProducer
        // Without a producer, this falls back to the owner's default extras, or to
        // CreationExtras.Empty when the owner has no default factory. The lazy owner is resolved
        // only on this path.
        val creationExtras = (creationExtrasProducer?.invoke() ?: run {
            val hasDefaultViewModelCreationExtras = ownerLazy.value as? HasDefaultViewModelProviderFactory
            hasDefaultViewModelCreationExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        })
        return creationExtras
    }
}
