/*
 * Hilt entry point exposing the singleton-component widget view model to code outside injection.
 */
package app.savedsearches.widget

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SavedSearchesEntryPoint {
    val viewModel: SavedSearchesWidgetViewModel
}
