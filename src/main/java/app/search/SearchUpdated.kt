package app.search

import com.valdadex.valdadex.models.search.ValdadexSearch

/** The applied refinements of [search] were changed from the results screen (a chip was removed). */
data class SearchUpdated(val search: ValdadexSearch) : CategoryEvent()
