package app.syi.edit

import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme

@Composable
internal fun SyiEditFragment.ConditionsView(isNew: Boolean) {
    // Rendered with isDarkTheme = false, so the light theme always applies here.
    AppTheme(isDarkTheme = false) {
        ConditionContent(isNew, this)
    }
}
