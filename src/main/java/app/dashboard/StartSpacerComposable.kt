/*
 * Places showNoSearchResultFoundView across the full width with 32 dp padding above and below.
 */
package app.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object StartSpacerComposable {
    @Composable
    fun Content() = showNoSearchResultFoundView(
        Modifier.fillMaxWidth().padding(vertical = 32.dp)
    )
}
