/*
 * Opens the results screen for the saved search id in a notification bundle, with sort type and
 * title also read from the bundle. A missing SavedSearch yields a not-found message instead.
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

internal class OpenSavedSearchCoroutine(
    private val deepLinkHandler: DeepLinkHandler2,
    private val bundle: Bundle,
    private val activity: HomeActivity
) {
    suspend fun run() {
        // Awaited before the local query; its result is unused.
        deepLinkHandler.searchManager.getSavedSearches()

        deepLinkHandler.realm.query<SavedSearch>("searchId == $0", bundle.getInt("saved_search_id")).first()
            .runQueryOnIo()?.also { search ->
                val categoryName = bundle.getString("category_NAME", null)
                deepLinkHandler.showScreenDelayed(
                    fragment = SearchResultsFragment.createForSavedSearch(
                        savedSearchId = search.id,
                        sortType = bundle.getString("saved_search_sort_type")?.let { SortTypes.fromKey(it) },
                        title = categoryName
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
