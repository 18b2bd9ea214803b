package results

import androidx.lifecycle.LiveData
import app.core.AttributeValues
import com.valdadex.valdadex.models.search.ValdadexSearch

/** A parent screen that hosts the search results and reruns their search. */
interface SearchResultsFragment2Parent {
    /** Whether the filters panel is open; null when the parent has none. */
    val filtersToggleLiveData: LiveData<Boolean>?

    /** Whether the cards panel is open; null when the parent has none. */
    val cardsToggleLiveData: LiveData<Boolean>?

    fun stickyButtonAction()

    fun loadSavedSearchType(searchViewType: AttributeValues.SearchViewType)

    fun initSearch(search: ValdadexSearch)
}
