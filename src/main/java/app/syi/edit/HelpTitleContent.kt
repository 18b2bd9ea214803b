/*
 * Shows the help title, whose action sends HelpClick to the view model.
 */
package app.syi.edit

import androidx.compose.runtime.Composable
import syi.edit.components.SyiHelpTitleView

@Composable
internal fun HelpTitleContent(fragment: SyiEditFragment) {
    SyiHelpTitleView(HelpDismissAction(fragment))
}
