/*
 * Shows a bottom sheet listing an introduction, a set of cost examples and a read-more link, all
 * taken from the view model's state. setBinding inflates the layout and gives the recycler a
 * vertical list layout with spacing between rows. setup then observes the state's data and the
 * view model's URL event. Each data emission rebuilds a Groupie section with a header, one cost
 * item per example and a footer. The footer's click runs the data's onReadMore callback, and the
 * URL event opens a web screen.
 */
package com.valdadex.valdadex.syi.payment.bramelin

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdelix.toolkit.activity.RoamActivity
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiBuyersProtectionBottomSheetBinding
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.syi.payment.bramelin.sections.BrameLinCostItem
import com.valdadex.valdadex.syi.payment.bramelin.sections.BrameLinFooterItem
import com.valdadex.valdadex.syi.payment.bramelin.sections.BrameLinHeaderItem
import com.valdadex.valdadex.syi.shipping.components.VerticalSpaceItemDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PaymentsPaynovaBottomSheet: Hilt_PaymentsPaynovaBottomSheet() {
    override val viewModel: BrameLinViewModel by viewModels()
    override val hasSticky: Boolean = false
    override fun setBinding() {
        val binding = SyiBuyersProtectionBottomSheetBinding.inflate(inflater)
        val itemSpacing = resources.getDimensionPixelSize(R.dimen.spacing_16dp)
        binding.recyclerBuyersProtection.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerBuyersProtection.addItemDecoration(VerticalSpaceItemDecoration(itemSpacing))
        _binding = binding
    }

    override fun setup() {
        setTitle(getString(R.string.content_description_info))
        setTitleClose(true)
        // setData runs once per emission of the selected data field. It is tied to the view
        // lifecycle, so it stops once the view is destroyed.
        viewModel.selectObserve(PaymentPaynovaState::data).observe(viewLifecycleOwner, ::setData)
        viewModel.openUrlEvent.observe(viewLifecycleOwner, {
            // The host activity must be a RoamActivity, or this cast throws.
            ValdadexWebActivity.show(requireActivity() as RoamActivity, R.string.buyer_protection, it)
        })
    }

    private fun setData(data: PaymentPaynovaStateWrapper) {
        val recycler = binding.recyclerBuyersProtection
        // A new adapter and section are built on every emission, so the list is replaced whole
        // rather than updated in place.
        val adapter = GroupAdapter<GroupieViewHolder>()
        val section = Section()
        section.setHeader(BrameLinHeaderItem(data.introductionText))
        section.addAll(data.costExamples.map { BrameLinCostItem(it.heading, it.body) })
        section.setFooter(BrameLinFooterItem(data.onReadMore))
        adapter.add(section)
        recycler.adapter = adapter
    }
}
