/*
 * Opens the results screen for a saved search named by a notification bundle, sorted by date added
 * and titled with the search's category name. If no SavedSearch with that id is stored locally, a
 * not-found message is shown instead.
 */
package push

import android.os.Bundle
import app.core.runQueryOnIo
import app.resources2.ResourceIds2
import app.search.SearchResultsFragment
import io.realm.kotlin.ext.query
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.SortTypes
import com.valdadex.valdadex.screens.home.HomeActivity
import ui.dropdown.NotificationDropdown

internal class OpenLatestSavedSearchCoroutine(
    private val deepLinkHandler: DeepLinkHandler2,
    private val bundle: Bundle,
    private val activity: HomeActivity
) {
    suspend fun run() {
        // Awaited before the local query runs; its return value is not used.
        deepLinkHandler.searchManager.getSavedSearches()

        // Bundle.getInt gives 0 when saved_search_id is absent, so the lookup then matches
        // searchId 0.
        deepLinkHandler.realm.query<SavedSearch>("searchId == $0", bundle.getInt("saved_search_id")).first()
            .runQueryOnIo()?.also { search ->
                deepLinkHandler.showScreenDelayed(
                    fragment = SearchResultsFragment.createForSavedSearch(
                        savedSearchId = search.id,
                        sortType = SortTypes.ADDED_ON,
                        title = search.categoryName
                    ),
                    activity = activity
                )
            } ?: NotificationDropdown.getInstance().showResMessage(
            ResourceIds2.savedSearchNotFoundTitle,
            ResourceIds2.savedSearchNotFoundMessage,
            activity
        )
    }
}
