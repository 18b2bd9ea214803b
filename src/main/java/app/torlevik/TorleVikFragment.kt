/*
 * Shows the cause picker as a tab-paged screen: a pager with one page per tag, tabs titled from
 * the view model's tag list, and a search field whose text goes to the view model. The saved tab
 * position is kept across recreation and applied again when the tabs are rebuilt.
 */
package app.torlevik

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdadex.valdadex.components.BadgeTabView
import app.resources2.R as R2
import app.ui.binding.TabPagerBinding3

internal class TorleVikFragment : BaseDataSource2<TabPagerBinding3>() {
    private val hasAppBar = true

    /**
     * -1 means no saved position; it matches no tab, so nothing is restored.
     */
    private var selectedTabPosition = -1
    override val viewModel by viewModels<TorleVikViewModel2>()
    private lateinit var adapter: TorleVikPagerAdapter

    override fun usesAppBar() = hasAppBar

    override fun initBinding() {
        setBinding(TabPagerBinding3.inflate(inflater))
    }

    override fun setupViews() {
        setTitle(getString(R2.string.cause_picker_title))
        showWithTitle(getString(R2.string.cause_picker_subtitle), true)
        // The adapter must be set on the pager before addTabs, because TabLayoutMediator.attach
        // throws if the pager has no adapter.
        adapter = TorleVikPagerAdapter(this)
        binding.viewPager.adapter = adapter
        binding.searchInput.setHint(getString(R2.string.search_causes))
        binding.searchInput.setTextChangeAction { text ->
            viewModel.setSearch(text)
        }
        addTabs()
        observeViewModel()
    }

    private fun addTabs() {
        val tabLayout = binding.tabLayout
        // Runs once per tab whenever the mediator rebuilds tabs. The titles come from the view
        // model state, so they line up with the adapter's pages only while both hold the same tag
        // list.
        TabLayoutMediator(tabLayout, binding.viewPager) { tab, position ->
            val tabName = viewModel.state.tags.get(position).name

            val tabView = BadgeTabView(tabLayout.context)
            tabView.setTitle(tabName)
            tabView.setBadgeCount(0)

            // For example, with a saved position of 2, building tab 2 jumps the pager to page 2
            // without animation.
            if (position == selectedTabPosition)
                binding.viewPager.setCurrentItem(position, false)

            tab.customView = tabView
        }.attach()

        // Keeps the custom badge view's selected look in step with the tab. A reselected tab stays
        // selected.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as BadgeTabView?)?.setSelectedState(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as BadgeTabView?)?.setSelectedState(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                (tab?.customView as BadgeTabView?)?.setSelectedState(true)
            }
        })
    }

    private fun observeViewModel() {
        // The pager's pages are fed only from this observer, so there are no pages until the first
        // tag list arrives.
        viewModel.selectLiveData(TorleVikState::tags).observe(viewLifecycleOwner) { tags ->
            adapter.setTags(tags)
        }
        // Passes true whenever a cause id other than -1 is set.
        viewModel.selectLiveData(TorleVikState::selectedCauseId).observe(viewLifecycleOwner) {
            setEmptyState(it != -1L)
        }
        // Only ScrollEvent moves the pager, and it scrolls with animation. Other events are
        // ignored.
        viewModel.scrollEvents.observe(viewLifecycleOwner) { event ->
            if (event is ScrollEvent) binding.viewPager.setCurrentItem(event.position, true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // TabLayout reports -1 when no tab is selected, which restores as no position.
        outState.putInt("arg-selected-tab-position", binding.tabLayout.selectedTabPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before super.onViewCreated runs, so the value is in place before the base class
        // goes on with view creation.
        selectedTabPosition = savedInstanceState?.getInt("arg-selected-tab-position") ?: -1
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        fun newInstance(): TorleVikFragment {
            return TorleVikFragment()
        }
    }
}
