/*
 * Calls the wrapped owner producer again on each invocation and keeps no owner of its own.
 */
package app.syi.edit

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
