package com.valdadex.valdadex.syi.toggle

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexButtonGroup
import com.valdadex.valdadex.databinding.SyiToggleFragmentBinding
import com.valdadex.valdadex.syi.ActivityListener
import com.valdadex.valdadex.util.findListenerOrThrow

/**
 * The editor's listing-format switch, fixed price or auction, on ToggleViewModel and
 * syi_toggle_fragment (ToggleFragment.kt beside it is another version's, on other pieces). A
 * published listing being edited keeps its format: the switch is locked.
 */
class SyiToggleFragment : Fragment(R.layout.syi_toggle_fragment) {

    private val binding by viewBinding(SyiToggleFragmentBinding::bind)
    private val viewModel by viewModels<ToggleViewModel>()
    private lateinit var activityListener: ActivityListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityListener = findListenerOrThrow(ActivityListener::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fixedPrice = Format(R.string.listing_format_fixed_price, false)
        val auction = Format(R.string.listing_format_auction, true)
        binding.auctionSwitch.addButton(fixedPrice, auction)
        // The draft's format is shown; the view model's first call only takes it, later ones save.
        viewModel.toggleLiveData.observe(viewLifecycleOwner) { isAuction ->
            binding.auctionSwitch.setSelectedButton(if (isAuction == true) auction else fixedPrice)
            viewModel.setIsAuction(isAuction == true)
        }
        viewModel.toggleVisibility.observe(viewLifecycleOwner) { binding.auctionSwitch.lockLocationToggle(it == true) }
        viewModel.onSaveDraftListener.observe(viewLifecycleOwner) { activityListener.onSaveContent(it) {} }
    }

    private inner class Format(text: Int, val isAuction: Boolean) : ValdadexButtonGroup.BasicButton(text, false, requireContext()) {
        override fun onClicked(): Boolean {
            viewModel.setIsAuction(isAuction)
            return true
        }
    }
}
