/*
 * Provides the Compose content for the saved-searches list and its preview as lambdas held in a
 * singleton object. Each lambda passes its receiver scope, and its item if it has one, to the
 * `renderContent` of a nested object, which does the actual drawing. Because the lambdas are
 * properties of an `object`, each is created once and the same instance is handed to every caller.
 * The header, subtitle and chip renderers build on shared Valdadex components. The preview builds
 * a mock screen state and renders the whole `SavedSearchesScreen` with it.
 */
package savedsearches

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valdadex.valdadex.models.previoussearch.PreviousSearch
import com.valdadex.valdadex.models.startpage.Idea
import valdadex.components.compose.ValdadexSectionDivider
import valdadex.components.compose.ValdadexText
import valdadex.components.compose.appColors
import components.valdadexSectionHeader
import components.valdadexSectionIdeaChip
import components.valdadexSectionItem
import app.home.sections.IdeasForYouSection
import kotlinx.collections.immutable.toImmutableList
import resources.ResourceIds

// region Composable Lambdas
object SavedSearchComposables {
    
    /**
     * The lambda's `LazyItemScope` receiver is passed on as `item`, but the header content draws
     * the same way whatever scope it gets.
     */
    val headerItemLambda: @Composable LazyItemScope.() -> Unit = {
        HeaderItemContent.renderContent(this)
    }
    
    val subtitleLambda: @Composable LazyItemScope.() -> Unit = {
        SubtitleTextContent.renderContent(this)
    }
    
    val ideaChipLambda: @Composable RowScope.(Idea) -> Unit = { idea ->
        IdeaChipContent.renderContent(this, idea)
    }
    
    val previousSearchChipLambda: @Composable RowScope.(PreviousSearch) -> Unit = { previousSearch ->
        PreviousSearchChipContent.renderContent(this, previousSearch)
    }
    
    /**
     * Whatever string it receives, this lambda draws nothing, so the slot it fills shows no
     * visible chip.
     */
    val placeholderChipLambda: @Composable RowScope.(String) -> Unit = {
        PlaceholderChipContent.renderContent(this, it)
    }
    
    
    val previewLambda: @Composable () -> Unit = {
        SavedSearchesPreviewContent.renderContent()
    }
    
    
    // region Subcomposables
    object HeaderItemContent {
        @Composable
        fun renderContent(item: LazyItemScope) {
            // The 16dp spacer comes before the divider so there is a gap above the rule. The
            // header row below adds 16dp at the sides, 16dp above and 8dp below.
            Column {
                Spacer(modifier = Modifier.height(16.dp))
                ValdadexSectionDivider()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 8.dp)
                ) {
                    valdadexSectionHeader(stringResource(ResourceIds.savedSearchesActivitySavedSearchesHeader))
                }
            }
        }
    }
    
    object SubtitleTextContent {
        @Composable
        fun renderContent(item: LazyItemScope) {
            // The text spans the full width inside 16dp side padding and uses the theme's
            // secondary text color, so it reads as a subtitle under the header.
            ValdadexText(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(ResourceIds.searchLabelActivityIdeasForYouDescription),
                color = MaterialTheme.appColors.textSecondary
            )
        }
    }
    
    object IdeaChipContent {
        @Composable
        fun renderContent(scope: RowScope, idea: Idea) {
            // `valdadexSectionIdeaChip` is an extension on `RowScope`, so it is called on the
            // scope passed in from `ideaChipLambda`.
            scope.valdadexSectionIdeaChip(idea)
        }
    }
    
    object PreviousSearchChipContent {
        @Composable
        fun renderContent(scope: RowScope, previousSearch: PreviousSearch) {
            // The chip shows only the search's `term` and passes no other fields of
            // `PreviousSearch`.
            scope.valdadexSectionItem(
                text = previousSearch.term
            )
        }
    }
    
    object PlaceholderChipContent {
        @Composable
        fun renderContent(scope: RowScope, spacerId: String) {
            // Draws nothing for the given item
        }
    }
    
    // endregion Subcomposables
    
    // region Preview
    object SavedSearchesPreviewContent {
        @Composable
        fun renderContent() {
            // The range 0..14 is inclusive, so there are 15 mock ideas, named "Idea 0" through
            // "Idea 14".
            val mockIdeas = (0..14).map { Idea().apply { name = "Idea $it" } }
            val mockIdeasSection = IdeasForYouSection(
                titleResId = ResourceIds.savedSearchesActivityEmptyIdeasLabel,
                items = mockIdeas.toImmutableList()
            )
            // The mock state uses a not-logged-in status and a selected index of 2. The preview
            // therefore renders the screen for a signed-out user with the third position selected.
            val mockState = SavedSearchesScreenState(
                loginStatus = notLoggedInStatus(),
                ideasForYouSection = mockIdeasSection,
                selectedIndex = 2
            )
            // `onViewEvent` is an empty lambda, so taps in the preview have no effect.
            SavedSearchesScreen(
                state = mockState,
                onViewEvent = {}
            )
        }
    }
    
    // endregion Preview
}
// endregion Composable Lambdas
