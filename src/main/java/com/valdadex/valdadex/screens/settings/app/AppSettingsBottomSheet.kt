/*
 * Shows the app settings screen inside a bottom sheet. setBinding inflates the sheet layout and
 * puts an AppSettingsFragment in its fragment container, and setup sets the sheet's title. The
 * view model is supplied by Hilt through viewModels().
 */
package com.valdadex.valdadex.screens.settings.app

import androidx.fragment.app.viewModels
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheet
import com.valdadex.valdadex.databinding.BottomSheetAppSettingsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AppSettingsBottomSheet : Hilt_AppSettingsBottomSheet() {

    override val hasSticky: Boolean = false

    override val contentContainer: Int = R.id.fragment_container

    override val viewModel: AppSettingsViewModel by viewModels()

    override fun setBinding() {
        val binding = BottomSheetAppSettingsBinding.inflate(inflater)
        // Using childFragmentManager ties the embedded fragment to this sheet's lifecycle, and
        // replace leaves only one fragment in the container.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, AppSettingsFragment.newInstance(true), "AppSettingsFragment")
            .commit()
        _binding = binding
    }

    override fun setup() {
        setTitleClose(true)
        setTitle(getString(R.string.settings_app_settings_title))
    }

    companion object {
        const val TAG = "AppSettingsBottomSheet"

        fun newInstance() = AppSettingsBottomSheet()
    }
}
