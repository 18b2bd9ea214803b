/*
 * A state reducer that replaces only latestBrandClicks with what the view model derives from the
 * given listings.
 */
package app.home.sections

internal class ApplyBrandItems(
    private val viewModel: StartPageViewModel,
    private val items: List<ListingState>,
) : (StartState) -> StartState {
    override fun invoke(state: StartState): StartState = state.copy(latestBrandClicks =
            viewModel.latestBrandClicks(items))
}
