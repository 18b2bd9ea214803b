/*
 * Calls the producer on every invocation and casts the result, throwing ClassCastException if it
 * is not a ViewModelStoreOwner.
 */
package account

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLambda(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        return (ownerProducer() as ViewModelStoreOwner)
    }
}
