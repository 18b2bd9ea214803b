/*
 * Shows a searchable, tabbed list of causes, with a ViewPager of CausesAdapter pages, a tab strip
 * built from the view model's tags, a search field and a sort label. State moves from
 * CausesViewModel through selectObserve observers into the views. Search text and sort clicks go
 * back to that view model, while search focus is reported to the parent fragment's
 * CausesInspirationViewModel. The selected tab index is saved with the instance state and read
 * back in onViewCreated before buildTabs runs, and opening a cause passes its slug to
 * HomeActivity.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ListTabItem
import com.valdadex.valdadex.databinding.FragmentCausesBinding
import com.valdadex.valdadex.screens.cause.CauseFragment
import com.valdadex.valdadex.screens.cause.inspiration.CausesInspirationViewModel
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CausesFragment : Hilt_CausesFragment() {
  private val viewModel: CausesViewModel by viewModels()
  /**
   * Scoping to the parent fragment makes this the same instance the parent and any sibling
   * fragment get with the same owner.
   */
  private val inspirationViewModel by viewModels<CausesInspirationViewModel>(
    ownerProducer = { requireParentFragment() },
  )
  private var _binding: FragmentCausesBinding? = null
  /**
   * Throws if read after onDestroyView has cleared _binding and before the next onCreateView.
   */
  private val binding get() = _binding!!
  /**
   * -1 means no tab index was saved. Both -1 and 0 lead to the tab strip scroll reset below.
   */
  private var restoredTabPosition = -1
  private lateinit var adapter: CausesAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = FragmentCausesBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Reads back the index written in onSaveInstanceState. With no saved bundle the value becomes
    // -1.
    restoredTabPosition = savedInstanceState?.getInt(ARG_SELECTED_TAB_POSITION) ?: -1
    adapter = CausesAdapter(this)

    with(binding) {
      viewPager.adapter = adapter
      searchInput.setHint(getString(R.string.causes_picker_search_hint))
      searchInput.setTextChangeAction { viewModel.onSearch(it) }
      searchInput.setFocusChangeAction { hasFocus -> if (hasFocus) inspirationViewModel.onSearchFocused() }
      sortText.setPreventDoubleClickListener { showSortingBottomSheet() }
    }

    viewModel.selectObserve(CausesState::tags).observe(viewLifecycleOwner) {
      adapter.tags = it
      // For a saved index of 2, the reset is skipped so the scroll that follows selecting that tab
      // is kept. For -1 or 0 the strip is scrolled back to its start.
      if (restoredTabPosition < 1) {
        with(binding.causesTabLayout) {
          // Reset the tab strip scroll once the layout has been measured
          viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
              override fun onGlobalLayout() {
                // The listener can fire before the strip has a size, so it waits for a non-zero
                // size and then removes itself, resetting the scroll once.
                if (measuredWidth > 0 && measuredHeight > 0) {
                  viewTreeObserver.removeOnGlobalLayoutListener(this)
                  scrollX = 0
                }
              }
            },
          )
        }
      }
    }

    viewModel.selectObserve(CausesState::causeCount).observe(viewLifecycleOwner, { n ->
      binding.totalCausesText.text = getString(R.string.causes_inspiration_cause_count, n)
    })

    viewModel.selectObserve(CausesState::sorting).observe(viewLifecycleOwner, { sorting ->
      binding.sortText.text = getString(
        when (sorting) {
          CauseSorting.MONEY -> R.string.causes_inspiration_sorting_money
          CauseSorting.ALPHABETICALLY -> R.string.causes_inspiration_sorting_alphabetically
        }
      )
    })

    viewModel.openCauseEvent.observe(viewLifecycleOwner, ::openCauseCRP)
    buildTabs()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding keeps the fragment from holding views after its view is destroyed.
    _binding = null
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Uses _binding because this can run after onDestroyView, in which case no index is saved.
    _binding?.let { outState.putInt(ARG_SELECTED_TAB_POSITION, it.causesTabLayout.selectedTabPosition) }
  }

  private fun showSortingBottomSheet() {
    CauseSortingBottomSheet.newInstance().show(childFragmentManager, null)
  }

  private fun buildTabs() {
    with(binding) {
      TabLayoutMediator(
        causesTabLayout,
        viewPager,
      ) { tab, i ->
        tab.customView = ListTabItem(causesTabLayout.context).apply {
          // Each title is read from the state's tags when the tab is created. It indexes by pager
          // position, so that list must line up with adapter.tags.
          setTitle(viewModel.currentState().tags[i].name.orEmpty())
          setBadgeCount(0)

          // When the tab for the saved index is created, the pager jumps to it without animation.
          if (i == restoredTabPosition) {
            binding.viewPager.setCurrentItem(i, false)
          }
        }
      }.attach()

      // Keeps each ListTabItem's own selected look in step with the TabLayout selection.
      causesTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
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
  }

  /**
   * The cast requires this fragment to be hosted by HomeActivity.
   */
  private fun openCauseCRP(causeSlug: String) {
    (activity as HomeActivity).presentFragment(CauseFragment.newInstance(causeSlug))
  }

  companion object {
    private const val ARG_SELECTED_TAB_POSITION =
      "arg-selected-tab-position"
  }
}
