/*
 * Shows a cancelable dialog that lists categories for a search, with CategoryPickerViewModel doing
 * all the work. Clicks and button presses are passed to the view model, and its LiveData streams
 * show or hide the back button, spinner and empty message, enable the apply button, and set the
 * title and list adapter. newInstance must create the fragment so that the search id and category
 * id arguments exist before the view model is initialised. Results reach the target fragment
 * through onActivityResult: CODE_APPLY with the chosen category, or RESULT_OK with no data on
 * close.
 */
package com.valdadex.valdadex.components.categorypicker

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.TextSwitcher
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding

import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.databinding.FragmentCategoryRefinementBinding
import com.valdadex.valdadex.util.findListenerOrThrowForTabHostFragments

class CategoryPickerFragment() : DialogFragment() {
    private lateinit var refinementListener: CategoryPickerContract

    /**
     * View Bindings Helper////////////////////////////////////////////////////////////////////////////
     */
    private val binding: FragmentCategoryRefinementBinding by viewBinding(
        FragmentCategoryRefinementBinding::bind
    )

    /**
     * Lifecycle Methods////////////////////////////////////////////////////////////////////////////////
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_category_refinement, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The getter calls init on every access, so reading it once keeps init to one call each
        // time the view is created.
        val viewModel = this.viewModel

        with(binding) {
            refineList.onItemClickListener =
                OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                    viewModel.onItemClicked(position)
                }
            refineList.layoutAnimation

            // Lets the back press and touches outside the dialog cancel it, which routes through
            // onCancel.
            isCancelable = true

            setupSwitchTitleText(subheader)
        }

        setObservers(viewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host is resolved at attach time so that it is known before any cancel reaches
        // onCancel.
        refinementListener =
            this.findListenerOrThrowForTabHostFragments(CategoryPickerContract::class.java)
    }

    private fun setObservers(viewModel: CategoryPickerViewModel) {
        binding.backButton.setOnClickListener { viewModel.backInSearchResults() }
        binding.refineCloseButton.setOnClickListener { viewModel.onCloseButtonClick() }
        binding.refineApplyButton.setOnClickListener { viewModel.onApplyCategoryButtonClick() }
        // The close and apply streams both end in dismiss, but only apply sends the category id,
        // paired with the view model's current isBottomCategory.
        viewModel.closeListener.observe(viewLifecycleOwner) { cancelDialog() }

        viewModel.onApplyRefinementsListener.observe(viewLifecycleOwner) { categoryId ->
            applyResults(categoryId, viewModel.isBottomCategory)
        }
        viewModel.allowBackButton.observe(viewLifecycleOwner) { allowBackButton: Boolean ->
            binding.backButton.visibility = if (allowBackButton) View.VISIBLE else View.GONE
        }
        viewModel.showSpinner.observe(viewLifecycleOwner) { showSpinner: Boolean ->
            binding.progressBar.visibility = if (showSpinner) View.VISIBLE else View.GONE
        }
        viewModel.showEmptyMessage.observe(viewLifecycleOwner) { showEmptyMessage: Boolean ->
            binding.emptyMessage.visibility = if (showEmptyMessage) View.VISIBLE else View.GONE
        }
        viewModel.allowApplyButton.observe(viewLifecycleOwner) { allowApplyButton: Boolean ->
            binding.refineApplyButton.isEnabled = allowApplyButton
        }
        viewModel.categoryTitle.observe(viewLifecycleOwner) { categoryTitle: String ->
            binding.subheader.setText(categoryTitle)
        }
        // The view model supplies the adapter itself, so the list is rebound each time a new one
        // is emitted.
        viewModel.adapter.observe(viewLifecycleOwner) { binding.refineList.setAdapter(it) }
    }

    /**
     * For example, category 42 as a bottom category gives REFINE_CATEGORY true, SELECTED_CATEGORY
     * 42 and IS_BOTTOM_CATEGORY true, sent with result code 99 and the stored target request code.
     * With no target fragment, the dialog is only dismissed.
     */
    private fun applyResults(categoryId: Int, isBottomCategory: Boolean) {
        val intent = Intent()
        intent.putExtra(REFINE_CATEGORY, true)
        intent.putExtra(CategoryPickerConstants.SELECTED_CATEGORY, categoryId)
        intent.putExtra(CategoryPickerConstants.IS_BOTTOM_CATEGORY, isBottomCategory)

        if (targetFragment != null) {
            targetFragment!!.onActivityResult(
                targetRequestCode,
                CategoryPickerConstants.CODE_APPLY,
                intent
            )
        }

        dismiss()
    }

    /**
     * A receiver can tell this close path from apply by its RESULT_OK code and null intent.
     * dismiss does not call onCancel, so the contract listener is not told here.
     */
    private fun cancelDialog() {
        if (targetFragment != null) {
            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        }

        dismiss()
    }

    /**
     * The factory builds each child of the switcher with the TextSwitcher style, and 100 ms fades
     * replace the default durations so that title changes cross-fade quickly.
     */
    private fun setupSwitchTitleText(textView: TextSwitcher) {
        textView.setFactory {
            ValdadexTextView(
                ContextThemeWrapper(
                    context,
                    R.style.TextSwitcher
                ), null, 0
            )
        }

        val fadeInAnimation =
            AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        val fadeOutAnimation =
            AnimationUtils.loadAnimation(context, android.R.anim.fade_out)

        fadeInAnimation.duration = 100
        fadeOutAnimation.duration = 100

        textView.inAnimation = fadeInAnimation
        textView.outAnimation = fadeOutAnimation
    }

    /**
     * Runs when the user cancels, for example with the back press or a touch outside, and tells
     * the host through the contract.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        refinementListener.onCloseCategoryChooser()
    }

    interface CategoryPickerContract {
        fun onCloseCategoryChooser()
    }

    /**
     * Gets the fragment-scoped view model and calls init with the arguments each time.
     * Bundle.getInt returns 0 for a missing key, so categoryId is null only when arguments is
     * null, while a missing SEARCH_ID also throws.
     */
    private val viewModel: CategoryPickerViewModel
        get() {
            val viewModel = ViewModelProvider(this).get(
                CategoryPickerViewModel::class.java
            )
            val searchId = arguments?.getString(SEARCH_ID)
            val categoryId = arguments?.getInt(CATEGORY_ID)

            if (searchId == null || categoryId == null) {
                throw IllegalArgumentException("You must supply searchId && categoryId")
            }

            viewModel.init(searchId, categoryId)
            return viewModel
        }

    companion object {
        const val TAG: String = "REFINEMENT_FRAGMENT"
        const val REFINE_CATEGORY: String = "REFINE_CATEGORY"

        private const val SEARCH_ID = "SEARCH_ID"
        private const val CATEGORY_ID = "CATEGORY_ID"

        /**
         * Puts both ids in the argument bundle that the viewModel getter needs, so they stay
         * available when the dialog is recreated.
         */
        @JvmStatic
        fun newInstance(searchId: String, categoryId: Int): CategoryPickerFragment {
            val fragment = CategoryPickerFragment()

            val args = Bundle()
            args.putInt(CATEGORY_ID, categoryId)
            args.putString(SEARCH_ID, searchId)
            fragment.arguments = args

            return fragment
        }
    }
}
