/*
 * Hosts a set of child fragments in a ViewPager with a matching TabLayout, using tab definitions
 * and page fragments supplied by subclasses. The view is built in onRestoreContent: the shared
 * pager adapter is attached, the tabs get badge views, and the pager moves to the chosen initial
 * tab. Tab selection drives the pager and marks the matching BadgeTabView as selected. The
 * activity-scoped shopping cart view model feeds the toolbar spinner and cart badge once
 * observeViewModel is called. The binding exists only between onRestoreContent and onDestroyView.
 */
package app.account

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.components.BadgeTabView
import com.valdadex.valdadex.components.ValdadexViewPager
import com.valdadex.valdadex.components.toolbar.SimpleToolbar
import com.valdadex.valdadex.util.AdaptiveTabLayout
import app.pribelia.ShoppingCartClick
import app.pribelia.ShoppingCartState
import app.pribelia.ShoppingCartViewModel
import app.hilt.SellingListFragment
import app.resources2.R
import app.ui.binding.TabbedPagerBinding

/**
 * Base fragment that handles a ViewPager with a TabLayout.
 * Use the [getTabItems] method to add or remove tabs.
 */
open class TabHostFragment : ValdadexFragment(), SellingListFragment.ItemSelectedListener {
    private var binding: TabbedPagerBinding? = null
    /**
     * Throws if called before onRestoreContent has created the binding or after onDestroyView has
     * cleared it.
     */
    protected fun getBinding() = binding!!

    protected fun getFragmentTags() = fragmentTags
    /**
     * Maps page position to fragment tag, and is filled only for the first two pages as they are
     * instantiated.
     */
    private var fragmentTags = SparseArray<String>()

    protected fun getTabViews() = tabViews
    /**
     * Holds one BadgeTabView per tab item, in tab order, rebuilt by populateTabs and cleared with
     * the view.
     */
    private val tabViews = arrayListOf<BadgeTabView>()

    protected fun getTabLayout(): AdaptiveTabLayout? = binding?.tabLayout
    protected open fun getTabItems(): List<TabItem> = emptyList()
    protected fun getToolbar(): SimpleToolbar? = binding?.toolbar
    protected fun getViewPager(): ValdadexViewPager? = binding?.viewPager
    protected open fun createTabFragment(position: Int): ValdadexFragment? = null

    private val viewModel: ShoppingCartViewModel by activityViewModels()
    private var initialTab: Int = 0
    private lateinit var pagerAdapter: FragmentStatePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created once per fragment instance, so it survives view recreation and is
        // reused when each new binding is attached.
        pagerAdapter = object : FragmentStatePagerAdapter(
            childFragmentManager,
            1) { // only the current fragment is resumed
            override fun getCount(): Int = getTabItems().size

            override fun getItem(position: Int): ValdadexFragment =
                createTabFragment(position)!!

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as Fragment
                val tag =
                    if (position == 0 || position == 1) fragment.tag
                    else null
                // Remembering the tag lets subclasses find the already-created child fragment for
                // pages 0 and 1 without creating it again.
                tag?.let { fragmentTags.put(position, it) }
                if (fragment is SellingListFragment) {
                    fragment.setItemSelectedListener(this@TabHostFragment)
                }
                return fragment
            }

