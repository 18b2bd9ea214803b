/*
 * Shows a bottom sheet that saves a new search, or edits or removes an existing saved search, and
 * reports the outcome to the opener as a fragment result. showSheet puts the search objects on the
 * instance and the email flag in the arguments. The view model reads that flag back and emits it
 * through isEmailEnabled. setup picks the create or edit layout from whether a saved search was
 * given, and addObservers lays out the switch and buttons and reacts to save and delete outcomes.
 * Every close this code triggers goes through setFragmentResultAndDismiss.
 */
package com.valdadex.valdadex.screens.results.components

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.FragmentSavedSearchSheetBinding
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.ValdadexSearch
import dagger.hilt.android.AndroidEntryPoint

/**
 * Bottom sheet for saving, editing or removing a saved search.
 *
 * Use showSheet(fragmentManager, valdadexSearch, savedSearch) to show the sheet.
 *
 */
@AndroidEntryPoint
class SavedSearchActionSheet : Hilt_SavedSearchActionSheet() {
    /**
     * Outcome sent to the opener: DISMISSED for Cancel, or for Done on an existing saved search,
     * SAVED after a successful first save and REMOVED after a successful delete.
     */
    enum class ResultAction {
        DISMISSED, REMOVED, SAVED
    }

    override val hasSticky: Boolean = false
    override val viewModel: SavedSearchViewModel by viewModels()
    /**
     * Both are assigned by showSheet right after construction and before the view exists.
     */
    private var valdadexSearch: ValdadexSearch? = null
    private var savedSearch: SavedSearch? = null
    /**
     * A null savedSearch means create mode, and this flag drives every create-versus-edit choice
     * below.
     */
    private val savedSearchExists get() = savedSearch != null

    override fun setBinding() {
        _binding = FragmentSavedSearchSheetBinding.inflate(inflater)
    }

