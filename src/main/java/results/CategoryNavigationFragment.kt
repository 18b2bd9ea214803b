package results

import app.account.ValdadexFragment

/** A parent screen that browses a category and shows the query of its results. */
abstract class CategoryNavigationFragment : ValdadexFragment() {
    abstract fun setQuery(query: String)
}
