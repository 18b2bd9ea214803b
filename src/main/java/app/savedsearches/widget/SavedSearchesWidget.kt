/*
 * Renders the saved-searches home-screen widget with Glance. provideGlance looks up the view model
 * from the application's Hilt graph and collects its state flow inside provideContent, so each new
 * state redraws the widget. Content draws a rounded card with a tappable header image, then either
 * a login prompt or the saved-search list, chosen by the state's login flag. The card background
 * follows the state's opacity.
 */
package app.savedsearches.widget

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import dagger.hilt.android.EntryPointAccessors
import valdadex.components.compose.AppColorScheme
import com.valdadex.valdadex.R
import com.valdadex.valdadex.widget.HeaderClickActionCallback
import com.valdadex.valdadex.widget.SavedSearchesWidgetList

class SavedSearchesWidget : GlanceAppWidget() {

    /**
     * Single mode lays out one version of the content rather than one per available size.
     */
    override val sizeMode = SizeMode.Single

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The view model comes from the singleton component through the entry point instead of
        // being injected into this class.
        val entryPoint = EntryPointAccessors.fromApplication(context, SavedSearchesEntryPoint::class.java)
        val viewModel = entryPoint.viewModel

        provideContent {
            val state by viewModel.stateFlow.collectAsState()
            Content(state)
        }
    }

    @androidx.compose.runtime.Composable
    private fun Content(state: SavedSearchesWidgetState) {
        Column(
            modifier = GlanceModifier
                .fillMaxWidth()
                .background(
                    Color(android.graphics.Color.parseColor("#FFFFFF")).copy(alpha = state.opacity),
                    Color(android.graphics.Color.parseColor("#1F1F24")).copy(alpha = state.opacity),
                )
                .cornerRadius(8.dp),
        ) {
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(AppColorScheme.Light.headerBackground, AppColorScheme.Dark.headerBackground)
                    .clickable(actionRunCallback<HeaderClickActionCallback>())
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    provider = ImageProvider(R.drawable.widget_header),
                    contentDescription = null,
                    modifier = GlanceModifier
                        .height(28.dp)
                        .fillMaxWidth()
                        .cornerRadius(8.dp),
                )
            }

            // The list is rendered only when the login flag is true.
            if (!state.isLoggedIn) {
                SavedSearchesWidgetLoginView()
            } else {
                SavedSearchesWidgetList(state)
            }
        }
    }
}
