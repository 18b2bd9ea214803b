/*
 * Reducer step that replaces the state's categoryListings with the view model's conversion of the
 * given sections, copying all other fields.
 */
package app.home.sections

class CategoryListStateUpdate(
    private val viewModel: StartPageViewModel,
    private val sections: StartPageSections,
) {

    fun updateState(state: StartState): StartState {
        return state.copy(
            categoryListings = viewModel.toSections(sections)
        )
    }
}
