/*
 * A reducer that clears only picksForYouData's loading flag and leaves isEmpty as it was.
 */
package app.home.sections

internal class HideEmptyState : (StartState) -> StartState {
    override fun invoke(state: StartState): StartState = state.copy(picksForYouData = state.picksForYouData.copy(
            isLoading = false,
        ))
}
