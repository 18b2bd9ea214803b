/*
 * A collector that turns each emitted start page, which may be null, into a list of sections via
 * the view model's startPageSections and forwards that list.
 */
package app.home.sections

import com.valdadex.valdadex.screens.start.entities.StartPage
import kotlinx.coroutines.flow.FlowCollector

class StartPageCollector(
    private val collector: FlowCollector<List<Any>>,
    private val viewModel: StartPageViewModel,
) : FlowCollector<StartPage?> {
    public override suspend fun emit(value: StartPage?): Unit = collector.emit(
            value = viewModel.startPageSections(startPage = value),
        )
}
