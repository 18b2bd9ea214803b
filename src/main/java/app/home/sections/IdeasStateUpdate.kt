/*
 * Reducer step that fills the ideas section with the given ideas and a click handler, creating it
 * from titleResId when the state has none.
 */
package app.home.sections

import com.valdadex.valdadex.models.startpage.Idea
import app.resources2.ResourceIds2
import kotlinx.collections.immutable.PersistentList

class IdeasStateUpdate(
    private val viewModel: StartPageViewModel,
    private val titleResId: Int,
    private val ideas: PersistentList<Idea>,
) {
    /**
     * The title follows login state: true picks the personalized title, false or null the popular
     * one, overriding titleResId even for a new section.
     */
    fun updateState(it: StartState) = it.copy(
      ideasData = (it.ideasData ?: IdeasForYouSection(titleResId)).copy(
        titleResId = if (true == it.isLoggedIn)
            ResourceIds2.TITLE_PERSONALIZED
        else
            ResourceIds2.TITLE_POPULAR,
        items = ideas,
        ideaClickAction = IdeaSelectHandler(viewModel)::onIdeaSelected,
      )
    )
}