            override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
                try {
                    super.restoreState(state, loader)
                } catch (npe: NullPointerException) {
                    npe.printStackTrace()
                }
            }

        }
    }

    override fun onSelectionCountChanged(numSelected: Int) {
        // With 3 selected the title becomes the plural string for 3, and with 0 it returns to the
        // single watch-list title.
        getBinding().toolbar.title = if (numSelected == 0) {
            getString(R.string.MyBids_WatchListSingle)
        } else {
            resources.getQuantityString(R.plurals.QuantityStringMultipleSelectedItems, numSelected, numSelected)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Forwarding stops after the first SellingListFragment tab. Tabs after it never receive
        // the result.
        for (i in 0 until pagerAdapter.count) {
            val fragment = pagerAdapter.getItem(i)
            fragment.onActivityResult(requestCode, resultCode, intent)
            if (fragment is SellingListFragment) {
                return
            }
        }
    }

    /**
     * Must be called before onRestoreContent runs, because that is where the value is used to pick
     * the starting page and the pre-selected tab view.
     */
    protected fun setInitialTab(tab: Int) {
        initialTab = tab
    }

    protected fun viewPagerAdapter(): FragmentStatePagerAdapter = pagerAdapter

    override fun onRestoreContent(savedInstanceState: Bundle?) {
        super.onRestoreContent(savedInstanceState)
        val binding = TabbedPagerBinding.inflate(LayoutInflater.from(context))
        binding?.run {
            viewPager.adapter = pagerAdapter
            tabLayout.setupWithViewPager(viewPager)
            // A layout id of 0 or less means there is no title to set.
            if (getContentLayoutId() > 0) {
                toolbar.setTitle(getContentLayoutId())
            }
            toolbar.setNavigationOnClickListener(::onBackClicked)
        }
        this.binding = binding
        populateTabs()

        // Page 0 is already current after the adapter is attached, so only later tabs need an
        // explicit move.
        if (initialTab > 0) {
            getViewPager()?.setCurrentItem(initialTab)
        }
        setContent(getBinding().root)
    }

    protected fun observeViewModel() {
        // Uses getBinding, so subclasses must call this only after onRestoreContent has created
        // the view.
        viewModel.selectLiveData(ShoppingCartState::isLoading).observe(viewLifecycleOwner) { isLoading ->
            getBinding().toolbar.setLoadingSpinnerVisibility(isLoading)
        }
        viewModel.selectLiveData(ShoppingCartState::items).observe(viewLifecycleOwner) { items ->
            updateCartBadge(items.size)
        }
    }

    /**
     * Called when a tab is selected by the user.
     */
    open fun onTabChanged() {

    }

    private fun populateTabs() {
        val tabs = getTabItems()
        getBinding().tabLayout.addOnTabSelectedListener(
            tabListener)
        tabViews.clear()
        tabs.forEachIndexed { index, element ->
            val tab = getBinding().tabLayout.getTabAt(index) ?: getBinding().tabLayout.newTab()
            tab.customView = BadgeTabView(requireActivity()).apply {
                setTitle(element.title)
                setBadgeCount(element.badgeCount)
                // Marks the starting tab by hand because the selection listener only fires on
                // later changes.
                if (initialTab == index) {
                    setSelectedState(true)
                }
            }.also {
                tabViews.add(it)
            }
        }
    }

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            (tab.customView as? BadgeTabView)?.setSelectedState(true)
            // Keeps the pager in step with taps on tabs, then lets subclasses react.
            getViewPager()?.currentItem = tab.position
            onTabChanged()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            (tab.customView as? BadgeTabView)?.setSelectedState(false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            (tab.customView as? BadgeTabView)?.setSelectedState(true)
        }
    }

    protected inner class TabItem(
        @StringRes val title: Int
    ) {
        val badgeCount: Int = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the tab views and the binding keeps no view references after the view is gone,
        // and a later onRestoreContent rebuilds both.
        tabViews.clear()
        binding = null
    }

    private fun onBackClicked(v: View?) {
        activity?.onBackPressed()
    }

    private fun updateCartBadge(cartItemSize: Int) {
        val toolbar = getBinding().toolbar
        // Two items show the cart icon with a badge of 2, while an empty cart removes the
        // secondary action.
        if (cartItemSize > 0) {
            toolbar.setSecondaryDrawable(R.drawable.ic_cart)
            toolbar.setSecondaryActionListener(::onCartClicked)
            toolbar.setSecondaryBadge(cartItemSize)
        } else {
            toolbar.resetSecondaryAction()
        }
    }

    private fun onCartClicked(v: View?) = viewModel.onUiEvent(ShoppingCartClick.INSTANCE)
}
