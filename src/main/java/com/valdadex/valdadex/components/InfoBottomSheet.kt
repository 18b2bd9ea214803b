/*
 * A bottom sheet that shows a title and a block of text taken from its fragment arguments, with a
 * done button as the positive action. newInstance packs the two strings into a Bundle so they
 * survive fragment recreation, and setup reads them back out. The base class declares a view
 * model, and here it is filled with an empty one.
 */
package com.valdadex.valdadex.components

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheet
import com.valdadex.valdadex.components.bottomsheet.EmptyBottomSheetViewModel
import com.valdadex.valdadex.databinding.InfoBottomSheetBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InfoBottomSheet : Hilt_InfoBottomSheet() {

    override val viewModel: EmptyBottomSheetViewModel by viewModels()

    override fun setBinding() {
        _binding = InfoBottomSheetBinding.inflate(inflater)
    }

    override fun setup() {
        // If arguments are missing, title and text fall back to null rather than failing.
        setTitle(arguments?.getString(ARG_TITLE))

        setPositiveButton(getString(R.string.misc_done))
        setNegativeButton(null)
        binding.textInfo.let { info ->
            info.text = arguments?.getString(ARG_TEXT)
        }
    }

    companion object {
        const val TAG = "InfoBottomSheet"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_TEXT = "arg_text"
        fun newInstance(title: String, text: String): InfoBottomSheet = InfoBottomSheet()
            .apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_TEXT, text)
                }
            }
    }
}
