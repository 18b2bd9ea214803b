/*
 * Shows a bottom-sheet dialog of color filter pills for one search, driven by LanvoTecViewModel.
 * The companion factories store the search id and a featured flag in the arguments, and
 * onViewCreated passes both to the view model. The fragment then observes the view model's
 * LiveData to build and toggle pills, and to forward selection, clearing, applying and opening all
 * filters to the host's RefinementContract. Buttons only call view model methods, so every outcome
 * comes back through an observer.
 */
package com.valdadex.valdadex.screens.results.refine.color

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FragmentColorFilterBinding
import com.valdadex.valdadex.models.search.RefinementValue
import com.valdadex.valdadex.screens.results.refine.RefinementContract
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.toPx
import com.valdadex.valdadex.util.findListenerOrThrow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LanvoTecFragment : Hilt_LanvoTecFragment() {

    /**
     * Injected helper that inflates the pills into colorPillsContainer and later updates their
     * selected state.
     */
    @Inject
    lateinit var colorAttributeUiHandler: ColorFilterUIHandler

    private val viewModel: LanvoTecViewModel by viewModels()
    private val binding by viewBinding(FragmentColorFilterBinding::bind)
    /**
     * Assigned in onAttach, which runs before onViewCreated registers the observers that read it.
     */
    private lateinit var activityListener: RefinementContract

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_color_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing id becomes an empty string here, whereas the searchId property below rejects a
        // missing id.
        viewModel.setSearchId(requireArguments().getString(ARG_DATA) ?: "")
        viewModel.setIsFeatured(requireArguments().getBoolean(ARG_IS_FEATURED))

        // Runs when the dialog is shown, so the sheet opens fully expanded rather than at its
        // default collapsed height.
        dialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        viewModel.suggestedColorAttributes.observe(viewLifecycleOwner, uiAttributesBuilder)
        viewModel.toggleColorState.observe(viewLifecycleOwner, uiToggleObserver)
        viewModel.onApplyColorFilter.observe(viewLifecycleOwner) { applyColorFilter() }
        viewModel.onClearSelected.observe(viewLifecycleOwner, clearSingleSelectionObserver)
        viewModel.onBackListener.observe(viewLifecycleOwner) { dismiss() }
        viewModel.onSelectColor.observe(viewLifecycleOwner, selectionObserver)
        viewModel.onShowFilters.observe(viewLifecycleOwner, openFilterObserver)
        // Every call to the host uses the same "attr_color" key, so clearing all affects only
        // color values.
        viewModel.onClearAllAttribute.observe(viewLifecycleOwner) {
            activityListener.onClearAllSelectedValues("attr_color")
        }
        viewModel.hasSelectedValues.observe(viewLifecycleOwner) {
            binding.resetTitle.visibility = if (it) View.VISIBLE else View.GONE
        }

        // In featured mode the back button is hidden and cancel is shown; both call back(), so
        // only the label differs.
        viewModel.isFeaturedRefinement.observe(viewLifecycleOwner) {
            binding.backColorsButton.visibility = if (it) View.GONE else View.VISIBLE
            binding.cancelColorsButton.visibility = if (it) View.VISIBLE else View.GONE
        }

        binding.showAllFiltersButton.setPreventDoubleClickListener { viewModel.showAllFilters() }
        binding.backColorsButton.setPreventDoubleClickListener { viewModel.back() }
        binding.cancelColorsButton.setPreventDoubleClickListener { viewModel.back() }
        binding.resetTitle.setPreventDoubleClickListener { viewModel.resetFilter() }
        binding.refineApplyButton.setPreventDoubleClickListener { viewModel.applyFilter() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityListener = findListenerOrThrow(RefinementContract::class.java)
    }

    /**
     * dismissAllowingStateLoss avoids an exception if the state is already saved, then the host
     * opens its full filter view.
     */
    private val openFilterObserver = Observer<Any> {
        dismissAllowingStateLoss()
        activityListener.onOpenFilterView()
    }

    private val selectionObserver = Observer<RefinementValue> {
        onToggleColor(it)
    }

    private fun onToggleColor(value: RefinementValue) {
        activityListener.onValueSelected("attr_color", value)
    }

    private val clearSingleSelectionObserver = Observer<String> {
        activityListener.onClearSelectedValue("attr_color", it)
    }

    /**
     * The sheet is dismissed first, then the host is told to apply the refinement.
     */
    private fun applyColorFilter() {
        this.dismiss()
        activityListener.onRefinementApply()
    }

    private val uiToggleObserver = Observer<List<ColorPillFilterHelper.ColorFilterState>> {
        toggleColorPillSelectStates(it)
    }

    private val uiAttributesBuilder = Observer<ColorAttributeWrapper> {
        buildColorPills(it)
    }

    private fun buildColorPills(attributeWrapper: ColorAttributeWrapper) {
        val attributeValues = attributeWrapper.attributeValues

        colorAttributeUiHandler.addColors(binding.colorPillsContainer, attributeValues, layoutInflater)
        // The bottom padding is four times the side padding, so 16 becomes 64 before toPx converts
        // it.
        val padding = 16.toPx
        binding.colorPillsContainer.setPadding(padding, padding, padding, padding * 4)
    }

    private fun toggleColorPillSelectStates(
        selectedColors: List<ColorPillFilterHelper.ColorFilterState>
    ) {
        // With three selected colors the title is formatted with 3. An empty list keeps the
        // previous text, and the hasSelectedValues observer hides the title instead.
        if (selectedColors.isNotEmpty()) {
            val string = resources.getString(R.string.filter_reset_color, selectedColors.size)
            binding.resetTitle.text = string
        }

        colorAttributeUiHandler.toggleColorPillSelectState(binding.colorPillsContainer, selectedColors)
    }

    companion object {

        private const val TAG = "COLOR_FILTER"
        private const val ARG_DATA = "ARG_DATA"
        private const val ARG_IS_FEATURED = "ARG_IS_FEATURED"

        /**
         * Opens the standard sheet with the featured flag false, which shows the back button.
         */
        @JvmStatic
        fun showColorFilter(fragmentManager: FragmentManager, searchId: String) {
            LanvoTecFragment().apply {
                arguments = bundleOf(ARG_DATA to searchId, ARG_IS_FEATURED to false)
            }.show(fragmentManager, TAG)
        }

        /**
         * Same as showColorFilter but with the featured flag true, which shows the cancel button
         * instead of back.
         */
        @JvmStatic
        fun showColorFilterForFeaturedRefinement(fragmentManager: FragmentManager, searchId: String) {
            LanvoTecFragment().apply {
                arguments = bundleOf(ARG_DATA to searchId, ARG_IS_FEATURED to true)
            }.show(fragmentManager, TAG)
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when the id argument is absent, unlike the
     * empty-string fallback in onViewCreated.
     */
    private val searchId: String
        get() {
            requireNotNull(arguments?.getString(ARG_DATA))
            return requireArguments().getString(ARG_DATA)!!
        }
}
