/*
 * Shows the applied search refinements as a horizontal list driven by SearchViewModel.
 * onCreateView sets up the recycler with a fragment-scoped GroupieAdapter, and onViewCreated
 * observes both the item list and stateHolder. updateData maps each entry to a refinement chip or
 * the clear-all button and hides the whole view when the list is empty. Item clicks go back to
 * viewModel.onEvent, and a non-null stateHolder value opens the location sheet for its id.
 */
package app.search.applied

import androidx.hilt.navigation.HiltViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.dpToPx
import app.ui.binding.FragmentAppliedRefinementsBinding
import com.valdadex.valdadex.components.EdgeSpacingItemDecoration
import search.refinement.RefineLocationSheet
import com.xwray.groupie.GroupieAdapter

class AppliedRefinementsFragment : Fragment() {

    private var binding: FragmentAppliedRefinementsBinding? = null
    /**
     * Throws if it is read outside the span from onCreateView to onDestroyView.
     */
    private val requireBinding: FragmentAppliedRefinementsBinding get() = binding!!
    private val viewModel: SearchViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

    /**
     * Created once per fragment, so it outlives each view and must be detached when the view is
     * destroyed.
     */
    private val adapter = GroupieAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAppliedRefinementsBinding.inflate(inflater, container, false).apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = this@AppliedRefinementsFragment.adapter
                addItemDecoration(
                    EdgeSpacingItemDecoration(dpToPx(10))
                )
            }
        }
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter drops its link to the destroyed RecyclerView before the binding is
        // released.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.selectLiveData(AppliedRefinementsState::items)
            .observe(viewLifecycleOwner, ::updateData)

        // Every non-null value opens a new sheet, and null values are ignored.
        viewModel.stateHolder.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            showLocationBottomSheet(it.id)
        }
    }

    private fun showLocationBottomSheet(searchId: String) {
        RefineLocationSheet.newInstance(
            searchId,
            "AllowedBuyerRegion"
        ).show(childFragmentManager, "RefineLocationBottomSheet")
    }

    private fun updateData(items: List<AppliedRefinementsData>) {
        // This is true for an empty list or when every entry is locked. For [locked, blank] it is
        // false, so the blank entry becomes a ClearAllItem; for [blank] alone it is also false.
        val shouldShowClearAllItem = items.all { it.isLocationLocked }

        // An entry without any refinement becomes the clear-all button, unless every entry is location locked
        val formattedItems = items.map {
            if (
                it.category != null ||
                it.refinementValue != null ||
                it.priceRange != null ||
                it.searchDistance != null ||
                it.personalAttributeGroup != null ||
                it.searchInDescription != null ||
                it.forceKeyWordSearch != null ||
                it.isLocationLocked ||
                shouldShowClearAllItem
            ) {
                AppliedRefinementItem(it, viewModel::onEvent)
            } else {
                ClearAllItem(viewModel::onEvent)
            }
        }
        adapter.update(formattedItems)
        // Each update jumps back to the first chip.
        requireBinding.recyclerView.scrollToPosition(0)

        // An empty list hides the whole row, not just the recycler.
        requireBinding.root.visibility = if (formattedItems.isEmpty()) View.GONE else View.VISIBLE
    }
}
