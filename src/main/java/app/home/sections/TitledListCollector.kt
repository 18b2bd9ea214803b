/*
 * Collector that wraps each incoming string list in a TitledListSection, titled from the content
 * data, and passes it downstream.
 */
package app.home.sections

import com.valdadex.valdadex.screens.start.entities.StartPage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

class TitledListCollector(
    private val collector: FlowCollector<TitledListSection<String>>,
    private val content: StartPage.Content,
    private val viewModel: StartPageViewModel,

) : FlowCollector<ImmutableList<String>> {

    override suspend fun emit(value: ImmutableList<String>) {

        // A missing data or title gives an empty section title.
        val title = content.data?.title.orEmpty()

        // Every emission builds a new section with its own CategoryClickHandler.
        val section = TitledListSection(
            sectionTitle = title,
            items = value,
            clickAction = CategoryClickHandler(viewModel),
        )

        collector.emit(section)
    }

}
