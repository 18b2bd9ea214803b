package app.tabs

import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable

/**
 * Built once, so every caller gets the same lambda instance.
 */
internal object TabRowSingletons {

    // Default divider drawn below the tab row
    val divider: @Composable () -> Unit = {
        TabRowDefaults.Divider()
    }
}
