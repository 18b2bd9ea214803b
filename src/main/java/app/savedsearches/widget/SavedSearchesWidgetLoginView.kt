/*
 * Fills the widget body below the header with a single prompt, centered both ways, telling the
 * user to log in from the menu. The widget shows it in place of the list whenever its state
 * reports the user as logged out.
 */
package app.savedsearches.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.Text

@Composable
fun SavedSearchesWidgetLoginView() {
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = """Log in in the menu to see your saved searches""",
        )
    }
}
