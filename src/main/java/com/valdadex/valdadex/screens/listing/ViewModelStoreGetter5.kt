/*
 * Yields the view-model store of the held activity whenever invoked, without caching the returned
 * store.
 */
package com.valdadex.valdadex.screens.listing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Lambda de activity.viewModels { }: () -> ViewModelStore
class ViewModelStoreGetter5(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
