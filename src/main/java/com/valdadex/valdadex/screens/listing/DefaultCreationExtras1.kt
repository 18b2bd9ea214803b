/*
 * Supplies view-model creation extras from a producer that may be absent.
 */
package com.valdadex.valdadex.screens.listing

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtras1(
    private val factoryProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer falls back to the activity defaults, and a non-null one is called on
        // each invocation.
        return factoryProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
