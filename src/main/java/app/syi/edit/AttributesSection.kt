/*
 * Wraps the attribute picker in the light app theme, passing the receiving fragment along.
 */
package app.syi.edit

import androidx.compose.runtime.Composable
import valdadex.components.compose.AppTheme

@Composable
internal fun SyiEditFragment.AttributesSection(attributes: List<AttributeData>) {
    AppTheme(isDarkTheme = false) {
        AttributesPickerContent(attributes, this)
    }
}
