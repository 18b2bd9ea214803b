package results

import app.account.ValdadexFragment

/** A parent results screen with a collapsing header that shows the search term. */
abstract class BaseCollapsingResultsFragment : ValdadexFragment() {
    abstract fun setSearchTerm(searchTerm: String)
}
