/*
 * Shows the featured refinements of a search in a horizontal list, with a filter icon and a badge
 * for the applied count, all driven by SearchResultsViewModel. onCreateView builds the binding and
 * wires the list, a separator that fades with scrolling, and the icon click. onViewCreated then
 * observes slices of the state and refinementsLiveData, whose action type decides which sheet,
 * dialog or screen opens. List taps go back to the view model through onEvent, and closing the
 * price sheet or cancelling the attribute dialog calls commitSearch. Views are reachable only
 * between onCreateView and onDestroyView.
 */
package If

import androidx.hilt.navigation.HiltViewModelFactory
import app.adapter.RefinementAdapter
import app.fragment.AttributeSearchDialog
import com.valdadex.valdadex.screens.results.refine.color.LanvoTecFragment
import app.extensions.dpToPx
import app.extensions.setDebouncedClickAction
import app.fragments.RefinePriceFragment
import app.tour.TourPopup
import app.ui.binding.ItemDetailBinding
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdadex.valdadex.components.EdgeSpacingItemDecoration
import com.valdadex.valdadex.screens.results.refine.RefineActivity
import kotlin.math.min
import search.refinement.RefineLocationSheet
import com.valdadex.valdadex.models.search.SearchRefinement

/**
 * Shows the available refinements of a search as a horizontal list, together with a filter
 * button and a counter of the applied refinements.
 */
internal class RefinementsFragment() : RefinementsBaseFragment() {

    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside that window.
     */
    private val binding
        get() = binding2!!
    private var binding2: ItemDetailBinding? = null

    private val adapter = RefinementAdapter()
    /**
     * showTour reads this without a check, so it must be assigned before the personal size tour
     * flag becomes true.
     */
    lateinit var tours: TourPopup

    /**
     * Built through the Hilt factory with this fragment as its owner.
     */
    private val viewModel: SearchResultsViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

    /**
     * Set in onDestroy so that a tour request arriving late is skipped instead of touching a
     * finished fragment.
     */
    private var destroyed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ItemDetailBinding.inflate(inflater, container, false).apply {
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = this@RefinementsFragment.adapter

                addItemDecoration(EdgeSpacingItemDecoration(10.dpToPx()))
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Fades the separator in over the first 16dp of horizontal scroll: an
                        // offset of 8dp gives alpha 0.5, and 16dp or more clamps to 1.
                        val delta = min(1f, recyclerView.computeHorizontalScrollOffset() / 16.dpToPx().toFloat())
                        binding.separator.alpha = delta
                    }
                })
            }
            imageView.setDebouncedClickAction {
                openRefineActivity()
            }
        }

        // Kept so later callbacks can reach the views; onDestroyView clears it again.
        binding2 = binding

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding2 = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = viewModel

        // The emitted value is ignored; any change redraws the list from the full current state.
        viewModel
            .selectLiveData(AvailableRefinementsState::refinementsIncrement)
            .observe(viewLifecycleOwner) {
                updateRefinements(viewModel.state.refinements)
            }

        viewModel
            .selectLiveData(AvailableRefinementsState::appliedRefinementsCount)
            .observe(viewLifecycleOwner, ::onAppliedRefinementsCount)

        viewModel
            .selectLiveData(AvailableRefinementsState::showPersonalSizeTour)
            .observe(viewLifecycleOwner) {
                // Only a true value starts the tour; false emissions do nothing.
                if (it) showTour()
            }

        viewModel.refinementsLiveData.observe(viewLifecycleOwner) {
            // Hides the keyboard before any sheet, dialog or screen opens.
            keyboardHost()?.hideKeyboard()
            // OpenSizeAction opens the price sheet, OpenFiltersAction the color filter and
            // OpenLocationAction the location sheet; every other kind falls through to the
            // attribute dialog.
            when (it.type) {
                OpenSizeAction -> showFilterSheet(it)
                OpenFiltersAction -> openFilters(it)
                OpenLocationAction -> showLocationSheet(it.searchId, it.searchRefinement.attribute)
                else -> showSizeSheet(it)
            }
        }
    }

    private fun updateRefinements(refinements: Map<SearchRefinement, Boolean>) {
        // The default increment of -1 keeps the icon hidden until the view model reports a value
        // of zero or more.
        val shouldShowIcon = viewModel.state.refinementsIncrement >= 0

        binding.imageView.isVisible = shouldShowIcon

        // Keeps only entries whose key is featured, in the order of the search's available
        // refinements.
        val featuredCount = refinements.count { it.key.isFeatured }
        // mapNotNull drops entries that are not featured; each kept item gets the featured count
        // minus one, so three featured entries out of five give 2 for every item.
        adapter.setItems(refinements.mapNotNull { entry ->
            if (entry.key.isFeatured) {
                // The size passed here counts only the featured entries that are shown.
                RefinementListItem(entry, featuredCount - 1) { refinement ->
                    viewModel.onEvent(refinement)
                }
            } else {
                null
            }
        })
        // Redraws the whole list after the items are replaced.
        adapter.notifyDataSetChanged()
    }

    private fun openFilters(data: AvailableRefinementsData) {
        LanvoTecFragment.showColorFilter(childFragmentManager, data.searchId)
    }

    private fun showTour() {
        if (destroyed) return
        tours.showNorviRioTour(binding.imageView, requireActivity(), viewLifecycleOwner) {
            // Accepting the tour opens the refine screen with openYourSizes set.
            openRefineActivity(openYourSizes = true)
        }
    }

    private fun showFilterSheet(data: AvailableRefinementsData) {
        val sheet = RefinePriceFragment.newInstance(data.searchId)
        // Closing the sheet commits the search so the chosen values take effect.
        sheet.onDismissListener = {
            viewModel.commitSearch()
        }
        sheet.show(childFragmentManager, null)
    }

    private fun openRefineActivity(openYourSizes: Boolean = false) {
        // If the state holds no search, the click does nothing.
        viewModel.state.valdadexSearch?.apply {
            RefineActivity.start(this, requireActivity(), openYourSizes = openYourSizes)
        }
    }

    private fun showLocationSheet(searchId: String, attribute: String) {
        val sheet = RefineLocationSheet.newInstance(
            searchId = searchId,
            attribute = attribute
        )
        // Shown under a fixed tag, unlike the other sheets, which pass null.
        sheet.show(childFragmentManager, "RefineLocationBottomSheet")
    }

    private fun showSizeSheet(data: AvailableRefinementsData) {
        val refinement = data.searchRefinement
        // Refinements that are not featured open no dialog.
        if (!refinement.isFeatured) return

        AttributeSearchDialog.newInstance(
            searchId = data.searchId,
            attribute = refinement.attribute
        ).apply {
            // Cancelling the dialog also commits the search.
            cancelAction = {
                viewModel.commitSearch()
            }
            show(childFragmentManager, null)
        }
    }

    /**
     * A count of 0 hides both the badge text and the empty view; a count of 3 shows "3" and makes
     * both visible.
     */
    private fun onAppliedRefinementsCount(count: Int) = with(binding) {
        titleText.text = count.toString()
        titleText.isVisible = count > 0
        emptyView.isVisible = count > 0
    }
}
