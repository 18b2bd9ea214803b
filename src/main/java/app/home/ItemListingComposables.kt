/*
 * Holds one reusable composable for lazy list items, which adds a spacer as tall as the navigation
 * bar inset.
 */
package app.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Because this is a singleton object, every caller gets the same lambda instance to pass as item
 * content.
 */
object ItemListingComposables {

    // Bottom spacer that keeps the list clear of the navigation bar
    val itemListingLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}
