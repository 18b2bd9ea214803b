package app.search

import com.valdadex.valdadex.models.search.ValdadexSearch
import io.realm.kotlin.ext.isValid

/** True while the search is still a live (valid) realm object that can be read. */
fun ValdadexSearch.isAvailable(): Boolean = isValid()
