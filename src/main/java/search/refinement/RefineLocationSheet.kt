/*
 * Shows a bottom sheet with two pager tabs, a refinement page and a map page, for refining a
 * search's location. On setup it waits for the view model's first state that holds a loaded
 * search. From that search it picks the start tab and the input lock, then builds the pager, the
 * tab listener and the tab mediator. Tab selections go to the view model, the done button calls
 * confirm, and cancelling calls onStop.
 */
package search.refinement

import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import app.extensions.setDebouncedClickAction
import app.extensions.viewLifecycleScope
import app.resources2.ResourceIds
import app.resources2.ResourceIds2
import app.resources2.ThemeResourceIds
import app.ui.binding.TabPagerBinding4
import pager.BaseFragmentAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdadex.valdadex.models.search.ValdadexSearch
import javax.inject.Inject
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import push.NearbyLocationManager

class RefineLocationSheet : BaseBottomSheet<TabPagerBinding4>() {

	@Inject
	lateinit var presenter: NearbyLocationManager

	@get:JvmName("viewModelDelegate")
	private val viewModel: RefineLocationViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

	override fun getViewModel(): RefineLocationViewModel = viewModel

	private var expanded: Boolean = false

	override fun isExpanded(): Boolean = expanded

	/**
	 * Set in applySearch before setupTabs runs, because setupTabs and applyInputLock read it to
	 * turn off swiping and tab clicks.
	 */
	private var inputLocked: Boolean = false

	private val layoutId: Int = ResourceIds.refineLocationSheet

	override fun inflateBinding() {
		setBinding(TabPagerBinding4.inflate(inflater))
	}

	// Each tab view in the tab strip holds its label as the second child.
	private fun textView(tabPosition: Int): TextView? {
		val tabStrip = binding.tabLayout.getChildAt(0) as ViewGroup?
		return (tabStrip?.getChildAt(tabPosition) as LinearLayout?)?.getChildAt(1) as TextView?
	}

	override fun setupViews() {
		setTitle(getString(ResourceIds2.refineLocationTitle))
		setDraggable(true)

		val done = binding.actionButton
		done.setDebouncedClickAction { viewModel.confirm() }

		// Wait for the first loaded search, then set up the tabs once.
		observeSearchState()
	}

	private fun observeSearchState() {
		viewLifecycleScope.launch {
			// mapNotNull skips states whose search is still null, and take(1) stops after the
			// first loaded search, so later state updates never rebuild the tabs.
			viewModel.searchFlow.mapNotNull { it.valdadexSearch }.take(1).collect { search ->
				applySearch(search)
			}
		}
	}

	private fun applySearch(search: ValdadexSearch) {
		// A location counts as non-default only when a transient position exists and locDistance
		// is not -1. If the toggle is unlocked and there is no transient position, the sheet
		// starts on tab 0. If the toggle is locked, it starts on tab 1 whatever the location.
		val isNonDefaultLocation = search.transientSearchParams?.position != null && search.transientSearchParams?.locDistance != -1
		inputLocked = search.searchParams?.isLocationToggleLocked == true
		setupTabs(if (!inputLocked && !isNonDefaultLocation) 0 else 1)
	}

	private fun applyInputLock() {
		// When locked, the tab layout's first two child views are dimmed to half alpha and every
		// touchable in it stops taking clicks.
		val alpha = if (inputLocked) 0.5f else 1.0f
		(binding.tabLayout.getChildAt(0) as? ViewGroup)?.alpha = alpha
		(binding.tabLayout.getChildAt(1) as? ViewGroup)?.alpha = alpha
		binding.tabLayout.touchables.forEach { it.isClickable = !inputLocked }
	}

	private fun setupTabs(startIndex: Int) {
		val searchId = viewModel.searchId
		val attribute = viewModel.attribute
		val commitChanges = viewModel.commitChanges

		binding.pager.adapter = TabsAdapter(searchId, attribute, commitChanges, childFragmentManager, lifecycle)
		// With only two pages, a limit of 1 keeps the page that is not showing alive.
		binding.pager.offscreenPageLimit = 1

		// The listener is registered before attach and the currentItem change, so the first tab
		// selection also reaches setSelectedIndex.
		binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab) {
				textView(tab.position)?.setTextAppearance(ThemeResourceIds.selectedTabText)
				viewModel.setSelectedIndex(tab.position)
			}

			override fun onTabUnselected(tab: TabLayout.Tab) {
				textView(tab.position)?.setTextAppearance(ThemeResourceIds.unselectedTabText)
			}

			override fun onTabReselected(tab: TabLayout.Tab) {
			}
		})

		TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
			tab.text = when (position) {
				// These titles must follow the page order in TabsAdapter.createFragment.
				0 -> getString(ResourceIds2.refinementTabTitle)
				else -> getString(ResourceIds2.mapTabTitle)
			}
		}.attach()

		// This is set after attach so the selected tab follows the pager to the start index.
		binding.pager.currentItem = startIndex
		binding.pager.isUserInputEnabled = !inputLocked
		applyInputLock()
	}

	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		viewModel.onStop()
	}

	/**
	 * Always has two pages. Page 0 gets the search id and attribute, and page 1 gets the search id
	 * and the commit flag.
	 */
	class TabsAdapter(private val searchId: String, private val attribute: String, private val commitChanges: Boolean, fragmentManager: FragmentManager, lifecycle: Lifecycle) : BaseFragmentAdapter(fragmentManager, lifecycle) {

		override fun getItemCount(): Int = 2

		override fun createFragment(position: Int): Fragment {
			return when (position) {
				0 -> RefinementFragment.newInstance(searchId, attribute)
				else -> MapRefinementFragment.newInstance(searchId, commitChanges)
			}
		}
	}

	companion object {

		/**
		 * The search id, the attribute and the commit flag (true by default) are stored as
		 * fragment arguments under fixed keys.
		 */
		fun newInstance(searchId: String, attribute: String, commitChanges: Boolean = true): RefineLocationSheet {
			return RefineLocationSheet().apply {
				arguments = Bundle().apply {
					putString("arg_search_id", searchId)
					putString("arg_attribute", attribute)
					putBoolean("arg_commit_changes", commitChanges)
				}
			}
		}
	}
}
