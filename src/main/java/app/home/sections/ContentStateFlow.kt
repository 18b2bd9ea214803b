/*
 * Cold flow wrapper: each collection collects the upstream strings through ContentStateCollector,
 * which holds the downstream collector and so decides which string lists reach it.
 */
package app.home.sections

import com.valdadex.valdadex.screens.start.entities.StartPage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentStateFlow(
    private val flow: Flow<String>,
    private val viewModel: StartPageViewModel,
    private val content: StartPage.Content,
) : Flow<ImmutableList<String>> {

    override suspend fun collect(collector: FlowCollector<ImmutableList<String>>) {
        flow.collect(ContentStateCollector(collector, viewModel, content))
    }
}
