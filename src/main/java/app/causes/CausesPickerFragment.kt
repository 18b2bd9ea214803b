/*
 * Shows a vertical list of causes inside a picker fragment that is itself nested in a search
 * fragment. One adapter is fed by three view models: this fragment's list model supplies the
 * causes, the parent's filter model is handed to the adapter, and the grandparent's search model
 * supplies the search term, sorting and events. A sorted event scrolls the list back to the top.
 */
package app.causes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.cause.inspiration.CauseInspirationState
import app.cause.inspiration.CausesViewModel
import app.resources2.R
import app.ui.binding.FragmentCausesPickerResultsBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch

class CausesPickerFragment : BaseCausesFragment() {
    companion object {
        /**
         * Creates an instance of [CausesPickerFragment] for the provided [causesTagId]
         */
        fun newInstance(causesTagId: String): CausesPickerFragment = CausesPickerFragment().apply {
            arguments = Bundle().apply {
                putString("arg-causes-tag-id", causesTagId)
            }
        }
    }

    private val binding: FragmentCausesPickerResultsBinding by viewBinding(FragmentCausesPickerResultsBinding::bind)

    private val causesViewModel: CausesListViewModel by viewModels()

    private val pickerOwner: Fragment get() = requireParentFragment()
    /**
     * Scoped to the parent fragment, so every child of that parent gets the same instance.
     */
    private val pickerViewModel: CausesFilterViewModel by viewModels({ pickerOwner })

    /**
     * Throws IllegalStateException unless this fragment sits exactly two levels below another
     * fragment.
     */
    private val searchOwner: Fragment get() = requireParentFragment().requireParentFragment()
    private val searchViewModel: CausesViewModel by viewModels({ searchOwner })
    private lateinit var adapter: CausesAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_causes_picker_results, container, false)

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Built per view, so the adapter must not be touched before onViewCreated.
        adapter = CausesAdapter(
                pickerViewModel,
        )

        val recyclerView = binding.recyclerView
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@CausesPickerFragment.adapter
        }

        // Collection stops when the view is destroyed; events other than SortedEvent are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            searchViewModel.causesEvents.collect { event ->
                when (event) {
                    is CausesEvent.SortedEvent -> recyclerView.scrollToPosition(0)
                    else -> Unit
                }
            }
        }

        causesViewModel.selectLiveData(CauseResultsState::causes).observe(viewLifecycleOwner, adapter::setData)

        // The emitted value is ignored and the adapter reads the view model's current state
        // instead.
        searchViewModel.selectLiveData(CauseInspirationState::searchTerm).observe(viewLifecycleOwner) {
            adapter.setSearchQuery(searchViewModel.state.searchTerm)
        }

        searchViewModel.selectLiveData(CauseInspirationState::sorting).observe(viewLifecycleOwner) {
            adapter.setSorting(searchViewModel.state.sorting)
        }
    }
}
