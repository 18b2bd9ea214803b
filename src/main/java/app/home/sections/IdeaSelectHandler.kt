/*
 * Forwards a selected idea to the view model's ideaSelectEvents stream.
 */
package app.home.sections

import com.valdadex.valdadex.models.startpage.Idea

class IdeaSelectHandler(
    private val viewModel: StartPageViewModel,
) {
    fun onIdeaSelected(idea: Idea) {
        viewModel.ideaSelectEvents.emit(idea)
    }
}
