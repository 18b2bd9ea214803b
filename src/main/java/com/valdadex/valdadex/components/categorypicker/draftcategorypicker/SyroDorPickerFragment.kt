/*
 * Runs the draft category picker as a cancelable dialog. It takes a search term from its
 * arguments, passes it to a view model scoped to this fragment, and then observes that view
 * model's LiveData to drive the subheader, the back button, the spinner and the list adapter. A
 * chosen category goes to the parent fragment manager as a fragment result, and the dialog then
 * dismisses. A user cancel instead notifies the contract listener found in onAttach. onAttach runs
 * before onViewCreated, and init runs before the observers are set, so the suggestion title reads
 * the term that init received.
 */
package com.valdadex.valdadex.components.categorypicker.draftcategorypicker

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evdelix.toolkit.string.StringHelper
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.categorypicker.CategoryPickerFragment
import com.valdadex.valdadex.databinding.SyroDorPickerFragmentBinding
import com.valdadex.valdadex.util.findListenerOrThrowForTabHostFragments

class SyroDorPickerFragment : DialogFragment() {

    /**
     * Set in onAttach; onCancel relies on it being there.
     */
    private lateinit var refinementListener: CategoryPickerFragment.CategoryPickerContract

    private val binding by viewBinding(SyroDorPickerFragmentBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.draft_category_picker_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = getViewModel()

        // The themed divider drawable is applied only if the resource resolves; otherwise the
        // decoration keeps its default divider.
        binding.categoryAllList.apply {
            addItemDecoration(
                DividerItemDecoration(this@SyroDorPickerFragment.context, DividerItemDecoration.VERTICAL).apply {
                    ResourcesCompat.getDrawable(
                        this@SyroDorPickerFragment.resources,
                        R.drawable.categories_divider_horizontal,
                        this@SyroDorPickerFragment.context?.theme
                    )?.let { setDrawable(it) }
                }
            )
            layoutAnimation
        }

        // Lets the dialog be cancelled, which leads to onCancel and the listener callback.
        isCancelable = true
        setObservers(viewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        refinementListener = findListenerOrThrowForTabHostFragments(CategoryPickerFragment.CategoryPickerContract::class.java)
    }

    private fun setObservers(viewModel: SyroDorPickerViewModel) {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a stale binding.
        viewModel.closeListener.observe(viewLifecycleOwner) { cancelDialog() }
        viewModel.onApplyRefinementsListener.observe(viewLifecycleOwner) { categoryId -> applyResults(categoryId) }
        // Runs after init in getViewModel, so the search term is already available.
        handleSuggestionTitle(viewModel)
        viewModel.categoryTitle.observe(viewLifecycleOwner) { binding.subheader.text = it }
        viewModel.allowBackButton.observe(viewLifecycleOwner) { binding.backButton.visibility = if (it) View.VISIBLE else View.GONE }
        // Each emission of the adapter replaces the one attached to the list.
        viewModel.adapter.observe(viewLifecycleOwner) { binding.categoryAllList.adapter = it }
        viewModel.showSpinner.observe(viewLifecycleOwner) { binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE }

        binding.backButton.setOnClickListener { viewModel.backInSearchResults() }
        binding.closeButton.setOnClickListener { viewModel.onCloseButtonClick() }
    }

    private fun handleSuggestionTitle(viewModel: SyroDorPickerViewModel) {
        val searchTerm = viewModel.getCategorySuggestionsSearchTerm()
        // A term such as "bike", when StringHelper.notNull accepts it, is formatted into the
        // recommended-categories string; otherwise the popular-categories title is used.
        val messageText: String = if (StringHelper.notNull(searchTerm)) {
            getString(R.string.make_listing_cat_recommended, searchTerm)
        } else {
            getString(R.string.popular_categories_title_cap)
        }
        viewModel.updateCategorySuggestionsTitle(messageText)
    }

    private fun applyResults(categoryId: Int) {
        // The parent reads REFINE_CATEGORY and SELECTED_CATEGORY from this bundle under the
        // request key. dismiss() does not go through onCancel, so a selection does not call
        // onCloseCategoryChooser.
        parentFragmentManager.setFragmentResult(
            "draft_category_picker_request_code",
            Bundle().apply {
                putBoolean(REFINE_CATEGORY, true)
                putInt("SELECTED_CATEGORY", categoryId)
            }
        )
        dismiss()
    }

    private fun cancelDialog() {
        // Same as on selection: dismissing here does not reach onCancel.
        dismiss()
    }

    /**
     * Called for a user cancel of the dialog, not for the dismiss() calls in this class.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        refinementListener.onCloseCategoryChooser()
    }

    private fun getViewModel(): SyroDorPickerViewModel {
        // Scoped to this fragment, so the same instance is returned when the view is created
        // again; init runs on every onViewCreated.
        val viewModel = ViewModelProvider(this)[SyroDorPickerViewModel::class.java]
        val categorySuggestionsSearchTerm = arguments?.getString(CATEGORY_SUGGESTIONS_SEARCH_TERM)
        // A null or empty argument becomes "", so the !! is reached only for a non-empty value.
        val searchTerm = if (TextUtils.isEmpty(categorySuggestionsSearchTerm)) {
            ""
        } else {
            categorySuggestionsSearchTerm!!
        }
        viewModel.init(searchTerm)
        return viewModel
    }

    companion object {
        /**
         * Public so the result receiver can read the flag from the bundle.
         */
        const val REFINE_CATEGORY = "REFINE_CATEGORY"

        private const val CATEGORY_SUGGESTIONS_SEARCH_TERM = "CATEGORY_SUGGESTIONS_SEARCH_TERM"
        const val TAG = "REFINEMENT_FRAGMENT"

        // The search term is used in the suggested categories title
        @JvmStatic
        fun newInstance(term: String): SyroDorPickerFragment =
                SyroDorPickerFragment().apply {
                    // Storing the term in arguments keeps it when the system recreates the
                    // fragment.
                    arguments = Bundle().apply {
                        putString(CATEGORY_SUGGESTIONS_SEARCH_TERM, term)
                    }
                }
    }
}
