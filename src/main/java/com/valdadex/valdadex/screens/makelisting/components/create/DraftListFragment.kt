/*
 * Shows a scrolling list of listing drafts held in a view model shared with the parent fragment,
 * and asks that view model for more drafts as the user nears the end of the list. Each change to
 * the state's draftsIncrement value triggers a read of the current drafts, which are handed to
 * DraftAdapter while an empty-state view is shown or hidden. Clicks on drafts are forwarded to an
 * OnDraftClickedListener, which can be set before or after the view exists.
 */
package com.valdadex.valdadex.screens.makelisting.components.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.databinding.FragmentDraftListBinding
import com.valdadex.valdadex.models.drafts.ListingDraft
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.max

@AndroidEntryPoint
class DraftListFragment : Hilt_DraftListFragment() {
    private var _binding: FragmentDraftListBinding? = null
    private val binding: FragmentDraftListBinding
        get() = _binding!!

    /**
     * Scoped to the parent fragment, so this list reads and pages the same draft state that the
     * parent sees.
     */
    private val viewModel: CreateListingViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private var draftAdapter: DraftAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The setter forwards the listener to an existing adapter; when it is set earlier, as in
     * newInstance, the adapter picks it up from this field when it is built in onCreateView.
     */
    var onDraftClickedListener: OnDraftClickedListener? = null
        set(value) {
            field = value
            draftAdapter?.onDraftClickedListener = value
        }

    companion object {
        fun newInstance(onDraftClickedListener: OnDraftClickedListener): DraftListFragment {
            return DraftListFragment().apply {
                this.onDraftClickedListener = onDraftClickedListener
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a container, so the binding root gets no layout params from a parent.
        _binding = FragmentDraftListBinding.inflate(inflater)
        layoutManager = LinearLayoutManager(context)
        binding.draftList.layoutManager = layoutManager
        draftAdapter = DraftAdapter(onDraftClickedListener)
        binding.draftList.adapter = draftAdapter
        binding.draftList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val size = viewModel.currentState().drafts?.size ?: 0
                // Position at which the next page of drafts is requested
                val pageSize = if (size < 50 && viewModel.currentState().draftPage == 1) {
                    size - 1
                } else {
                    max(50, viewModel.currentState().draftPage * 50)
                }

                if ((layoutManager?.findLastVisibleItemPosition() ?: 0) + 1 >= pageSize) {
                    viewModel.fetchDrafts()
                }
            }
        })
        addObservers()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        draftAdapter = null
        layoutManager = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun addObservers() {
        // draftsIncrement only serves as a change signal; the list itself is read fresh from the
        // current state.
        viewModel.selectObserve(CreateListingState::draftsIncrement).observe(viewLifecycleOwner) {
            updateDrafts(viewModel.currentState().drafts)
        }
    }

    private fun updateDrafts(drafts: List<ListingDraft>?) {
        // A null list leaves both the adapter contents and the empty-state visibility as they
        // were.
        if (drafts == null) return
        toggleEmptyState(drafts)
        (binding.draftList.adapter as DraftAdapter).run {
            this.drafts = drafts
            notifyDataSetChanged()
        }
    }

    private fun toggleEmptyState(result: List<ListingDraft>?) {
        binding.noResultsView.visibility =
            if (result.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    interface OnDraftClickedListener {
        fun onDraftClicked(draft: ListingDraft?)
    }
}
