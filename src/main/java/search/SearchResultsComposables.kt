package search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ui.results.components.EmptyStateView

/** The Compose rows of the search results list. */
internal object SearchResultsComposables {
    /** The header row: the seller's description, when the state has one. */
    @Composable
    fun QueryHeader(viewModel: SearchViewModel2) {
        val state by viewModel.stateFlow.collectAsStateWithLifecycle()
        if (state.sellerDescription.isNotEmpty()) {
            Text(state.sellerDescription, Modifier.fillMaxWidth().padding(16.dp))
        }
    }

    /** The row shown in place of listings when the search found none. */
    @Composable
    fun NoListingsRow() {
        AndroidView(factory = { EmptyStateView(it) }, modifier = Modifier.fillMaxWidth())
    }
}
