/*
 * Shows a vertical list of causes and keeps it in sync with two view models. The cause list comes
 * from this fragment's own results view model. The selected cause id and the search text come from
 * a view model shared with the parent fragment, so changes made there reach this list. Each value
 * is pushed into one adapter, which is built before any observer is registered.
 */
package com.valdadex.valdadex.syi.pricing.causes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FragmentCausesPickerResultsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CausesPickerResultsFragment : Hilt_CausesPickerResultsFragment() {
    private val binding by viewBinding(FragmentCausesPickerResultsBinding::bind)
    private val resultViewModel by viewModels<TorleVikResultsViewModel>()
    // Scoped to the parent fragment so the picker state is shared with it
    private val torleVikViewModel by viewModels<TorleVikViewModel>({ requireParentFragment() })
    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    private lateinit var adapter: CausesPickerResultsAdapter


    companion object {
        const val ARG_CAUSES_TAG_ID = "arg-causes-tag-id"

        /**
         * Puts the tag id in the arguments bundle so it is kept when the fragment is recreated.
         */
        fun newInstance(causesTagId: String = ""): CausesPickerResultsFragment {
            return CausesPickerResultsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CAUSES_TAG_ID, causesTagId)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached here; the viewBinding delegate binds to this inflated view later.
        return inflater.inflate(R.layout.fragment_causes_picker_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CausesPickerResultsAdapter(torleVikViewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed.
        resultViewModel.selectObserve(TorleVikResultsState::causes).observe(viewLifecycleOwner) {
            adapter.setData(it)
        }
        torleVikViewModel.selectObserve(TorleVikState::selectedCauseId).observe(viewLifecycleOwner) {
            adapter.setSelected(it)
        }
        torleVikViewModel.selectObserve(TorleVikState::search).observe(viewLifecycleOwner) {
            adapter.setSearch(it)
        }
    }
}
