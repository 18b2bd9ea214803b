/*
 * Shows a scrollable list of causes, combining two view models: its own one supplies the cause
 * list, and the parent fragment's shared one supplies search text, sorting and events. The tag id
 * passed to newInstance goes into the fragment arguments, which the results view model reads to
 * pick which causes to load. Each state field is pushed into the adapter on its own whenever it
 * changes.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FragmentCausesPickerResultsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CausesResultsFragment : Hilt_CausesResultsFragment() {

    companion object {
        const val ARG_CAUSES_TAG_ID = "arg-causes-tag-id"

        /**
         * The default empty tag id is treated by the view model as "load all causes".
         */
        fun newInstance(causesTagId: String = ""): CausesResultsFragment {
            val myFragment = CausesResultsFragment()

            val args = Bundle()
            args.putString(ARG_CAUSES_TAG_ID, causesTagId)
            myFragment.arguments = args

            return myFragment
        }
    }

    private val binding by viewBinding(FragmentCausesPickerResultsBinding::bind)

    private val resultViewModel: CausesResultsViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so search and sorting are shared with the parent screen;
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private val causesViewModel: CausesViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private lateinit var adapter: CausesResultsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_causes_picker_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = CausesResultsAdapter(causesViewModel)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context);
            // The qualified this is needed because inside with(recyclerView) a bare adapter would
            // refer to the RecyclerView's own property.
            adapter = this@CausesResultsFragment.adapter

            // Collection runs only while the view exists; after a sort the list jumps back to the
            // top so the reordered items are seen from the first one.
            viewLifecycleOwner.lifecycleScope.launch {
                causesViewModel.causesEvents.collect { event ->
                    if (event is CausesEvent.CausesSortedEvent) {
                        scrollToPosition(0)
                    }
                }
            }
        }

        // Each observer is bound to the view lifecycle, so no updates reach an adapter whose view
        // has been destroyed.
        resultViewModel.selectObserve(CauseResultsState::causes).observe(viewLifecycleOwner, { causes ->
            adapter.setData(causes)
        })

        causesViewModel.selectObserve(CausesState::search).observe(viewLifecycleOwner, { search ->
            adapter.setSearch(search)
        })

        causesViewModel.selectObserve(CausesState::sorting).observe(viewLifecycleOwner, { sorting ->
            adapter.setSorting(sorting)
        })
    }
}
