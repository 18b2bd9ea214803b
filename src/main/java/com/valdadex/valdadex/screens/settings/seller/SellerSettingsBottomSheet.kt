/*
 * Hosts SellerSettingsFragment inside a bottom sheet under a closable title. The base class calls
 * setup and setBinding, and setBinding loads the fragment into the same container that
 * contentContainer names.
 */
package com.valdadex.valdadex.screens.settings.seller

import androidx.fragment.app.viewModels
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.bottomsheet.SimpleBottomSheetViewModel
import com.valdadex.valdadex.databinding.BottomSheetAppSettingsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SellerSettingsBottomSheet : Hilt_SellerSettingsBottomSheet() {

    companion object {
        const val TAG = "SellerSettingsBottomSheet"

        fun newInstance(): SellerSettingsBottomSheet {
            return SellerSettingsBottomSheet()
        }
    }

    override val hasSticky: Boolean = false

    override val contentContainer = R.id.fragment_container

    override val viewModel: SimpleBottomSheetViewModel by viewModels()

    /**
     * Turns on the close control in the title and sets the title text to the seller settings
     * string.
     */
    override fun setup() {
        setTitleClose(true)
        setTitle(getString(R.string.settings_title_seller))
    }

    /**
     * Using replace means that if this runs again, the previous SellerSettingsFragment in
     * fragment_container is swapped out instead of a second one being stacked. The commit only
     * schedules the transaction, so the fragment is not added yet when _binding is assigned.
     */
    override fun setBinding() {
        val binding = BottomSheetAppSettingsBinding.inflate(inflater)
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container,
                SellerSettingsFragment.newInstance(true),
                "SellerSettingsFragment"
            )
            .commit()
        _binding = binding
    }
}
