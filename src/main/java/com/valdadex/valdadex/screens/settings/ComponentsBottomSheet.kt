/*
 * Bottom sheet that shows the app's custom components filled with fixed sample values. Its view
 * model dismisses the sheet on confirm, and TAG with newInstance lets callers create and show it.
 */
package com.valdadex.valdadex.screens.settings

import androidx.fragment.app.viewModels
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheet
import com.valdadex.valdadex.databinding.BottomSheetComponentsBinding

class ComponentsBottomSheet: BaseBottomSheet<BottomSheetComponentsBinding>() {
    private val componentsViewModel by viewModels<ComponentsViewModel>()

    override val viewModel: ComponentsViewModel
        get() = componentsViewModel

    override fun setup() {
        title = "Our components"
    }

    override val hasSticky: Boolean
        get() = true

    override fun setBinding() {
        // The binding must be assigned first, because the sample calls below reach their views
        // through it.
        _binding = BottomSheetComponentsBinding.inflate(inflater)

        // Each variant gets the same sample of 7 days, and both price variants also get 999 as
        // their price.
        binding.expanded.setDaysText(7)

        binding.priceInline.setDaysText(7)
        binding.priceInline.setPriceText(999)

        binding.priceWrapped.setDaysText(7)
        binding.priceWrapped.setPriceText(999)
    }

    companion object {
        const val TAG = "Components"
        fun newInstance(): ComponentsBottomSheet {
            return ComponentsBottomSheet()
        }
    }
}
