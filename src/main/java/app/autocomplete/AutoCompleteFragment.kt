/*
 * Shows autocomplete suggestions for either listings or sellers in a RecyclerView. The choice
 * comes from a fragment argument read in onViewCreated. State comes from an AutoCompleteViewModel
 * scoped to the host activity; the adapter reads the current list and search term from that state
 * on every call, and observers call notifyDataSetChanged when the relevant slice changes. For
 * listings, a child PreviousSearchesFragment sits in container j9, and its visibility follows the
 * state. Item selections and previous-search picks are passed back to the view model.
 */
package app.autocomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.account.ValdadexFragment
import app.core.ItemViewHolder
import app.language.TranslationPolicy
import app.search.suggestions.PreviousSearchesFragment
import app.ui.binding.FragmentAutoCompleteBinding
import javax.inject.Inject

/**
 * Shows auto complete suggestions for listings or sellers while searching.
 */
class AutoCompleteFragment : HiltFragmentVariant(), AutoCompleteItemView.AutoCompleteListener {

    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment holds no view references
     * between view lifecycles.
     */
    private var _binding: FragmentAutoCompleteBinding? = null

    @Inject
    lateinit var translationPolicy: TranslationPolicy

    /**
     * Owned by the activity, so every fragment of that activity requesting this type this way
     * shares one instance and its state.
     */
    private val viewModelLazy by viewModels<AutoCompleteViewModel>(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private val adapter = object : RecyclerView.Adapter<ItemViewHolder>() {

        init {
            // Stable ids let RecyclerView keep rows matched across notifyDataSetChanged, which
            // needs suggestion ids to be unique within a list.
            setHasStableIds(true)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemId(position: Int): Long {
            return items[position].id.toLong()
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): ItemViewHolder {
            return ItemViewHolder(AutoCompleteItemView(viewGroup.context))
        }

        override fun onBindViewHolder(
            valdadexViewHolder: ItemViewHolder,
            position: Int
        ) {
            // The listener is set on every bind because item views are recycled between positions.
            with(ItemViewHolder.requireView(valdadexViewHolder) as AutoCompleteItemView) {
                bind(items[position], searchTerm)
                autoCompleteListener = this@AutoCompleteFragment
            }
        }
    }

    /**
     * Recomputed from state on each access, with no local copy, so the adapter always sees the
     * latest list for the chosen type.
     */
    private val items: List<SearchSuggestion>
        get() = when (searchType) {
            SearchSuggestion.Source.LISTING -> viewModel.state.searchItems
            SearchSuggestion.Source.USER -> viewModel.state.sellerItems
        }

    private val searchTerm: String
        get() = viewModel.state.searchTerm

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding: FragmentAutoCompleteBinding
        get() = _binding!!

    /**
     * Stays LISTING until onViewCreated reads the argument; observeState depends on it being set
     * first.
     */
    private var searchType = SearchSuggestion.Source.LISTING

    private val viewModel: AutoCompleteViewModel
        get() = viewModelLazy

    private fun updatePreviousSearchesVisibility() {
        // Visible only when there are no listing suggestions, the term is blank and state allows
        // it.
        binding.previousSearchesContainer.visibility = if (viewModel.state.shouldShowPreviousSearches())
            View.VISIBLE else View.GONE
    }

    private fun observeState() {
        viewModel.run {
            // A term change alone can show or hide the previous-searches panel even when the list
            // is unchanged.
            selectLiveData(AutoCompleteListingsState::searchTerm).observe(viewLifecycleOwner) {
                updatePreviousSearchesVisibility()
            }
            // Only the slice matching searchType is observed, so the adapter refreshes only for
            // the list it shows.
            when (searchType) {
                SearchSuggestion.Source.LISTING ->
                    selectLiveData(AutoCompleteListingsState::searchItems).observe(viewLifecycleOwner) {
                        updatePreviousSearchesVisibility()
                        adapter.notifyDataSetChanged()
                    }
                SearchSuggestion.Source.USER ->
                    selectLiveData(AutoCompleteListingsState::sellerItems).observe(viewLifecycleOwner) {
                        adapter.notifyDataSetChanged()
                    }
            }
        }
    }

    override fun onItemSelected(autoCompleteItem: SearchSuggestion) {
        viewModel.selectAutoCompleteItem(autoCompleteItem)
    }

    /**
     * If the child in j9 is not a ValdadexFragment, the safe cast yields null and nothing is
     * forwarded.
     */
    override fun onItemAction(action: Int, identifier: Int, meta: String, state: Boolean) {
        super.onItemAction(action, identifier, meta, state)
        // Forward to the previous searches fragment
        (childFragmentManager.findFragmentById(R.id.j9) as? ValdadexFragment)?.onItemAction(
            action,
            identifier,
            meta,
            state
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAutoCompleteBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to LISTING; a stored string that is not a Source name
        // makes valueOf throw IllegalArgumentException.
        searchType = SearchSuggestion.Source.valueOf(
            arguments?.getString(
                ARG_TYPE_STRING, SearchSuggestion.Source.LISTING.toString()
            ) ?: SearchSuggestion.Source.LISTING.toString()
        )
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        // This initial visibility can be overwritten once the state observers fire.
        val showPreviousSearches = arguments?.getBoolean(ARG_SHOW_PREVIOUS_SEARCHES, true) ?: true
        binding.previousSearchesContainer.visibility =
            if (showPreviousSearches) View.VISIBLE else View.GONE
        if (searchType == SearchSuggestion.Source.LISTING) {
            // Looking up by tag reuses a child restored after recreation instead of adding a
            // duplicate. The callback is reassigned either way, since it is a plain property.
            val existing = childFragmentManager.findFragmentByTag(
                TAG_AUTO_COMPLETE_FRAGMENT_PREVIOUS_SEARCHES
            ) as? PreviousSearchesFragment
            val previousSearches = (existing ?: PreviousSearchesFragment()).apply {
                onSearchSelected = {
                    this@AutoCompleteFragment.viewModel.selectPreviousSearch(it.term to it.searchParamsHashCode)
                }
            }
            if (existing == null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.j9, previousSearches, TAG_AUTO_COMPLETE_FRAGMENT_PREVIOUS_SEARCHES)
                    .commit()
            }
        }
        // Must follow the searchType assignment, because it chooses which slice to observe.
        observeState()
    }

    override fun onDestroyView() {
        // Detaches the adapter, which outlives the view as a field, before the binding is dropped.
        binding.list.adapter = null
        _binding = null
        super.onDestroyView()
    }

    companion object {

        private const val ARG_TYPE_STRING = "arg_type_string"
        private const val ARG_SEARCH_TERM = "arg_search_term"
        private const val ARG_SHOW_PREVIOUS_SEARCHES = "arg_show_previous_searches"
        private const val TAG_AUTO_COMPLETE_FRAGMENT_PREVIOUS_SEARCHES = "tag_previous_searches_fragment"

        fun newInstance(
            type: SearchSuggestion.Source,
            searchTerm: String,
            showPreviousSearches: Boolean
        ): AutoCompleteFragment {
            // Type is stored by enum name, so the valueOf call in onViewCreated turns it back into
            // the same Source.
            return AutoCompleteFragment().apply {
                arguments = bundleOf().apply {
                    putString(ARG_TYPE_STRING, type.toString())
                    putString(ARG_SEARCH_TERM, searchTerm)
                    putBoolean(ARG_SHOW_PREVIOUS_SEARCHES, showPreviousSearches)
                }
            }
        }
    }
}
