/*
 * Holds a ViewModelProvider for a store and rebuilds it only when the owner's default factory or
 * merged creation extras change. Default arguments are merged into the DEFAULT_ARGS_KEY bundle of
 * every extras set. An explicit factory takes priority over the owner's default one; with neither,
 * the provider is built from the store alone.
 */
package app.viewmodel2

import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

class ViewModelHolder(
    private val factory: ViewModelProvider.Factory?,
    private val viewModelStore: ViewModelStore,
    private val defaultArguments: Bundle,
    viewModelStoreOwner: ViewModelStoreOwner,
) {
    /**
     * This value is replaced by updateOwner during init.
     */
    private var creationExtras = CreationExtras.Empty.mergeExtras()
    private var previousFactory: ViewModelProvider.Factory? = null
    lateinit var viewModelProvider: ViewModelProvider
        private set

    init {
        updateOwner(viewModelStoreOwner)
    }

    /**
     * The existing args bundle is copied before putAll, so the source extras are not changed. On a
     * key clash, defaultArguments wins.
     */
    private fun CreationExtras.mergeExtras(): CreationExtras {
        val result = if (defaultArguments.isEmpty) {
            this
        } else {
            MutableCreationExtras(this).apply {
                set(
                    DEFAULT_ARGS_KEY,
                    (this[DEFAULT_ARGS_KEY]?.let { Bundle(it) } ?: Bundle()).apply { putAll(defaultArguments) }
                )
            }
        }
        return result
    }

    private fun createViewModelProvider() {
        viewModelProvider = when {
            factory != null -> ViewModelProvider(viewModelStore, factory, creationExtras)
            // previousFactory holds the owner's default factory from the last updateOwner call.
            previousFactory != null -> ViewModelProvider(
                viewModelStore,
                previousFactory!!,
                creationExtras
            )
            else -> ViewModelProvider(
                object : ViewModelStoreOwner {
                    override val viewModelStore: ViewModelStore
                        get() = this@ViewModelHolder.viewModelStore
                }
            )
        }
    }

    fun updateOwner(viewModelStoreOwner: ViewModelStoreOwner) {
        val owner = viewModelStoreOwner
        val mergedExtras = if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras.mergeExtras()
        else
            CreationExtras.Empty.mergeExtras()
        val factory = if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory
        else null

        // This rebuilds on the first call, or when the extras or the factory differ by equals from
        // the last ones used.
        if (!::viewModelProvider.isInitialized || creationExtras != mergedExtras || previousFactory != factory) {
            previousFactory = factory
            creationExtras = mergedExtras
            createViewModelProvider()
        }
    }
}
