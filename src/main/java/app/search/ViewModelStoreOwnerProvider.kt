/*
 * Calls the wrapped function and casts its result to ViewModelStoreOwner; a non-owner result
 * throws ClassCastException.
 */
package app.search

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val lifecycleProvider: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return this.lifecycleProvider.invoke() as ViewModelStoreOwner
    }
}
