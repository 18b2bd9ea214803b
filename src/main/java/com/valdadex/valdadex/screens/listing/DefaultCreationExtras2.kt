/*
 * Supplies creation extras, preferring the optional producer over the activity's defaults.
 */
package com.valdadex.valdadex.screens.listing

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtras2(
    val factoryProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The producer is public here, but it is still read only at invocation time, so it is
        // never cached.
        return factoryProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
