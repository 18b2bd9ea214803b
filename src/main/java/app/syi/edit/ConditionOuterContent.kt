/*
 * Wraps the condition view in the light app theme for the receiving fragment.
 */
package app.syi.edit

import androidx.compose.runtime.Composable
import valdadex.components.compose.AppTheme

@Composable
internal fun SyiEditFragment.ConditionsView(isNew: Boolean) {
    AppTheme(isDarkTheme = false) {
        ConditionContent(isNew, this)
    }
}
