/*
 * Pages one autocomplete fragment per suggestion source, in the order of types (listing, then
 * user), and remembers each created fragment by its source so callers can reach it later. The
 * current searchTerm and the search flag reach a fragment only when it is created.
 */
package app.autocomplete

import pager.BaseFragmentAdapter
import androidx.fragment.app.Fragment

class AutoCompleteAdapter(
    fragment: Fragment,
    private val isSearchEnabled: Boolean
) : BaseFragmentAdapter(fragment) {

    private val fragments = mutableMapOf<SearchSuggestion.Source, Fragment>()

    val types: MutableList<SearchSuggestion.Source> = mutableListOf(
            SearchSuggestion.Source.LISTING, SearchSuggestion.Source.USER)
    var searchTerm = ""
        set(value) {
            field = value
        }

    override fun createFragment(position: Int): AutoCompleteFragment {
        val fragment = AutoCompleteFragment.newInstance(types[position], searchTerm, isSearchEnabled)
        // Replaces any fragment stored earlier for the same source.
        fragments[types[position]] = fragment
        return fragment
    }

    override fun getItemCount() = types.size

    fun getFragment(autoCompleteType: SearchSuggestion.Source): AutoCompleteFragment? =
            fragments[autoCompleteType] as? AutoCompleteFragment
}
