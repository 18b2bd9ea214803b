package actionsheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Held as a LazyItemScope lambda so it can be passed straight to a lazy list's item call.
 */
internal object ActionSheetComposables {

    // Bottom spacing item at the end of the action sheet list
    internal val actionSheetBottomPadding: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(32.dp))
    }
}
