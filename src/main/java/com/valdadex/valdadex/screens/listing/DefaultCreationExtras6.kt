/*
 * Produces creation extras lazily, using the supplied extras producer when it exists or the
 * activity's default creation extras when it is null.
 */
package com.valdadex.valdadex.screens.listing

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Lambda original (igual que el anterior): () -> CreationExtras
class DefaultCreationExtras6(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Nothing is cached, so repeated calls can return different extras objects.
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
