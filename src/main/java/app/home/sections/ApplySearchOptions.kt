/*
 * A state reducer that copies a picks-for-you section's display settings onto the current
 * picksForYouData.
 */
package app.home.sections

internal class ApplySearchOptions(private val section: PicksForYouSection) :
    (StartState) -> StartState {
    /**
     * Nine fields, including isLoading and isEmpty, come from the section. Any picksForYouData
     * fields not listed here keep their previous values.
     */
    override fun invoke(state: StartState): StartState = state.copy(picksForYouData = state.picksForYouData.copy(
            titleResId = section.titleResId,
            headerClickAction = section.headerClickAction,
            viewMoreClickAction = section.viewMoreClickAction,
            recommendationItems = section.recommendationItems,
            selectedRecommendationItems = section.selectedRecommendationItems,
            analyticsSource = section.analyticsSource,
            recommendationItemClickAction = section.recommendationItemClickAction,
            isLoading = section.isLoading,
            isEmpty = section.isEmpty,
        ))
}
