package resources

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Reads string resources inside a composition. */
object StringResources {
    @Composable
    fun string(@StringRes id: Int): String = stringResource(id)
}
