/*
 * A stateless reducer that clears lastChanceData's loading flag and leaves its other fields
 * untouched.
 */
package app.home.sections

internal object HideLoadingState : (StartState) -> StartState {
    override fun invoke(state: StartState): StartState = state.copy(lastChanceData = state.lastChanceData.copy(
            isLoading = false,
        ))
}
