/*
 * A flow adapter from a nullable start-page source to section lists. Each collect wraps the
 * downstream collector in StartPageCollector and collects the source.
 */
package app.home.sections

import com.valdadex.valdadex.screens.start.entities.StartPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartPageFlow(
    private val source: Flow<StartPage?>,
    private val viewModel: StartPageViewModel,
) : Flow<List<Any>> {
    public override suspend fun collect(collector: FlowCollector<List<Any>>): Unit = source.collect(
            collector = StartPageCollector(collector, viewModel),
        )
}
