/*
 * A stateless reducer that marks picksForYouData as both loading and empty. HideEmptyState later
 * clears only the loading flag.
 */
package app.home.sections

internal object ShowPicksForYouLoadingState : (StartState) -> StartState {
    override fun invoke(state: StartState): StartState = state.copy(picksForYouData = state.picksForYouData.copy(
            isLoading = true,
            isEmpty = true,
        ))
}