    override fun setup() {
        binding.apply {
            // Edit mode clears the save button's icon (resource id 0) and labels it Done, because
            // switch changes are applied as soon as they happen.
            if (savedSearchExists) {
                (saveButton as MaterialButton).setIconResource(0)
                sheetTitle.text = getString(R.string.saved_search_edit_title)
                saveButton.text = getString(R.string.misc_done)
            }
            // first time save
            else if (!savedSearchExists) {
                sheetTitle.text = getString(R.string.saved_search_title)
                saveButton.text = getString(R.string.misc_save)
            }

            // Remove replaces Cancel in edit mode, so only one of the two is ever visible.
            removeButton.visibility = if (savedSearchExists) View.VISIBLE else View.GONE
            cancelButton.visibility = if (savedSearchExists) View.GONE else View.VISIBLE
            // Seeds the switch from the saved search, or false for a new one; the isEmailEnabled
            // observer reads this value before overwriting it.
            emailSwitch.isChecked = savedSearch?.isEmailNotificationsEnabled() ?: false

            cancelButton.setOnClickListener(this@SavedSearchActionSheet::onCancel)
            saveButton.setOnClickListener(this@SavedSearchActionSheet::onSave)
            // onRemove yields null when there is no saved search, so the click then does nothing.
            removeButton.setOnClickListener { onRemove(it) ?: Unit }

            // Opens the sheet fully expanded by reaching the Material dialog's internal bottom
            // sheet view.
            dialog?.setOnShowListener {
                (it as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheetInternal ->
                    BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        addObservers()
    }

    private fun onCancel(view: View) {
        setFragmentResultAndDismiss(ResultAction.DISMISSED)
    }

    /**
     * In edit mode the email changes were already sent by the switch listener, so Done only closes
     * the sheet, with DISMISSED.
     */
    private fun onSave(view: View) {
        if (savedSearchExists) {
            setFragmentResultAndDismiss(ResultAction.DISMISSED)
        } else {
            // The sheet stays open here. It closes only when isSearchSaved reports success. A null
            // valdadexSearch makes Save do nothing.
            valdadexSearch?.let { search ->
                viewModel.save(
                    valdadexSearch = search,
                    sendEmail = binding.emailSwitch.isChecked
                )
            }
        }
    }

    private fun onRemove(view: View) = savedSearch?.let {
        viewModel.remove(it)
    }

    private fun addObservers() {
        viewModel.isEmailEnabled.observe(viewLifecycleOwner) {
            binding.apply {
                // Example: for a new search with it true, the switch shows and the buttons sit
                // side by side. With it false, the message shows and the buttons stack. For a
                // saved search with email on, the switch stays visible even when it is false.
                emailSwitch.isVisible = (it || emailSwitch.isChecked)
                message.isVisible = (!it && !emailSwitch.isChecked)
                buttonContainer.orientation = if (it && !savedSearchExists) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL

                // Assigned before the change listener is attached, so this programmatic change
                // never calls updateEmailNotification.
                emailSwitch.isChecked = if (savedSearchExists) savedSearch?.isEmailNotificationsEnabled() == true else it

                if (savedSearchExists) {
                    // Each toggle in edit mode is sent at once. Turning email off while it is
                    // false also hides the switch, shows the message and relabels Save, because
                    // the switch can't be turned back on.
                    emailSwitch.setOnCheckedChangeListener { _, isChecked ->
                        // Only attempt to update notification settings if the search is already
                        // saved in the DB. Otherwise, we will save the state with the next saved
                        // trigger.
                        savedSearch?.let { saved ->
                            // Updated the button text if email notifications will be superseded
                            // by the last saved state on closing
                            if (!it && !isChecked) {
                                emailSwitch.visibility = View.GONE
                                message.visibility = View.VISIBLE
                                saveButton.text = getString(R.string.saved_search_save_without_email)
                            }

                            viewModel.updateEmailNotification(
                                sendEmails = isChecked,
                                savedSearch = saved
                            )
                        }
                    }
                }

                // setMargins takes left, top, right, bottom. The side-by-side layout (it true, new
                // search) spaces Save from the left, and the stacked layout spaces it from above.
                val spacing = resources.getDimensionPixelOffset(R.dimen.spacing_8dp)
                saveButton.layoutParams.let { params ->
                    (params as ViewGroup.MarginLayoutParams?)?.setMargins(
                        if (it && !savedSearchExists) spacing else 0, // angle the distance if we have email and save toggle
                        if (it && !savedSearchExists) 0 else spacing, // add margin to save when we have the email toggle but no remove button
                        0,
                        0
                    )
                }
                removeButton.layoutParams.let { params ->
                    (params as ViewGroup.MarginLayoutParams?)?.setMargins(
                        0,
                        0,
                        if (savedSearchExists) 0 else spacing, // if we have remove, and thus, no cancel
                        if (savedSearchExists) spacing else 0 // if we have remove, margin it above save
                    )
                }
                // Cancel only shows in create mode, where it sits beside Save when it is true and
                // is spaced below Save otherwise.
                cancelButton.layoutParams.let { params ->
                    (params as ViewGroup.MarginLayoutParams?)?.setMargins(
                        0,
                        0,
                        if (it) spacing else 0, // angle the distance if we have email and cancel toggle
                        if (it) 0 else spacing // if we have the email toggle and cancel, margin cancel below save
                    )
                }
            }
        }

        // True shows success and closes with SAVED. False shows an error and keeps the sheet open;
        // the view model also sends false when an edit-mode email toggle fails.
        viewModel.isSearchSaved.observe(viewLifecycleOwner) {
            // Dismiss on saved
            if (it) {
                NotificationDropdown.success().show(
                    CoreManager.getString(R.string.saved_search_success_title),
                    activity
                )
                setFragmentResultAndDismiss(ResultAction.SAVED)
            } else {
                NotificationDropdown.error().show(
                    CoreManager.getString(R.string.saved_search_fail_title),
                    activity
                )
            }
        }

        // Delete follows the same pattern: success closes with REMOVED, and failure leaves the
        // sheet open.
        viewModel.isSearchDeleted.observe(viewLifecycleOwner) {
            // Dismiss on removed
            if (it) {
                NotificationDropdown.success().show(
                    CoreManager.getString(R.string.save_search_delete_title),
                    activity
                )
                setFragmentResultAndDismiss(ResultAction.REMOVED)
            } else {
                NotificationDropdown.error().show(
                    CoreManager.getString(R.string.save_search_delete_fail_title),
                    activity
                )
            }
        }
    }

    private fun setFragmentResultAndDismiss(action: ResultAction) {
        // The opener reads the enum, stored as a Serializable under ARG_SAVED_SEARCH_ACTION,
        // through a result listener on SAVED_SEARCH_ACTION_REQUEST_KEY.
        setFragmentResult(
            SAVED_SEARCH_ACTION_REQUEST_KEY,
            bundleOf(
                ARG_SAVED_SEARCH_ACTION to action
            )
        )
        dismiss()
    }

    companion object {
        private const val TAG = "saved_search_sheet"

        /**
         * SavedSearchViewModel reads this key from its SavedStateHandle, which is filled from the
         * fragment arguments.
         */
        const val ARG_IS_EMAIL_ENABLED = "arg_is_email_enabled"
        const val SAVED_SEARCH_ACTION_REQUEST_KEY = "saved_search_request_key"
        const val ARG_SAVED_SEARCH_ACTION = "saved_search_result"

        @JvmStatic
        fun showSheet(
            fragmentManager: FragmentManager,
            valdadexSearch: ValdadexSearch,
            savedSearch: SavedSearch?
        ) {
            // The search objects live in plain fields, not in the arguments; only the email flag
            // goes into the Bundle.
            val dialogFragment = SavedSearchActionSheet().apply {
                this.valdadexSearch = valdadexSearch
                this.savedSearch = savedSearch
            }
            // Set any default arguments here
            val args = Bundle().apply {
                putBoolean(ARG_IS_EMAIL_ENABLED, valdadexSearch.isSavedSearchEmailEnabled)
            }
            dialogFragment.arguments = args
            dialogFragment.show(fragmentManager, TAG)
        }
    }
}
