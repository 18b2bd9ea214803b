/*
 * Hosts a ViewPager of child pages with a TabLayout strip and a toolbar. Subclasses supply the tab
 * list through getTabs and the page fragments through getFragmentForPosition. The pager adapter is
 * created once in onCreate and outlives view recreation. The binding and the custom tab views are
 * rebuilt in each onCreateView and dropped in onDestroyView. Tab taps move the pager, and activity
 * results are forwarded to child pages. UnsoldListFragment pages report selection counts that
 * retitle the toolbar.
 */
package com.valdadex.valdadex.screens

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ListTabItem
import com.valdadex.valdadex.databinding.TabbedHostBinding
import com.valdadex.valdadex.screens.selling.expired.UnsoldListFragment

open class TabbedHostFragment : ValdadexFragment(), UnsoldListFragment.ItemSelectedListener {

    private var _binding: TabbedHostBinding? = null
    /**
     * These accessors return null while no view exists, unlike binding, which throws.
     */
    protected val viewPager
        get() = _binding?.listPager
    protected val tabLayout
        get() = _binding?.listTab
    protected val toolbar
        get() = _binding?.toolbar
    private lateinit var pagerAdapter: FragmentPagerAdapter
    /**
     * Only values above zero move the pager on view creation. The tab at this index is highlighted
     * in buildTabs.
     */
    protected var forcedPage = 0
    /**
     * The adapter fills this only for positions 0 and 1.
     */
    protected var fragmentTags: SparseArray<String> = SparseArray()
    protected val tabItems = arrayListOf<ListTabItem>()

    protected open fun getTabs(): List<ListTab> {
        return emptyList()
    }

    private val binding
        get() = checkNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED.
        pagerAdapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(pos: Int): ValdadexFragment {
                // A subclass must return a fragment for every position below getTabs().size, or
                // this assertion throws.
                return getFragmentForPosition(pos)!!
            }

            override fun getCount(): Int {
                return getTabs().size
            }

            override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
                try {
                    super.restoreState(state, loader)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // super reuses a fragment already held by childFragmentManager, so restored pages
                // get the listener reattached too.
                val fragment = super.instantiateItem(container, position) as Fragment
                val tag: String? = when (position) {
                    0 -> fragment.tag
                    1 -> fragment.tag
                    else -> null
                }

                if (tag != null) {
                    fragmentTags.put(position, tag)
                }

                if (fragment is UnsoldListFragment) {
                    fragment.setItemSelectedListener(this@TabbedHostFragment)
                }

                return fragment
            }
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        val root = TabbedHostBinding.inflate(LayoutInflater.from(context))
        root.listPager.adapter = pagerAdapter
        // setupWithViewPager creates one tab per adapter page, and buildTabs later fetches these
        // tabs with getTabAt.
        root.listTab.setupWithViewPager(root.listPager)

        root.toolbar.setTitle(getPageTitle())
        root.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        _binding = root
        // This runs after _binding is assigned because buildTabs reads binding.
        buildTabs()
        if (forcedPage > 0) {
            viewPager?.currentItem = forcedPage
        }
        setContentView(binding.root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val pager = viewPager ?: return
        for (i in 0 until pagerAdapter.count) {
            // This rebuilds the tag FragmentPagerAdapter gives each page from the pager id and
            // getItemId, which defaults to the position.
            val fragment = childFragmentManager.findFragmentByTag(
                "android:switcher:${pager.id}:${pagerAdapter.getItemId(i)}"
            ) ?: continue
            fragment.onActivityResult(requestCode, resultCode, data)

            // Tabs after the first BuySellListFragment never receive the result.
            if (fragment is BuySellListFragment) {
                // Don't send the call down to all tabs
                break
            }
        }
    }

    /**
     * Called when selection changes in an UnsoldListFragment contained by this fragment.
     */
    override fun onItemSelected(selected: Int) {
        // A count of zero restores the unsold title. For example, 3 selects the plural form for 3
        // and formats it with 3.
        binding.toolbar.title = if (selected == 0) {
            getString(R.string.selling_unsold)
        } else {
            resources.getQuantityString(R.plurals.bulk_selection, selected, selected)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ListTabItem views belong to the destroyed view hierarchy, so they are cleared along
        // with the binding.
        tabItems.clear()
        _binding = null
    }

    private fun buildTabs() {
        val listTabs = getTabs()
        // The listener is attached to the new TabLayout that each onCreateView inflates.
        binding.listTab.addOnTabSelectedListener(onTabSelectedListener)

        tabItems.clear()
        listTabs.forEachIndexed { index, tab ->
            val tabLayout = binding.listTab.getTabAt(index) ?: binding.listTab.newTab()
            val item = ListTabItem(requireActivity())
            item.setTitle(tab.title)
            item.setBadgeCount(tab.badge)
            // Only the forced page starts highlighted; the rest keep their default state.
            if (forcedPage == index) {
                item.selectTab(true)
            }
            tabItems.add(item)
            tabLayout.customView = item
        }
    }

    protected open fun getFragmentForPosition(position: Int): ValdadexFragment? {
        return null
    }

    /**
     * Keeps each ListTabItem highlight in step with the TabLayout selection, and moves the pager
     * when a tab is selected.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val view = tab.customView as? ListTabItem
            view?.selectTab(true)

            viewPager?.currentItem = tab.position
            tabSelected()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val view = tab.customView as? ListTabItem
            view?.selectTab(false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            val view = tab.customView as? ListTabItem
            view?.selectTab(true)
        }
    }

    /**
     * Hook that runs after a selected tab has moved the pager; it does nothing by default.
     */
    open fun tabSelected() {

    }

    /**
     * The title Int goes to ListTabItem.setTitle. The badge starts at 0 and goes to setBadgeCount
     * when the tabs are built.
     */
    inner class ListTab(var title: Int) {
        var badge = 0

    }

}
