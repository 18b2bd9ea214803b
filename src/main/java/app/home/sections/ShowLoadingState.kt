/*
 * A stateless reducer that marks lastChanceData as both loading and empty and keeps its other
 * fields.
 */
package app.home.sections

internal object ShowLoadingState : (StartState) -> StartState {
    override fun invoke(state: StartState): StartState = state.copy(lastChanceData = state.lastChanceData.copy(
            isLoading = true,
            isEmpty = true,
        ))
}
