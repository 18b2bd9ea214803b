/*
 * Starts one listing observation per custom-URL item section, up to six, each passing every
 * repository emission to a new ContentSectionLoader for that section.
 */
package app.home.sections

import app.extensions.parseIntIds
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ContentSectionsLoader(
    private val sections: StartPageSections,
    private val viewModel: StartPageViewModel,
) {

    fun load(scope: CoroutineScope) {

        // Indexes are taken before filtering and take(6), so a custom-URL section at position 3
        // keeps index 3; only the first six such sections are observed.
        sections
            .mapIndexedNotNull { index, (sectionType, content) ->

                when (sectionType) {
                    SectionType.ItemSectionCustomUrl -> {
                        index to content
                    }

                    else -> null

                }

            }
            .take(6)
            .forEach { (index, content) ->
                val listingIds = content.data?.listings?.parseIntIds().orEmpty()
                // Each observation is launched in the view model's scope, so it outlives load();
                // missing data or listings gives an empty id list.
                viewModel
                    .itemListingRepository
                    .observeListings(listingIds)
                    .onEach {
                        ContentSectionLoader(scope, content, viewModel, index).invokeWithListings(it)
                    }
                    .flowOn(Dispatchers.Default)
                    .launchIn(viewModel.viewModelScope)
            }
    }
}
