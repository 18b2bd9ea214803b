/*
 * Edits a listing draft's title, description, condition and category, with DetailsViewModel
 * holding the state. Input fields and buttons push changes into the view model. Its LiveData
 * pushes checked states, the category path, picker requests and save requests back to the views.
 * The category picker is a dialog shown in the parent fragment manager, and its result comes back
 * through onFragmentResult to the view model. onAttach must resolve activityListener before the
 * save observer fires.
 */
package com.valdadex.valdadex.syi.details

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.categorypicker.CategoryPickerFragment
import com.valdadex.valdadex.components.categorypicker.CategoryRefinementHelper
import com.valdadex.valdadex.components.categorypicker.draftcategorypicker.SyroDorPickerFragment
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.SyiDetailsFragmentBinding
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.syi.ActivityListener
import com.valdadex.valdadex.util.findListenerOrThrow
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.twoWayBind
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DetailsFragment: Hilt_DetailsFragment(), FragmentResultListener, CategoryPickerFragment.CategoryPickerContract {

    /**
     * Bound to the view inflated in onCreateView, so it is only usable while that view exists.
     */
    private val binding by viewBinding(SyiDetailsFragmentBinding::bind)
    private val viewModel: DetailsViewModel by viewModels()
    /**
     * Assigned in onAttach, which runs before onViewCreated registers the observer that calls it.
     */
    private lateinit var activityListener: ActivityListener
    /**
     * Created in onViewCreated, so calling onCloseCategoryChooser before that point hits an
     * uninitialized property.
     */
    private lateinit var categoryRefinementHelper: CategoryRefinementHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.syi_details_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loaded once and shared by both text watchers below; getFont may return null.
        val typeFaceRegular = ResourcesCompat.getFont(requireContext(), R.font.valdadex_regular)
        val typeFaceSemiBold = ResourcesCompat.getFont(requireContext(), R.font.valdadex_semi_bold)

        // Warns when an edit would exceed maxLength and truncates the text to it
        binding.titleInput.addTextChangedListener(object : TextWatcher {
            private val maxLength: Int = 80
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An empty field shows the semi-bold face, and any text switches it to regular.
                if (s.length == 0) {
                    binding.titleInput.typeface = typeFaceSemiBold

                } else {
                    binding.titleInput.typeface = typeFaceRegular
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (s.length > maxLength) {
                    // Cuts everything past the limit: pasting 90 characters leaves 80. The
                    // deletion fires the watcher again with count 10 and after 0, so 90 - 10 + 0 =
                    // 80 does not exceed 80, and no second dropdown shows.
                    s.delete(maxLength,s.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int,
            ) {
                // Warns once the resulting length passes the limit. With 78 characters and 3 typed
                // at the end, 78 + 3 = 81 > 80, so the dropdown shows.
                if (s.length - count + after > maxLength) {
                    NotificationDropdown.error().show(
                            R.string.syi_title_too_many_characters_title,
                            R.string.syi_title_too_many_characters_message,
                            activity
                        )
                }
            }
        })

        // Focus changes are forwarded so the view model can react to entering or leaving the
        // title.
        binding.titleInput.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onTitleFocusChange(hasFocus)
        }

        binding.descriptionInput.addTextChangedListener(object : TextWatcher {
            private val maxLength: Int = 7000
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == 0) {
                    binding.descriptionInput.typeface = typeFaceSemiBold
                } else {
                    binding.descriptionInput.typeface = typeFaceRegular
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (s.length > maxLength) {
                    s.delete(maxLength, s.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int,
            ) {
                // Same rule as the title but capped at 7000. With 6999 characters and 2 typed,
                // 6999 + 2 = 7001, so the dropdown shows.
                if (s.length - count + after > maxLength) {
                    NotificationDropdown.error().show(
                        R.string.syi_description_too_many_characters_title,
                        R.string.syi_description_too_many_characters_message,
                        activity
                    )
                }
            }
        })

        binding.conditionNew.setText(R.string.filter_unused)
        // New maps to false and used to true. The checked states are not set here but come back
        // through the observers on isConditionNew and isConditionUsed.
        binding.conditionNew.setOnCheckedListener { viewModel.setCondition(false) }

        binding.conditionUsed.setText(R.string.filter_used)
        binding.conditionUsed.setOnCheckedListener { viewModel.setCondition(true) }


        // Uses the same parentFragmentManager that openCategoryPicker shows the picker in.
        categoryRefinementHelper = CategoryRefinementHelper(parentFragmentManager)
        viewModel.categoryOpenListener.observe(viewLifecycleOwner) { categoryTitle ->
            openCategoryPicker(categoryTitle)
        }

        viewModel.isConditionNew.observe(viewLifecycleOwner) {
            // A null value is treated as unchecked.
            binding.conditionNew.setChecked(it ?: false)
        }
        viewModel.isConditionUsed.observe(viewLifecycleOwner) {
            binding.conditionUsed.setChecked(it ?: false)
        }

        // The empty callback discards whatever the save reports back.
        viewModel.onSaveDraftListener.observe(viewLifecycleOwner) { oldDraft: ListingDraft ->
            activityListener.onSaveContent(oldDraft) { }
        }

        viewModel.draftTitle.twoWayBind(viewLifecycleOwner, binding.titleInput)
        viewModel.draftDescription.twoWayBind(viewLifecycleOwner, binding.descriptionInput)
        viewModel.categoryPath.observe(viewLifecycleOwner) { path ->
            binding.categoryTitle.text = path
        }
        // Does not open the picker directly. The view model emits on categoryOpenListener, which
        // leads to openCategoryPicker with the title it supplies.
        binding.categoryChooserClickCatcher.setPreventDoubleClickListener {
            viewModel.openCategoryPicker()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolved on every attach, so a fragment re-attached to another host picks up that host's
        // listener.
        activityListener = findListenerOrThrow(ActivityListener::class.java)
    }

    /**
     * Delegated entirely to the refinement helper.
     */
    override fun onCloseCategoryChooser() { categoryRefinementHelper.onCloseCategoryChooser() }

    private fun openCategoryPicker(categoryTitle: String) {
        // Registered before the dialog is shown and bound to the view lifecycle, so results
        // arriving after the view is destroyed are not delivered. Registering again for the same
        // key replaces the earlier listener.
        parentFragmentManager.setFragmentResultListener("draft_category_picker_request_code", viewLifecycleOwner, this)

        SyroDorPickerFragment
            .newInstance(categoryTitle)
            .show(parentFragmentManager, "REFINEMENT_FRAGMENT")
    }

    /**
     * Key and bundle are passed on unchanged, and the view model decides what they mean.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) { viewModel.onResult(requestKey, result) }

    /**
     * Lets the host push the current edits into the draft on demand.
     */
    fun updateDraft() { viewModel.updateDraft() }
}
