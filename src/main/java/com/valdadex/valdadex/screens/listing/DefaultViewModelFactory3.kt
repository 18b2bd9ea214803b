/*
 * Returns a lambda, and the activity's default factory is read when the lambda runs, not when it
 * is created.
 */
package com.valdadex.valdadex.screens.listing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("FunctionName")
fun DefaultViewModelFactory3(activity: ComponentActivity): () -> ViewModelProvider.Factory {
    return { activity.defaultViewModelProviderFactory }
}
