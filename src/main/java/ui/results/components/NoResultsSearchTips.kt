/*
 * Hosts a Compose tips block inside a classic View hierarchy and draws it only while the observed
 * results state says the tips should be visible. Both click callbacks go straight through to the
 * tips composable, and the view keeps no state of its own beyond the flow it reads.
 */
package ui.results.components

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.search.ResultsState
import valdadex.components.compose.AppTheme
import kotlinx.coroutines.flow.StateFlow
import ui.emptystate.ValdadexNoResultsSearchTips as NoResultsTips

class NoResultsSearchTips(
    private val onSaveSearchClick: () -> Unit,
    private val onTipsClick: () -> Unit,
    private val searchState: StateFlow<ResultsState?>?,
    context: Context
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        AppTheme {
            // collectAsStateWithLifecycle collects only while the lifecycle found in composition
            // is at least STARTED. A null flow or a null state value draws nothing.
            val state = searchState?.collectAsStateWithLifecycle()
            state?.value?.let {
                if (it.noResultsTipsVisible) {
                    NoResultsTips(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        onTipsClick = onTipsClick,
                        onSaveSearchClick = onSaveSearchClick
                    )
                }
            }
        }
    }
}
