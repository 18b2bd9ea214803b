/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving that owner on the first call.
 */
package account

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
