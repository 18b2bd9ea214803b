/*
 * A reducer that sets the saved-searches current page to index. It copies savedSearchesData from
 * viewModel.currentState rather than from the given state.
 */
package app.home.sections

internal class SetCurrentPage(
    private val viewModel: StartPageViewModel,
    private val index: Int,
) : (StartState) -> StartState {
    override fun invoke(state: StartState): StartState = state.copy(savedSearchesData =
            viewModel.currentState.savedSearchesData.copy(currentPage = index))
}
