/*
 * Cold flow wrapper: each collection runs the upstream lists through TitledListCollector, so
 * collectors receive TitledListSection values; CategoryLinksCollector chains it after
 * ContentStateFlow.
 */
package app.home.sections

import com.valdadex.valdadex.screens.start.entities.StartPage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitledListFlow(
    private val flow: Flow<ImmutableList<String>>,
    private val content: StartPage.Content,
    private val viewModel: StartPageViewModel,
) : Flow<TitledListSection<String>> {

    override suspend fun collect(collector: FlowCollector<TitledListSection<String>>) {
        flow.collect(TitledListCollector(collector, content, viewModel))
    }
}
