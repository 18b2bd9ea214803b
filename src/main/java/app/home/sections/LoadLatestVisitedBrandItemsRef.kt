/*
 * A suspend function object that passes brand clicks to the view model's
 * loadLatestVisitedBrandItems and returns once that call completes.
 */
package app.home.sections

internal class LoadLatestVisitedBrandItemsRef(private val viewModel: StartPageViewModel) :
    suspend (List<BrandClick>) -> Unit {
    override suspend fun invoke(latestBrandClicks: List<BrandClick>): Unit =
        viewModel.loadLatestVisitedBrandItems(latestBrandClicks)
}
