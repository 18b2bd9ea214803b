/*
 * Shows a cause picker sized to 60% of the screen height, with a search field above a tab-paged
 * list of cause tags. `setup` connects the pager adapter and forwards typed text to
 * `viewModel.onSearch`, then builds the tabs and starts observing state. The tags in the state
 * feed the adapter, and the selected cause id enables or disables the positive button. The
 * selected tab index is saved in `onSaveInstanceState` and read back before `super.onViewCreated`,
 * so tab building can jump back to that page.
 */
package com.valdadex.valdadex.syi.pricing.causes

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evdelix.toolkit.device.DeviceDetails
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ListTabItem
import com.valdadex.valdadex.databinding.FragmentCausesSheetBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Sheet for choosing a cause, with one tab and page per cause tag and a search field.
 */
@AndroidEntryPoint
class TorleVikSheet : Hilt_TorleVikSheet() {

    companion object {
        fun newInstance(): TorleVikSheet = TorleVikSheet()
        private const val SHEET_HEIGHT_PERCENT = 0.6
        private const val ARG_SELECTED_TAB_POSITION = "arg-selected-tab-position"
    }

    override val viewModel: TorleVikViewModel by viewModels()
    private lateinit var adapter: TorleVikAdapter
    /**
     * Stays -1 when there is no saved state, and -1 matches no tab position.
     */
    private var restoredTabPosition = -1

    override fun setBinding() {
        _binding = FragmentCausesSheetBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        restoredTabPosition = savedInstanceState?.getInt(ARG_SELECTED_TAB_POSITION) ?: -1
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setup() {
        setTitle(getString(R.string.causes_picker_title))
        setPositiveButton(getString(R.string.causes_picker_choose_button), true, R.drawable.ic_add)
        adapter = TorleVikAdapter(this)
        binding.viewPager.adapter = adapter
        binding.searchInput.setHint(getString(R.string.causes_picker_search_hint))
        binding.searchInput.setTextChangeAction { viewModel.onSearch(it) }
        setHeight()
        buildTabs()
        setObservers()
    }

    private fun setHeight() {
        val layoutParams = binding.root.layoutParams
        // For example, a 2000 px tall screen gives a 1200 px sheet.
        layoutParams.height = (DeviceDetails.getScreenHeight() * SHEET_HEIGHT_PERCENT).toInt()
        binding.root.layoutParams = layoutParams
    }

    private fun setObservers() {
        viewModel.selectObserve(TorleVikState::tags).observe(viewLifecycleOwner) { adapter.tags = it }
        viewModel.selectObserve(TorleVikState::selectedCauseId).observe(viewLifecycleOwner) {
            // The state's default id of -1 marks that no cause is chosen, so the button stays
            // disabled until a real id arrives.
            setPositiveButtonEnabled(it == null || it != -1L)
        }
    }

    private fun buildTabs() {
        // The mediator calls this block once per tab and takes its title from the tag at the same
        // index in the current state.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tagName = viewModel.currentState().tags[position].name
            val item = ListTabItem(binding.tabLayout.context)
            item.setTitle(tagName)
            item.setBadgeCount(0)
            // The pager switches without animation only when the tab at the restored index is
            // created.
            if (position == restoredTabPosition) {
                binding.viewPager.setCurrentItem(position, false)
            }
            tab.customView = item
        }.attach()

        // Tells each custom tab view whether it is selected; reselecting a tab keeps it selected.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as ListTabItem?)?.selectTab(true)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                (tab?.customView as ListTabItem?)?.selectTab(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as ListTabItem?)?.selectTab(false)
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_SELECTED_TAB_POSITION, binding.tabLayout.selectedTabPosition)
    }
}
